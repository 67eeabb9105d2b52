/*
 * Backs an account and settings screen: it checks for app updates, measures the cache, opens
 * agreement pages, loads the stored user and logs out. Results go out through the LiveData fields
 * here, and server errors go to toastStr from BaseViewModel. loadLocalUser (or refreshState) sets
 * loggedIn, and loadUserDetail and onLoginClick read it, so it must run first. To log out,
 * checkDeviceLogout reports the device ID, and logout then cancels running downloads, clears the
 * stored user and broadcasts "logout" on LiveDataBus.
 */
package com.nornelix.daqiandy.ui.mine.account

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.UpdateVersionRequestBody
import com.nornelix.base.bean.User
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.VersionBean
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.download.DownloadService
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.ui.download.DownloadRepository
import com.nornelix.daqiandy.ui.mine.MineRepository
import com.nornelix.daqiandy.ui.setting.SettingRepository
import com.nornelix.daqiandy.ui.web.WebViewActivity
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.config.NetCacheConfig
import analytics.AnalyticsHelper
import app.analytics.AnalyticsEvents
import app.storage.UserStorage
import app.util.FileUtils
import app.util.StorageUtils
import app.util.SignatureHasher
import com.nornelix.base.ResState
import com.nornelix.base.utils.AppInfoUtils
import app.util.DeviceInfo
import com.nornelix.base.utils.LogUtils
import utils.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountViewModel : BaseViewModel() {
    /**
     * Each repository is built lazily on first use, so a screen that never calls a method does not
     * create its repository.
     */
    private val settingRepository by lazy {
        SettingRepository()
    }

    private val downloadRepository by lazy {
        DownloadRepository()
    }

    private val mineRepository by lazy {
        MineRepository()
    }

    /**
     * Holds a formatted size string posted from an IO coroutine by calculateCacheSize and
     * refreshCacheSize.
     */
    var cacheSize = MutableLiveData<String>()
    /**
     * Posted only when the server reports a higher version code than the installed one.
     */
    var updateVersion = MutableLiveData<VersionBean>()
    var logoutSuccess = MutableLiveData<Boolean>()
    /**
     * Plain field rather than LiveData; set by loadLocalUser and cleared by logout.
     */
    var loggedIn = false
    val userLiveData = MutableLiveData<User>()

    fun checkUpdate(context: Context) {
        AnalyticsEvents.logAccountMoreEvent(5)
        val appName = AppInfoUtils.getAppName(context)
        val appMetaData = AppInfoUtils.getMetaData(context, "UMENG_CHANNEL")
        val appVersionCode = AppInfoUtils.getVersionCode(context)
        var signatures: String? = null
        // Each hash overwrites the last, so only the final hash returned is kept, with its colons
        // removed; it stays null when no hash is returned.
        SignatureHasher.getSignatureHashes(DqApplication.getInstance(), "SHA1")
            .forEach {
                signatures = it.replace(":", "")
            }
        LogUtils.logVerbose("appName====$appName appVersionCode===$appVersionCode appMetaData===$appMetaData")
        launch(
            {
                val body = UpdateVersionRequestBody(
                    appMetaData,
                    "1",
                    DeviceInfo.getDeviceId(context),
                    appName,
                    appVersionCode,
                    signatures
                )
                // When the Success branch carries null data, nothing is posted and the user sees
                // no feedback.
                when (val result = settingRepository.updateVersion(body)) {
                    is ResState.Success -> {
                        result.data?.let { value ->
                            NetCacheConfig.saveVersionInfo(value)
                            // For example, installed 120 and server 121 posts the update; a null
                            // server code counts as 0, so it falls through to the "already latest"
                            // toast.
                            if (appVersionCode < (value.versionCode ?: 0)) {
                                updateVersion.postValue(value)
                            } else {
                                toastStr.postValue(context.getString(R.string.setting_version_tip))
                            }
                        }
                    }

                    is ResState.Error -> {
                        LogUtils.logDebug("ResState.===${result.exception}")
                        toastStr.postValue(result.exception.msg)
                    }
                }
            }, {}, {}, false
        )
    }

    /**
     * Unlike refreshCacheSize, this logs an analytics event and makes sure both cache directories
     * exist before summing their sizes.
     */
    fun calculateCacheSize(context: FragmentActivity) {
        AnalyticsEvents.logAccountMoreEvent(6)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val cache = context.cacheDir
                // externalCacheDir can be null when external storage is unavailable, so a nullable
                // path and file are passed on.
                val externalCache = context.externalCacheDir
                FileUtils.ensureDirectory(cache.absolutePath)
                FileUtils.ensureDirectory(externalCache?.absolutePath)
                val totalSize =
                    FileUtils.getFileSize(cache) + FileUtils.getFileSize(externalCache)
                cacheSize.postValue(StorageUtils.formatFileSize(totalSize))
            } catch (e: Exception) {
                // Any failure is only logged, and cacheSize keeps its previous value.
                LogUtils.logCrash(e)
            }
        }
    }

    /**
     * 退出登录
     */
    suspend fun logout(settingActivity: FragmentActivity) {
        // The analytics user is reset before the stored-user check, so it happens even when there
        // is no one to log out.
        AnalyticsEvents.resetAnalyticsUser()
        // With no stored user the method returns here, leaving loggedIn and logoutSuccess
        // unchanged.
        val user = UserStorage.getUser() ?: return
        // Downloads are inspected only while DownloadService is running.
        if (AppInfoUtils.isServiceRunning(
                settingActivity,
                DownloadService::class.java.name
            )
        ) {
            val data = downloadRepository.getDownloadList(settingActivity, user.uid) as MutableList<FilmEntity>?
            data?.forEach {
                // Only entries in state 2 that have a taskId are cancelled; other entries are left
                // alone.
                if (it.state == 2) {
                    it.taskId?.let { taskId ->
                        DownloadService.cancelTask(settingActivity, taskId)
                    }
                }
            }
        }
        loggedIn = false
        UserStorage.clearUser()
        AnalyticsHelper.getInstance().setUserId("")
        // The "1" payload tells other screens that subscribe to the "logout" key; logoutSuccess
        // then notifies this screen's observers.
        LiveDataBus.getInstance().getLiveData("logout", String::class.java).postValue("1")
        logoutSuccess.postValue(true)
    }

    /**
     * A lighter form of calculateCacheSize, used by refreshState: no analytics and no directory
     * creation.
     */
    fun refreshCacheSize(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val cache = context.cacheDir
                val externalCache = context.externalCacheDir
                val totalSize =
                    FileUtils.getFileSize(cache) + FileUtils.getFileSize(externalCache)
                val formatSize = StorageUtils.formatFileSize(totalSize)
                LogUtils.logVerbose("formatSize===$formatSize")
                cacheSize.postValue(formatSize)
            } catch (e: Exception) {
                LogUtils.logCrash(e)
            }
        }
    }

    /**
     * type 0 opens the privacy policy and type 1 the user agreement; any other value only caches
     * both rows.
     */
    fun loadAgreementConfig(context: Context, type: Int) {
        launch({
            val map = HashMap<String, String>()
            map["group"] = "short_agreement"
            map["page"] = "1"
            map["size"] = "10"
            when (val result = settingRepository.getConfigList(map)) {
                is ResState.Success -> {
                    result.data?.let { value ->
                        value.rows?.forEach {
                            // Rows are rewritten in place, so a relative value such as "/p"
                            // becomes the H5 base URL followed by "/p" before it is saved or
                            // opened.
                            it.value = "${ServerConfig.domain.createH5Url()}${it.value}"
                            if (it.key == "agreement-secrecy") {
                                // Saving to AppConfig lets openAgreement open the page later
                                // without another request.
                                AppConfig.saveAgreementPrivacyPolicy(it)
                                if (type == 0) {
                                    WebViewActivity.openWebView(
                                        context,
                                        it.value,
                                        context.getString(R.string.web_title_privacy_agreement)
                                    )
                                }
                            } else if (it.key == "agreement-user") {
                                AppConfig.saveAgreement(it)
                                if (type == 1) {
                                    WebViewActivity.openWebView(
                                        context,
                                        it.value,
                                        context.getString(R.string.setting_agreement)
                                    )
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
        }, {}, {})
    }

    fun loadLocalUser() {
        val user = UserStorage.getUser()
        loggedIn = null != user
        if (null != user) {
            // Uses value, not postValue, so this must run on the main thread; a null user leaves
            // the previous userLiveData value as it was.
            userLiveData.value = user
        }
    }

    /**
     * Does nothing unless loadLocalUser has found a stored user.
     */
    fun loadUserDetail() {
        if (!loggedIn) {
            return
        }
        launch({
            when (val result = mineRepository.getUserProfile()) {
                is ResState.Success -> {
                    result.data?.let { value ->
                        val user = UserStorage.getUser()!!
                        user.userImg = value.userImg
                        // gender and level are replaced only when the server sends them; null
                        // keeps the stored values.
                        value.gender?.let {
                            user.gender = it.toInt()
                        }
                        user.nickname = value.nickname.toString()
                        value.level?.let {
                            user.level = it.toInt()
                        }
                        // The !! requires the response to include status.
                        user.status = value.status!!
                        user.mobile = value.mobile
                        user.fansCount = value.fansCount
                        user.followedCount = value.followedCount
                        user.expireDays = value.expireDays
                        user.registerTime = value.registerTime
                        user.vipInfos = value.vipInfo
                        user.isAgent = value.isAgent ?: false
                        user.hasOpenedVip = value.hasOpenedVip
                        // The user is saved before posting, so storage and observers see the same
                        // data.
                        UserStorage.saveUser(user)
                        userLiveData.postValue(user)
                    }
                }

                is ResState.Error -> {
                    LogUtils.logDebug("loadProjectTree: ResState.===${result.exception}")
                    toastStr.postValue(result.exception.msg)
                }
            }
        }, {}, {}, false)
    }

    fun refreshState(context: Context) {
        refreshCacheSize(context)
        loadLocalUser()
    }

    /**
     * 上报设备 ID，成功后退出登录
     */
    fun checkDeviceLogout(settingActivity: FragmentActivity) {
        // On Success the local logout follows; on an error the message is shown as a toast.
        launch({
            val deviceId = DeviceInfo.getDeviceId(settingActivity)
            val hashMap = HashMap<String, String>()
            hashMap["deviceId"] = deviceId
            when (val result = settingRepository.logout(hashMap)) {
                is ResState.Success -> {
                    logout(settingActivity)
                }

                is ResState.Error -> {
                    LogUtils.logDebug("ResState.===${result.exception}")
                    toastStr.postValue(result.exception.msg)
                    if (NetworkUtils.isNetworkAvailable(DqApplication.getInstance())) {
                        // A local logout after an error happens only with a network connection and
                        // a code of at least 600. For example, 601 online logs out, 500 does not,
                        // and no code logs out offline.
                        if (result.exception.code >= 600) {
                            logout(settingActivity)
                        }
                    }
                }
            }
        }, {}, {})
    }

    fun onLoginClick(context: FragmentActivity) {
        if (loggedIn) {
            // When logged in, tapping only shows a centred toast; otherwise one-key login starts.
            toastCenterStr.value = context.getString(R.string.function_developing)
        } else {
            LoginModelModel.getInstance().oneKeyLogin(context)
        }
    }

    /**
     * The cached agreement opens at once and logs analytics; if nothing is cached,
     * loadAgreementConfig fetches the agreements and opens one. Any type other than 0 is treated
     * as the user agreement here, but loadAgreementConfig opens a page only for type 1, so such a
     * type fetches and opens nothing.
     */
    fun openAgreement(context: Context, type: Int) {
        if (type == 0) {
            AppConfig.agreementPrivacyPolicy?.let { privacyAgreement ->
                AnalyticsEvents.logAccountMoreEvent(9)
                WebViewActivity.openWebView(
                    context,
                    privacyAgreement.value,
                    context.getString(R.string.web_title_privacy_agreement)
                )
            } ?: loadAgreementConfig(context, type)
        } else {
            AppConfig.agreement?.let { userAgreement ->
                AnalyticsEvents.logAccountMoreEvent(8)
                WebViewActivity.openWebView(
                    context,
                    userAgreement.value,
                    context.getString(R.string.setting_agreement)
                )
            } ?: loadAgreementConfig(context, type)
        }
    }
}
