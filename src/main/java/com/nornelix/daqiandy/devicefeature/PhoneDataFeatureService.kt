/*
 * Declares Retrofit suspend POST calls to two services, share-init and film-passport, each
 * resolved through the retrofit helper's domain key "domainName", so the base URL comes from
 * whatever that key is mapped to at runtime. Every call returns a BaseResp wrapper whose payload
 * is a String, an InitAinitBean or an FInitBean. The init calls take a flat string map as their
 * body. The attribution and token calls take typed bodies.
 */
package com.nornelix.daqiandy.devicefeature

import com.nornelix.base.BaseResp
import com.nornelix.daqiandy.bean.FInitBean
import com.nornelix.daqiandy.bean.InitAinitBean
import com.nornelix.daqiandy.bean.InviteAttributionBody
import com.nornelix.daqiandy.requestBody.SaveFcmTokenBody
import com.king.retrofit.retrofithelper.annotation.DomainName
import retrofit2.http.Body
import retrofit2.http.POST
import java.util.HashMap

/**
 * Install / region init and invite attribution (share-init, film-passport). The device-feature
 * params carry the encrypted fingerprint under "val".
 */
interface PhoneDataFeatureService {

    /**
     * The body is a string-to-string map, so any nested data has to be serialized into its values
     * before the call.
     */
    @POST("share-init/v1.9.4/init/tinit")
    @DomainName("domainName")
    suspend fun appFirstInstallInit(@Body params: HashMap<String, String>): BaseResp<String>

    @POST("film-passport/v1.8.7/invite/attribution")
    @DomainName("domainName")
    suspend fun postInviteAttribution(@Body body: InviteAttributionBody): BaseResp<String>

    /**
     * Posts to the same path and version as postInviteAttribution, so both reach one endpoint.
     */
    @POST("film-passport/v1.8.7/invite/attribution")
    @DomainName("domainName")
    suspend fun submitInviteAttribution(@Body body: InviteAttributionBody): BaseResp<String>

    @POST("share-init/v1.9.1/init/cinit")
    @DomainName("domainName")
    suspend fun regionCheck(@Body params: HashMap<String, String>): BaseResp<InitAinitBean>

    @POST("share-init/v1.9.1/init/dinit")
    @DomainName("domainName")
    suspend fun regionCheckWhiteList(@Body params: HashMap<String, String>): BaseResp<String>

    @POST("share-init/v1.8.7/init/ainit")
    @DomainName("domainName")
    suspend fun aninit(@Body params: HashMap<String, String>): BaseResp<InitAinitBean>

    /**
     * Same path as aninit, with the same body and result types.
     */
    @POST("share-init/v1.8.7/init/ainit")
    @DomainName("domainName")
    suspend fun requestAinit(@Body params: HashMap<String, String>): BaseResp<InitAinitBean>

    /**
     * Uses a newer path version than ainit but decodes into the same InitAinitBean.
     */
    @POST("share-init/v1.9.6/init/einit")
    @DomainName("domainName")
    suspend fun requestInitAinit(@Body params: HashMap<String, String>): BaseResp<InitAinitBean>

    @POST("share-init/v1.9.7/init/finit")
    @DomainName("domainName")
    suspend fun requestFInit(@Body params: HashMap<String, String>): BaseResp<FInitBean>

    /**
     * The three v2.0.1 calls share one path prefix, and each decodes only a String payload.
     */
    @POST("share-init/v2.0.1/init/sign")
    @DomainName("domainName")
    suspend fun requestDeviceSign(@Body params: HashMap<String, String>): BaseResp<String>

    @POST("share-init/v2.0.1/init/report")
    @DomainName("domainName")
    suspend fun requestStringResult(@Body params: HashMap<String, String>): BaseResp<String>

    @POST("share-init/v2.0.1/init/signedReport")
    @DomainName("domainName")
    suspend fun requestSignedPhoneData(@Body params: HashMap<String, String>): BaseResp<String>

    /**
     * Goes to the film-passport service with a typed body rather than a string map.
     */
    @POST("film-passport/v1.5.2/systemMessage/bindDeviceToken")
    @DomainName("domainName")
    suspend fun saveFcmToken(@Body body: SaveFcmTokenBody): BaseResp<String>
}
