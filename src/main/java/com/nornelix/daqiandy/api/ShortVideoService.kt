/*
 * Declares the Retrofit suspend calls behind the short-video feature: recommendation feeds, play
 * URLs, user and detail lists, exposure, finished-play, share and like events, comments, deletion,
 * reports and a recommendation list. Many calls exist twice, once for a device and once whose
 * comment marks it as logged in. For the other-user list, detail list, single detail and comment
 * list, the first form is a GET with query parameters and the logged-in form is a POST with a
 * typed body on the same path, so only the HTTP verb separates them. Every method returns a
 * nullable BaseResp, so an empty response body comes back as null rather than an exception, and
 * callers must check for it. The interface holds no state and imposes no call order.
 */
package com.nornelix.daqiandy.api

import com.nornelix.base.BaseResp
import com.nornelix.daqiandy.bean.ShortVideoBean
import com.nornelix.daqiandy.bean.ShortVideoCommendListBean
import com.nornelix.daqiandy.bean.ShortVideoCommentBean
import com.nornelix.daqiandy.bean.ShortVideoUserListBean
import com.nornelix.daqiandy.bean.VideoDataBean
import com.nornelix.daqiandy.requestBody.DeleteShortVideoBody
import com.nornelix.daqiandy.requestBody.ExposedByDeviceIdBody
import com.nornelix.daqiandy.requestBody.ExposedByUserBody
import com.nornelix.daqiandy.requestBody.ShortVideoBody
import com.nornelix.daqiandy.requestBody.ShortVideoCommendListBody
import com.nornelix.daqiandy.requestBody.ShortVideoCommentBody
import com.nornelix.daqiandy.requestBody.ShortVideoCommentReportBody
import com.nornelix.daqiandy.requestBody.ShortVideoLikeBody
import com.nornelix.daqiandy.requestBody.ShortVideoLoginDetailListBody
import com.nornelix.daqiandy.requestBody.ShortVideoLoginUserDetailBody
import com.nornelix.daqiandy.requestBody.ShortVideoOtherUserListBody
import com.nornelix.daqiandy.requestBody.ShortVideoRecommendBehaviorBody
import com.nornelix.daqiandy.requestBody.ShortVideoSaveCommentBody
import com.nornelix.daqiandy.requestBody.ShortVideoShareBody
import com.nornelix.daqiandy.requestBody.ShortVideoUserDetailListBody
import com.nornelix.daqiandy.requestBody.ShortVideoUserListBody
import com.king.retrofit.retrofithelper.annotation.DomainName
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

internal interface ShortVideoService {

    // 获取短视频推荐
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/recommendByDeviceId")
    suspend fun shortVideoRecommend(@Body param: HashMap<String, String>): BaseResp<MutableList<VideoDataBean>>?

    // 获取短视频推荐(登录)
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/recommend")
    suspend fun shortVideoRecommendLogin(@Body body: ShortVideoBody): BaseResp<MutableList<VideoDataBean>>?

    // 获取短视频播放地址
    @DomainName("domainName")
    @GET("film-sv-vod/v1.1.0/sv/url")
    suspend fun getShortVideoUrl(@QueryMap param: HashMap<String, String>): BaseResp<String>?

    // 获取我的短视频列表
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/myList")
    suspend fun getShortVideoUserList(@Body body: ShortVideoUserListBody): BaseResp<ShortVideoUserListBean>?

    // 获取其他用户的短视频列表
    @DomainName("domainName")
    @GET("film-sv-vod/v1.1.0/sv/otherUserList")
    suspend fun getShortVideoOtherUserList(@QueryMap param: HashMap<String, String>): BaseResp<ShortVideoUserListBean>?

    // 获取其他用户的短视频列表（登录）
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/otherUserList")
    suspend fun getShortVideoLoginOtherUserList(@Body body: ShortVideoOtherUserListBody): BaseResp<ShortVideoUserListBean>?

    // 曝光量-未登录
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/exposedByDeviceId")
    suspend fun exposedByDeviceId(@Body body: ExposedByDeviceIdBody): BaseResp<String>?

    // 播放完成-未登录
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/finishedByDeviceId")
    suspend fun saveShortVideoFinishPlay(@Body body: ExposedByDeviceIdBody): BaseResp<String>?

    // 曝光量-登录
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/exposedByUser")
    suspend fun exposedByUser(@Body body: ExposedByUserBody): BaseResp<String>?

    // 播放完成-登录
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/finishedByUser")
    suspend fun saveShortVideoLoginFinishPlay(@Body body: ExposedByUserBody): BaseResp<String>?

    // 分享-未登录
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/shareBydeviceId")
    suspend fun shortVideoShare(@Body body: ShortVideoShareBody): BaseResp<String>?

    // 分享-登录
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/share")
    suspend fun shortVideoShareLogin(@Body body: ShortVideoShareBody): BaseResp<String>?

    // 点赞
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/like")
    suspend fun saveShortVideoLike(@Body body: ShortVideoLikeBody): BaseResp<String>?

    // 推荐-收集用户行为
    @DomainName("domainName")
    @POST("film-api/v1.1.0/moviefragmentrecommend/submitBehaviorData")
    suspend fun saveShortVideoRecommendBehavior(@Body body: ShortVideoRecommendBehaviorBody): BaseResp<String>?

    // 获取短视频推荐详情列表
    @DomainName("domainName")
    @GET("film-sv-vod/v1.1.0/sv/otherUserListDetail")
    suspend fun getShortVideoDetailList(@QueryMap param: HashMap<String, String>): BaseResp<ShortVideoBean>?

    // 获取短视频推荐详情列表（登录）
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/otherUserListDetail")
    suspend fun getShortVideoLoginDetailList(@Body body: ShortVideoLoginDetailListBody): BaseResp<ShortVideoBean>?

    // 获取我的短视频列表（详情）
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/myListDetail")
    suspend fun getShortVideoUserDetailList(@Body body: ShortVideoUserDetailListBody): BaseResp<ShortVideoBean>?

    // 获取短视频详情
    @DomainName("domainName")
    @GET("film-sv-vod/v1.1.0/sv/detail")
    suspend fun getShortVideoUserDetail(
        @Query("vid") vid: Long,
        @Query("packageName") packageName: String
    ): BaseResp<VideoDataBean>?

    // 获取短视频详情（登录）
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/detail")
    suspend fun getShortVideoLoginUserDetail(@Body body: ShortVideoLoginUserDetailBody): BaseResp<VideoDataBean>?

    // 获取短视频评论(登录）
    @DomainName("domainName")
    @POST("film-sv-vod/v0.1/svc/list")
    suspend fun getShortVideoCommentLogin(@Body body: ShortVideoCommentBody): BaseResp<ShortVideoCommentBean>?

    // 获取短视频评论
    @DomainName("domainName")
    @GET("film-sv-vod/v0.1/svc/list")
    suspend fun getShortVideoComment(@QueryMap queryMap: HashMap<String, Any?>): BaseResp<ShortVideoCommentBean>?

    // 添加评论
    @DomainName("domainName")
    @POST("film-sv-vod/v0.1/svc/save")
    suspend fun saveShortVideoComment(@Body body: ShortVideoSaveCommentBody): BaseResp<Long>?

    // 删除我的短视频
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/sv/delete")
    suspend fun deleteShortVideo(@Body body: DeleteShortVideoBody): BaseResp<String>?

    // 举报短视频
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/report/sv")
    suspend fun saveShortVideoReport(@Body body: RequestBody): BaseResp<String>?

    // 举报评论
    @DomainName("domainName")
    @POST("film-sv-vod/v1.1.0/report/comment")
    suspend fun saveShortVideoCommentReport(@Body body: ShortVideoCommentReportBody): BaseResp<String>?

    // 获取视频推荐列表
    @DomainName("domainName")
    @POST("film-api/v1.1.0/moviefragmentrecommend/get")
    suspend fun getShortVideoCommendList(@Body body: ShortVideoCommendListBody): BaseResp<MutableList<ShortVideoCommendListBean>>?
}
