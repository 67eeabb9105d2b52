/*
 * Declares the Retrofit endpoints for live TV channels, sports schedules and videos, likes,
 * subscriptions and comments, plus two messaging-service calls that send a comment and fetch IM
 * login info. Every endpoint is a suspend function, and Retrofit builds the implementation at
 * runtime. Each call returns its decoded payload wrapped in BaseResp, and callers run these calls
 * from coroutines. Several resources come in pairs on the same path. The GET form takes a map of
 * non-null strings as query parameters, and the Login-named POST form sends a map whose values may
 * be null as the body. Comment images are sent as a raw RequestBody, which bypasses the converter,
 * so the caller sets its content type.
 */
package com.nornelix.daqiandy.api

import com.nornelix.base.BaseResp
import com.nornelix.daqiandy.bean.Channel
import com.nornelix.daqiandy.bean.ImInfoBean
import com.nornelix.daqiandy.bean.LiveTVLanguageBean
import com.nornelix.daqiandy.bean.LiveTvCategoryBean
import com.nornelix.daqiandy.bean.LiveTvChannelBean
import com.nornelix.daqiandy.bean.LiveTvChannelDetailBean
import com.nornelix.daqiandy.bean.MatchTye
import com.nornelix.daqiandy.bean.PlayInfo
import com.nornelix.daqiandy.bean.ScheduleBean
import com.nornelix.daqiandy.bean.SportCommentBean
import com.nornelix.daqiandy.bean.SportCommentImgBean
import com.nornelix.daqiandy.bean.SportGroupBean
import com.nornelix.daqiandy.bean.SportGroupListBean
import com.nornelix.daqiandy.bean.SportLiveTvBean
import com.nornelix.daqiandy.bean.SportVideo
import com.nornelix.daqiandy.bean.SportVideoBean
import com.nornelix.daqiandy.bean.SubscribeBean
import com.nornelix.daqiandy.bean.VideoBean
import com.nornelix.daqiandy.requestBody.ImInfoBody
import com.nornelix.daqiandy.requestBody.LiveTvAttentionBody
import com.nornelix.daqiandy.requestBody.LiveTvAttentionStateBody
import com.nornelix.daqiandy.requestBody.LiveTvAttentionStateBody1
import com.nornelix.daqiandy.requestBody.LiveTvMessageBody
import com.nornelix.daqiandy.requestBody.LiveTvWatchHistoryBody
import com.nornelix.daqiandy.requestBody.PlayRecordBody
import com.nornelix.daqiandy.requestBody.SaveSportCommentBody
import com.nornelix.daqiandy.requestBody.SportSubscribeBody
import com.nornelix.daqiandy.requestBody.SportSubscribeStateBody
import com.nornelix.daqiandy.requestBody.SportVideoLikeStateBody
import com.nornelix.daqiandy.requestBody.SportVideoLikeStateSaveBody
import com.nornelix.daqiandy.requestBody.SportVideoPlayBody
import com.king.retrofit.retrofithelper.annotation.DomainName

import java.util.HashMap

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Every method carries the same DomainName key, so all of them resolve against the one host
 * registered under it. The paths are relative and are appended to that host's base path. The
 * version segment is fixed per method, so calls on one resource can reach different server
 * versions, as the two watch-history methods do. A null value in a query map makes Retrofit throw
 * before sending; POST map bodies carry nulls to the converter instead. Methods with no parameter,
 * such as getSportSubscribeList, POST an empty body. A non-2xx status is thrown from the suspend
 * call rather than returned in BaseResp.
 */
interface LiveTVService {
    /**
     * 观影记录
     */
    @DomainName("domainName")
    @POST("film-live-tv/v1.1.0/livetv/watchHistoryTop5")
    suspend fun getLiveTvWatchHistory(): BaseResp<List<Channel>>

    /**
     * 观影记录 v1.8.4
     */
    @DomainName("domainName")
    @POST("film-live-tv/v1.8.4/livetv/getWatchHistory")
    suspend fun getLiveTvWatchHistory1(@Body liveTvWatchHistoryBody: LiveTvWatchHistoryBody): BaseResp<List<Channel>>

    /**
     * 保存播放观影记录
     */
    @DomainName("domainName")
    @POST("film-live-tv/v1.1.0/livetv/channel/playRecord")
    suspend fun savePlayRecord(@Body body: PlayRecordBody): BaseResp<String>

    /**
     * 关注 v1.8.4
     */
    @DomainName("domainName")
    @POST("film-live-tv/v1.8.4/livetv/follow")
    suspend fun saveLiveTvAttention(@Body liveTvAttentionStateBody: LiveTvAttentionStateBody): BaseResp<List<Channel>>

    /**
     * 查询关注状态
     */
    @DomainName("domainName")
    @POST("film-live-tv/v1.8.4/livetv/getFollowStatus")
    suspend fun getLiveTvAttentionState(@Body liveTvAttentionStateBody: LiveTvAttentionStateBody1): BaseResp<Boolean>

    /**
     * 关注列表 v1.8.4
     */
    @DomainName("domainName")
    @POST("film-live-tv/v1.8.4/livetv/getFollow")
    suspend fun getLiveTvAttentionList(@Body liveTvAttentionBody: LiveTvAttentionBody): BaseResp<List<Channel>>

    /**
     * 获取所有分类
     */
    @DomainName("domainName")
    @GET("film-live-tv/v1.1.0/livetv/category/getAll")
    suspend fun getLiveTvCategory(@QueryMap param: HashMap<String, String>): BaseResp<List<Channel>>

    /**
     * 发送评论
     */
    @DomainName("domainName")
    @POST("film-im-emqx/v1.1.0/message/send")
    suspend fun sendLiveTvMessage(@Body body: LiveTvMessageBody): BaseResp<String>

    /**
     * 获取im账号信息
     */
    @DomainName("domainName")
    @POST("film-im-emqx/v1.1.0/message/getLoginInfo")
    suspend fun getImInfo(@Body body: ImInfoBody): BaseResp<ImInfoBean>

    /**
     * 获取直播语言
     */
    @DomainName("domainName")
    @GET("film-live-tv/v1.1.0/livetv/language/get")
    suspend fun getLiveTVLanguage(@Query("clientType") clientType: Int): BaseResp<List<LiveTVLanguageBean>>

    /**
     * 分页获取直播频道
     */
    @DomainName("domainName")
    @GET("film-live-tv/v1.8.9/livetv/channel/get")
    suspend fun getLiveTVChannel(@QueryMap param: HashMap<String, String>): BaseResp<LiveTvChannelBean>

    /**
     * 获取直播分类信息
     */
    @DomainName("domainName")
    @GET("film-live-tv/v1.8.9/livetv/category/get")
    suspend fun getLiveTVCategory(@QueryMap param: HashMap<String, String>): BaseResp<LiveTvCategoryBean>

    /**
     * 获取直播频道详情
     */
    @DomainName("domainName")
    @GET("film-live-tv/v1.8.9/livetv/channel/getDetail")
    suspend fun getLiveTVChannelDetail(@QueryMap param: HashMap<String, String>): BaseResp<LiveTvChannelDetailBean>

    /**
     * 获取播放频道信息
     */
    @DomainName("domainName")
    @GET("film-live-tv/v1.1.0/livetv/channel/getVideoUrl")
    suspend fun getLiveTVChannelUrl(@QueryMap param: HashMap<String, String>): BaseResp<VideoBean>

    /**
     * 获取体育日程列表
     */
    @DomainName("domainName")
    @GET("film-sport/v1.1.1/schedule/list")
    suspend fun getSportScheduleList(@QueryMap param: HashMap<String, String>): BaseResp<List<ScheduleBean>>

    /**
     * 获取体育赛程详情
     */
    @DomainName("domainName")
    @GET("film-sport/v1.1.1/schedule/detail")
    suspend fun getSportScheduleDetail(@QueryMap param: HashMap<String, String>): BaseResp<ScheduleBean>

    /**
     * 赛事直播
     */
    @DomainName("domainName")
    @GET("film-sport/v1.1.1/schedule/playUrlFlush")
    suspend fun getSportScheduleUrl(@QueryMap param: HashMap<String, String>): BaseResp<List<PlayInfo>>

    /**
     * 获取移动端体育日程列表
     */
    @DomainName("domainName")
    @POST("film-sport/v1.1.1/schedule/list")
    suspend fun getLoginSportScheduleList(@Body param: HashMap<String, String?>): BaseResp<List<ScheduleBean>>

    /**
     * 获取移动端体育赛程详情
     */
    @DomainName("domainName")
    @POST("film-sport/v1.1.1/schedule/detail")
    suspend fun getLoginSportScheduleDetail(@Body param: HashMap<String, String?>): BaseResp<ScheduleBean>

    /**
     * 获取体育赛程类型
     */
    @DomainName("domainName")
    @GET("film-sport/v1.1.1/matchType/list")
    suspend fun getSportMatchTye(): BaseResp<List<MatchTye>>

    /**
     * 获取体育赛程预约
     */
    @DomainName("domainName")
    @POST("film-sport/v1.1.1/schedule/subscriptionList")
    suspend fun getSportSubscribeList(): BaseResp<List<SubscribeBean>>

    /**
     * 查询体育赛程预约状态
     */
    @DomainName("domainName")
    @POST("film-sport/v1.2.0/schedule/subscribeStatus")
    suspend fun getSportSubscribeState(@Body body: SportSubscribeStateBody): BaseResp<Int>

    /**
     * 保存体育赛程预约状态
     */
    @DomainName("domainName")
    @POST("film-sport/v1.1.1/schedule/subscribe")
    suspend fun saveSportSubscribe(@Body body: SportSubscribeBody): BaseResp<String>

    /**
     * 获取体育Banner列表
     */
    @DomainName("domainName")
    @GET("film-sport/v1.1.1/sportVideo/getVideoListByBanner")
    suspend fun getSportBanners(@QueryMap param: HashMap<String, String>): BaseResp<List<SportVideo>>

    /**
     * 获取所有体育分类
     */
    @DomainName("domainName")
    @GET("film-sport/v1.1.1/sportVideo/getGroupsAndVideos")
    suspend fun getSportGroup(@QueryMap param: HashMap<String, String>): BaseResp<SportGroupBean>

    /**
     * 根据分类名称获取指定体育视频列表
     */
    @DomainName("domainName")
    @GET("film-sport/v1.1.1/sportVideo/getVideoListByGroupName")
    suspend fun getSportGroupList(@QueryMap param: HashMap<String, String>): BaseResp<SportGroupListBean>

    /**
     * 获取视频详情
     */
    @DomainName("domainName")
    @GET("film-sport/v1.1.1/sportVideo/detail")
    suspend fun getSportVideoDetail(@QueryMap param: HashMap<String, String>): BaseResp<SportVideoBean>

    /**
     * 获取移动端视频详情
     */
    @DomainName("domainName")
    @POST("film-sport/v1.1.1/sportVideo/detail")
    suspend fun getLoginSportVideoDetail(@Body param: HashMap<String, String?>): BaseResp<SportVideoBean>

    /**
     * 赛事直播
     */
    @DomainName("domainName")
    @GET("film-sport/v1.1.1/sportVideo/playUrlFlush")
    suspend fun getSportVideoUrl(@QueryMap param: HashMap<String, String>): BaseResp<MutableList<PlayInfo>>

    /**
     * 保存体育视频播放量记录
     */
    @DomainName("domainName")
    @POST("film-sport/v1.1.1/sportVideo/playingReport")
    suspend fun saveSportVideoPlay(@Body body: SportVideoPlayBody): BaseResp<String>

    /**
     * 保存体育视频播放完成记录
     */
    @DomainName("domainName")
    @POST("film-sport/v1.1.1/sportVideo/playOverReport")
    suspend fun saveSportVideoReport(@Body body: SportVideoPlayBody): BaseResp<String>

    /**
     * 查询体育视频点赞、点踩状态
     */
    @DomainName("domainName")
    @POST("film-sport/v1.1.1/contentLike/isLike")
    suspend fun getSportVideoLikeState(@Body body: SportVideoLikeStateBody): BaseResp<Boolean>

    /**
     * 保存体育视频点赞、点踩状态
     */
    @DomainName("domainName")
    @POST("film-sport/v1.1.1/contentLike/save")
    suspend fun saveSportVideoLikeState(@Body body: SportVideoLikeStateSaveBody): BaseResp<String>

    /**
     * 获取直播地址
     */
    @DomainName("domainName")
    @GET("film-live-tv/v1.8.9/livetv/channel/getSportsDetail")
    suspend fun getSportVideoLiveTv(@QueryMap param: HashMap<String, String>): BaseResp<SportLiveTvBean>

    /**
     * 获取体育视频评论列表
     */
    @DomainName("domainName")
    @GET("film-api/v1.2/discuss/list")
    suspend fun getSportCommentList(@QueryMap param: HashMap<String, String>): BaseResp<SportCommentBean>

    /**
     * 登陆获取体育视频评论列表
     */
    @DomainName("domainName")
    @POST("film-api/v1.2/discuss/list")
    suspend fun getLoginSportCommentList(@Body param: HashMap<String, String?>): BaseResp<SportCommentBean>

    /**
     * 获取体育视频评论数量
     */
    @DomainName("domainName")
    @GET("film-api/v1.2/discuss/count")
    suspend fun getSportCommentCount(@QueryMap param: HashMap<String, String>): BaseResp<Long>

    /**
     * 保存体育视频评论
     */
    @DomainName("domainName")
    @POST("film-api/v1.2/discuss/save")
    suspend fun saveSportComment(@Body body: SaveSportCommentBody): BaseResp<String>

    /**
     * 保存体育视频评论图片
     */
    @DomainName("domainName")
    @POST("film-api/v1.2.0/discuss/uploadImage")
    suspend fun saveSportCommentImg(@Body body: RequestBody): BaseResp<SportCommentImgBean>

}
