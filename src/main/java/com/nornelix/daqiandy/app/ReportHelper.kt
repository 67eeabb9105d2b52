/*
 * Keeps the signed-in user's token fresh and sends periodic signed activity reports while the app
 * is in the foreground. registerLifecycleObserver wires the process lifecycle: onStart starts a
 * one-second Timer, and onStop cancels it and resets the countdown. After roughly five minutes of
 * continuous foreground time, a tick sends a timing report and checks whether the token is due for
 * refresh. Network work goes through launchRequest, while the token and its refresh time live in
 * UserStorage.
 */
package com.nornelix.daqiandy.app

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics.AnalyticsEvents
import com.nornelix.base.config.AndroidHttpConfig
import app.storage.UserStorage
import com.nornelix.daqiandy.utils.DateUtil
import app.util.SignatureHasher
import com.nornelix.base.bean.RefreshUserToken
import com.nornelix.base.exption.HandleException
import com.nornelix.daqiandy.requestBody.RefreshTokenBody
import com.nornelix.daqiandy.ui.device.TokenRepository
import com.nornelix.daqiandy.ui.setting.SettingRepository
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.nornelix.base.ResState
import com.nornelix.base.exption.HandleExceptionUtil
import app.util.DeviceInfo
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.http.HttpManager
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.SignUtils
import com.nornelix.daqiandy.requestBody.ReportRegisterBody

class ReportHelper {

    private var timerTask: TimerTask? = null
    private var timer: Timer? = null

    // Timer ticks once per second; seconds between timing requests
    private var defaultCountdown = 300
    /**
     * Counts down one per tick. It is reset to defaultCountdown both when a report fires and in
     * stopTimer, so a foreground session shorter than about 300 seconds sends no timing report.
     */
    private var countdown: Int = defaultCountdown

    private val settingRepository: SettingRepository by lazy {
        SettingRepository()
    }

    private val tokenRepository: TokenRepository by lazy {
        TokenRepository()
    }

    companion object {
        const val TIMING_REQUEST_TYPE = "type_timing_request"
        const val PLATFORM_KEY = "main_thirdPartyPlatform"
        /**
         * Process-wide single instance, created on first access under a lock.
         */
        val instance: ReportHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ReportHelper() }
    }

    fun launchRequest(
        block: suspend () -> Unit,
        error: suspend (HandleException) -> Unit,
        complete: suspend () -> Unit
    ) {
        // Each call creates its own MainScope, so the work is not tied to any caller's lifecycle.
        // Only Exception subclasses are caught and mapped before error is called, and complete
        // runs in finally after either outcome.
        MainScope().launch(Dispatchers.IO) {
            try {
                block()
            } catch (e: Exception) {
                LogUtils.logCrash(e)
                error(HandleExceptionUtil.errorHandle(e))
            } finally {
                complete()
            }
        }
    }

    fun refreshToken(context: Context) {
        launchRequest({
            val deviceId = DeviceInfo.deviceId(context)
            // 1:手机 5:平板
            val tag: Int = if (DeviceInfo.isTablet(context)) 5 else 1

            // Sends the currently stored token, which is null if no user is stored, along with the
            // device id, device tag and app guid.
            val requestBody =
                RefreshTokenBody(deviceId, tag, UserStorage.getUser()?.token, DqApplication.app.getGuid())
            when (val result = tokenRepository.refreshToken(requestBody)) {
                is ResState.Success -> {
                    val token: String? = result.data
                    // A success with null data changes nothing. Otherwise the token is saved on
                    // the user, and the refresh record's time is set to now, creating the record
                    // with an interval of 30 if absent; this restarts the wait checked in
                    // refreshTokenIfExpired.
                    token?.let {
                        val userBean = UserStorage.getUser()
                        userBean?.token = token
                        UserStorage.saveUser(userBean)
                        var refreshToken: RefreshUserToken? = UserStorage.getRefreshToken()
                        if (refreshToken == null) {
                            refreshToken =
                                RefreshUserToken(System.currentTimeMillis(), 30)
                            UserStorage.saveRefreshToken(refreshToken)
                        } else {
                            refreshToken.time = System.currentTimeMillis()
                            UserStorage.saveRefreshToken(refreshToken)
                        }
                    }
                }
                is ResState.Error -> {
                    // Failures are only logged and the refresh time is left unchanged, so the next
                    // check still finds the refresh due.
                    val message = result.exception
                    LogUtils.logDebug("refreshToken===$message")
                }
            }
        }, {

        }, {

        })
    }

    fun refreshTokenIfExpired() {
        // There is nothing to refresh without a stored token. A token with no refresh record
        // counts as due, so the first check refreshes at once.
        if (UserStorage.getUser()?.token == null) return
        val refreshToken: RefreshUserToken? = UserStorage.getRefreshToken()
        if (refreshToken == null) {
            refreshToken(DqApplication.app)
            return
        }
        // Compares whatever getDifferMonthCurrentTime returns for the stored millisecond time
        // against intervalDay; an equal value counts as due.
        val elapsedDays = DateUtil.getDifferMonthCurrentTime(refreshToken.time.toString())
        if (elapsedDays >= refreshToken.intervalDay) {
            refreshToken(DqApplication.app)
        }
    }

    /** Reports the user active ([platform]: the activity type, 0 for the app in use) to the data platform. */
    fun sendTimingReport(context: Context, platform: Int, simpleName: String) {
        launchRequest({
            LogUtils.logVerbose("sendTimingReport===$simpleName")
            // simpleName only appears in the log line. The response is ignored, and failures are
            // dropped by the empty callbacks.
            settingRepository.reportRegister(activityReportBody(context, platform, null))
        }, { }, { })
    }

    /** The data platform's activity report of this device and user, signed like the app's other signed bodies. */
    fun activityReportBody(context: Context, activity: Int, channelName: String?): ReportRegisterBody {
        // Values are read once into this map so the signature and the body below carry the same
        // timestamp and ids. The user token goes into the body but is not among the signed
        // parameters.
        val params = mutableMapOf<String, Any?>(
            "activity" to activity, "deviceId" to DeviceInfo.getDeviceId(context), "timestamps" to System.currentTimeMillis(),
            "gaid" to DeviceInfo.getGaid(), "androidId" to DeviceInfo.getAndroidId(context),
            "channelName" to (channelName ?: AppInfoUtils.getChannel(context)), "packageName" to context.packageName,
            "countryCode" to DeviceInfo.getCountryCode(context), "uid" to UserStorage.getUser()?.uid,
            "fcmToken" to AndroidHttpConfig.fireBaseToken, "clientType" to 1, "guid" to DqApplication.app.getGuid()
        )
        // The signing key is keyHash of the configured security key followed by HttpManager.KEY.
        val sign = SignUtils.sign(params, SignUtils.keyHash(AndroidHttpConfig.securityKey) + HttpManager.KEY)
        return ReportRegisterBody(
            activity, params["deviceId"] as String?, sign, params["timestamps"] as Long, UserStorage.getUser()?.token,
            null, params["gaid"] as String?, params["androidId"] as String?, null, null, params["channelName"] as String?,
            context.packageName, params["countryCode"] as String?, params["uid"] as Long?, AndroidHttpConfig.fireBaseToken,
            1, params["guid"] as String?
        )
    }


    /**
     * Runs synchronously on the caller's thread and logs one analytics event carrying one MD5, one
     * SHA1 and one SHA256 hash of the app's signing certificates.
     */
    fun reportDeviceSignatures() {
        val context = DqApplication.app
        val md5CertificateHashes: List<String?>? =
            SignatureHasher.getSignatureHashes(context, "MD5")
        val shaCertificateHashes: List<String?>? =
            SignatureHasher.getSignatureHashes(context, "SHA1")
        val sha256CertificateHashes: List<String?>? =
            SignatureHasher.getSignatureHashes(context, "SHA256")

        LogUtils.logVerbose("TAG_TEST Begin")
        var md5Sig = ""
        // Each loop keeps only the last hash in its list, with colons removed, so AB:CD becomes
        // ABCD. An empty list leaves an empty string, while a null list or entry throws.
        for (hash: String? in md5CertificateHashes!!) {
            md5Sig = hash!!.replace(":", "")
        }
        var shaSig = ""
        for (hash: String? in shaCertificateHashes!!) {
            shaSig = hash!!.replace(":", "")
        }
        var sha256Sig = ""
        for (hash: String? in sha256CertificateHashes!!) {
            sha256Sig = hash!!.replace(":", "")
        }

        AnalyticsEvents.logAppSignEvent(
            md5Sig,
            shaSig,
            sha256Sig
        )
    }

    fun registerLifecycleObserver() {
        val lifecycleObserver = object : DefaultLifecycleObserver {

            override fun onStart(owner: LifecycleOwner) {
                LogUtils.logVerbose("ReportHelper==onStart")
                // startTimer runs on an IO thread through launchRequest, whereas onStop calls
                // stopTimer directly on the lifecycle callback thread.
                launchRequest({
                    startTimer()
                }, {

                }, {

                })
            }

            override fun onStop(owner: LifecycleOwner) {
                LogUtils.logVerbose("ReportHelper==onStop")
                stopTimer()
            }
        }
        // Observing the process lifecycle makes onStart and onStop follow the app as a whole
        // entering foreground and background rather than single screens.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    private fun startTimer() {
        // An existing timer means ticks are already scheduled, so a repeated start adds no second
        // schedule.
        if (timer != null) return
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                // Tracing from 300: the tick at 0 s leaves 299, the tick at 299 s reaches 0, and
                // the tick at 300 s sends. After the reset the next send comes at 601 s, so
                // reports are 301 ticks apart.
                if (countdown <= 0) {
                    countdown = defaultCountdown
                    sendTimingReport(DqApplication.app, 0, TIMING_REQUEST_TYPE)
                    refreshTokenIfExpired()
                } else {
                    countdown -= 1
                }
            }
        }

        // The first tick runs immediately, then one runs each second on the Timer's own thread.
        timer?.schedule(timerTask, 0, 1000)
    }

    private fun stopTimer() {
        LogUtils.logVerbose("ReportHelper==stopTimer===")
        // Cancelling the Timer discards its scheduled task. Resetting countdown makes the next
        // foreground session wait a full period again.
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null
        countdown = defaultCountdown
    }

}
