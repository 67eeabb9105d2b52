package app.safemode

import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureService
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import com.google.gson.Gson
import com.nornelix.daqiandy.app.ActivityStackManager
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.FInitBean
import com.nornelix.daqiandy.bean.InitAinitBean
import com.nornelix.daqiandy.bean.InviteAttributionBody
import com.nornelix.daqiandy.bean.KeyParamsBody
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureBody
import com.nornelix.daqiandy.devicefeature.RegionCheckPhoneDataFeatureBody
import com.nornelix.daqiandy.requestBody.SaveFcmTokenBody
import com.liwf.basedqso.DqNativeSignUtil
import com.tencent.mmkv.MMKV
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import com.nornelix.base.config.AndroidHttpConfig
import app.storage.MmkvHelper
import app.storage.UserStorage
import com.nornelix.daqiandy.utils.CryptoUtil
import app.util.DeviceInfo
import app.util.NotificationPermissionHelper
import app.util.SignatureHasher
import com.nornelix.base.ResState
import com.nornelix.base.BaseRepository
import com.nornelix.base.utils.ScreenUtils
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.utils.DeviceUtils
import utils.GlRenderer
import com.nornelix.base.utils.LogUtils
import utils.MediaDrmUtil
import com.nornelix.base.http.HttpManager

/**
 * 设备数据特征上报 Repository
 *
 * 负责收集并上报设备指纹信息，包括：
 * - 硬件信息（CPU、内存、屏幕等）
 * - 系统信息（Android 版本、设备型号等）
 * - 网络信息（运营商等）
 * - 应用信息（版本、签名等）
 * - 安全检测（Root、模拟器、调试等）
 *
 */
class PhoneDataFeatureRepository : BaseRepository() {

    /**
     * Resolved once when the repository is constructed; every request method below goes through
     * this single proxy.
     */
    private var api: PhoneDataFeatureService = HttpManager.instance.getService(PhoneDataFeatureService::class.java)

    companion object {
        // Used as the tag for the deviceType debug lines, while most other debug lines in this
        // class pass the literal "PhoneDataFeatureManager" instead.
        const val TAG = "PhoneDataFeatureReposit"

        // Copied unchanged into PhoneDataFeatureBody.version by buildPhoneDataFeatureBody; neither
        // the region-check body nor the attribution body carries it.
        val VERSION = "2000"

        /**
         * 首次安装打开标识 Key
         */
        private const val FIRST_INSTALL_OPEN_KEY = "app_first_install_open"

        /**
         * 手机数据上报时间 Key
         */
        const val PHONE_DATA_TIME_KEY = "app_phone_data_feature_time"

        /**
         * Oauth 设备 GUID Key
         */
        private const val OAUTH_DEVICE_ID_KEY = "service_oauth_device_id"

        /**
         * 首次安装邀请提示 Key
         */
        private const val FIRST_INSTALL_INVITE_TIP_KEY = "app_first_install_invite_tip"

        /**
         * 首次安装剪贴板数据 Key
         */
        private const val CLIPBOARD_DATA_KEY = "app_first_install_clipboarddata"

        /**
         * 首次安装打开时间戳 Key（单位：毫秒）
         */
        private const val FIRST_INSTALL_OPEN_TIMESTAMP_KEY = "app_first_install_open_timestamp"

        /**
         * 影片观看次数 Key
         */
        private const val MOVIE_LOOKING_TIMES_KEY = "movie_looking_times"

        /**
         * 限制区域 Key
         */
        private const val RESTRICTED_AREA_KEY = "is_restricted_area"

        /**
         * 内容安全模式 Key
         */
        private const val CONTENT_SAFE_MODE_KEY = "is_content_safe_mode"
    }

    /**
     * Every flag, string and timestamp below lives in this named MMKV instance, opened in
     * multi-process mode so other processes of the app that open the same ID share the values.
     */
    private val mmkv = MMKV.mmkvWithID("PhoneDataConfig", MMKV.MULTI_PROCESS_MODE)

    /**
     * In-memory cache of the OAuth device GUID; an empty string means not loaded yet, and
     * getServiceOauthDeviceId then refills it from storage.
     */
    private var guid = ""

    /**
     * 记录首次打开时间戳（单位：毫秒）
     * 
     */
    fun recordOpenTimestamp() {
        // Overwrites any earlier value on every call, so it keeps the install time only if it is
        // called on the first open alone; buildInviteAttributionBody sends the stored value as
        // firstLoginTime.
        MmkvHelper.putLong(mmkv, FIRST_INSTALL_OPEN_TIMESTAMP_KEY, System.currentTimeMillis())
    }

    /**
     * 保存首次安装剪贴板数据
     *
     */
    fun saveClipboardData(str: String) {
        // Read back by getClipboardData and sent as clipString in the invite attribution body, not
        // in the full feature body.
        MmkvHelper.putString(mmkv, CLIPBOARD_DATA_KEY, str)
    }

    /**
     * 标记邀请提示已显示
     *
     */
    fun markInviteTipShown() {
        // Once written, isInviteTipShown returns true; nothing in this class sets the key back to
        // false.
        MmkvHelper.putBool(mmkv, FIRST_INSTALL_INVITE_TIP_KEY, true)
    }

    /**
     * 设置内容安全模式
     *
     */
    fun setContentSafeMode(isSafeMode: Boolean) {
        MmkvHelper.putBool(mmkv, CONTENT_SAFE_MODE_KEY, isSafeMode)
    }

    /**
     * Like every request method here, the service call's result goes to
     * BaseRepository.executeResp, which gives the caller a ResState instead of the raw response.
     */
    suspend fun saveFcmToken(request: SaveFcmTokenBody): ResState<String> =
        executeResp(api.saveFcmToken(request))


    /**
     * 设置是否为限制区域
     */
    fun setRestrictedArea(isRestricted: Boolean) {
        // Read by isRestrictedArea; isEnabled reports the inverse, so storing true turns the
        // phone-data checks off.
        MmkvHelper.putBool(mmkv, RESTRICTED_AREA_KEY, isRestricted)
    }

    /**
     * 设置影片观看次数
     */
    fun setMovieLookingTimes(times: Long) {
        // getMovieLookingTimes returns 0 until this has been called once.
        MmkvHelper.putLong(mmkv, MOVIE_LOOKING_TIMES_KEY, times)
    }

    /**
     * 保存 Oauth 设备 GUID
     *
     */
    fun saveServiceOauthId(serviceOauthId: String) {
        // The cache is updated before storage, so getServiceOauthDeviceId returns the new id at
        // once without re-reading MMKV.
        guid = serviceOauthId
        MmkvHelper.putString(mmkv, OAUTH_DEVICE_ID_KEY, serviceOauthId)
    }

    /**
     * 保存手机数据上报时间
     *
     */
    fun savePhoneDataTime() {
        val currentTime = System.currentTimeMillis()
        // Wall-clock milliseconds; getPhoneDataTime returns 0 until this has been called once.
        MmkvHelper.putLong(mmkv, PHONE_DATA_TIME_KEY, currentTime)
    }

    /**
     * 请求设备签名
     *
     */
    suspend fun requestDeviceSign(params: HashMap<String, String>): ResState<String> {
        // The params map is passed through unchanged; nothing in this method signs or alters it.
        return executeResp(api.requestDeviceSign(params))
    }

    /**
     * 提交邀请归因信息
     *
     */
    suspend fun submitInviteAttribution(body: InviteAttributionBody): ResState<String> {
        return executeResp(api.submitInviteAttribution(body))
    }

    /**
     * 请求初始化 ainit
     *
     */
    suspend fun requestAinit(params: HashMap<String, String>): ResState<InitAinitBean> {
        // Same pass-through pattern as the methods below; only the service endpoint and the result
        // type differ between them.
        return executeResp(api.requestAinit(params))
    }

    suspend fun requestInitAinit(params: HashMap<String, String>): ResState<InitAinitBean> {
        return executeResp(api.requestInitAinit(params))
    }

    suspend fun requestFInit(params: HashMap<String, String>): ResState<FInitBean> {
        return executeResp(api.requestFInit(params))
    }

    suspend fun requestStringResult(params: HashMap<String, String>): ResState<String> {
        return executeResp(api.requestStringResult(params))
    }

    suspend fun requestSignedPhoneData(params: HashMap<String, String>): ResState<String> {
        return executeResp(api.requestSignedPhoneData(params))
    }


    /**
     * 是否为首次安装打开
     */
    fun isFirstInstallOpen(): Boolean {
        // Falls back to true when the key was never written, so a fresh install reports a first
        // open until clearFirstInstallOpen stores false.
        return MmkvHelper.getBoolOr(mmkv, FIRST_INSTALL_OPEN_KEY, true)
    }

    /**
     * 获取剪贴板数据
     */
    fun getClipboardData(): String {
        // The !! relies on getStringOr returning the "" fallback rather than null; a null result
        // here would throw NullPointerException.
        return MmkvHelper.getStringOr(mmkv, CLIPBOARD_DATA_KEY, "")!!
    }

    /**
     * 获取首次打开时间戳（单位：毫秒）
     */
    fun getFirstInstallOpenTimestamp(): Long {
        // No fallback is passed, unlike the other getters, so a missing key yields whatever
        // MmkvHelper.getLong returns for absent values.
        return MmkvHelper.getLong(mmkv, FIRST_INSTALL_OPEN_TIMESTAMP_KEY)
    }

    /**
     * 邀请提示是否已显示
     */
    fun isInviteTipShown(): Boolean {
        return MmkvHelper.getBoolOr(mmkv, FIRST_INSTALL_INVITE_TIP_KEY, false)
    }

    /**
     * 获取影片观看次数
     */
    fun getMovieLookingTimes(): Long {
        return MmkvHelper.getLongOr(mmkv, MOVIE_LOOKING_TIMES_KEY, 0)
    }

    /**
     * 获取 Oauth 设备 GUID
     */
    fun getServiceOauthDeviceId(): String {
        // Reloads only while the cache is empty; a missing key leaves it "", so each call reads
        // storage again until an id is saved.
        if (guid.isEmpty()) {
            guid = MmkvHelper.getString(mmkv, OAUTH_DEVICE_ID_KEY) ?: ""
        }
        // Logs the GUID at debug level on every call, which includes each builder run.
        LogUtils.logDebugPair(
            "PhoneDataFeatureReposit",
            "getServiceOauthDeviceId Guid=$guid "
        )
        return guid
    }

    /**
     * 获取手机数据上报时间
     *
     */
    fun getPhoneDataTime(): Long {
        return MmkvHelper.getLongOr(mmkv, PHONE_DATA_TIME_KEY, 0)
    }

    /**
     * 获取内容安全模式状态
     */
    fun isContentSafeMode(): Boolean {
        // False by default, so content safe mode is off until setContentSafeMode(true) has been
        // stored.
        return MmkvHelper.getBoolOr(mmkv, CONTENT_SAFE_MODE_KEY, false)
    }

    /**
     * 获取是否为限制区域
     */
    /** The phone-data checks run unless the region is blocked. */
    fun isEnabled(): Boolean = !isRestrictedArea()

    /**
     * Defaults to false, so an unknown region counts as unrestricted and isEnabled returns true.
     */
    fun isRestrictedArea(): Boolean {
        return MmkvHelper.getBoolOr(mmkv, RESTRICTED_AREA_KEY, false)
    }

    /**
     * 标记首次安装打开（已处理过首次打开逻辑）
     */
    fun clearFirstInstallOpen() {
        // Writing false, rather than removing the key, is what stops isFirstInstallOpen from
        // falling back to its true default.
        MmkvHelper.putBool(mmkv, FIRST_INSTALL_OPEN_KEY, false)
    }

    /**
     * 填充完整的设备特征请求体
     *
     * @param activity 当前Activity实例，用于获取屏幕分辨率等信息
     */
    fun buildPhoneDataFeatureBody(phoneDataFeatureBody: PhoneDataFeatureBody, activity: Activity?) {
        // 1. 用户信息
        val user = UserStorage.getUser()
        // uid is null when UserStorage holds no user, so a logged-out device sends only the GUID
        // as identity.
        phoneDataFeatureBody.uid = user?.uid
        phoneDataFeatureBody.guid = getServiceOauthDeviceId()

        // 2. GPU 信息
        phoneDataFeatureBody.gpuRenderer = GlRenderer.renderer
        phoneDataFeatureBody.gpuVendor = GlRenderer.vendor

        // Uses the passed Activity when there is one, otherwise the application context, for both
        // width and height.
        phoneDataFeatureBody.screenWidth = ScreenUtils.screenWidth(activity ?: DqApplication.getContext())
        phoneDataFeatureBody.screenHeight = ScreenUtils.screenHeight(activity ?: DqApplication.getContext())
        try {
            // Reads the system-wide display density, for example "2.75"; any exception is
            // swallowed and leaves devicePixelRatio at the body's default.
            phoneDataFeatureBody.devicePixelRatio = Resources.getSystem().displayMetrics.density.toString()
        } catch (e: Exception) {

        }
        //版本规则
        phoneDataFeatureBody.version = VERSION

        // 3. GAID
        phoneDataFeatureBody.gaid = DeviceInfo.getGaid()

        // 4. 地理位置
        phoneDataFeatureBody.networkMcc = DeviceInfo.getNetworkMcc()
        phoneDataFeatureBody.networkCountryIso = DeviceInfo.getNetworkCountryIso()
        // Locale.getISO3Country throws MissingResourceException when no three-letter code exists;
        // the catch logs the message and stores null instead of aborting the build, and a null
        // locale also gives null through the safe call.
        phoneDataFeatureBody.localeIso3Country = try {
            DeviceInfo.getLocale()?.isO3Country
        } catch (e: Exception) {
            LogUtils.logDebugPair("PhoneDataFeatureManager", e.message)
            null
        }
        // Same handling for the three-letter language code; the locale is fetched again rather
        // than reused from the line above.
        phoneDataFeatureBody.localeIso3Language = try {
            DeviceInfo.getLocale()?.isO3Language
        } catch (e: Exception) {
            LogUtils.logDebugPair("PhoneDataFeatureManager", e.message)
            null
        }

        // 5. 设备信息
        val context: Context = DqApplication.Companion.getContext()
        phoneDataFeatureBody.oaid = DeviceInfo.getOaid(context)

        // 设备类型（phone/tablet/car/tv）
        val deviceType = DeviceInfo
            .getDeviceType(DqApplication.Companion.getContext())
            .toString().lowercase(Locale.ROOT)
        // Lowercased with Locale.ROOT so the result does not depend on the device language, e.g. a
        // toString of "TABLET" becomes "tablet".
        phoneDataFeatureBody.deviceType = deviceType
        LogUtils.logDebugPair(TAG, "deviceType=$deviceType")

        // 6. 时区信息
        val timeZone = TimeZone.getDefault()
        // Short, non-daylight display name of the default zone, rendered in the default locale;
        // timeZoneId carries the zone ID itself.
        phoneDataFeatureBody.timeZoneName = timeZone.getDisplayName(false, TimeZone.SHORT)
        phoneDataFeatureBody.timeZoneId = timeZone.id

        // 7. 安全检测
        phoneDataFeatureBody.root = DeviceInfo.isRoot() == 1
        // Each detector returns an Int and only exactly 1 maps to true, so 0, -1 or any other
        // value is sent as false.
        phoneDataFeatureBody.proxy = DeviceInfo.isProxy() == 1
        phoneDataFeatureBody.usbDebug = DeviceInfo.isUsbDebug() == 1
        phoneDataFeatureBody.simulator = DeviceInfo.isSimulator() == 1
        phoneDataFeatureBody.mockLocation = DeviceInfo.isMockLocation() == 1
        phoneDataFeatureBody.vpn = DeviceInfo.isVpn() == 1

        // 8. 网络信息
        phoneDataFeatureBody.networkType = DeviceInfo.getNetworkType()
        phoneDataFeatureBody.phoneType = DeviceInfo.getPhoneType()
        val telephonyManager = DeviceInfo.getTelephonyManager()
        // When there is no TelephonyManager the name becomes "" but the operator code stays null,
        // so the two fields differ on devices without telephony.
        phoneDataFeatureBody.networkOperatorName = telephonyManager?.networkOperatorName ?: ""
        phoneDataFeatureBody.networkOperatorCode = DeviceInfo.getTelephonyManager()?.networkOperator

        // 9. 应用版本
        phoneDataFeatureBody.apkVersionName = AppInfoUtils.getVersionName(context)
        phoneDataFeatureBody.apkVersionCode = AppInfoUtils.getVersionCode(context).toString()
        phoneDataFeatureBody.apkPackageName = AppInfoUtils.getPackageName(context)
        phoneDataFeatureBody.apkChannel = AppInfoUtils.getChannel(context)

        // 10. APK 签名
        val signInfoMd5 = SignatureHasher.getSignatureHashes(DqApplication.Companion.getContext(), "MD5")
        var mdsn = ""
        for (hash in signInfoMd5) {
            mdsn = hash.replace(":", "")
        }

        // SHA1 and SHA256 below use the same last-hash-wins loop, each with its own call to
        // SignatureHasher.
        val signInfoSha1 = SignatureHasher.getSignatureHashes(DqApplication.Companion.getContext(), "SHA1")
        var sha1sn = ""
        for (hash in signInfoSha1) {
            sha1sn = hash.replace(":", "")
        }

        val signInfoSha56 = SignatureHasher.getSignatureHashes(DqApplication.Companion.getContext(), "SHA256")
        var sha256sn = ""
        for (hash in signInfoSha56) {
            sha256sn = hash.replace(":", "")
        }

        phoneDataFeatureBody.apkSignMd5sn = mdsn
        phoneDataFeatureBody.apkSignSha1sn = sha1sn
        phoneDataFeatureBody.apkSignSha256sn = sha256sn

        LogUtils.logDebugPair("PhoneDataFeatureManager", "apkVersionName=${phoneDataFeatureBody.apkVersionName}")
        LogUtils.logDebugPair("PhoneDataFeatureManager", "apkVersionCode=${phoneDataFeatureBody.apkVersionCode}")
        LogUtils.logDebugPair("PhoneDataFeatureManager", "apkPackageName=${phoneDataFeatureBody.apkPackageName}")
        LogUtils.logDebugPair("PhoneDataFeatureManager", "apkChannel=${phoneDataFeatureBody.apkChannel}")
        LogUtils.logDebugPair("PhoneDataFeatureManager", "apkSignMd5sn=${phoneDataFeatureBody.apkSignMd5sn}")
        LogUtils.logDebugPair("PhoneDataFeatureManager", "apkSignSha1sn=${phoneDataFeatureBody.apkSignSha1sn}")
        LogUtils.logDebugPair("PhoneDataFeatureManager", "apkSignSha256sn=${phoneDataFeatureBody.apkSignSha256sn}")


        // 11. 设备标识符（androidId、mediaDrm、customDeviceId）
        phoneDataFeatureBody.androidId = DeviceInfo.getAndroidId(context)
        phoneDataFeatureBody.mediaDrm = MediaDrmUtil.getMediaDrmId()
        phoneDataFeatureBody.customDeviceId = DeviceInfo.getCustomDeviceId(context)
        // Converted to a String for the body, like the other numeric values that follow.
        phoneDataFeatureBody.elapsedRealtime = DeviceInfo.getElapsedRealtime().toString()

        // 12. 时间戳
        phoneDataFeatureBody.buildTime = Build.TIME.toString()

        // 13. 硬件信息

        phoneDataFeatureBody.ramTotal = DeviceInfo.getRamTotal()
        phoneDataFeatureBody.storageTotal = DeviceInfo.getStorageTotal()

        phoneDataFeatureBody.deviceBrand = Build.BRAND
        LogUtils.logDebugPair("PhoneDataFeatureManager", "deviceBrand=${phoneDataFeatureBody.deviceBrand}")
        phoneDataFeatureBody.deviceName = Build.MODEL
        LogUtils.logDebugPair("PhoneDataFeatureManager", "deviceName=${phoneDataFeatureBody.deviceName}")
        phoneDataFeatureBody.osName = "Android"
        LogUtils.logDebugPair("PhoneDataFeatureManager", "osName=${phoneDataFeatureBody.osName}")
        phoneDataFeatureBody.osVersion = Build.VERSION.RELEASE
        LogUtils.logDebugPair("PhoneDataFeatureManager", "osVersion=${phoneDataFeatureBody.osVersion}")
        phoneDataFeatureBody.buildId = Build.ID
        LogUtils.logDebugPair("PhoneDataFeatureManager", "buildId=${phoneDataFeatureBody.buildId}")
        phoneDataFeatureBody.board = Build.BOARD
        LogUtils.logDebugPair("PhoneDataFeatureManager", "board=${phoneDataFeatureBody.board}")
        phoneDataFeatureBody.hardware = Build.HARDWARE
        LogUtils.logDebugPair("PhoneDataFeatureManager", "hardware=${phoneDataFeatureBody.hardware}")
        phoneDataFeatureBody.cpuAbi = Build.CPU_ABI
        LogUtils.logDebugPair("PhoneDataFeatureManager", "cpuAbi=${phoneDataFeatureBody.cpuAbi}")
        phoneDataFeatureBody.cpuAbi2 = Build.CPU_ABI2
        LogUtils.logDebugPair("PhoneDataFeatureManager", "cpuAbi2=${phoneDataFeatureBody.cpuAbi2}")
        phoneDataFeatureBody.cpuName = DeviceInfo.getCpuName()
        LogUtils.logDebugPair("PhoneDataFeatureManager", "cpuName=${phoneDataFeatureBody.cpuName}")
        phoneDataFeatureBody.manufacturer = Build.MANUFACTURER
        LogUtils.logDebugPair("PhoneDataFeatureManager", "manufacturer=${phoneDataFeatureBody.manufacturer}")
        phoneDataFeatureBody.fingerprint = Build.FINGERPRINT
        LogUtils.logDebugPair("PhoneDataFeatureManager", "fingerprint=${phoneDataFeatureBody.fingerprint}")
        phoneDataFeatureBody.product = Build.PRODUCT
        LogUtils.logDebugPair("PhoneDataFeatureManager", "product=${phoneDataFeatureBody.product}")
        phoneDataFeatureBody.device = Build.DEVICE
        LogUtils.logDebugPair("PhoneDataFeatureManager", "device=${phoneDataFeatureBody.device}")
        // SOC 信息（Android 12+ 才有）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            phoneDataFeatureBody.socManufacturer = Build.SOC_MANUFACTURER
            LogUtils.logDebugPair("PhoneDataFeatureManager", "socManufacturer=${phoneDataFeatureBody.socManufacturer}")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            phoneDataFeatureBody.socModel = Build.SOC_MODEL
            LogUtils.logDebugPair("PhoneDataFeatureManager", "socModel=${phoneDataFeatureBody.socModel}")
        }
        phoneDataFeatureBody.bootLoader = Build.BOOTLOADER
        LogUtils.logDebugPair("PhoneDataFeatureManager", "bootLoader=${phoneDataFeatureBody.bootLoader}")
        // Build.getRadioVersion returns null when the radio firmware version cannot be read, so
        // radio may be null.
        phoneDataFeatureBody.radio = Build.getRadioVersion()
        LogUtils.logDebugPair("PhoneDataFeatureManager", "radio=${phoneDataFeatureBody.radio}")

        // Build 其他信息
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            phoneDataFeatureBody.sku = Build.SKU
            LogUtils.logDebugPair("PhoneDataFeatureManager", "sku=${phoneDataFeatureBody.sku}")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            phoneDataFeatureBody.odmSku = Build.ODM_SKU
            LogUtils.logDebugPair("PhoneDataFeatureManager", "odmSku=${phoneDataFeatureBody.odmSku}")
        }
        phoneDataFeatureBody.display = Build.DISPLAY
        LogUtils.logDebugPair("PhoneDataFeatureManager", "display=${phoneDataFeatureBody.display}")
        phoneDataFeatureBody.host = Build.HOST
        LogUtils.logDebugPair("PhoneDataFeatureManager", "host=${phoneDataFeatureBody.host}")
        phoneDataFeatureBody.tags = Build.TAGS
        LogUtils.logDebugPair("PhoneDataFeatureManager", "tags=${phoneDataFeatureBody.tags}")
        // The API level as a string, e.g. 33 becomes "33".
        phoneDataFeatureBody.sdkVersion = Build.VERSION.SDK_INT.toString()
        LogUtils.logDebugPair("PhoneDataFeatureManager", "sdkVersion=${phoneDataFeatureBody.sdkVersion}")

        phoneDataFeatureBody.baseBandVersion = DeviceInfo.getBaseBandVersion()
        LogUtils.logDebugPair("PhoneDataFeatureManager", "baseBandVersion=${phoneDataFeatureBody.baseBandVersion}")


        //fcmToken
        AndroidHttpConfig.fireBaseToken?.let {
            // fcmToken and firebaseId both receive the same AndroidHttpConfig.fireBaseToken value;
            // while it is null, neither field is set.
            phoneDataFeatureBody.fcmToken = it
            LogUtils.logDebugPair("PhoneDataFeatureManager", "fcmToken=${phoneDataFeatureBody.fcmToken}")
        }

        //设备id
        AndroidHttpConfig.fireBaseToken?.let {
            LogUtils.logDebugPair("PhoneDataFeatureManager", "firebaseId=$it")
            phoneDataFeatureBody.firebaseId = it
        }


        // Difference between the current wall-clock time and DqApplication.startTime; with a start
        // of 1000 and a current time of 4500 the body gets 3500.
        phoneDataFeatureBody.startMs = System.currentTimeMillis() - DqApplication.startTime

        //通知权限
        phoneDataFeatureBody.notify =
            NotificationPermissionHelper.isNotificationEnabledWithPermission(DqApplication.Companion.getContext())

        // Taken from the PhoneDataFeatureManager singleton, not from the value stored by
        // saveClipboardData that the attribution body uses.
        phoneDataFeatureBody.clipString = PhoneDataFeatureManager.instance.clipString

        //apk分包标识
        phoneDataFeatureBody.apkType = AppInfoUtils.getApkType()

        LogUtils.logDebugPair("PhoneDataFeatureManager", "ainit=  clipString=${phoneDataFeatureBody.clipString} apkChannel=${phoneDataFeatureBody.apkChannel}")
    }

    /**
     * 构建完整的设备特征请求体  数据加密
     *
     */
    fun buildPhoneDataParams(activity: Activity?): HashMap<String, String> {
        // A fresh body on each call, so fields skipped by a branch, such as the SOC fields before
        // API 31, keep their defaults; Gson's default configuration leaves null fields out of the
        // JSON.
        val body = PhoneDataFeatureBody()
        buildPhoneDataFeatureBody(body, activity)
        // The JSON is encrypted with the key returned by DqNativeSignUtil.signParamKeyFromJNI and
        // Base64-encoded; newlines are stripped so the value is a single line.
        val phoneData = CryptoUtil.encryptToBase64(
            Gson().toJson(body),
            DqNativeSignUtil.signParamKeyFromJNI()
        ).replace("\n", "")
        val phoneDataBodyParams = HashMap<String, String>()
        // The request carries only this one "val" entry; the plain JSON is not returned by this
        // method.
        phoneDataBodyParams["val"] = phoneData
        return phoneDataBodyParams
    }

    /**
     * 构建邀请归因请求体
     */
    fun buildInviteAttributionBody(source: Int): InviteAttributionBody {
        val context: Context = DqApplication.Companion.getContext()

        // deviceSn 单独始终上传
        val deviceSn = DeviceUtils.deviceId()
        // Whatever recordOpenTimestamp last stored; it becomes firstLoginTime in the returned
        // body.
        val firstInstallTimestamp = getFirstInstallOpenTimestamp()

        // Same last-hash-wins reduction as in buildPhoneDataFeatureBody, done separately for MD5,
        // SHA1 and SHA256.
        val signInfoMd5 = SignatureHasher.getSignatureHashes(
            context,
            "MD5"
        )
        var mdsn = ""
        for (hash in signInfoMd5) {
            mdsn = hash.replace(":", "")
        }

        val signInfoSha1 = SignatureHasher.getSignatureHashes(
            DqApplication.Companion.getContext(),
            "SHA1"
        )
        var sha1sn = ""
        for (hash in signInfoSha1) {
            sha1sn = hash.replace(":", "")
        }

        val signInfoSha56 = SignatureHasher.getSignatureHashes(
            DqApplication.Companion.getContext(),
            "SHA256"
        )
        var sha256sn = ""
        for (hash in signInfoSha56) {
            sha256sn = hash.replace(":", "")
        }

        // Prefers the Activity that ActivityStackManager reports as resumed and falls back to the
        // application context; the lookup runs separately for width and height.
        val screenWidth = ScreenUtils.screenWidth(
            ActivityStackManager.instance.getResumedActivity() ?: context
        )
        val screenHeight = ScreenUtils.screenHeight(
            ActivityStackManager.instance.getResumedActivity() ?: context
        )
        // Stays null when reading the system density throws, and KeyParamsBody then receives null.
        var devicePixelRatio: String? = null
        try {
            devicePixelRatio = Resources.getSystem().displayMetrics.density.toString()
        } catch (e: Exception) {

        }

        // The security flags follow the same exactly-1-means-true rule as the full body, and
        // fcmToken and firebaseId both carry the same possibly-null token.
        val keyParams = KeyParamsBody(
            androidId = DeviceInfo.getAndroidId(context),
            apkPackageName = AppInfoUtils.getPackageName(context),
            apkSignMd5sn = mdsn,
            apkSignSha1sn = sha1sn,
            apkSignSha256sn = sha256sn,
            apkVersionCode = AppInfoUtils.getVersionCode(context).toString(),
            apkVersionName = AppInfoUtils.getVersionName(context),
            customDeviceId = DeviceInfo.getCustomDeviceId(context),
            fcmToken = AndroidHttpConfig.fireBaseToken,
            firebaseId = AndroidHttpConfig.fireBaseToken,
            gaid = DeviceInfo.getGaid(),
            mediaDrm = MediaDrmUtil.getMediaDrmId(),
            mockLocation = DeviceInfo.isMockLocation()==1,
            proxy = DeviceInfo.isProxy()==1,
            root = DeviceInfo.isRoot()==1,
            simulator = DeviceInfo.isSimulator()==1,
            usbDebug = DeviceInfo.isUsbDebug()==1,
            vpn = DeviceInfo.isVpn()==1,
            deviceBrand = Build.BRAND,
            deviceName = Build.MODEL,
            osName = "Android",
            osVersion = Build.VERSION.RELEASE,
            screenWidth = screenWidth,
            screenHeight = screenHeight,
            devicePixelRatio = devicePixelRatio,
            gpuVendor=  GlRenderer.vendor,
            gpuRenderer = GlRenderer.renderer,
        )

        // source passes straight through as attributionType with no check, bizCode is a fixed
        // literal, and clipString comes from storage via getClipboardData.
        return InviteAttributionBody(
            attributionType = source,
            bizCode = "invite_1000",
            clipString = getClipboardData(),
            deviceId = deviceSn,
            firstLoginTime = firstInstallTimestamp,
            guid = getServiceOauthDeviceId(),
            keyParams = keyParams,
            apkType = AppInfoUtils.getApkType()
        )
    }

    /**
     * 构建区域检测请求体（轻量级，仅包含区域检测所需字段）
     */
    fun buildRegionCheckBody(): RegionCheckPhoneDataFeatureBody {
        // Carries only location, time zone, security flags, operator, app info, the SHA1
        // signature, customDeviceId and basic device fields; GPU, screen, hardware, token and
        // identifier fields such as androidId are not set.
        val body = RegionCheckPhoneDataFeatureBody()

        // 用户信息
        val user = UserStorage.getUser()
        body.uid = user?.uid
        // Same lazily cached GUID as the other builders, so it is "" until saveServiceOauthId has
        // stored one.
        body.guid = getServiceOauthDeviceId()

        // 地理位置信息
        body.networkMcc = DeviceInfo.getNetworkMcc()
        body.networkCountryIso = DeviceInfo.getNetworkCountryIso()
        body.localeIso3Country = try {
            DeviceInfo.getLocale()?.isO3Country
        } catch (e: Exception) {
            LogUtils.logDebugPair("PhoneDataFeatureManager", e.message)
            null
        }
        body.localeIso3Language = try {
            DeviceInfo.getLocale()?.isO3Language
        } catch (e: Exception) {
            LogUtils.logDebugPair("PhoneDataFeatureManager", e.message)
            null
        }

        // 时区
        body.timeZoneId = TimeZone.getDefault().id

        // 安全检测
        body.root = DeviceInfo.isRoot() == 1
        body.proxy = DeviceInfo.isProxy() == 1
        body.usbDebug = DeviceInfo.isUsbDebug() == 1
        body.simulator = DeviceInfo.isSimulator() == 1
        body.mockLocation = DeviceInfo.isMockLocation() == 1
        body.vpn = DeviceInfo.isVpn() == 1

        // 网络运营商
        val telephonyManager = DeviceInfo.getTelephonyManager()
        // As in the full body, a missing TelephonyManager gives "" for the name and null for the
        // code.
        body.networkOperatorName = telephonyManager?.networkOperatorName ?: ""
        body.networkOperatorCode = DeviceInfo.getTelephonyManager()?.networkOperator

        // 应用信息
        val context: Context = DqApplication.Companion.getContext()
        body.apkVersionName = AppInfoUtils.getVersionName(context)
        body.apkVersionCode = AppInfoUtils.getVersionCode(context).toString()
        body.apkPackageName = AppInfoUtils.getPackageName(context)
        body.apkChannel = AppInfoUtils.getChannel(context)

        // Only the SHA1 hash is sent here, reduced by the same loop that keeps the last hash
        // without colons.
        val signInfoSha1 = SignatureHasher.getSignatureHashes(DqApplication.Companion.getContext(), "SHA1")
        var sha1sn = ""
        for (hash in signInfoSha1) {
            sha1sn = hash.replace(":", "")
        }
        body.apkSignSha1sn = sha1sn

        LogUtils.logDebugPair("PhoneDataFeatureManager", "apkVersionName=${body.apkVersionName}")
        LogUtils.logDebugPair("PhoneDataFeatureManager", "apkVersionCode=${body.apkVersionCode}")
        LogUtils.logDebugPair("PhoneDataFeatureManager", "apkPackageName=${body.apkPackageName}")
        LogUtils.logDebugPair("PhoneDataFeatureManager", "apkChannel=${body.apkChannel}")
        LogUtils.logDebugPair("PhoneDataFeatureManager", "apkSignSha1sn=${body.apkSignSha1sn}")

        // 设备指纹
        body.customDeviceId = DeviceInfo.getCustomDeviceId(DqApplication.Companion.getContext())

        // 设备信息
        body.deviceBrand = Build.BRAND
        LogUtils.logDebugPair("PhoneDataFeatureManager", "deviceBrand=${body.deviceBrand}")
        body.deviceName = Build.MODEL
        LogUtils.logDebugPair("PhoneDataFeatureManager", "deviceName=${body.deviceName}")
        body.osName = "Android"
        LogUtils.logDebugPair("PhoneDataFeatureManager", "osName=${body.osName}")
        body.osVersion = Build.VERSION.RELEASE
        LogUtils.logDebugPair("PhoneDataFeatureManager", "osVersion=${body.osVersion}")

        // 设备类型（phone/tablet/car/tv）
        val deviceType = DeviceInfo
            .getDeviceType(DqApplication.Companion.getContext())
            .toString().lowercase(Locale.ROOT)

        // Lowercased with Locale.ROOT as in the full body, so both payloads report the same device
        // type string.
        body.deviceType = deviceType
        LogUtils.logDebugPair(TAG, "deviceType=${body.deviceType}")

        return body
    }
}
