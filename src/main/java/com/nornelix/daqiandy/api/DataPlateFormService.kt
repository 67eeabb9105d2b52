/*
 * Declares the reporting endpoints as Retrofit suspend calls for user actions, language and
 * location, batched banner clicks, film or ad watch time and batched yowin reports. Each of these
 * posts a body and gets back BaseResp<String>. One GET reads a film's totals by id. Every call
 * uses the same domain-name key, so all requests go to the base URL registered under it.
 */
package com.nornelix.daqiandy.api

import com.nornelix.base.BaseResp
import com.nornelix.daqiandy.bean.FilmUserActionInfoBean
import com.nornelix.daqiandy.bean.LanguageAndLocationReportBody
import com.nornelix.daqiandy.bean.UserActionsUploadReportBody
import com.nornelix.daqiandy.requestBody.BannerClickListBody
import com.nornelix.daqiandy.requestBody.FilmOrAdViewingTimeBody
import com.nornelix.daqiandy.requestBody.MaxReportListBody
import com.king.retrofit.retrofithelper.annotation.DomainName
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation, and each method suspends, so callers need a coroutine scope.
 */
interface DataPlateFormService {

    /**
     * 用户操作上报
     */
    @POST("data-platform-api/v1.8.2/userPreference/actionsReport")
    @DomainName("domainName")
    suspend fun userActionsReport(@Body body: UserActionsUploadReportBody): BaseResp<String>

    /*语言及地区上报*/
    @POST("data-platform-api/v1.8.2/deviceImage/LanguageAndLocationReport")
    @DomainName("domainName")
    suspend fun languageAndLocationReport(@Body body: LanguageAndLocationReportBody): BaseResp<String>

    /**
     * Sends the id as the movieId query parameter. Unlike most payloads in the ad interface, this
     * payload type is non-null.
     */
    @GET("film-api/v1.8.2/movie/getMovieTotalInfo")
    @DomainName("domainName")
    suspend fun userActionFilmInfo(@Query("movieId") movieId: String): BaseResp<FilmUserActionInfoBean>

    /**
     * 批量点击上报
     */
    @POST("film-api/v1.8.6/banner/batchClick")
    @DomainName("domainName")
    suspend fun bannerClick(@Body body: BannerClickListBody): BaseResp<String>

    /**
     * 观影时长上报
     */
    @POST("user-layer/v1.8.9/data/watch")
    @DomainName("domainName")
    suspend fun watchData(@Body body: FilmOrAdViewingTimeBody): BaseResp<String>


    /**
     * 批量上报
     */
    @POST("film-api/v1.8.6/yowin/batchReport")
    @DomainName("domainName")
    suspend fun yowinReport(@Body body: MaxReportListBody): BaseResp<String>

}
