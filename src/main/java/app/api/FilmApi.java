/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method binds one GET or POST
 * path to a coroutine call whose payload comes back wrapped in BaseResp. Every method carries the
 * same domain key, so all of them resolve against whatever base URL RetrofitHelper holds for that
 * key, and only the server-list call sets its own timeouts. Inputs reach the server in four forms:
 * typed body objects, string maps serialized as bodies, query strings and query maps, and raw
 * OkHttp bodies forwarded unconverted. Several endpoints share a body class or a response class,
 * so changing one of those classes changes every request or response that uses it. The interface
 * holds no state and enforces no call order, and the nested DefaultImpls supplies the default
 * clientType for getChannelUserModel.
 */
package app.api;

import com.nornelix.base.BaseResp;
import com.nornelix.base.bean.AppModuleBean;
import com.nornelix.base.bean.LanguageBean;
import com.nornelix.base.bean.ServerUrlBean;
import com.nornelix.base.bean.UpdateVersionRequestBody;
import com.nornelix.base.bean.User;
import com.nornelix.base.bean.UserDetailMsgBean;
import com.nornelix.base.bean.UserInviteBean;
import com.nornelix.base.bean.UserPrivacyPsBean;
import com.nornelix.daqiandy.bean.ApplyOriginalPermitBean;
import com.nornelix.daqiandy.bean.CollectionBean;
import com.nornelix.daqiandy.bean.CollectionStateBean;
import com.nornelix.daqiandy.bean.ConfigBean;
import com.nornelix.daqiandy.bean.ConfigItem;
import com.nornelix.daqiandy.bean.CountryBean;
import com.nornelix.daqiandy.bean.DeviceBean;
import com.nornelix.daqiandy.bean.LoginTypeConfigsBean;
import com.nornelix.daqiandy.bean.MessageBean;
import com.nornelix.daqiandy.bean.MessageInfoBean;
import com.nornelix.daqiandy.bean.MessageReplyBean;
import com.nornelix.daqiandy.bean.NameCommendList;
import com.nornelix.daqiandy.bean.PhoneLanguageBean;
import com.nornelix.daqiandy.bean.QuickPhoneStateBean;
import com.nornelix.daqiandy.bean.ReportExtBean;
import com.nornelix.daqiandy.bean.ReportTypeBean;
import com.nornelix.daqiandy.bean.SignOutBean;
import com.nornelix.daqiandy.bean.UpdatePhoneBean;
import com.nornelix.daqiandy.bean.UserFansBean;
import com.nornelix.daqiandy.bean.UserModelBean;
import com.nornelix.daqiandy.bean.UserRoleBean;
import com.nornelix.daqiandy.bean.VersionBean;
import com.nornelix.daqiandy.bean.WatchCollectionBean;
import com.nornelix.daqiandy.bean.WatchHistoryListBean;
import com.nornelix.daqiandy.bean.WatchLibBean;
import com.nornelix.daqiandy.requestBody.ApplyOriginalPermitBody;
import com.nornelix.daqiandy.requestBody.CheckOriginalPermitBody;
import com.nornelix.daqiandy.requestBody.CodeBody;
import com.nornelix.daqiandy.requestBody.CollectionDeleteBody;
import com.nornelix.daqiandy.requestBody.CollectionStateBody;
import com.nornelix.daqiandy.requestBody.DeleteHistoryBody;
import com.nornelix.daqiandy.requestBody.DeleteTvDeviceBody;
import com.nornelix.daqiandy.requestBody.DeleteWatchHistoryBody;
import com.nornelix.daqiandy.requestBody.DeviceBody;
import com.nornelix.daqiandy.requestBody.DeviceListBody;
import com.nornelix.daqiandy.requestBody.DownloadBody;
import com.nornelix.daqiandy.requestBody.EmailLoginBody;
import com.nornelix.daqiandy.requestBody.FBLoginBody;
import com.nornelix.daqiandy.requestBody.FacebookPreBody;
import com.nornelix.daqiandy.requestBody.FirebasePreBody;
import com.nornelix.daqiandy.requestBody.GoogleLoginBody;
import com.nornelix.daqiandy.requestBody.HistoryBody;
import com.nornelix.daqiandy.requestBody.LogOffBody;
import com.nornelix.daqiandy.requestBody.LogOffCodeBody;
import com.nornelix.daqiandy.requestBody.LoginBody;
import com.nornelix.daqiandy.requestBody.LogoutEmailBody;
import com.nornelix.daqiandy.requestBody.MessageInfoBody;
import com.nornelix.daqiandy.requestBody.MessageListBody;
import com.nornelix.daqiandy.requestBody.MovieIdBody;
import com.nornelix.daqiandy.requestBody.NoPasswdLoginBody;
import com.nornelix.daqiandy.requestBody.OneKeyBody;
import com.nornelix.daqiandy.requestBody.PageSizeBody;
import com.nornelix.daqiandy.requestBody.PersonalSettingBody;
import com.nornelix.daqiandy.requestBody.QuickPhoneStateBody;
import com.nornelix.daqiandy.requestBody.ReadMessageBody;
import com.nornelix.daqiandy.requestBody.RefreshTokenBody;
import com.nornelix.daqiandy.requestBody.ReportExtBody;
import com.nornelix.daqiandy.requestBody.ReportRegisterBody;
import com.nornelix.daqiandy.requestBody.ResendOriginalPermitBody;
import com.nornelix.daqiandy.requestBody.SaveWatchHistoryBody;
import com.nornelix.daqiandy.requestBody.SendEmailCodeBody;
import com.nornelix.daqiandy.requestBody.SendWhatsAppCodeBody;
import com.nornelix.daqiandy.requestBody.ShareStatisticalIdBody;
import com.nornelix.daqiandy.requestBody.UserActionReportBody;
import com.nornelix.daqiandy.requestBody.UserFansBody;
import com.nornelix.daqiandy.requestBody.UserPrivacyPasswordBody;
import com.nornelix.daqiandy.requestBody.UserRoleBody;
import com.nornelix.daqiandy.requestBody.VideoExpressShareBody;
import com.nornelix.daqiandy.requestBody.VoicePhoneCodeBody;
import com.nornelix.daqiandy.requestBody.WatchLibListBody;
import com.king.retrofit.retrofithelper.annotation.DomainName;
import com.king.retrofit.retrofithelper.annotation.Timeout;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Retrofit builds the implementation from these annotations. Because the last parameter of each
 * method is a Kotlin Continuation, Retrofit treats the method as a suspend call. The Object result
 * is then either the decoded BaseResp or the coroutine suspension marker, and network or decoding
 * failures resume the continuation with an exception rather than coming back as a value.
 */
public interface FilmApi {
    /**
     * This is the one path here with no service prefix, so it resolves directly under the base URL
     * for the domain key. Its trailing segment is fixed in the path, and the payload is a bare
     * string inside BaseResp.
     */
    @DomainName("domainName")
    @GET("v0.1/system/getSecurityKey/1")
    @Nullable
    Object getSecurityKey(@NotNull Continuation<? super BaseResp<String>> continuation);

    @DomainName("domainName")
    @Timeout(connectTimeout = 3, readTimeout = 3, timeUnit = TimeUnit.SECONDS)
    @GET("film-api/v1.2.0/system/server/list")
    @Nullable
    Object getServerList(@Query("channelName") @NotNull String channelName, @Query("environmentType") @NotNull String environmentType, @NotNull Continuation<? super BaseResp<List<ServerUrlBean>>> continuation);

    @DomainName("domainName")
    @GET("film-api/v1.1.0/language/getSupportList")
    @Nullable
    Object getLanguageSupportList(@NotNull Continuation<? super BaseResp<List<LanguageBean>>> continuation);

    @DomainName("domainName")
    @POST("film-api/v1.8.4/system/getMode")
    @Nullable
    Object getSystemMode(@NotNull Continuation<? super BaseResp<Integer>> continuation);

    @DomainName("domainName")
    @GET("film-passport/v1.2/sms/codeList")
    @Nullable
    Object getCountryCodes(@NotNull Continuation<? super BaseResp<List<CountryBean>>> continuation);

    @DomainName("domainName")
    @POST("film-passport/v1.1/user/sendVoiceLoginCode")
    @Nullable
    Object sendVoiceLoginCode(@Body @NotNull VoicePhoneCodeBody voicePhoneCodeBody, @NotNull Continuation<? super BaseResp<String>> continuation);

    @DomainName("domainName")
    @GET("film-api/v1.8.6/configurationitem/getByGroups")
    @Nullable
    Object getByGroups(@Query("groups") @NotNull String[] groups, @NotNull Continuation<? super BaseResp<List<ConfigItem>>> continuation);

    @DomainName("domainName")
    @POST("film-passport/v1.9.5/user/sendWhatsAppLoginCode")
    @Nullable
    Object sendWhatsAppLoginCode(@Body @NotNull SendWhatsAppCodeBody sendWhatsAppCodeBody, @NotNull Continuation<? super BaseResp<String>> continuation);

    @DomainName("domainName")
    @POST("film-passport/v1.1.1/user/sendSmsLoginCode")
    @Nullable
    Object sendSmsLoginCode(@Body @NotNull CodeBody codeBody, @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * This call shares LoginBody with loginForSms, so a field added to that class is sent by both
     * login requests. Both return the User inside BaseResp.
     */
    @DomainName("domainName")
    @POST("film-passport/v1.9.5/user/loginForWhatsApp")
    @Nullable
    Object loginForWhatsApp(@Body @NotNull LoginBody loginBody, @NotNull Continuation<? super BaseResp<User>> continuation);

    @DomainName("domainName")
    @POST("film-passport/v1.1/user/loginForSms")
    @Nullable
    Object loginForSms(@Body @NotNull LoginBody loginBody, @NotNull Continuation<? super BaseResp<User>> continuation);

    /**
     * The HashMap is serialized by the configured converter as a flat string-to-string object. Its
     * keys are not checked at compile time, so a misspelled key reaches the server unchanged.
     */
    @DomainName("domainName")
    @POST("film-passport/v1.1.0/systemMessage/bindUserToken")
    @Nullable
    Object bindUserToken(@Body @NotNull HashMap<String, String> params, @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * A raw OkHttp RequestBody is passed through without conversion, so the caller decides the
     * content type and encoding. createFeedback uses the same pattern on a different path.
     */
    @DomainName("domainName")
    @POST("film-api/v1.1.0/userfeedback/createFeedbackByNoLogin")
    @Nullable
    Object createFeedbackByNoLogin(@Body @NotNull RequestBody requestBody, @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * The payload is declared as ArrayList rather than List, so callers receive the concrete list
     * type.
     */
    @DomainName("domainName")
    @GET("film-passport/v1.9.5/email/list2")
    @Nullable
    Object getLoginTypeConfigs(@Query("packageName") @NotNull String packageName, @NotNull Continuation<? super BaseResp<ArrayList<LoginTypeConfigsBean>>> continuation);

    @DomainName("domainName")
    @POST("share-init/v2.0.1/appparams/quickNew")
    @Nullable
    Object getQuickAppParams(@Body @NotNull QuickPhoneStateBody quickPhoneStateBody, @NotNull Continuation<? super BaseResp<QuickPhoneStateBean>> continuation);

    /**
     * PersonalSettingBody is also the body of setMovieLibraryPower and setWatchHistoryPower; only
     * the path tells the three settings apart.
     */
    @DomainName("domainName")
    @POST("film-passport/v0.1/userSecrecyConfig/setLikeMoviePower")
    @Nullable
    Object setLikeMoviePower(@Body @NotNull PersonalSettingBody personalSettingBody, @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * The HistoryBody instance decides what slice of the watch history is returned as a
     * WatchHistoryListBean.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/watchHistory/list")
    @Nullable
    Object getWatchHistoryList(@Body @NotNull HistoryBody historyBody, @NotNull Continuation<? super BaseResp<WatchHistoryListBean>> continuation);

    /**
     * This sends a string map body like bindUserToken and signOut, with the same lack of key
     * checking.
     */
    @DomainName("domainName")
    @POST("film-passport/v1.1.0/user/updateLanguage")
    @Nullable
    Object updateLanguage(@Body @NotNull HashMap<String, String> params, @NotNull Continuation<? super BaseResp<String>> continuation);

    @DomainName("domainName")
    @POST("film-passport/v1.3.0/user/logoutForEmail")
    @Nullable
    Object logoutForEmail(@Body @NotNull LogoutEmailBody logoutEmailBody, @NotNull Continuation<? super BaseResp<String>> continuation);

    @DomainName("domainName")
    @POST("film-api/v1.1.0/movieexpress/uploadBehaviorData")
    @Nullable
    Object uploadBehaviorData(@Body @NotNull VideoExpressShareBody videoExpressShareBody, @NotNull Continuation<? super BaseResp<String>> continuation);

    @DomainName("domainName")
    @POST("film-passport/v1.8.0/user/loginForEmail")
    @Nullable
    Object loginForEmail(@Body @NotNull EmailLoginBody emailLoginBody, @NotNull Continuation<? super BaseResp<User>> continuation);

    @DomainName("domainName")
    @POST("film-passport/v0.2/user/loginForFacebook")
    @Nullable
    Object loginForFacebook(@Body @NotNull FBLoginBody fbLoginBody, @NotNull Continuation<? super BaseResp<User>> continuation);

    @DomainName("domainName")
    @POST("film-api/v1.1.0/system/server/getUserRole")
    @Nullable
    Object getUserRole(@Body @NotNull UserRoleBody userRoleBody, @NotNull Continuation<? super BaseResp<UserRoleBean>> continuation);

    /**
     * LogOffCodeBody requests the code, while logoutForSms takes a separate LogOffBody, so the two
     * bodies can change independently.
     */
    @DomainName("domainName")
    @POST("film-passport/v1.1/user/sendSmsLogoutCode")
    @Nullable
    Object sendSmsLogoutCode(@Body @NotNull LogOffCodeBody logOffCodeBody, @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * CollectionStateBody is shared by this status query, addCollection and
     * deleteByTargetTypeAndTargetId. The same object shape reads, adds or removes a favorite
     * depending only on the path.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/moviefavorites/getStatus")
    @Nullable
    Object getCollectionState(@Body @NotNull CollectionStateBody collectionStateBody, @NotNull Continuation<? super BaseResp<CollectionStateBean>> continuation);

    /**
     * Each QueryMap entry becomes key=value using the value's toString, so a map holding "x" → 1
     * yields ?x=1. Retrofit rejects a null key or value with an IllegalArgumentException when the
     * request is built. The same path is also reachable by POST through getCollectionRankByBody.
     */
    @DomainName("domainName")
    @GET("film-api/v1.1.0/moviefavorites/getRank")
    @Nullable
    Object getCollectionRankByQuery(@NotNull @QueryMap HashMap<String, Object> params, @NotNull Continuation<? super BaseResp<WatchCollectionBean>> continuation);

    /**
     * This plural form takes DeleteWatchHistoryBody on a newer path, while removeWatchHistoryByMid
     * takes DeleteHistoryBody. Callers pick the method that matches the body they build.
     */
    @DomainName("domainName")
    @POST("film-api/v1.3.0/watchHistory/removeByMids")
    @Nullable
    Object removeWatchHistoryByMids(@Body @NotNull DeleteWatchHistoryBody body, @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * Unlike the other logout calls, this one returns a SignOutBean instead of a plain string.
     */
    @DomainName("domainName")
    @POST("film-passport/v1.9.5/user/signOut")
    @Nullable
    Object signOut(@Body @NotNull HashMap<String, String> params, @NotNull Continuation<? super BaseResp<SignOutBean>> continuation);

    /**
     * The pre-login call returns only a string. The User for this provider comes from
     * loginForFirebase, which takes a GoogleLoginBody.
     */
    @DomainName("domainName")
    @POST("film-passport/v1.9.0/user/preLoginForFirebase")
    @Nullable
    Object preLoginForFirebase(@Body @NotNull FirebasePreBody firebasePreBody, @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * PageSizeBody drives paging here, in getCommentThumbsUpLog and in getMovieFavorites. This
     * call and the thumbs-up log both decode into MessageReplyBean.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/comment/replyList")
    @Nullable
    Object getCommentReplyList(@Body @NotNull PageSizeBody pageSize, @NotNull Continuation<? super BaseResp<MessageReplyBean>> continuation);

    @DomainName("domainName")
    @GET("film-passport/v1.1/user/getVoiceLanguage")
    @Nullable
    Object getVoiceLanguageList(@NotNull Continuation<? super BaseResp<List<PhoneLanguageBean>>> continuation);

    @DomainName("domainName")
    @POST("film-passport/v1.8.0/user/sendEmailLoginCode")
    @Nullable
    Object sendEmailLoginCode(@Body @NotNull SendEmailCodeBody sendEmailCodeBody, @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * This removes a device with a DeviceBody, while removeTvDevice uses DeleteTvDeviceBody on a
     * separate path.
     */
    @DomainName("domainName")
    @POST("film-passport/v0.2/device/removeDevice")
    @Nullable
    Object removeDevice(@Body @NotNull DeviceBody deviceBody, @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * This POSTs to the same getRank path that getCollectionRankByQuery reaches by GET. The typed
     * WatchLibListBody replaces the free-form query map.
     */
    @DomainName("domainName")
    @POST("film-api/v1.1.0/moviefavorites/getRank")
    @Nullable
    Object getCollectionRankByBody(@Body @NotNull WatchLibListBody watchLibListBody, @NotNull Continuation<? super BaseResp<WatchCollectionBean>> continuation);

    @DomainName("domainName")
    @POST("film-passport/v1.9.8/systemMessage/getSystemMessageCategory")
    @Nullable
    Object getSystemMessageCategory(@Body @NotNull MessageListBody messageListBody, @NotNull Continuation<? super BaseResp<List<MessageBean>>> continuation);

    /**
     * This POST has no body parameter, so the request is sent with an empty body and the list of
     * invite beans is read from the response.
     */
    @DomainName("domainName")
    @POST("film-passport/v2.0.5/invite/notifications")
    @Nullable
    Object getInviteNotifications(@NotNull Continuation<? super BaseResp<List<UserInviteBean>>> continuation);

    @DomainName("domainName")
    @POST("film-passport/v1.9.6/device/list")
    @Nullable
    Object getDeviceList(@Body @NotNull DeviceListBody body, @NotNull Continuation<? super BaseResp<List<DeviceBean>>> continuation);

    /**
     * The primitive int is always appended, so passing 2 gives ?type=2. A zero value is still sent
     * as type=0, because an int cannot be omitted.
     */
    @DomainName("domainName")
    @GET("film-api/v1.1.0/reportcategory/get")
    @Nullable
    Object getReportTypes(@Query("type") int type, @NotNull Continuation<? super BaseResp<List<ReportTypeBean>>> continuation);

    @DomainName("domainName")
    @POST("film-api/v0.1/moviefavorites/add")
    @Nullable
    Object addCollection(@Body @NotNull CollectionStateBody body, @NotNull Continuation<? super BaseResp<String>> continuation);

    @DomainName("domainName")
    @POST("film-passport/v1.2.0/share/getShareId")
    @Nullable
    Object getShareId(@Body @NotNull ShareStatisticalIdBody body, @NotNull Continuation<? super BaseResp<String>> continuation);

    @DomainName("domainName")
    @GET("film-passport/v0.2/user/getCaptchaId")
    @Nullable
    Object getCaptchaId(@NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * This shares both UserFansBody and UserFansBean with getFollowedList, so the fans and
     * followed lists page and decode the same way.
     */
    @DomainName("domainName")
    @POST("film-passport/v0.4/fansList")
    @Nullable
    Object getFansList(@Body @NotNull UserFansBody body, @NotNull Continuation<? super BaseResp<UserFansBean>> continuation);

    /**
     * Like the other login methods, this decodes the response into User.
     */
    @DomainName("domainName")
    @POST("film-passport//v1.9.5/user/noPasswdLogin")
    @Nullable
    Object noPasswdLogin(@Body @NotNull NoPasswdLoginBody body, @NotNull Continuation<? super BaseResp<User>> continuation);

    /**
     * Both query values are always present. When a Kotlin caller omits clientType, DefaultImpls
     * substitutes 1 before this method runs.
     */
    @DomainName("domainName")
    @GET("film-api/v2.0.5/appversion/getChannel")
    @Nullable
    Object getChannelUserModel(@Query("channel") @NotNull String channel, @Query("clientType") int clientType, @NotNull Continuation<? super BaseResp<UserModelBean>> continuation);

    @DomainName("domainName")
    @POST("film-api/v0.1/commentThumbsUpLog/list")
    @Nullable
    Object getCommentThumbsUpLog(@Body @NotNull PageSizeBody body, @NotNull Continuation<? super BaseResp<MessageReplyBean>> continuation);

    /**
     * UpdateVersionRequestBody comes from the base package rather than the requestBody package
     * used by most other calls.
     */
    @DomainName("domainName")
    @POST("film-api/v1.9.4/appversion/getNew")
    @Nullable
    Object getNewAppVersion(@Body @NotNull UpdateVersionRequestBody body, @NotNull Continuation<? super BaseResp<VersionBean>> continuation);

    @DomainName("domainName")
    @POST("film-api/v0.4/userfeedback/createFeedback")
    @Nullable
    Object createFeedback(@Body @NotNull RequestBody body, @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * The QueryMap rules of getCollectionRankByQuery apply here. The result is a WatchLibBean, and
     * getMovieLibraryRankByBody reaches the same path by POST.
     */
    @DomainName("domainName")
    @GET("film-api/v1.1.0/movielibrary/getRank")
    @Nullable
    Object getMovieLibraryRankByQuery(@NotNull @QueryMap HashMap<String, Object> params, @NotNull Continuation<? super BaseResp<WatchLibBean>> continuation);

    /**
     * This POST has no body. The profile is returned as UserDetailMsgBean, while updateUserProfile
     * takes a raw body and returns a NameCommendList.
     */
    @DomainName("domainName")
    @POST("film-passport/v1.9.8/user/getUserProfile")
    @Nullable
    Object getUserProfile(@NotNull Continuation<? super BaseResp<UserDetailMsgBean>> continuation);

    /**
     * This request goes to the data-platform-api prefix, yet it still resolves through the same
     * domain key as every other call.
     */
    @DomainName("domainName")
    @POST("data-platform-api/v1.7.2/userActivity/userActivityReport")
    @Nullable
    Object reportUserActivity(@Body @NotNull ReportRegisterBody body, @NotNull Continuation<? super BaseResp<String>> continuation);

    @DomainName("domainName")
    @POST("film-api/v1.1.0/movielibrary/getRank")
    @Nullable
    Object getMovieLibraryRankByBody(@Body @NotNull WatchLibListBody body, @NotNull Continuation<? super BaseResp<WatchLibBean>> continuation);

    /**
     * This permit check returns a full User, as the login calls do, rather than a status string.
     */
    @DomainName("domainName")
    @POST("film-passport/v1.9.5/user/checkOriginalPermit")
    @Nullable
    Object checkOriginalPermit(@Body @NotNull CheckOriginalPermitBody body, @NotNull Continuation<? super BaseResp<User>> continuation);

    @DomainName("domainName")
    @POST("film-api/v0.1/moviefavorites/get")
    @Nullable
    Object getMovieFavorites(@Body @NotNull PageSizeBody body, @NotNull Continuation<? super BaseResp<CollectionBean>> continuation);

    /**
     * This sends the same SaveWatchHistoryBody as saveWatchHistory, but to a different path. Any
     * change to that class affects both reports.
     */
    @DomainName("domainName")
    @POST("film-api/v1.9.3/watchHistory/report")
    @Nullable
    Object reportWatchHistory(@Body @NotNull SaveWatchHistoryBody body, @NotNull Continuation<? super BaseResp<String>> continuation);

    @DomainName("domainName")
    @POST("film-passport/v0.4/systemMessage/getSystemMessage")
    @Nullable
    Object getSystemMessage(@Body @NotNull MessageInfoBody body, @NotNull Continuation<? super BaseResp<MessageInfoBean>> continuation);

    @DomainName("domainName")
    @POST("film-passport/v1.1/user/logoutForSms")
    @Nullable
    Object logoutForSms(@Body @NotNull LogOffBody logOffBody, @NotNull Continuation<? super BaseResp<String>> continuation);

    @DomainName("domainName")
    @POST("film-api/v1.7.0/moviedownloadhistory/add")
    @Nullable
    Object addDownloadHistory(@Body @NotNull DownloadBody body, @NotNull Continuation<? super BaseResp<String>> continuation);

    @DomainName("domainName")
    @POST("film-passport/v1.9.6/device/removeTvDevice")
    @Nullable
    Object removeTvDevice(@Body @NotNull DeleteTvDeviceBody body, @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * A raw RequestBody is forwarded unchanged, so the caller must build the whole payload, for
     * example a multipart or JSON body.
     */
    @DomainName("domainName")
    @POST("film-passport/v2.0.7/user/updateUserProfile")
    @Nullable
    Object updateUserProfile(@Body @NotNull RequestBody body, @NotNull Continuation<? super BaseResp<NameCommendList>> continuation);

    /**
     * This POST has no body; its counterpart setUserPrivacyPassword sends a
     * UserPrivacyPasswordBody.
     */
    @DomainName("domainName")
    @POST("film-passport/v2.0.8/user/getUserPrivacyPassword")
    @Nullable
    Object getUserPrivacyPassword(@NotNull Continuation<? super BaseResp<UserPrivacyPsBean>> continuation);

    /**
     * The String-valued QueryMap is appended entry by entry, and a null key or value is rejected
     * when the request is built.
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/appversion/detail")
    @Nullable
    Object getAppModuleDetail(@NotNull @QueryMap HashMap<String, String> params, @NotNull Continuation<? super BaseResp<AppModuleBean>> continuation);

    /**
     * The uid is sent as ?uid=…, and the invitation code arrives as a bare string.
     */
    @DomainName("domainName")
    @GET("film-passport/v1.2/user/getUserInvitationCode")
    @Nullable
    Object getUserInvitationCode(@Query("uid") @NotNull String uid, @NotNull Continuation<? super BaseResp<String>> continuation);

    @DomainName("domainName")
    @GET("film-api/v1.9.1/appVersion/getMismatchDeviceDownloadUrl")
    @Nullable
    Object getMismatchDeviceDownloadUrl(@NotNull @QueryMap HashMap<String, String> params, @NotNull Continuation<? super BaseResp<UpdatePhoneBean>> continuation);

    @DomainName("domainName")
    @POST("film-api/v0.1/watchHistory/save")
    @Nullable
    Object saveWatchHistory(@Body @NotNull SaveWatchHistoryBody body, @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * applyOriginalPermit and preApplyOriginalPermit send the same ApplyOriginalPermitBody. Only
     * this call and resendOriginalPermit decode into ApplyOriginalPermitBean; the pre-apply call
     * returns a plain string.
     */
    @DomainName("domainName")
    @POST("film-passport/v1.9.5/user/applyOriginalPermit")
    @Nullable
    Object applyOriginalPermit(@Body @NotNull ApplyOriginalPermitBody applyOriginalPermitBody, @NotNull Continuation<? super BaseResp<ApplyOriginalPermitBean>> continuation);

    @DomainName("domainName")
    @GET("film-passport/v0.1/user/invitationUserAwardInfo")
    @Nullable
    Object getInvitationAwardInfo(@NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * The whitelist is decoded as a list of Long values.
     */
    @DomainName("domainName")
    @GET("film-api/v1.4.0/system/ad/getWhiteList")
    @Nullable
    Object getAdWhiteList(@NotNull Continuation<? super BaseResp<List<Long>>> continuation);

    /**
     * This report uses the user-layer prefix, which no other method here uses.
     */
    @DomainName("domainName")
    @POST("user-layer/v1.5.0/report/UserWatchMovieActivityReport")
    @Nullable
    Object reportUserWatchMovieActivity(@Body @NotNull UserActionReportBody body, @NotNull Continuation<? super BaseResp<String>> continuation);

    @DomainName("domainName")
    @POST("film-passport/v0.4/followedList")
    @Nullable
    Object getFollowedList(@Body @NotNull UserFansBody body, @NotNull Continuation<? super BaseResp<UserFansBean>> continuation);

    /**
     * This reads a single configuration item through a query map, while getByGroups fetches a list
     * of items for repeated groups values.
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/configurationitem/get")
    @Nullable
    Object getConfigurationItem(@NotNull @QueryMap HashMap<String, String> params, @NotNull Continuation<? super BaseResp<ConfigBean>> continuation);

    @DomainName("domainName")
    @POST("film-passport/v1.9.0/user/preLoginForFacebook")
    @Nullable
    Object preLoginForFacebook(@Body @NotNull FacebookPreBody body, @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * This POST has no body, so the request sends only the path, with an empty body.
     */
    @DomainName("domainName")
    @POST("film-passport/v1.1/user/skipSetUserInitProfile")
    @Nullable
    Object skipSetUserInitProfile(@NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * Despite its path name, the method takes a GoogleLoginBody and returns the User.
     */
    @DomainName("domainName")
    @POST("film-passport/v0.2/user/loginForFirebase")
    @Nullable
    Object loginForFirebase(@Body @NotNull GoogleLoginBody body, @NotNull Continuation<? super BaseResp<User>> continuation);

    @DomainName("domainName")
    @POST("film-passport/v1.4.0/adClickReport/getExtInfo")
    @Nullable
    Object getExtInfo(@Body @NotNull ReportExtBody body, @NotNull Continuation<? super BaseResp<ReportExtBean>> continuation);

    @DomainName("domainName")
    @POST("film-passport/v1.9.5/user/resendOriginalPermit")
    @Nullable
    Object resendOriginalPermit(@Body @NotNull ResendOriginalPermitBody body, @NotNull Continuation<? super BaseResp<ApplyOriginalPermitBean>> continuation);

    @DomainName("domainName")
    @POST("film-passport/v1.9.5/user/preApplyOriginalPermit")
    @Nullable
    Object preApplyOriginalPermit(@Body @NotNull ApplyOriginalPermitBody body, @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * The only input is a MovieIdBody, and the server's answer is a plain string.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/watchHistory/watchedForFiveMin")
    @Nullable
    Object watchedForFiveMin(@Body @NotNull MovieIdBody body, @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * This deletes through CollectionStateBody, while deleteCollection uses CollectionDeleteBody,
     * so there are two distinct delete shapes for favorites.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/moviefavorites/deleteByTargetTypeAndTargetId")
    @Nullable
    Object deleteByTargetTypeAndTargetId(@Body @NotNull CollectionStateBody body, @NotNull Continuation<? super BaseResp<String>> continuation);

    @DomainName("domainName")
    @POST("film-passport/v2.0.8/user/setUserPrivacyPassword")
    @Nullable
    Object setUserPrivacyPassword(@Body @NotNull UserPrivacyPasswordBody body, @NotNull Continuation<? super BaseResp<String>> continuation);

    @DomainName("domainName")
    @POST("film-passport/v0.4/systemMessage/setSystemMessageReadStatusByCategory")
    @Nullable
    Object setSystemMessageReadStatusByCategory(@Body @NotNull ReadMessageBody body, @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * This call sends a RefreshTokenBody and returns the new value as a bare string inside
     * BaseResp.
     */
    @DomainName("domainName")
    @POST("film-passport/v0.2/user/reloadToken")
    @Nullable
    Object reloadToken(@Body @NotNull RefreshTokenBody body, @NotNull Continuation<? super BaseResp<String>> continuation);

    @DomainName("domainName")
    @POST("film-api/v0.1/watchHistory/removeByMid")
    @Nullable
    Object removeWatchHistoryByMid(@Body @NotNull DeleteHistoryBody body, @NotNull Continuation<? super BaseResp<String>> continuation);

    @DomainName("domainName")
    @POST("film-passport/v0.2/user/loginForOneClick")
    @Nullable
    Object loginForOneClick(@Body @NotNull OneKeyBody body, @NotNull Continuation<? super BaseResp<User>> continuation);

    @DomainName("domainName")
    @POST("film-passport/v0.1/userSecrecyConfig/setMovieLibraryPower")
    @Nullable
    Object setMovieLibraryPower(@Body @NotNull PersonalSettingBody personalSettingBody, @NotNull Continuation<? super BaseResp<String>> continuation);

    @DomainName("domainName")
    @POST("film-passport/v0.1/userSecrecyConfig/setWatchHistoryPower")
    @Nullable
    Object setWatchHistoryPower(@Body @NotNull PersonalSettingBody personalSettingBody, @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * CollectionDeleteBody is used only by this call.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/moviefavorites/delete")
    @Nullable
    Object deleteCollection(@Body @NotNull CollectionDeleteBody body, @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * This POST has no body, and the Boolean payload is read from BaseResp.
     */
    @DomainName("domainName")
    @POST("film-passport/v1.4.1/user/isForbidden")
    @Nullable
    Object isForbidden(@NotNull Continuation<? super BaseResp<Boolean>> continuation);

    /**
     * This POST carries no body and no identifiers, so nothing in the request itself narrows what
     * gets removed.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/watchHistory/removeAll")
    @Nullable
    Object removeAllWatchHistory(@NotNull Continuation<? super BaseResp<String>> continuation);

    /** Default-argument helper: a clientType of 1 is used when bit 2 of the mask is set. */
    final class DefaultImpls {
        /**
         * The mask holds one flag per defaultable argument, and the value 2 marks clientType as
         * omitted, in which case the clientType passed in is ignored. A mask of 2 with clientType
         * 7 sends 1, while a mask of 0 with clientType 7 sends 7. Channel has no default, so bit 1
         * of the mask changes nothing here.
         */
        public static Object getChannelUserModel$default(FilmApi api, String channel, int clientType, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                // A non-null handler means a super call was requested, which this helper does not
                // support, so callers must pass null.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserModule");
            }
            // Apart from the substituted clientType, the call goes straight through to the
            // interface method with the same continuation, so the result is whatever
            // getChannelUserModel returns.
            return api.getChannelUserModel(channel, (mask & 2) != 0 ? 1 : clientType, continuation);
        }
    }
}
