/*
 * Backs the settings screen by pairing user actions with repository calls and publishing the
 * outcomes through LiveData fields, bus events and toast messages. Most network work runs inside
 * the base class's launch helper and branches on ResState.Success or ResState.Error. Privacy-lock,
 * language, agreement, version and VIP-config flows each follow one pattern: fetch, cache in
 * UserStorage, AppConfig or local fields, then post. Logging out stops active downloads, clears
 * the stored user, and then notifies observers. Actions that need an account either return early
 * or start a login through requireLogin first.
 */
package com.nornelix.daqiandy.ui.setting

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.LanguageBean
import com.nornelix.base.bean.UserDetailMsgBean
import com.nornelix.base.bean.UserPrivacyPsBean
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.SingleLiveEvent
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.VersionBean
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.download.DownloadService
import com.nornelix.daqiandy.requestBody.UserPrivacyPasswordBody
import com.nornelix.daqiandy.ui.device.DeviceActivity
import com.nornelix.daqiandy.ui.download.DownloadRepository
import com.nornelix.daqiandy.ui.logoff.LogOffActivity
import com.nornelix.daqiandy.ui.mine.MineRepository
import com.nornelix.daqiandy.ui.question.FeedbackRepository
import com.nornelix.daqiandy.ui.web.WebViewActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import analytics.AnalyticsHelper
import com.nornelix.daqiandy.config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.utils.ShareConfigUtil
import app.util.MultipartBodyFactory
import app.util.SignatureHasher
import okhttp3.MultipartBody
import com.nornelix.base.ResState
import com.nornelix.base.config.AndroidHttpConfig
import app.storage.UserStorage
import com.nornelix.base.utils.AppInfoUtils
import app.util.DeviceInfo
import com.nornelix.base.utils.LogUtils
import utils.PhoneDataApi
import java.io.File
import kotlin.math.abs
import kotlin.random.Random

/**
 * Holds the screen's state in public LiveData fields, so the activity reads results by observing
 * them rather than from return values.
 */
class SettingViewModel : BaseViewModel() {

    val settingRepository: SettingRepository by lazy { SettingRepository() }
    private val downloadRepository: DownloadRepository by lazy { DownloadRepository() }
    private val mineRepository: MineRepository by lazy { MineRepository() }
    var logoutLiveData = MutableLiveData<Boolean>()

    var version: VersionBean? = null
    var checkVersionFlag: Boolean = false
    var passwordLockLiveData = MutableLiveData<Boolean>()
    var messageLiveData = MutableLiveData<String>()
    var versionLiveData = MutableLiveData<VersionBean>()
    var vipConfigLoadedLiveData = UnPeekLiveData<Boolean>()
    var languageList: List<LanguageBean>? = null
    var languageListLiveData =
        MutableLiveData<List<LanguageBean>>()
    var selectedLanguageLiveData =
        MutableLiveData<LanguageBean?>()
    var languageChangeEvent =
        SingleLiveEvent<LanguageBean>()

    /**
     * The first value is the lock status (0 when no password exists, otherwise the isOpen flag
     * that was sent) and the second is the matching password bean, or null when no password
     * exists.
     */
    var passwordChangeLiveData =
        UnPeekLiveData<Pair<Int?, UserPrivacyPsBean?>?>()

    /**
     * Local copies of the last known lock password and age rating; rating falls back to 18
     * whenever the server gives no value.
     */
    var password: String = ""
    var rating: Int = 18
    var userDetailLiveData = MutableLiveData<UserDetailMsgBean>()
    val questionRepository: FeedbackRepository by lazy { FeedbackRepository() }

    /**
     * 获取隐私锁密码
     */
    fun fetchPrivacyPassword() {
        // Returns without a request when no user is logged in.
        if (!isLogin()) return
        launch({
            when (val result = settingRepository.getUserPrivacyPassWord()) {
                is ResState.Success -> {
                    val user = UserStorage.getUser()
                    val value = result.data
                    // A successful reply with no data means no lock password exists, so the status
                    // becomes 0 both in the LiveData and on the stored user.
                    if (value == null) {
                        passwordChangeLiveData.postValue(Pair(0, null))
                        user?.userPrivacyLockStatus = 0
                    } else {
                        passwordChangeLiveData.postValue(Pair(1, value))
                        password = value.password ?: ""
                        rating = value.rating ?: 18
                        user?.userPrivacyLockStatus = 1
                        user?.rating = value.rating
                    }
                    // Writes the updated lock status and rating back to storage so later reads of
                    // the user see the result of this request.
                    UserStorage.saveUser(user)
                }

                is ResState.Error -> {
                    LogUtils.logInfo("Error---" + result.exception.message)
                }
            }
        }, { }, { })
    }

    /**
     * 获取用户隐私信息接口
     */
    fun fetchUserDetail() {
        if (!isLogin()) return
        launch({
            when (val result = mineRepository.getUserProfile()) {
                is ResState.Success -> {

                    val value = result.data
                    // A successful but empty reply leaves userDetailLiveData unchanged; only
                    // errors are shown to the user as a toast.
                    if (value != null) {
                        userDetailLiveData.postValue(value)
                    }
                }
                is ResState.Error -> {
                    LogUtils.logDebug("loadProjectTree: ResState.===${result.exception}")
                    toastStr.postValue(result.exception.msg)
                }
            }

        }, { }, { }, false)
    }


    /**
     * 初始化设置页数据
     */
    fun initialize(context: Context) {
        // Both calls start asynchronous work: the first resets to the system language on the IO
        // dispatcher, and the second resolves which language to mark as selected.
        clearLocalCache(context)
        initSelectedLanguage()
    }

    /**
     * 退出登录
     */
    fun logout(settingActivity: SettingActivity) {
        launch({
            logoutSuspend(settingActivity)
        }, { }, { })
    }

    /** false: the user is logged out; the stored user is dropped before the logout broadcasts. */
    fun setLogin(login: Boolean) {
        // Only false has an effect; passing true changes nothing.
        if (!login) UserStorage.clearUser()
    }

    fun requireLogin(context: FragmentActivity,callback: () -> Unit) {
        // A request code seeded from the current time tags this login attempt, so the observer
        // below can tell its own result apart from other logins on the same bus key.
        val i = abs(Random(System.currentTimeMillis().toInt()).nextInt()) + 1
        val liveData =
            LiveDataBus.getInstance().getLiveData("login_success", Int::class.java)

        // The observer is tied to the activity's lifecycle and runs the callback only when the
        // posted code equals this call's code.
        liveData.observe(context) {
            LogUtils.logVerbose("requestCode===${i}  it=" + it)
            if (it == i) {
                callback()
            }
        }

        // Starts the login flow with the same code; the success path is expected to post it under
        // "login_success".
        LoginModelModel.getInstance().oneKeyLogin(context, i)
    }

    /**
     * 获取用户协议 0表示获取隐私协议  1表示获取用户协议
     */
    fun openAgreement(context: Context, type: Int) {

        // Type 0 opens the privacy agreement, and any other value opens the user agreement.
        if (type == 0) {
            val configItem = AppConfig.agreementPrivacyPolicy
            // Without a cached URL, the config is fetched first, and fetchAgreementConfig opens
            // the page once the rows arrive.
            if (configItem==null){
               fetchAgreementConfig(context,type)
                return
            }
            AnalyticsEvents.logAccountMoreEvent(9)
            WebViewActivity.start(context, configItem.value, context.getString(R.string.web_title_privacy_agreement))
        } else {
            val configItem2 = AppConfig.agreement
            if (configItem2==null){
                fetchAgreementConfig(context,type)
                return
            }
            AnalyticsEvents.logAccountMoreEvent(8)
            WebViewActivity.start(context, configItem2.value, context.getString(R.string.setting_agreement))
        }
    }

    /**
     * 设备管理列表
     */
    fun openDeviceManager(context: SettingActivity) {
        // When logged out, the same analytics event and navigation are deferred until the login
        // started by requireLogin reports success.
        if (!isLogin()) {
            requireLogin(context) {
                AnalyticsEvents.logAccountMoreEvent(3)
                DeviceActivity.start(context, 0)
            }
            return
        }
        AnalyticsEvents.logAccountMoreEvent(3)
        DeviceActivity.start(context, 0)
    }

    /**
     * 注销
     */
    fun openLogOff(context: SettingActivity) {
        // Unlike openDeviceManager, no follow-up action is registered here, so after logging in
        // the user has to open log-off again.
        if (!isLogin()) {
            LoginModelModel.getInstance().oneKeyLogin(context)
            return
        }
        AnalyticsEvents.logAccountMoreEvent(11)
        LogOffActivity.start(context)
    }

    suspend fun fetchLanguageList(): ResState<List<LanguageBean>?> {
        return settingRepository.getLanguageList()
    }


    /**
     * 清除下载内容
     */
    fun clearDownloadFiles(context: SettingActivity) {
        AnalyticsEvents.logAccountMoreEvent(6)
        viewModelScope.launch(Dispatchers.IO) {
            // Reads the download list for the stored user on the IO dispatcher.
            val list = downloadRepository.getDownloadList(context, UserStorage.getUser()!!.uid)
            if (list != null) {
                for (run in list) {
                    // Entries in state 2 have their service task stopped before deletion; every
                    // entry is deleted whatever its state.
                    if (run.state == 2) {
                        run.taskId?.let { DownloadService.stopTask(context, it) }
                    }
                    downloadRepository.deleteFilm(context, run)
                }
            }

        }
    }

    /**
     * 点击退出按钮
     */
    suspend fun logoutSuspend(context: SettingActivity) {

        AnalyticsEvents.resetAnalyticsUser()

        // The user is read before anything is cleared because the download lookup below needs its
        // uid.
        val currentUser = UserStorage.getUser()!!

        // 下载服务运行时，停止正在下载的任务
        val isRun = AppInfoUtils.isServiceRunning(context, DownloadService::class.java.name)
        // The download list is only checked when the download service is already running; in that
        // case each task in state 2 is stopped.
        if (isRun){
            val allList=  downloadRepository.getDownloadList(context,currentUser.uid)
            allList?.forEach {
                if (it.state==2){
                    it.taskId?.let { DownloadService.stopTask(context,it) }
                }
            }
        }
        setLogin(false)
        AnalyticsHelper.getInstance().setUserId("")

        UserStorage.clearUser()
        // Broadcasts "1" on the shared "logout" key for other screens, then posts true on
        // logoutLiveData for this screen's observers.
        LiveDataBus.getInstance().getLiveData("logout", String::class.java).postValue("1")
        logoutLiveData.postValue(true)
    }

    /**
     * 修改或新增隐私锁密码
     */
    fun updatePrivacyPassword(password: String, rating: Int?, isOpen: Int) {
        // isOpen is sent as given, and value 1 also fires analytics event 13 after the save
        // succeeds.
        val map = UserPrivacyPasswordBody(password, rating, isOpen)
        launch({
            when (val result = settingRepository.setUserPrivacyPassWord(map)) {
                is ResState.Success -> {
                    val user = UserStorage.getUser()
                    user?.userPrivacyLockStatus = isOpen
                    // The stored user keeps the rating as passed, even when it is null, while the
                    // local rating field falls back to 18.
                    user?.rating = rating
                    if (isOpen == 1) {
                        AnalyticsEvents.logAccountMoreEvent(13)
                    }
                    UserStorage.saveUser(user)
                    this@SettingViewModel.password = password
                    this@SettingViewModel.rating = rating ?: 18
                    passwordChangeLiveData.postValue(Pair(isOpen, UserPrivacyPsBean(password, rating)))
                    // Tells listeners on "parental_controls" that the lock settings changed. A
                    // failed request posts nothing and shows no message.
                    LiveEventBus.get<Any>("parental_controls").post(true)
                    toastStr.postValue(DqApplication.getContext().getString(R.string.report_sucess_tip))

                }
                is ResState.Error -> {
                }
            }
        }, { }, { })
    }

    /**
     * 获取用户隐私信息协议和用户使用协议
     * 0表示获取隐私协议  1表示获取用户协议
     */
    fun fetchAgreementConfig(context: Context, type: Int) {
        launch({
            var params = HashMap<String,String>()
            // Asks for the first page of up to 10 rows in the "short_agreement" group.
            params["group"] = "short_agreement"
            params["page"] = "1"
            params["size"] = "10"

            when (val result = settingRepository.getConfigList(params)) {
                is ResState.Success -> {
                      val value = result.data
                      if (value!=null){

                          val rows = value.rows
                          if (rows!=null){
                              for (row in rows) {
                                  // Each row value is prefixed with the H5 base URL before it is
                                  // saved, so the cached config that openAgreement reads already
                                  // holds a full URL.
                                  row.value = ServerConfig.domain.createH5Url() + row.value
                                  // Both agreement rows are cached whatever type was requested,
                                  // but only the requested one opens; for example, with type 1
                                  // both rows are saved and only the user agreement page starts.
                                  // Rows with other keys still get the prefix but are neither
                                  // saved nor opened.
                                  if (row.key == "agreement-secrecy"){
                                      AppConfig.saveAgreementPrivacyPolicy(row)
                                      if (type == 0) {
                                          WebViewActivity.start(context, row.value, context.getString(R.string.web_title_privacy_agreement))
                                      }
                                  }else if (row.key == "agreement-user"){
                                      AppConfig.saveAgreement(row)
                                      if (type == 1) {
                                          WebViewActivity.start(context, row.value, context.getString(R.string.setting_agreement))
                                      }
                                  }
                              }
                          }
                      }
                }
                is ResState.Error -> {
                    LogUtils.logDebug("ResState.===${result.exception}")
                    toastStr.postValue(result.exception.msg)
                }
            }

        }, { }, { })
    }

    /**
     * 修改语言
     */
    fun changeLanguage(context: Context, languageBean: LanguageBean) {
        // When logged out, nothing is sent to the server; only languageChangeEvent is posted so
        // the screen can react.
        if (!isLogin()) {
            languageChangeEvent.postValue(languageBean)
            return
        }

        launch({
            // The chosen language is saved to the app settings before any request. The remote
            // update only runs if the local update succeeds.
            AndroidHttpConfig.saveAppLanguageSetting(languageBean)
            val localResult = settingRepository.updateLanguageOnLocal(languageBean.value)
            if (localResult is ResState.Success) {
                val remoteResult = settingRepository.updateLanguageRemote(languageBean.value)
                if (remoteResult is ResState.Success) {
                    // Only after both updates succeed are the locale refreshed, the film language
                    // set, the AI config flag cleared and the success signals posted.
                    AndroidHttpConfig.updateLocale(context)
                    AndroidHttpConfig.filmLanguage = languageBean.value
                    AppConfig.saveAIConfigFlag(false)
                    selectedLanguageLiveData.postValue(languageBean)
                    toastStr.postValue(context.getString(R.string.setting_language_change_success))
                    languageChangeEvent.postValue(languageBean)
                }
            }
        }, {
            // Errors thrown during the flow are shown through the centered toast, not the regular
            // one.
            toastCenterStr.postValue(it.msg)
        }, { })
    }

    fun clearLocalCache(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // Switches the app back to the system language setting and applies the locale right
            // away.
            AndroidHttpConfig.setUseSystemSetting()
            AndroidHttpConfig.updateLocale(context)
            // The server-side language is reset with an empty value only when a user is stored.
            if ((UserStorage.getUser() != null)) {
                settingRepository.updateLanguageRemote("")
            }
        }
    }

    /**
     * 检测app版本
     */
    fun checkAppVersion(context: Context) {
        val appName = AppInfoUtils.getVersionName(context)
        val channel = AppInfoUtils.getMetaData(context, "UMENG_CHANNEL")
        var versionCode = AppInfoUtils.getVersionCode(context)
        var hashStr: String? = null
        val hashes = SignatureHasher.getSignatureHashes(DqApplication.getContext(), "SHA1")
        // Each signature hash has its colons removed, and hashStr keeps the last one processed; it
        // stays null when no hash is returned.
        for (hash in hashes) {
            hashStr = hash.replace(":", "")

        }
        LogUtils.logVerbose("appName====${appName} appVersionCode===${versionCode} appMetaData===${channel}")
        launch({
            // The channel comes from app meta-data and falls back to a fixed literal when missing.
            when (val result = settingRepository.checkAppVersion(
                "2", versionCode, channel ?: "google", hashStr,
            )) {
                is ResState.Success -> {
                    val value = result.data
                    // Null data posts nothing; the screen only reacts when the server returns a
                    // version object.
                    if (value != null) {
                        versionLiveData.postValue(result.data)
                        if (value.isUpdate == 1) {
                            versionLiveData.postValue(value)
                        }
                    }
                }
                is ResState.Error -> {
                    LogUtils.logDebug("ResState.===${result.exception}")
                    toastStr.postValue(result.exception.msg)
                }
            }

        }, { }, { }, false)
    }

    /**
     * 上传反馈
     */
    fun uploadFeedback() {
        // The form body is built on the calling thread before the request is launched, so file
        // listing and part creation happen here.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        LogUtils.logDebug("AppInfoUtils.getVersionName(context)===${AppInfoUtils.getVersionName(DqApplication.getContext())}")
        val versionName = AppInfoUtils.getVersionName(DqApplication.getContext())
        builder.addFormDataPart("version", versionName)
        val filePath: String = PhoneDataApi.getFileDir(DqApplication.getContext())
        val dir = File(filePath)
        // Every entry in the app's file directory is attached under the same "files" part name,
        // using its own file name.
        if (dir.exists() && dir.isDirectory) {
            val files = dir.listFiles()
            for (file in files!!) {
                val fileName: String = file.getName()
                val fileBody = MultipartBodyFactory.createFileBody(file)
                builder.addFormDataPart("files", fileName, fileBody)
            }
        }
        // Falls back to an empty user name when no user or nickname is stored.
        builder.addFormDataPart("userName", UserStorage.getUser()?.nickname ?: "")
        builder.addFormDataPart("clientType", "1")
        builder.addFormDataPart("deviceModel", DeviceInfo.getModel())
        val token = AndroidHttpConfig.fireBaseToken
        // The push token is sent only when it exists and is not empty.
        if (token != null && token.isNotEmpty()) {
            builder.addFormDataPart("token", token)
        }
        val body = builder.build()

        launch({
            when (val result = questionRepository.feedbackWithLogin(body)) {
                is ResState.Success -> {
                    // The success notifier runs on the main dispatcher. A failed upload shows
                    // nothing.
                    withContext(Dispatchers.Main) {
                        UploadSuccessNotifier()
                    }
                }
                is ResState.Error -> {
                }
            }
        }, { }, { }, true, true)
    }

    /**
     * 更新vip配置
     */
    fun fetchVipConfig() {
        launch({
            when (val result = settingRepository.getConfigGroupsList(arrayOf("vip_config"))) {
                is ResState.Success -> {
                    val value = result.data
                    if (value != null) {
                        for (datum in value) {
                            // Null entries in the returned list are skipped; each remaining entry
                            // is stored through ShareConfigUtil.
                            if (datum!=null) {
                                ShareConfigUtil.saveConfigInfo(datum)
                            }
                        }
                    }
                    // Posts true on every successful reply, even when the data is null and nothing
                    // was saved; errors post nothing here.
                    vipConfigLoadedLiveData.postValue(true)
                }

                is ResState.Error -> {
                    LogUtils.logDebug("ResState.===${result.exception}")
                    toastStr.postValue(result.exception.msg)
                }
            }

        }, { }, { }, false)
    }

    fun loadLanguages() {
        launch({
            val result = fetchLanguageList()
            if (result is ResState.Success) {
                val value = result.data
                if (value != null) {
                    // Posts the list only when the request succeeds with non-null data; failures
                    // leave languageListLiveData unchanged.
                    languageListLiveData.postValue(value as MutableList<LanguageBean>)
                }
            }
        }, { }, { })
    }

    fun initSelectedLanguage() {
        // Shared by all three launch lambdas, so the final lambda posts whatever value the success
        // or failure path left.
        var selectedLanguage: LanguageBean? = null
        launch({
            val result = fetchLanguageList()
            if (result is ResState.Success) {
                val value = result.data
                if (value != null) {
                    languageList = value
                    // Picks the fetched entry whose value matches the saved language setting, so
                    // the selection uses the server's copy of that language.
                    for (languageBean in value) {
                        val currentLanguage = AndroidHttpConfig.appLanguageSetting
                        if (currentLanguage?.value == languageBean.value) {
                            selectedLanguage = languageBean
                        }
                    }
                    // If no fetched entry matches, the saved setting is used as it stands.
                    if (selectedLanguage == null) {
                        selectedLanguage = AndroidHttpConfig.appLanguageSetting
                    }
                }
            } else if (result is ResState.Error) {
                // On an error result, the saved setting is used only when it is not null;
                // otherwise the selection stays null.
                val currentLanguage = AndroidHttpConfig.appLanguageSetting
                if (currentLanguage != null) {
                    selectedLanguage = currentLanguage
                }
            }
        }, {
            selectedLanguage = AndroidHttpConfig.appLanguageSetting
        }, {
            // May post null when no language is saved and none was matched.
            selectedLanguageLiveData.postValue(selectedLanguage)
        })
    }
}
