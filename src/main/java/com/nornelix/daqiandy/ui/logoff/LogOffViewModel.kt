/*
 * Drives the account-deletion screen: it loads the stored user's contact details, requests a
 * deletion code with a resend countdown, and submits the deletion by SMS code or by email. Network
 * work runs through BaseViewModel's launch, and results go back through the LiveData fields and
 * toastStr. The countdown is a java.util.Timer whose ticks post the remaining seconds to
 * countdownData. sendLogOffCode saves the send time in AppConfig so that restoreCountdown can
 * resume the countdown later. After a successful deletion, running downloads in state 2 are
 * paused, the stored user is cleared and a "logout" event is posted before logOffSuccess fires.
 */
package com.nornelix.daqiandy.ui.logoff

import androidx.lifecycle.MutableLiveData
import com.nornelix.daqiandy.config.AppConfig
import analytics.AnalyticsHelper
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.User
import com.nornelix.base.bean.UserDetailMsgBean
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.download.DownloadService
import com.nornelix.daqiandy.requestBody.LogOffBody
import com.nornelix.daqiandy.requestBody.LogOffCodeBody
import com.nornelix.daqiandy.requestBody.LogoutEmailBody
import com.nornelix.daqiandy.ui.download.DownloadRepository
import com.nornelix.daqiandy.ui.login.LoginRepository
import com.nornelix.daqiandy.ui.mine.MineRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.nornelix.base.ResState
import app.storage.UserStorage
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils
import java.util.Timer
import java.util.TimerTask

class LogOffViewModel : BaseViewModel() {
    /**
     * Each repository is built by its companion factory on first access only, so screens that
     * never call a method never create it.
     */
    val loginRepository by lazy { createLoginRepository() }
    val logOffRepository by lazy { createLogOffRepository() }
    private val downloadRepository by lazy { createDownloadRepository() }
    private val mineRepository by lazy { createMineRepository() }

    lateinit var mPhoneNumber: String
    /**
     * This class never assigns verifyCode. When it is non-empty, sendLogOffCode includes it in the
     * code request.
     */
    var verifyCode: String = ""
    /**
     * Filled only by fetchVerifyKey. A null key from the server leaves the previous value in
     * place.
     */
    var verifyKey: String = ""
    var alpha = 0f
    var countdownTimer: Timer? = null
    var countdownTask: TimerTask? = null
    /**
     * Seconds left before a new code may be sent. The timer thread decrements it, and it is reset
     * to 60 once it passes zero.
     */
    var countdownSeconds: Int = 60
    /**
     * Assigned in sendLogOffCode. Reading it before that call throws, because it is lateinit.
     */
    lateinit var mContext: LogOffConfirmActivity

    var userData: MutableLiveData<User> = MutableLiveData()
    var logOffSuccess: MutableLiveData<Boolean> = MutableLiveData()

    val countdownData: MutableLiveData<Int> = MutableLiveData()

    var userDetail: MutableLiveData<UserDetailMsgBean> = MutableLiveData()

    var mobileData: MutableLiveData<String> = MutableLiveData()

    companion object {
        private fun createLoginRepository(): LoginRepository {
            return LoginRepository()
        }

        fun createLogOffRepository(): LogOffRepository {
            return LogOffRepository()
        }

        fun createDownloadRepository(): DownloadRepository {
            return DownloadRepository()
        }

        fun createMineRepository(): MineRepository {
            return MineRepository()
        }
    }

    fun fetchVerifyKey() {
        launch(
            block = {
                val result = loginRepository.getCaptchaId()
                if (result is ResState.Success) {
                    val key = result.data as String?
                    if (key != null) {
                        verifyKey = key
                        withContext(Dispatchers.Main) {

                        }
                    }
                } else if (result is ResState.Error) {
                    LogUtils.logDebug("loadProjectTree: ResState.===" + result.exception)
                    toastStr.postValue(result.exception.msg.toString())
                }
            },
            error = {},
            finally = {}
        )
    }

    fun loadCurrentUser() {
        // Returns without touching any LiveData when no user is stored.
        val user = UserStorage.getUser() ?: return
        // Email wins: a user with a non-empty email only updates userData, and mobileData is set
        // only for users without one. Both use setValue, so this must run on the main thread.
        if (!user.email.isNullOrEmpty()) {
            userData.value = user
        } else {
            if (user.mobile != null) {
                mobileData.value = user.mobile!!
            }
        }
    }

    fun loadUserDetail() {
        launch(
            block = {
                val result = mineRepository.getUserProfile()
                if (result is ResState.Success) {
                    // A null profile is ignored, so observers keep any earlier value.
                    val bean = result.data as UserDetailMsgBean?
                    if (bean != null) {
                        userDetail.postValue(bean)
                    }
                } else if (result is ResState.Error) {
                    LogUtils.logDebug("loadProjectTree: ResState.===" + result.exception)
                    toastStr.postValue(result.exception.msg)
                }
            },
            error = {},
            finally = {},
            showLoading = false
        )
    }

    fun restoreCountdown() {
        // Milliseconds since the last code was sent. Example: 15,500 ms gives 15 whole seconds, so
        // countdownSeconds becomes 45 and the countdown resumes. At 60 s or more, nothing starts.
        val time = System.currentTimeMillis() - AppConfig.sendCodeTime
        LogUtils.v("time====$time time/1000===${time / 1000}")
        if (time / 1000 < 60L) {
            countdownSeconds = 60 - (time / 1000).toInt()
            startCountdown()
        }
    }

    fun startCountdown() {
        // Only one timer may run. A second call while counting is a no-op, so ticks are never
        // doubled.
        if (countdownTimer != null) return
        countdownTimer = Timer()

        if (countdownTask == null) {
            countdownTask = object : TimerTask() {
                override fun run() {
                    // Runs on the timer thread. Each tick posts the current value and then
                    // decrements it, so starting from 2 posts 2, 1, 0. The fourth tick sees -1,
                    // resets to 60 and stops.
                    if (countdownSeconds >= 0) {
                        countdownData.postValue(countdownSeconds--)
                    } else {
                        countdownSeconds = 60
                        stopCountdown()
                    }
                }
            }
        }
        // The first tick fires immediately, then one fires every 1000 ms.
        countdownTimer?.schedule(countdownTask, 0, 1000)
    }

    fun stopCountdown() {
        // Both objects are nulled after cancel. A cancelled TimerTask cannot be scheduled again,
        // so startCountdown must build a fresh one.
        if (countdownTimer != null) {
            countdownTimer?.cancel()
            countdownTimer = null
        }

        if (countdownTask != null) {
            countdownTask?.cancel()
            countdownTask = null
        }
    }

    /** false: the user is logged out; the stored user is dropped. */
    fun setLogin(login: Boolean) {
        // Passing true has no effect.
        if (!login) UserStorage.clearUser()
    }

    // 短信验证码注销
    fun confirmLogOffWithCode(code: String, context: LogOffConfirmActivity) {
        launch(
            block = {
                val body = LogOffBody(code = code, packageName = AppInfoUtils.getPackageName(context))
                val result = logOffRepository.saveLogOff(body)
                if (result is ResState.Success) {
                    // The user is read before it is cleared below, because its uid selects whose
                    // downloads to inspect.
                    val user = UserStorage.getUser()
                    // 停止正在下载的任务（状态 2）
                    if (AppInfoUtils.isServiceRunning(context, DownloadService::class.java.name)) {
                        // A uid of 0 is used when no user is stored.
                        val films = downloadRepository.loadFilms(context, user?.uid ?: 0L)
                        if (films != null) {
                            for (item in films) {
                                if (item.state == 2) {
                                    // Downloads without a taskId cannot be addressed and are
                                    // skipped.
                                    item.taskId?.let {
                                        DownloadService.pauseDownload(context, it)
                                    }
                                }
                            }
                        }
                    }

                    // setLogin(false) already clears the stored user, so the next line clears it a
                    // second time.
                    setLogin(false)
                    UserStorage.clearUser()
                    AnalyticsHelper.instance.setUserId("")

                    // Other observers of the "logout" bus key learn of the sign-out through this
                    // event. logOffSuccess is only for this screen.
                    LiveDataBus.getInstance().with("logout", String::class.java)
                        .postValue("1")
                    logOffSuccess.postValue(true)
                } else if (result is ResState.Error) {
                    LogUtils.logDebug("loadProjectTree: ResState.===" + result.exception)
                    toastStr.postValue(result.exception.msg.toString())
                }
            },
            error = {},
            finally = {}
        )
    }

    // 邮箱验证码注销
    fun confirmLogOffWithEmail(email: String, context: LogOffConfirmActivity) {
        launch(
            block = {
                val body = LogoutEmailBody(email = email, packageName = AppInfoUtils.getPackageName(context))
                val result = logOffRepository.logoutEmail(body)
                if (result is ResState.Success) {
                    val user = UserStorage.getUser()
                    // 停止正在下载的任务（状态 2）
                    if (AppInfoUtils.isServiceRunning(context, DownloadService::class.java.name)) {
                        val films = downloadRepository.loadFilms(context, user?.uid ?: 0L)
                        if (films != null) {
                            for (item in films) {
                                if (item.state == 2) {
                                    item.taskId?.let {
                                        DownloadService.pauseDownload(context, it)
                                    }
                                }
                            }
                        }
                    }

                    setLogin(false)
                    UserStorage.clearUser()
                    AnalyticsHelper.instance.setUserId("")

                    LiveDataBus.getInstance().with("logout", String::class.java)
                        .postValue("1")
                    logOffSuccess.postValue(true)
                } else if (result is ResState.Error) {
                    LogUtils.logDebug("loadProjectTree: ResState.===" + result.exception)
                    toastStr.postValue(result.exception.msg.toString())
                }
            },
            error = {},
            finally = {}
        )
    }

    fun sendLogOffCode(context: LogOffConfirmActivity) {//发送注销验证码
        // The send time is saved and the countdown started before the request, so the countdown
        // runs even if the request fails.
        AppConfig.saveSendCodeTime(System.currentTimeMillis())
        startCountdown()
        mContext = context
        launch(
            block = {
                val packageName = AppInfoUtils.getPackageName(context)
                val body = if (verifyCode.isNotEmpty()) {
                    LogOffCodeBody(verifyCode, packageName)
                } else {
                    LogOffCodeBody(packageName = packageName)
                }
                val result = logOffRepository.getLogOffCode(body)
                if (result is ResState.Success) {
                    toastStr.postValue(context.getString(R.string.login_send_code))
                } else if (result is ResState.Error) {
                    LogUtils.logDebug("loadProjectTree: ResState.===" + result.exception)
                    // Error code 10100 triggers fetchVerifyKey instead of a toast. Every other
                    // error shows the server message.
                    if (result.exception.code == 10100) {
                        fetchVerifyKey()
                    } else {
                        toastStr.postValue(result.exception.msg.toString())
                    }
                }
            },
            error = {
                toastStr.postValue(it.msg)
            },
            finally = {},
            showLoading = false
        )
    }
}
