/*
 * Drives a phone-number login by verification code: it requests an SMS code, runs a 60-second
 * resend countdown, submits the login with device and install details, and can request the code by
 * voice call in a chosen language. Each network call goes through BaseViewModel's launch.
 * Repository results are turned into LiveData that the screen observes: toastStr for messages,
 * codeErrorLiveDataBus for wrong-code errors, and loginSuccess and timerData for progress. The
 * countdown state (timeNum, timer, task) is shared by initTime, startTiming and stopTimer, and the
 * countdown resumes from AppConfig.sendCodeTime.
 */
package com.nornelix.daqiandy.ui.login.frg

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.utils.AppInfoUtils
import app.util.DeviceInfo
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.utils.SingleLiveEvent
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.PhoneLanguageBean
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.requestBody.LoginBody
import com.nornelix.daqiandy.requestBody.VoicePhoneCodeBody
import com.nornelix.daqiandy.ui.device.DeviceActivity
import com.nornelix.daqiandy.ui.login.LoginRepository
import com.nornelix.daqiandy.ui.setting.SettingRepository
import com.nornelix.daqiandy.ui.usermessageComplete.UserMessageCompleteActivity
import app.storage.UserStorage
import java.util.Timer
import java.util.TimerTask

class BottomLoginCodeViewModel : BaseViewModel() {

    private val loginRepository: LoginRepository by lazy {
        LoginRepository()
    }
    private val settingRepository: SettingRepository by lazy {
        SettingRepository()
    }
    /**
     * Receives the remaining seconds on each tick, counting down from the current timeNum to 0.
     */
    val timerData: MutableLiveData<Int> = MutableLiveData<Int>()
    val loginSuccess: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * One-shot event carrying the server message for error codes 121008 and 121009, kept apart
     * from the generic toast.
     */
    var codeErrorLiveDataBus: SingleLiveEvent<String> = SingleLiveEvent()

    var phoneLanguageLiveData: MutableLiveData<List<PhoneLanguageBean>> = MutableLiveData()

    /**
     * Seconds left on the countdown. The timer thread decrements it, and it is reset to 60 once it
     * drops below zero.
     */
    var timeNum = 60
    var task: TimerTask? = null
    var timer: Timer? = null

    fun getCode(context: Context, phoneNumber: String, mobileArea: String) {
        launch({
            val resState = loginRepository.getCode(phoneNumber, "", mobileArea)
            when (resState) {
                is ResState.Success<*> -> {
                    toastStr.postValue(context.getString(R.string.login_send_code))
                }
                is ResState.Error -> {
                    LogUtils.e("loadProjectTree: ResState.===${resState.exception}")
                    // error code 10100 is not shown to the user
                    if (resState.exception.code == 10100) {
                        return@launch
                    }
                    toastStr.postValue(resState.exception.msg.toString())
                }
            }
        }, { e ->
            toastStr.postValue(e.msg)
        }, {
        })
    }

    //  初始化显示时间
    fun initTime() {
        val nowTime = System.currentTimeMillis()
        val sendCodeTime = AppConfig.sendCodeTime
        // Example: a code sent 15,400 ms ago gives time / 1000 = 15, so the countdown resumes at
        // 45. After 60 s or more, no timer starts and timeNum keeps its value.
        val time = nowTime - sendCodeTime
        LogUtils.d("time====${time} time/1000===${time / 1000}")
        if (time / 1000 < 60) {
            timeNum = 60 - (time / 1000).toInt()
            startTiming()
        }
    }

    fun login(context: Context, phone: String, code: String, requestCode: Int? = null, mobileArea: String) {
        val imei = DeviceInfo.getDeviceId(context)
        val deviceProduct = DeviceInfo.getDeviceProduct()
        val deviceID = DeviceInfo.getDeviceId()
        val pad = DeviceInfo.isTablet(context)
        // tablets log in as device type 5, phones as 1
        val device: Int = if (pad) 5 else 1
        LogUtils.d("$imei === $deviceProduct ===$deviceID =====$pad")
        val channel = AppInfoUtils.getMetaDataValue(context, "UMENG_CHANNEL")
        val mobileEnvironment = AppInfoUtils.getMobileEnvironment(context)
        val fireBaseToken = AndroidHttpConfig.fireBaseToken
        val invitationCode = AppInfoUtils.getInvitationCode(context)
        val country = DeviceInfo.getCountryCode(context)
        val storeCheckTag = AppInfoUtils.getStoreCheckTag(context)
        // A null channel or mobile environment throws here, before any request is made.
        val body = LoginBody(phone, code, imei, deviceID, deviceProduct, device,
            openInstall = channel!!,
            mobileEnvironment = mobileEnvironment!!,
            mobileAir = mobileArea,
            openId = fireBaseToken,
            referrerUid = DqApplication.mReferrerUid,
            invitationCode = invitationCode,
            country = country,
            storeCheckTag = storeCheckTag,
            cAfid = PhoneDataFeatureManager.getInstance().getServiceOauthDeviceId())
        launch({
            val resState = loginRepository.login(body)
            // Only a success that carries a token counts as a login. A success without a token
            // matches neither branch, so nothing is posted.
            if (resState is ResState.Success && resState.data?.token != null) {
                // status 3 sends the user to the device screen first
                if (resState.data!!.status == 3) {
                    UserStorage.saveUser(resState.data)
                    DeviceActivity.open(context, 1, true, requestCode, 0)
                } else {
                    val userSession = resState.data
                    UserStorage.saveUser(userSession)
                    setLogin(true)
                    // A value of 0 routes to profile completion. Otherwise "login_success" is
                    // broadcast with requestCode, or 1 when it is null, and the register-or-login
                    // analytics event is recorded.
                    if (userSession?.userInfoIsInitialized == 0) {
                        UserMessageCompleteActivity.open(context, requestCode)
                    } else {
                        LogUtils.d("requestCode?:1===" + (requestCode ?: 1))
                        LiveDataBus.get().with("login_success", Int::class.java).postValue(requestCode ?: 1)
                        AnalyticsEvents.registerOrLoginEvent(resState.data!!.isRegister, resState.data!!.uid, 0)
                    }
                }
                // Every token-bearing success saves the user here again. The referrer uid is
                // cleared so it is sent with this login only.
                UserStorage.saveUser(resState.data)
                DqApplication.mReferrerUid = null
                loginSuccess.postValue(true)
            } else if (resState is ResState.Error) {
                LogUtils.e("loadProjectTree: ResState.===${resState.exception.msg}")
                // Code 10101 and unknown codes become a toast. 121008 and 121009 go to
                // codeErrorLiveDataBus, and only when a message is present.
                when (resState.exception.code) {
                    10101 -> {
                        toastStr.postValue(resState.exception.msg)
                    }
                    121008, 121009 -> {
                        resState.exception.msg?.let {
                            codeErrorLiveDataBus.postValue(it)
                        }
                    }
                    else -> {
                        toastStr.postValue(resState.exception.msg)
                    }
                }
            }
        }, { e ->
            toastStr.postValue(e.msg)
        }, {
        })
    }

    fun startTiming() {
        // Returns if a countdown is already running, so a second call cannot start a parallel one.
        // An existing task object is reused.
        if (timer != null) return
        timer = Timer()
        if (task == null) {
            task = object : TimerTask() {
                override fun run() {
                    // Posts the value and then decrements it. Starting at 60, this posts 60 down
                    // to 0 over 61 ticks, and the next tick resets timeNum and stops the timer
                    // from its own thread.
                    if (timeNum >= 0) {
                        timerData.postValue(timeNum--)
                    } else {
                        timeNum = 60
                        stopTimer()
                    }
                }
            }
        }
        // First tick runs immediately, then once every 1000 ms.
        timer?.schedule(task, 0, 1000)
    }

    fun stopTimer() {
        // A cancelled java.util.Timer or TimerTask cannot be scheduled again. Both are nulled so
        // that startTiming builds fresh ones.
        timer?.cancel()
        timer = null
        task?.cancel()
        task = null
    }

    fun getPhoneLanguageList() {
        launch({
            val resState = settingRepository.getPhoneLanguageList()
            when (resState) {
                is ResState.Success -> {
                    resState.data?.let {
                        // The list is cast to MutableList before posting.
                        phoneLanguageLiveData.postValue(it as MutableList<PhoneLanguageBean>)
                    }
                }
                is ResState.Error -> {
                    // Server errors become a toast. The failure handler passed to launch is empty,
                    // so thrown errors show nothing.
                    toastStr.postValue(resState.exception.msg.toString())
                }
            }
        }, {
        }, {
        })
    }

    /**
     * A null phone number, area or mobile environment throws before the request. The bean's value
     * picks the call language.
     */
    fun callPhone(context: Context, phoneLanguageBean: PhoneLanguageBean, phoneNumber: String?, phoneAir: String?) {
        var mobileEnvironment = AppInfoUtils.getMobileEnvironment(context)
        val voicePhoneCode = VoicePhoneCodeBody(phoneLanguageBean.value,
            phoneNumber!!,
            phoneAir!!,
            mobileEnvironment!!)
        launch({
            val resState = settingRepository.getVoicePhoneCode(voicePhoneCode)
            when (resState) {
                is ResState.Success -> {
                    toastStr.postValue(context.getString(R.string.login_send_code))
                }
                is ResState.Error -> {
                    toastStr.postValue(resState.exception.msg.toString())
                }
            }
        }, {
        }, {
        })
    }

    /** The saved user is the login state (UserStorage.saveUser); false drops it. */
    fun setLogin(login: Boolean) {
        if (!login) UserStorage.clearUser()
    }
}
