/*
 * Declares the ad endpoints as Retrofit suspend calls: banner configs and lists, placement states
 * fetched singly or by a list of ids, yowin coin exchange, user-group checks and the full yowin
 * configuration. Every call carries the same domain-name key, so the helper library resolves the
 * base URL from that key. Results come wrapped in BaseResp, and most payloads are nullable.
 */
package com.nornelix.daqiandy.api

import com.nornelix.base.BaseResp
import com.nornelix.daqiandy.bean.AdsMaxStateBean
import com.nornelix.daqiandy.bean.AdsStateBean
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.bean.FilmDetailAdsConfigBean
import com.nornelix.daqiandy.bean.YouWinRewardCoinsBean
import com.nornelix.daqiandy.requestBody.AdUserGroupBatchBody
import com.nornelix.daqiandy.requestBody.AdUserGroupBody
import com.nornelix.daqiandy.requestBody.YoWinRewardReportBody
import com.king.retrofit.retrofithelper.annotation.DomainName
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import java.util.HashMap

/**
 * Retrofit builds the implementation from these annotations, and every method suspends, so callers
 * need a coroutine.
 */
interface AdsService {

    /**
     * 获取视频详情页广告位配置
     */
    @GET("film-api/v1.3.0/banner/getConfigs")
    @DomainName("domainName")
    suspend fun getFilmDetailAdsConfig(): BaseResp<List<FilmDetailAdsConfigBean>?>

    /**
     * 获取各个位置banner广告列表
     */
    @GET("film-api/v0.1/banner/getMultipleBannerByClientAndLocation")
    @DomainName("domainName")
    suspend fun getAdsBannerList(@QueryMap param:Map<String,String?>): BaseResp<List<BannerBean>?>

    /*获取广告位状态*/
    @GET("film-api/v1.3.0/bannerlocation/getById")
    @DomainName("domainName")
    suspend fun getAdsState(@Query("id")id: Int): BaseResp<AdsStateBean?>

    /*批量获取广告位状态*/
    @GET("film-api/v1.8.6/bannerlocation/getByIds")
    @DomainName("domainName")
    suspend fun getAdsStates(@Query("ids")ids: List<Int>): BaseResp<List<AdsStateBean>?>
    /**
     * 你点我赢兑换硬币
     */
    @POST("film-api/v1.5.0/yowin/give")
    @DomainName("domainName")
    suspend fun yoWinGiveCoins(@Body body: YoWinRewardReportBody): BaseResp<YouWinRewardCoinsBean>

    /**
     * Posts one group query and gets back a single membership flag inside BaseResp.
     */
    @POST("user-layer/v1.9.0/ug/isInUserGroup")
    @DomainName("domainName")
    suspend fun getAdUserGroup(@Body body: AdUserGroupBody): BaseResp<Boolean>

    /**
     * Batch form of the check above; the list is nullable, so callers must handle a missing
     * payload as well as an empty one.
     */
    @POST("user-layer/v1.9.0/ug/isInUserGroupBatch")
    @DomainName("domainName")
    suspend fun getAdUserGroups(@Body body: AdUserGroupBatchBody): BaseResp<List<Boolean>?>

    /**
     * Fetches all yowin configuration entries in one GET with no parameters.
     */
    @GET("film-api/v1.8.6/yowin/configuration/getAll")
    @DomainName("domainName")
    suspend fun getQueryAll(): BaseResp<List<AdsMaxStateBean>?>
}
