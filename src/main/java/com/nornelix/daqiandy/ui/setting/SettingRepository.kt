/*
 * Turns settings, language, version, server-list, reporting and account calls into suspend
 * functions that each return a ResState, by handing the service call's result to executeResp
 * inherited from BaseRepository. Most methods go through the UserService held in mService, while
 * getQuickPhoneState and getUserInviteInfo look up FilmApi from HttpManager on every call. A few
 * methods build their request from the running application instead of caller input: the package
 * name, the channel, the device id and the version name. updateLanguageOnLocal is the only method
 * that returns without a network call.
 */
package com.nornelix.daqiandy.ui.setting

import com.nornelix.base.bean.UserInviteBean
import app.api.FilmApi
import app.util.DeviceInfo
import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.bean.AppModuleBean
import com.nornelix.base.bean.LanguageBean
import com.nornelix.base.bean.ServerUrlBean
import com.nornelix.base.bean.UpdateVersionRequestBody
import com.nornelix.base.http.HttpManager
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.ConfigBean
import com.nornelix.daqiandy.bean.ConfigItem
import com.nornelix.daqiandy.bean.CountryBean
import com.nornelix.daqiandy.bean.PhoneLanguageBean
import com.nornelix.daqiandy.bean.QuickPhoneStateBean
import com.nornelix.daqiandy.bean.ReportExtBean
import com.nornelix.daqiandy.bean.UpdatePhoneBean
import com.nornelix.daqiandy.bean.UserRoleBean
import com.nornelix.daqiandy.bean.VersionBean
import com.nornelix.daqiandy.requestBody.QuickPhoneStateBody
import com.nornelix.daqiandy.requestBody.ReportExtBody
import com.nornelix.daqiandy.requestBody.ReportRegisterBody
import com.nornelix.daqiandy.requestBody.SaveFcmTokenBody
import com.nornelix.daqiandy.requestBody.ShareStatisticalIdBody
import com.nornelix.daqiandy.requestBody.UserPrivacyPasswordBody
import com.nornelix.daqiandy.requestBody.UserRoleBody
import com.nornelix.daqiandy.requestBody.VideoExpressShareBody
import com.nornelix.daqiandy.requestBody.VoicePhoneCodeBody
import com.nornelix.daqiandy.utils.LanguageUtil
import java.util.HashMap

class SettingRepository: BaseRepository(){

    /**
     * Created once, when the repository is constructed, from the HttpManager singleton, so every
     * UserService method below shares this one instance.
     */
    private var mService: UserService = HttpManager.getInstance().getService(UserService::class.java)

    suspend fun getConfigList(param: HashMap<String, String>): ResState<ConfigBean> {
        // The map goes to the service unchanged, so its keys and values are whatever the caller
        // put in.
        return executeResp(mService.getConfigList(param))
    }

    suspend fun getAdsWhiteList(): ResState<List<Long>> {
        return executeResp(mService.getAdsWhiteList())
    }

    suspend fun getUserPrivacyPassWord(): ResState<com.nornelix.base.bean.UserPrivacyPsBean> {
        return executeResp(mService.getUserPrivacyPassWord())
    }

    suspend fun logout(body: HashMap<String, String>): ResState<String> {
        return executeResp(mService.logout(body))
    }

    suspend fun getAppModuleSetting(param: HashMap<String, String>): ResState<AppModuleBean> {
        return executeResp(mService.getModuleSetting(param))
    }

    suspend fun getLanguageList(): ResState<List<LanguageBean>> {
        return executeResp(mService.getLanguageList())
    }

    /** Switches the app's locale to [language] on the device (the caller has saved it); nothing is sent. */
    suspend fun updateLanguageOnLocal(language: String?): ResState<String> {
        // Only the fourth LanguageBean argument is set, and the other three are null; the returned
        // Success echoes the input unchanged, so a null language comes back as Success(null).
        LanguageUtil.setAppLanguage(LanguageBean(null, null, null, language))
        return ResState.Success(language)
    }

    /** Tells the server the user's app language ([language] empty: the system language). */
    suspend fun updateLanguageRemote(language: String?): ResState<String> =
        updateLanguage(hashMapOf("language" to (language ?: "")))

    /**
     * updateLanguageRemote calls this with a map holding the single key "language"; callers that
     * use it directly can send other keys too.
     */
    suspend fun updateLanguage(body: HashMap<String, String>): ResState<String> {
        return executeResp(mService.updateLanguage(body))
    }

    suspend fun getPhoneLanguageList(): ResState<List<PhoneLanguageBean>> {
        return executeResp(mService.getPhoneLanguageList())
    }

    @Deprecated("use GlobalRepository.getSecurityKey")
    suspend fun getSecurityKey(): ResState<String> {
        // The deprecated method still calls the UserService endpoint, so it keeps working for code
        // that has not moved yet.
        return executeResp(mService.getSecurityKey())
    }

    suspend fun updateVersion(param: UpdateVersionRequestBody): ResState<VersionBean> {
        // checkAppVersion also ends here, so any change to this request affects both paths.
        return executeResp(mService.updateVersion(param))
    }

    suspend fun getServerList(channelName: String): ResState<List<ServerUrlBean>> {
        // The list is asked for this app's package; the fixed third argument "1" is the environment.
        return executeResp(mService.getServerList(DqApplication.getInstance().packageName, channelName, "1"))
    }

    /**
     * The body is forwarded as given, and the result is a plain String wrapped by executeResp.
     */
    suspend fun getVoicePhoneCode(body: VoicePhoneCodeBody): ResState<String> {
        return executeResp(mService.getVoicePhoneCode(body))
    }

    suspend fun getShareStatisticalId(body: ShareStatisticalIdBody): ResState<String> {
        return executeResp(mService.getShareStatisticalId(body))
    }

    suspend fun getAwardInfo(): ResState<String> {
        return executeResp(mService.getAwardInfo())
    }

    suspend fun getCountryCode(): ResState<List<CountryBean>> {
        return executeResp(mService.getCountryCode())
    }

    suspend fun getUserRole(body: UserRoleBody): ResState<UserRoleBean> {
        return executeResp(mService.getUserRole(body))
    }

    /**
     * Two overloads share this name, one taking a raw map and one taking SaveFcmTokenBody, and
     * Kotlin picks between them by argument type at compile time.
     */
    suspend fun saveFcmToken(body: HashMap<String, String>): ResState<String> {
        return executeResp(mService.saveFcmToken(body))
    }

    suspend fun saveFcmToken(body: SaveFcmTokenBody): ResState<String> {
        return executeResp(mService.saveFcmToken(body))
    }

    suspend fun saveVideoExpressShare(body: VideoExpressShareBody): ResState<String> {
        return executeResp(mService.saveVideoExpressShare(body))
    }

    suspend fun getReportExt(body: ReportExtBody): ResState<ReportExtBean> {
        return executeResp(mService.getReportExt(body))
    }

    suspend fun reportRegister(body: ReportRegisterBody): ResState<String> {
        return executeResp(mService.reportRegister(body))
    }

    /**
     * FilmApi is fetched from HttpManager on each call instead of being kept in a field like
     * mService, and the result comes from the service method getQuickAppParams.
     */
    suspend fun getQuickPhoneState(body: QuickPhoneStateBody): ResState<QuickPhoneStateBean> =
        executeResp(HttpManager.getInstance().getService(FilmApi::class.java).getQuickAppParams(body))

    suspend fun getConfigGroupsList(groups: Array<String>): ResState<List<ConfigItem>> {
        // The group names are passed as a single array, so one request covers every group asked
        // for.
        return executeResp(mService.getConfigGroupsList(groups))
    }

    /**
     * The type argument is Int?, so a Success from this call can still carry a null value that
     * callers must handle.
     */
    suspend fun getBaxiVersionTeenagerSystemModel(): ResState<Int?> {
        return executeResp(mService.getBaxiVersionTeenagerSystemModel())
    }

    suspend fun getUpdatePhoneVersion(): ResState<UpdatePhoneBean> {
        // Unlike checkAppVersion, where clientType comes from the caller, this request fixes
        // clientType to "1" and reads the channel from AppInfoUtils for the application context.
        val hashMaps = HashMap<String, String>()
        hashMaps["channel"] = AppInfoUtils.getChannel(DqApplication.getInstance())
        hashMaps["clientType"] = "1"
        return executeResp(mService.getUpdatePhoneVersion(hashMaps))
    }

    suspend fun getUserVoiceState(): ResState<Boolean> {
        return executeResp(mService.getUserVoiceState())
    }

    suspend fun setUserPrivacyPassWord(userPrivacyPasswordBody: UserPrivacyPasswordBody):ResState<String>{
        return executeResp(mService.setUserPrivacyPassWord(userPrivacyPasswordBody))
    }

    /**
     * The body is built in the order channel, clientType, device id, version name, versionCode,
     * apkSignKey, which differs from the order of this method's parameters. A call such as
     * checkAppVersion("1", 120, "gp", null) therefore sends channel "gp" and clientType "1". The
     * device id and version name are read from the application context, not from the caller.
     */
    suspend fun checkAppVersion(clientType: String, versionCode: Int, channel: String, apkSignKey: String?): ResState<VersionBean> {
        val context = DqApplication.getInstance()
        return updateVersion(UpdateVersionRequestBody(channel, clientType, DeviceInfo.getDeviceId(context),
            AppInfoUtils.getVersionName(context), versionCode, apkSignKey))
    }

    /** Invite notifications of the user (POST film-passport/v2.0.5/invite/notifications). */
    suspend fun getUserInviteInfo(): ResState<List<UserInviteBean>> =
        executeResp(HttpManager.getInstance().getService(FilmApi::class.java).getInviteNotifications())
}
