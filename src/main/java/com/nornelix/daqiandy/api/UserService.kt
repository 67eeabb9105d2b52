/*
 * Exposes the app's HTTP API for sign-in, tokens, watch history, favorites, privacy settings,
 * devices, system messages, configuration, feedback and reporting as Retrofit suspend functions.
 * Retrofit builds the implementation from the annotations: @GET or @POST gives the verb and
 * relative path, @Body objects go through the configured converter, and @Query or @QueryMap values
 * are added to the URL. Every method is tagged @DomainName("domainName"), so RetrofitHelper
 * resolves all of them against the base URL registered under that one key. Each payload comes back
 * wrapped in BaseResp, and the methods can only be called from a coroutine.
 */
package com.nornelix.daqiandy.api

import com.nornelix.base.BaseResp
import com.nornelix.base.bean.AppModuleBean
import com.nornelix.base.bean.LanguageBean
import com.nornelix.base.bean.ServerUrlBean
import com.nornelix.base.bean.UpdateVersionRequestBody
import com.nornelix.base.bean.User
import com.nornelix.base.bean.UserDetailMsgBean
import com.nornelix.daqiandy.bean.CollectionBean
import com.nornelix.daqiandy.bean.CollectionStateBean
import com.nornelix.daqiandy.bean.ConfigBean
import com.nornelix.daqiandy.bean.ConfigItem
import com.nornelix.daqiandy.bean.CountryBean
import com.nornelix.daqiandy.bean.DeviceBean
import com.nornelix.daqiandy.bean.LoginTypeConfigsBean
import com.nornelix.daqiandy.bean.MessageBean
import com.nornelix.daqiandy.bean.MessageInfoBean
import com.nornelix.daqiandy.bean.MessageReplyBean
import com.nornelix.daqiandy.bean.PhoneLanguageBean
import com.nornelix.daqiandy.bean.ReportExtBean
import com.nornelix.daqiandy.bean.ReportTypeBean
import com.nornelix.daqiandy.bean.UpdatePhoneBean
import com.nornelix.daqiandy.bean.UserFansBean
import com.nornelix.daqiandy.bean.UserRoleBean
import com.nornelix.daqiandy.bean.VersionBean
import com.nornelix.daqiandy.bean.WatchCollectionBean
import com.nornelix.daqiandy.bean.WatchHistoryListBean
import com.nornelix.daqiandy.bean.WatchLibBean
import com.nornelix.daqiandy.requestBody.CodeBody
import com.nornelix.daqiandy.requestBody.CollectionDeleteBody
import com.nornelix.daqiandy.requestBody.CollectionStateBody
import com.nornelix.daqiandy.requestBody.DeleteHistoryBody
import com.nornelix.daqiandy.requestBody.DeleteWatchHistoryBody
import com.nornelix.daqiandy.requestBody.DeviceBody
import com.nornelix.daqiandy.requestBody.DeviceListBody
import com.nornelix.daqiandy.requestBody.DownloadBody
import com.nornelix.daqiandy.requestBody.EmailLoginBody
import com.nornelix.daqiandy.requestBody.FBLoginBody
import com.nornelix.daqiandy.requestBody.FacebookPreBody
import com.nornelix.daqiandy.requestBody.FirebasePreBody
import com.nornelix.daqiandy.requestBody.GoogleLoginBody
import com.nornelix.daqiandy.requestBody.HistoryBody
import com.nornelix.daqiandy.requestBody.LogOffBody
import com.nornelix.daqiandy.requestBody.LogOffCodeBody
import com.nornelix.daqiandy.requestBody.LoginBody
import com.nornelix.daqiandy.requestBody.LogoutEmailBody
import com.nornelix.daqiandy.requestBody.MessageInfoBody
import com.nornelix.daqiandy.requestBody.MessageListBody
import com.nornelix.daqiandy.requestBody.MovieIdBody
import com.nornelix.daqiandy.requestBody.OneKeyBody
import com.nornelix.daqiandy.requestBody.PageSizeBody
import com.nornelix.daqiandy.requestBody.PersonalSettingBody
import com.nornelix.daqiandy.requestBody.ReadMessageBody
import com.nornelix.daqiandy.requestBody.RefreshTokenBody
import com.nornelix.daqiandy.requestBody.ReportExtBody
import com.nornelix.daqiandy.requestBody.ReportRegisterBody
import com.nornelix.daqiandy.requestBody.SaveFcmTokenBody
import com.nornelix.daqiandy.requestBody.SaveWatchHistoryBody
import com.nornelix.daqiandy.requestBody.SendEmailCodeBody
import com.nornelix.daqiandy.requestBody.ShareStatisticalIdBody
import com.nornelix.daqiandy.requestBody.UserActionReportBody
import com.nornelix.daqiandy.requestBody.UserFansBody
import com.nornelix.daqiandy.requestBody.UserPrivacyPasswordBody
import com.nornelix.daqiandy.requestBody.UserRoleBody
import com.nornelix.daqiandy.requestBody.VideoExpressShareBody
import com.nornelix.daqiandy.requestBody.VoicePhoneCodeBody
import com.nornelix.daqiandy.requestBody.WatchLibListBody
import com.king.retrofit.retrofithelper.annotation.DomainName
import com.king.retrofit.retrofithelper.annotation.Timeout
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.RequestBody

/**
 * The return types are BaseResp and not Response, so a non-2xx status is thrown from the suspend
 * call as an HttpException and a transport failure as an IOException; callers need try/catch
 * instead of checking status codes.
 */
interface UserService {

    /**
     * 获取图形验证码id
     */
    @DomainName("domainName")
    @GET("film-passport/v0.2/user/getCaptchaId")
    suspend fun getCaptchaId(): BaseResp<String>

    /**
     * Posts CodeBody to sendSmsLoginCode; the matching sign-in request is login(), which posts to
     * loginForSms.
     */
    @DomainName("domainName")
    @POST("film-passport/v1.1.1/user/sendSmsLoginCode")
    suspend fun getCode(@Body codeBody: CodeBody): BaseResp<String>

    /**
     * Targets sendSmsLogoutCode, which pairs with saveLogOff (logoutForSms); neither is the same
     * as logout(), which only unbinds a token.
     */
    @DomainName("domainName")
    @POST("film-passport/v1.1/user/sendSmsLogoutCode")
    suspend fun getLogOffCode(@Body logOffCodeBody: LogOffCodeBody): BaseResp<String>

    @DomainName("domainName")
    @GET("film-passport/v1.2/sms/codeList")
    suspend fun getCountryCode(): BaseResp<List<CountryBean>>

    /**
     * Returns the signed-in User on success; oneKeyLogin, loginGoogle, loginFB and the
     * EmailLoginBody overload of sendLoginEmailCode also yield a User.
     */
    @DomainName("domainName")
    @POST("film-passport/v1.1/user/loginForSms")
    suspend fun login(@Body loginBody: LoginBody): BaseResp<User>

    @DomainName("domainName")
    @POST("film-passport/v0.2/user/loginForOneClick")
    suspend fun oneKeyLogin(@Body oneKeyBody: OneKeyBody): BaseResp<User>

    /**
     * Despite its name, this posts to systemMessage/unbindUserToken, the reverse of the HashMap
     * overload of saveFcmToken, which posts to bindUserToken; the converter serializes the map's
     * keys and values as the request body.
     */
    @DomainName("domainName")
    @POST("film-passport/v1.1.0/systemMessage/unbindUserToken")
    suspend fun logout(@Body body: HashMap<String, String>): BaseResp<String>

    /**
     * Posts RefreshTokenBody to reloadToken, and the payload comes back as a plain String.
     */
    @DomainName("domainName")
    @POST("film-passport/v0.2/user/reloadToken")
    suspend fun refreshToken(@Body body: RefreshTokenBody): BaseResp<String>

    /**
     * Takes the same WatchLibListBody as getWatchLibList, but reads moviefavorites/getRank and
     * decodes into WatchCollectionBean instead of WatchLibBean.
     */
    @DomainName("domainName")
    @POST("film-api/v1.1.0/moviefavorites/getRank")
    suspend fun getWatchCollectionList(@Body body: WatchLibListBody): BaseResp<WatchCollectionBean>

    @DomainName("domainName")
    @POST("film-api/v1.1.0/movielibrary/getRank")
    suspend fun getWatchLibList(@Body body: WatchLibListBody): BaseResp<WatchLibBean>

    @DomainName("domainName")
    @POST("film-api/v0.1/watchHistory/list")
    suspend fun getUserWatchHistory(@Body body: HistoryBody): BaseResp<WatchHistoryListBean>

    /**
     * Sends a POST with no request body, so nothing in the call narrows what removeAll deletes.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/watchHistory/removeAll")
    suspend fun deleteHistoryAll(): BaseResp<String>

    /**
     * Single-item removal by DeleteHistoryBody; deleteWatchHistory below posts to the plural
     * removeByMids under a newer path.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/watchHistory/removeByMid")
    suspend fun deleteHistory(@Body body: DeleteHistoryBody): BaseResp<String>

    @DomainName("domainName")
    @POST("film-api/v1.3.0/watchHistory/removeByMids")
    suspend fun deleteWatchHistory(@Body body: DeleteWatchHistoryBody): BaseResp<String>

    /**
     * Followed and fans lists share UserFansBody and UserFansBean and differ only in path.
     */
    @DomainName("domainName")
    @POST("film-passport/v0.4/followedList")
    suspend fun getUserAttentionList(@Body body: UserFansBody): BaseResp<UserFansBean>

    @DomainName("domainName")
    @POST("film-passport/v0.4/fansList")
    suspend fun getUserFansList(@Body body: UserFansBody): BaseResp<UserFansBean>

    /**
     * Paged by PageSizeBody, the same body type used for the comment like and reply lists.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/moviefavorites/get")
    suspend fun getCollectionList(@Body body: PageSizeBody): BaseResp<CollectionBean>

    /**
     * Add, status check and single delete all post the same CollectionStateBody, so one body built
     * for an item can drive all three calls.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/moviefavorites/add")
    suspend fun addCollection(@Body body: CollectionStateBody): BaseResp<String>

    @DomainName("domainName")
    @POST("film-api/v0.1/moviefavorites/getStatus")
    suspend fun getCollectionState(@Body body: CollectionStateBody): BaseResp<CollectionStateBean>

    /**
     * Batch deletion takes CollectionDeleteBody rather than the per-item CollectionStateBody used
     * by deleteCollection.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/moviefavorites/delete")
    suspend fun deleteCollectionList(@Body body: CollectionDeleteBody): BaseResp<String>

    @DomainName("domainName")
    @POST("film-api/v0.1/moviefavorites/deleteByTargetTypeAndTargetId")
    suspend fun deleteCollection(@Body body: CollectionStateBody): BaseResp<String>

    /**
     * Posts only a MovieIdBody to watchedForFiveMin, separate from saveWatchHistory, which posts
     * the fuller SaveWatchHistoryBody.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/watchHistory/watchedForFiveMin")
    suspend fun saveWatchHistoryFiveMin(@Body body: MovieIdBody): BaseResp<String>

    /**
     * A POST with no body that decodes the profile into UserDetailMsgBean from the base module.
     */
    @DomainName("domainName")
    @POST("film-passport/v0.1/user/getUserProfile")
    suspend fun getUserProfile(): BaseResp<UserDetailMsgBean>

    @DomainName("domainName")
    @POST("film-api/v0.1/watchHistory/save")
    suspend fun saveWatchHistory(@Body body: SaveWatchHistoryBody): BaseResp<String>

    /**
     * The three privacy setters send the same PersonalSettingBody; only the path (like, watch
     * history or movie library power) decides which setting changes.
     */
    @DomainName("domainName")
    @POST("film-passport/v0.1/userSecrecyConfig/setLikeMoviePower")
    suspend fun setPersonalSettingLike(@Body body: PersonalSettingBody): BaseResp<String>

    @DomainName("domainName")
    @POST("film-passport/v0.1/userSecrecyConfig/setWatchHistoryPower")
    suspend fun setPersonalSettingHistory(@Body body: PersonalSettingBody): BaseResp<String>

    @DomainName("domainName")
    @POST("film-passport/v0.1/userSecrecyConfig/setMovieLibraryPower")
    suspend fun setPersonalSettingLib(@Body body: PersonalSettingBody): BaseResp<String>

    @DomainName("domainName")
    @GET("film-passport/v0.1/user/invitationUserAwardInfo")
    suspend fun getAwardInfo(): BaseResp<String>

    /**
     * uid is sent as a query parameter, and Retrofit URL-encodes its value.
     */
    @DomainName("domainName")
    @GET("film-passport/v1.2/user/getUserInvitationCode")
    suspend fun getUserInvitationId(@Query("uid") uid: String): BaseResp<String>

    /**
     * Posts to loginForFirebase; saveFirebasePre posts a separate FirebasePreBody to
     * preLoginForFirebase.
     */
    @DomainName("domainName")
    @POST("film-passport/v0.2/user/loginForFirebase")
    suspend fun loginGoogle(@Body body: GoogleLoginBody): BaseResp<User>

    @DomainName("domainName")
    @POST("film-passport/v0.2/user/loginForFacebook")
    suspend fun loginFB(@Body body: FBLoginBody): BaseResp<User>

    @DomainName("domainName")
    @POST("film-passport/v1.8.2/user/setUserPrivacyPassword")
    suspend fun setUserPrivacyPassWord(@Body userPrivacyPasswordBody: UserPrivacyPasswordBody): BaseResp<String>

    /**
     * Fetches over POST with no body and decodes into UserPrivacyPsBean, named in full here
     * because it is not imported.
     */
    @DomainName("domainName")
    @POST("film-passport/v1.8.2/user/getUserPrivacyPassword")
    suspend fun getUserPrivacyPassWord(): BaseResp<com.nornelix.base.bean.UserPrivacyPsBean>

    /**
     * Takes a prebuilt okhttp RequestBody, which Retrofit sends unchanged, so the caller sets the
     * media type and encoding.
     */
    @DomainName("domainName")
    @POST("film-passport/v1.1/user/updateUserProfile")
    suspend fun updateUserMsg(@Body body: RequestBody): BaseResp<String>

    @Timeout(connectTimeout = 3, readTimeout = 3, timeUnit = TimeUnit.SECONDS)
    @DomainName("domainName")
    @GET("film-api/v1.2.0/system/server/list")
    suspend fun getServerList(
        @Query("packageName") packageName: String,
        @Query("channelName") channelName: String,
        @Query("environmentType") environmentType: String
    ): BaseResp<List<ServerUrlBean>>

    @DomainName("domainName")
    @POST("film-api/v1.1.0/system/server/getUserRole")
    suspend fun getUserRole(@Body userRoleBody: UserRoleBody): BaseResp<UserRoleBean>

    /**
     * Devices come back as a bare List<DeviceBean>, and removeDevice posts a DeviceBody to drop
     * one entry.
     */
    @DomainName("domainName")
    @POST("film-passport/v0.2/device/list")
    suspend fun getDeviceList(@Body deviceListBody: DeviceListBody): BaseResp<List<DeviceBean>>

    @DomainName("domainName")
    @POST("film-passport/v0.2/device/removeDevice")
    suspend fun removeDevice(@Body deviceBody: DeviceBody): BaseResp<String>

    /**
     * Fetches message categories; getMessageInfo reads one message and readMessageInfo marks a
     * category read, each with its own body type.
     */
    @DomainName("domainName")
    @POST("film-passport/v1.1.1/systemMessage/getSystemMessageCategory")
    suspend fun getMessageList(@Body body: MessageListBody): BaseResp<List<MessageBean>>

    @DomainName("domainName")
    @POST("film-passport/v0.4/systemMessage/getSystemMessage")
    suspend fun getMessageInfo(@Body body: MessageInfoBody): BaseResp<MessageInfoBean>

    @DomainName("domainName")
    @POST("film-passport/v0.4/systemMessage/setSystemMessageReadStatusByCategory")
    suspend fun readMessageInfo(@Body body: ReadMessageBody): BaseResp<String>

    /**
     * Unlike the other paths, this one has no film-api or film-passport prefix, so it resolves
     * directly under the base URL.
     */
    @DomainName("domainName")
    @GET("v0.1/system/getSecurityKey/1")
    suspend fun getSecurityKey(): BaseResp<String>

    /**
     * Each entry of the map becomes its own query pair, and Retrofit URL-encodes the keys and
     * values.
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/appversion/detail")
    suspend fun getModuleSetting(@QueryMap param: HashMap<String, String>): BaseResp<AppModuleBean>

    @DomainName("domainName")
    @GET("film-api/v0.1/configurationitem/get")
    suspend fun getConfigList(@QueryMap param: HashMap<String, String>): BaseResp<ConfigBean>

    @DomainName("domainName")
    @POST("film-api/v1.1.0/movieexpress/uploadBehaviorData")
    suspend fun saveVideoExpressShare(@Body videoExpressShareBody: VideoExpressShareBody): BaseResp<String>

    /**
     * Posts to data-platform-api, a third path prefix next to film-api and film-passport, under
     * the same domain key.
     */
    @DomainName("domainName")
    @POST("data-platform-api/v1.7.2/userActivity/userActivityReport")
    suspend fun reportRegister(@Body body: ReportRegisterBody): BaseResp<String>

    @DomainName("domainName")
    @POST("film-api/v0.1/commentThumbsUpLog/list")
    suspend fun getMessageLikeList(@Body body: PageSizeBody): BaseResp<MessageReplyBean>

    @DomainName("domainName")
    @POST("film-api/v0.1/comment/replyList")
    suspend fun getMessageReplyList(@Body body: PageSizeBody): BaseResp<MessageReplyBean>

    @DomainName("domainName")
    @GET("film-passport/v1.1/user/getVoiceLanguage")
    suspend fun getPhoneLanguageList(): BaseResp<List<PhoneLanguageBean>>

    @DomainName("domainName")
    @POST("film-passport/v1.1/user/sendVoiceLoginCode")
    suspend fun getVoicePhoneCode(@Body phoneCodeBody: VoicePhoneCodeBody): BaseResp<String>

    /**
     * Also posts to data-platform-api; the payload is a plain String.
     */
    @DomainName("domainName")
    @POST("data-platform-api/v1.5.0/report/UserWatchMovieActivityReport")
    suspend fun saveUserActionReport(@Body userActionReportBody: UserActionReportBody): BaseResp<String>

    /**
     * Posts to isForbidden with no body and decodes the payload as a Boolean.
     */
    @DomainName("domainName")
    @POST("film-passport/v1.4.1/user/isForbidden")
    suspend fun getUserVoiceState(): BaseResp<Boolean>

    /**
     * Overloaded with the method below, and Kotlin picks by argument type: an EmailLoginBody posts
     * to loginForEmail and returns a User, while a SendEmailCodeBody posts to sendEmailLoginCode
     * and returns a String.
     */
    @DomainName("domainName")
    @POST("film-passport/v1.8.0/user/loginForEmail")
    suspend fun sendLoginEmailCode(@Body emailLoginBody: EmailLoginBody): BaseResp<User>

    @DomainName("domainName")
    @POST("film-passport/v1.8.0/user/sendEmailLoginCode")
    suspend fun sendLoginEmailCode(@Body sendEmailCodeBody: SendEmailCodeBody): BaseResp<String>

    /**
     * Email logout, the email counterpart of saveLogOff's logoutForSms.
     */
    @DomainName("domainName")
    @POST("film-passport/v1.3.0/user/logoutForEmail")
    suspend fun logoutEmail(@Body logoutEmailBody: LogoutEmailBody): BaseResp<String>

    @DomainName("domainName")
    @POST("film-api/v1.7.0/moviedownloadhistory/add")
    suspend fun downloadNotification(@Body downloadBody: DownloadBody): BaseResp<String>

    /**
     * Retrofit repeats the parameter for each array element, so arrayOf("a", "b") is sent as
     * ?groups=a&groups=b; an empty array adds no groups parameter.
     */
    @DomainName("domainName")
    @GET("film-api/v1.8.6/configurationitem/getByGroups")
    suspend fun getConfigGroupsList(@Query("groups") groups: Array<String>): BaseResp<List<ConfigItem>>

    /**
     * Query map works as in getModuleSetting; the result decodes into UpdatePhoneBean.
     */
    @DomainName("domainName")
    @GET("film-api/v1.9.1/appVersion/getMismatchDeviceDownloadUrl")
    suspend fun getUpdatePhoneVersion(@QueryMap param: HashMap<String, String>): BaseResp<UpdatePhoneBean>

    /**
     * The payload is declared as ArrayList rather than List, so the converter must produce that
     * concrete type.
     */
    @DomainName("domainName")
    @GET("film-passport/v1.8.0/email/list")
    suspend fun getLoginListType(@Query("packageName") packageName: String): BaseResp<ArrayList<LoginTypeConfigsBean>>

    @DomainName("domainName")
    @POST("film-passport/v1.1/user/logoutForSms")
    suspend fun saveLogOff(@Body logOffBody: LogOffBody): BaseResp<String>

    /**
     * Posts UpdateVersionRequestBody from the base module and decodes the result into VersionBean.
     */
    @DomainName("domainName")
    @POST("film-api/v1.8.7/appversion/getNew")
    suspend fun updateVersion(
        @Body param: UpdateVersionRequestBody
    ): BaseResp<VersionBean>

    @DomainName("domainName")
    @POST("film-passport/v1.4.0/adClickReport/getExtInfo")
    suspend fun getReportExt(@Body reportExtBody: ReportExtBody): BaseResp<ReportExtBean>

    /**
     * A POST with no body whose payload is a bare Int.
     */
    @DomainName("domainName")
    @POST("film-api/v1.8.4/system/getMode")
    suspend fun getBaxiVersionTeenagerSystemModel(): BaseResp<Int>

    /**
     * The Int type is sent as the query value type=<n>.
     */
    @DomainName("domainName")
    @GET("film-api/v1.1.0/reportcategory/get")
    suspend fun getReportCategory(@Query("type") type: Int): BaseResp<List<ReportTypeBean>>

    @DomainName("domainName")
    @GET("film-api/v1.1.0/language/getSupportList")
    suspend fun getLanguageList(): BaseResp<List<LanguageBean>>

    /**
     * The Facebook pre-login step is a separate request from loginFB, with its own
     * FacebookPreBody.
     */
    @DomainName("domainName")
    @POST("film-passport/v1.9.0/user/preLoginForFacebook")
    suspend fun saveFbPre(@Body body: FacebookPreBody): BaseResp<String>

    @DomainName("domainName")
    @POST("film-passport/v1.9.0/user/preLoginForFirebase")
    suspend fun saveFirebasePre(@Body body: FirebasePreBody): BaseResp<String>

    /**
     * Like logout(), sends a raw HashMap body serialized by the converter.
     */
    @DomainName("domainName")
    @POST("film-passport/v1.1.0/user/updateLanguage")
    suspend fun updateLanguage(@Body body: HashMap<String, String>): BaseResp<String>

    @DomainName("domainName")
    @GET("film-api/v1.4.0/system/ad/getWhiteList")
    suspend fun getAdsWhiteList(): BaseResp<List<Long>>

    @DomainName("domainName")
    @POST("film-passport/v1.1/user/skipSetUserInitProfile")
    suspend fun skipUserMessage(): BaseResp<String>

    /**
     * Both feedback calls take a raw RequestBody; this one posts to createFeedback, while
     * submitQuestion1 posts to createFeedbackByNoLogin.
     */
    @DomainName("domainName")
    @POST("film-api/v0.4/userfeedback/createFeedback")
    suspend fun submitQuestion(@Body body: RequestBody): BaseResp<String>

    @DomainName("domainName")
    @POST("film-api/v1.1.0/userfeedback/createFeedbackByNoLogin")
    suspend fun submitQuestion1(@Body body: RequestBody): BaseResp<String>

    /**
     * Overloaded with the method below: a SaveFcmTokenBody posts to bindDeviceToken, while a
     * HashMap posts to bindUserToken, whose unbinding counterpart is logout().
     */
    @DomainName("domainName")
    @POST("film-passport/v1.5.2/systemMessage/bindDeviceToken")
    suspend fun saveFcmToken(@Body body: SaveFcmTokenBody): BaseResp<String>

    @DomainName("domainName")
    @POST("film-passport/v1.1.0/systemMessage/bindUserToken")
    suspend fun saveFcmToken(@Body body: HashMap<String, String>): BaseResp<String>

    /**
     * Posts ShareStatisticalIdBody to getShareId and returns the payload as a String.
     */
    @DomainName("domainName")
    @POST("film-passport/v1.2.0/share/getShareId")
    suspend fun getShareStatisticalId(@Body body: ShareStatisticalIdBody): BaseResp<String>
}
