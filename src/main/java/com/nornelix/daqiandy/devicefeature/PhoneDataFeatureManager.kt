package com.nornelix.daqiandy.devicefeature

import android.app.Activity
import app.safemode.SafeModeRefreshLambda
import app.safemode.SafeModeUpdateLambda
import app.safemode.SaveFcmTokenLambda
import app.storage.MmkvHelper
import com.nornelix.base.ResState
import com.nornelix.base.config.AndroidHttpConfig
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import com.nornelix.base.utils.LogUtils
import com.tencent.mmkv.MMKV
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nornelix.daqiandy.bean.FInitBean
import java.util.concurrent.atomic.AtomicInteger
import app.util.ClipboardUtils
import com.google.gson.Gson
import com.liwf.basedqso.DqNativeSignUtil
import com.nornelix.daqiandy.app.DomainLogicHelper
import com.nornelix.daqiandy.bean.AppInitFirstOpenBody
import com.nornelix.daqiandy.bean.AppInitFirstOpenBodyKeyParamsBody
import com.nornelix.daqiandy.utils.CryptoUtil

/**
 * Device-feature state kept in the "PhoneDataConfig" MMKV store that PhoneDataFeatureRepository
 * writes: the restricted-area and content-safe-mode flags the server sends, the OAuth device id,
 * the first-install clipboard text and the first launch time. "secure" is 1 in content safe mode
 * and absent otherwise.
 */
class PhoneDataFeatureManager private constructor() {

    companion object {
        private const val TAG = "PhoneDataFeatureManager"
        private const val OAUTH_DEVICE_ID_KEY = "service_oauth_device_id"
        private const val FIRST_INSTALL_INVITE_TIP_KEY = "app_first_install_invite_tip"
        private const val CLIPBOARD_DATA_KEY = "app_first_install_clipboarddata"
        private const val MOVIE_LOOKING_TIMES_KEY = "movie_looking_times"
        private const val RESTRICTED_AREA_KEY = "is_restricted_area"
        private const val CONTENT_SAFE_MODE_KEY = "is_content_safe_mode"
        private const val FIRST_LAUNCH_TIME_KEY = "app_first_launch_time"
        private const val NEW_USER_STATE_KEY = "app_new_user_state"
        private const val SIGNATURE_REPORTED_KEY = "apk_signature_reported"
        private const val FIRST_OPEN_ASKED_KEY = "app_first_open_asked"

        private val loadState = AtomicInteger(0)

        /** How often the signed device data is sent. */
        private const val PHONE_DATA_INTERVAL_MS = 24 * 60 * 60 * 1000L

        /** The attribution type of the report made at an install's first start. */
        private const val INVITE_ATTRIBUTION_FIRST_OPEN = 1

        @get:JvmName("instanceValue")
        val instance: PhoneDataFeatureManager by lazy { PhoneDataFeatureManager() }

        @JvmStatic
        fun getInstance(): PhoneDataFeatureManager = instance

        fun instance(): PhoneDataFeatureManager = instance

        @JvmStatic
        fun getConfig(): PhoneDataFeatureManager = instance

        /** 0 until the settings have been loaded. */
        @JvmStatic
        fun loadState(): AtomicInteger = loadState

        /** The state a newly registered user is marked with. */
        fun newUserState(): Boolean = true
    }

    private val mmkv = MMKV.mmkvWithID("PhoneDataConfig", MMKV.MULTI_PROCESS_MODE)

    private var firstOpenHandled = false

    val repository: app.safemode.PhoneDataFeatureRepository by lazy { app.safemode.PhoneDataFeatureRepository() }

    val phoneDataFeatureRepository: PhoneDataFeatureRepository by lazy { createPhoneDataFeatureRepository() }

    fun setInviteAttributionBodyData(type: Int): com.nornelix.daqiandy.bean.InviteAttributionBody =
        repository.buildInviteAttributionBody(type)

    fun current(): PhoneDataFeatureManager = this

    fun config(): PhoneDataFeatureManager = this

    fun isUnavailable(): Boolean = MmkvHelper.getBoolOr(mmkv, RESTRICTED_AREA_KEY, false)

    fun isSafeMode(): Boolean = MmkvHelper.getBoolOr(mmkv, CONTENT_SAFE_MODE_KEY, false)

    fun getSecure(): Int? = if (isSafeMode()) 1 else null

    fun getSecureMode(): Int? = getSecure()

    fun secureMode(): Int? = getSecure()

    fun getSecureLevel(): Int? = getSecure()

    fun userSecureLevel(): Int? = getSecure()

    fun secureLevel(): Int? = getSecure()

    fun secureFlag(): Int? = getSecure()

    fun getServiceOauthDeviceId(): String = MmkvHelper.getString(mmkv, OAUTH_DEVICE_ID_KEY) ?: ""

    val serviceOauthDeviceId: String
        @JvmName("serviceOauthDeviceIdValue") get() = getServiceOauthDeviceId()

    val clipString: String
        get() = MmkvHelper.getStringOr(mmkv, CLIPBOARD_DATA_KEY, "") ?: ""

    fun clipString(): String = clipString

    val movieLookingTimes: Long
        get() = MmkvHelper.getLongOr(mmkv, MOVIE_LOOKING_TIMES_KEY, 0)

    fun saveAppUnFirstInstallInviteTip() {
        MmkvHelper.putBool(mmkv, FIRST_INSTALL_INVITE_TIP_KEY, true)
    }

    fun isFirstOpenHandled(): Boolean = firstOpenHandled

    fun setFirstOpenHandled(handled: Boolean) {
        firstOpenHandled = handled
    }

    fun setNewUserState(state: Boolean) {
        MmkvHelper.putBool(mmkv, NEW_USER_STATE_KEY, state)
    }

    fun getFirstLaunchTime(): Long = MmkvHelper.getLongOr(mmkv, FIRST_LAUNCH_TIME_KEY, 0)

    fun recordFirstLaunchTime() {
        MmkvHelper.putLong(mmkv, FIRST_LAUNCH_TIME_KEY, System.currentTimeMillis())
    }

    fun isSignatureReported(): Boolean = MmkvHelper.getBoolOr(mmkv, SIGNATURE_REPORTED_KEY, false)

    fun setSignatureReported(reported: Boolean) {
        MmkvHelper.putBool(mmkv, SIGNATURE_REPORTED_KEY, reported)
    }

    fun setTaInfo(info: String) {
        LogUtils.d(TAG, info)
    }

    fun record(step: String) {
        LogUtils.d(TAG, step)
    }

    private var activityRef: WeakReference<Activity>? = null

    /** Keeps the screen whose device data [refresh] sends. */
    fun attach(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    /** First load of the region and safe-mode state (load state 0 -> 1). */
    fun load(activity: Activity) {
        if (!loadState.compareAndSet(0, 1)) return
        readInstallClipboard()
        MainScope().launch {
            val params = repository.buildPhoneDataParams(activity)
            val result = repository.requestInitAinit(params)
            if (result is ResState.Success) {
                result.data?.let { SafeModeRefreshLambda(this@PhoneDataFeatureManager, it, result).invoke(this) }
                requestFirstOpen(params)
                installAppFirstOpen()
                reportPhoneData(params)
                checkIsFirstNeedUpdateInviteAttribution()
            } else {
                loadState.set(0)
            }
        }
    }

    /** Once per install: the first-open link (finit), posted sticky as "face_book_user_first_open" for the main screen to open. */
    private suspend fun requestFirstOpen(params: HashMap<String, String>) {
        if (MmkvHelper.getBoolOr(mmkv, FIRST_OPEN_ASKED_KEY, false)) return
        val result = repository.requestFInit(params)
        if (result !is ResState.Success) return
        MmkvHelper.putBool(mmkv, FIRST_OPEN_ASKED_KEY, true)
        result.data?.takeIf { it.linkType != null }?.let { LiveEventBus.get<FInitBean>("face_book_user_first_open").post(it) }
    }

    /**
     * At the first start of an install: when it started, and the text on the clipboard (the invite
     * code or campaign link copied on the page the app was installed from), which the init, first
     * open and invite attribution reports carry.
     */
    private fun readInstallClipboard() {
        if (!repository.isFirstInstallOpen() || repository.getFirstInstallOpenTimestamp() != 0L) return
        repository.recordOpenTimestamp()
        ClipboardUtils.readClipboardText().takeIf { it.isNotEmpty() }?.let { repository.saveClipboardData(it) }
    }

    /** Once per install (until the server took it): the first open (tinit), encrypted like the device data. */
    private suspend fun installAppFirstOpen() {
        if (!repository.isFirstInstallOpen()) return
        DomainLogicHelper.instance.suspendTryLaunchCatch({
            val body = AppInitFirstOpenBody.setFullData(AppInitFirstOpenBodyKeyParamsBody())
            val params = hashMapOf("val" to CryptoUtil.encryptToBase64(Gson().toJson(body), DqNativeSignUtil.signParamKeyFromJNI()).replace("\n", ""))
            if (phoneDataFeatureRepository.appFirstInstallInit(params) is ResState.Success) repository.clearFirstInstallOpen()
        }, { installAppFirstOpenError(it) }, { installAppFirstOpenDone() })
    }

    /** At most once a day: the device data, signed by the server (sign) and sent with that signature (signedReport). */
    private suspend fun reportPhoneData(params: HashMap<String, String>) {
        if (System.currentTimeMillis() - repository.getPhoneDataTime() < PHONE_DATA_INTERVAL_MS) return
        val sign = (repository.requestDeviceSign(params) as? ResState.Success<String>)?.data?.takeIf { it.isNotEmpty() } ?: return
        if (repository.requestSignedPhoneData(HashMap(params).apply { put("sign", sign) }) is ResState.Success) repository.savePhoneDataTime()
    }

    /** Until the server took it once: the invite attribution of this install (type 1: its first start). */
    private suspend fun checkIsFirstNeedUpdateInviteAttribution() {
        if (repository.isInviteTipShown()) return
        DomainLogicHelper.instance.suspendTryLaunchCatch({ reportInviteAttribution(INVITE_ATTRIBUTION_FIRST_OPEN) },
            { logInviteAttributionError(it) }, { checkIsFirstNeedUpdateInviteAttributionDone() })
    }

    /** Asks again for the region and safe-mode state. */
    fun refresh() {
        MainScope().launch {
            val result = repository.requestAinit(repository.buildPhoneDataParams(activityRef?.get()))
            if (result is ResState.Success) SafeModeUpdateLambda(this@PhoneDataFeatureManager, result).invoke(this)
        }
    }

    /** The notification permission was answered: the FCM token is sent again with the new state. */
    fun onNotificationPermissionResult() {
        val token = AndroidHttpConfig.fireBaseToken
        if (token.isEmpty()) return
        MainScope().launch { SaveFcmTokenLambda(token, this@PhoneDataFeatureManager).invoke() }
    }
}
