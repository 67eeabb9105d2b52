/*
 * Declares the Retrofit suspend calls for cricket data: hot matches, schedule, match detail, live
 * entries and stream URL, standings, scorecard, squads, seasons, banners and grouped standings.
 * Most calls take a channel query and, per match, a Long id; the stream URL and banner calls take
 * a free-form query map instead. Each returns a nullable BaseResp, so an empty body gives null
 * rather than an exception. The interface holds no state, and nothing here enforces an order
 * between calls.
 */
package com.nornelix.daqiandy.api

import com.nornelix.base.BaseResp
import com.nornelix.daqiandy.bean.CricketBannerBean
import com.nornelix.daqiandy.bean.CricketHotMatchBean
import com.nornelix.daqiandy.bean.CricketLiveBean
import com.nornelix.daqiandy.bean.CricketScoreCardBean
import com.nornelix.daqiandy.bean.CricketSquadBean
import com.nornelix.daqiandy.bean.CricketStandBean
import com.nornelix.daqiandy.bean.CricketStandGroupBean
import com.nornelix.daqiandy.bean.CricketYearBean
import com.nornelix.daqiandy.bean.MatchSeriesBean
import com.king.retrofit.retrofithelper.annotation.DomainName
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

internal interface SportService {

    // 获取今日焦点列表
    @DomainName("domainName")
    @GET("film-sport/v1.6.0/match/getHot")
    suspend fun getCricketHot(@Query("channel") channel: String): BaseResp<MutableList<CricketHotMatchBean>>?


    // 获取赛程列表
    @GET("film-sport/v1.6.0/match/getSchedule")
    suspend fun getCricketScheduleList(@Query("channel") channel: String, @Query("day") day: Long): BaseResp<MutableList<CricketHotMatchBean>>?

    // 获取比赛详情
    @DomainName("domainName")
    @GET("film-sport/v1.6.0/match/getDetail")
    suspend fun getCricketDetail(@Query("channel") channel: String, @Query("id") id: Long): BaseResp<CricketHotMatchBean>?

    // 获取比赛详情直播信息
    @DomainName("domainName")
    @GET("film-sport/v1.6.0/match/getLiveUrl")
    suspend fun getCricketDetailLiveList(@Query("channel") channel: String, @Query("id") id: Long): BaseResp<MutableList<CricketLiveBean>>?


    // 获取直播流地址
    @DomainName("domainName")
    @GET("film-sport/v1.6.0/match/getLiveItemUrl")
    suspend fun getCricketDetailLiveUrl(@QueryMap params: HashMap<String, String>): BaseResp<CricketLiveBean>?


    // 获取比赛详情积分榜
    @DomainName("domainName")
    @GET("film-sport/v1.6.0/match/getTeamStat")
    suspend fun getCricketStandList(@Query("channel") channel: String, @Query("id") id: Long): BaseResp<MutableList<CricketStandBean>>?

    // 获取比赛记分卡
    @GET("film-sport/v1.6.0/match/getScorecard")
    suspend fun getCricketScoreCard(@Query("channel") channel: String, @Query("id") id: Long): BaseResp<CricketScoreCardBean>?


    // 获取比赛详情阵容
    @GET("film-sport/v1.6.0/match/getSquad")
    suspend fun getCricketSquads(@Query("channel") channel: String, @Query("id") id: Long): BaseResp<CricketSquadBean>?


    // 获取比赛详情赛季
    @DomainName("domainName")
    @GET("film-sport/v1.6.0/match/getIplSeasons")
    suspend fun getCricketYear(@Query("channel") channel: String): BaseResp<MutableList<CricketYearBean>>?

    // 获取赛程轮播图
    @DomainName("domainName")
    @GET("film-sport/v1.6.0/banner/getByMatchType")
    suspend fun getCricketBanner(@QueryMap params: HashMap<String, String>): BaseResp<MutableList<CricketBannerBean>>?

    // 获取积分榜GroupName
    @DomainName("domainName")
    @GET("film-sport/v1.8.3/match/getSeriesGroup")
    suspend fun getCricketMatchSeries(@Query("channel") channel: String): BaseResp<MutableList<MatchSeriesBean>>?

    // 获取积分榜 根据GroupName 和 id获取详情列表
    @DomainName("domainName")
    @GET("film-sport/v1.8.3/match/getTeamStatByGroup")
    suspend fun getCricketStandGroupList(@Query("channel") channel: String, @Query("id") id: Long): BaseResp<MutableList<CricketStandGroupBean>>?

}
