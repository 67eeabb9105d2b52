/*
 * Drives an email verification-code login: getCode sends a signed request for a code, records the
 * send time and starts a countdown, and login sends device details with the code, saves the
 * returned user and routes to one of three follow-up screens or events. The countdown state
 * (timer, task, timeNum, countdown) is shared by initTime, startTiming and stopTimer, and each
 * remaining second is posted to timerData. Because initTime works from the stored send time,
 * calling it again resumes the countdown with whatever seconds are left. Results reach the UI
 * through toastStr, codeErrorLiveDataBus, codeSuccessLiveData and loginSuccess.
 */
package com.nornelix.daqiandy.ui.login.frg

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.http.HttpManager
import com.nornelix.base.utils.AppInfoUtils
import app.util.DeviceInfo
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.utils.SignUtils
import com.nornelix.base.utils.SingleLiveEvent
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.requestBody.EmailLoginBody
import com.nornelix.daqiandy.requestBody.SendEmailCodeBody
import com.nornelix.daqiandy.ui.device.DeviceActivity
import com.nornelix.daqiandy.ui.usermessageComplete.UserMessageCompleteActivity
import app.storage.UserStorage
import java.util.Timer
import java.util.TimerTask

class BottomEmailSendAndLoginViewModel : BaseViewModel(){
    private val bottomLoginModelRepository by lazy { BottomLoginModelRepository() }
    //倒计时数据
    val timerData = MutableLiveData<Int>()
    /**
     * Posted true after any returned user with a token has been handled, whichever route was
     * taken.
     */
    val loginSuccess = MutableLiveData<Boolean>()
    //倒计时任务
    var task: TimerTask? = null
    //发送验证码倒计时
    var timeNum = 60
    //计时器 需要初始化
    var timer: Timer? = null
    //计时是否启动
    var countdown = false

    /**
     * Carries the server message for error codes 121008 and 121009 only.
     */
    var codeErrorLiveDataBus = SingleLiveEvent<String>()
    var codeSuccessLiveData = SingleLiveEvent<Boolean>()


    /** 获取邮箱验证码 */
    fun getCode(email: String) {
        launch({
            // The map mirrors the request body's fields for signing; an empty channelName or
            // countryCode is left out of the map, though the body still receives it.
            val map: HashMap<String, String> = HashMap()
            val channel = AppInfoUtils.getChannel(DqApplication.instance)
            map["channel"] = channel
            val channelName = AppInfoUtils.getChannelName(DqApplication.instance)
            if (channelName.isNotEmpty()){
                map["channelName"] = channelName
            }
            // Kept in step with the literal 1 passed as clientType in the body below.
            map["clientType"] = "1"
            val countryCode: String = DeviceInfo.getCountryCode(DqApplication.instance)
            if (countryCode.isNotEmpty()){
                map["countryCode"] = countryCode
            }
            map["email"] = email
            map["packageName"] = AppInfoUtils.getPackageName(DqApplication.instance)
            // The key is the encoded security key's string plus HttpManager.KEY; if sign returns
            // null the !! throws and the error callback shows the failure toast.
            val sign: String =
                SignUtils.sign(
                    map,
                    SignUtils.encodeKey(AndroidHttpConfig.securityKey)
                        .toString() + HttpManager.KEY)!!

            val requestBody = SendEmailCodeBody(channel,channelName,1, countryCode, email, AppInfoUtils.getPackageName(DqApplication.instance), sign)

            val loginResult =  bottomLoginModelRepository.sendEmailLoginCode(requestBody)
            if (loginResult is ResState.Success) {
                toastStr.postValue(DqApplication.instance.getString(R.string.login_send_code))
                // The time is saved before initTime, so the elapsed time is about zero and the
                // countdown starts near 60.
                AppConfig.saveSendEmialCodeTime(System.currentTimeMillis())
                initTime()
                codeSuccessLiveData.postValue(true)
            }else if (loginResult is ResState.Error){
                toastStr.postValue(loginResult.exception.msg)
            }
        }, { e -> // 错误回调
            toastStr.postValue(DqApplication.instance.getString(R.string.share_faile))
        }, {

        }, true, true)
    }

    // 初始化发送倒计时
    fun initTime(){
        // Example: the code was sent 25,400 ms ago, so times is 25 and timeNum becomes 35. After
        // 60 or more seconds nothing starts.
        val sendEmailCodeTime = AppConfig.getSendEmailCodeTime()
        val time = System.currentTimeMillis() - sendEmailCodeTime
        val times = time / 1000
        LogUtils.d("time====${time} time/1000===${times}")
        if (times < 60){
            timeNum = 60 - times.toInt()
            startTiming()
        }
    }


    /** 发送验证码登录 */
    fun login(context: Context, email : String, code : String, requestCode: Int? = null) {
        // Device and app details are read on the calling thread before the request coroutine is
        // launched.
        val imei: String = DeviceInfo.getDeviceId(DqApplication.instance)
        val product: String = DeviceInfo.getDeviceProduct()
        val deviceID : String =  DeviceInfo.getDeviceId()
        val pad : Boolean = DeviceInfo.isTablet(DqApplication.instance)
        // A tablet is sent as device type 5, anything else as 1.
        val deviceType = if (pad)5 else 1
        LogUtils.d("$imei === $product ===$deviceID =====$pad")
        val umengChannel: String = AppInfoUtils.getMetaData(DqApplication.instance, "UMENG_CHANNEL") ?: ""
        val packageName : String = AppInfoUtils.getPackageName(DqApplication.instance)
        val firebaseToken : String = AndroidHttpConfig.getFireBaseToken()
        val channelName = AppInfoUtils.getChannelName(DqApplication.instance)
        val countryCode: String = DeviceInfo.getCountryCode(DqApplication.instance)
        val versionName: String = AppInfoUtils.getVersionName(DqApplication.instance)
        val mReferrerUid: String? = DqApplication.mReferrerUid
        val referralCode: String? = PhoneDataFeatureManager.instance.serviceOauthDeviceId
        val requestBody = EmailLoginBody(code, imei, deviceID, product, deviceType,0, umengChannel, packageName, null, firebaseToken, mReferrerUid, channelName, countryCode, versionName, email, referralCode)
        launch({
            val loginResult = bottomLoginModelRepository.loginEmail(requestBody)
            if (loginResult is ResState.Success){
                loginResult.data?.let {
                    // A successful response without a token does nothing: no save, no toast, no
                    // loginSuccess.
                    if(it.token != null){
                        // Set before any save so the stored user carries login platform 3.
                        it.loginPlatform = 3
                        // Status 3 saves the user and opens DeviceActivity without calling
                        // setLogin or posting login_success.
                        if (it.status == 3){
                            UserStorage.saveUser(it)
                            DeviceActivity.open(context, 1, true, requestCode, 0)
                        }else{
                            UserStorage.saveUser(it)
                            setLogin(true)
                            // A value of 0 leads to profile completion. Any other value posts
                            // login_success with requestCode, or 1 when it is null, and logs the
                            // analytics event.
                            if (it.userInfoIsInitialized == 0){//未设置头像昵称
                                UserMessageCompleteActivity.open(context, requestCode)
                            }else{
                                LogUtils.d("requestCode?:1===${requestCode?:1}")
                                LiveDataBus.getInstance().with("login_success", Int::class.java).postValue(requestCode?:1)
                                AnalyticsEvents.registerOrLoginEvent(it.isRegister, it.uid, 5)
                            }
                        }
                        // After either branch the user is saved again, and the referrer uid is
                        // cleared so that only this login sends it.
                        UserStorage.saveUser(it)
                        DqApplication.mReferrerUid = null
                        loginSuccess.postValue(true)
                    }
                }
            } else if (loginResult is ResState.Error) {
                LogUtils.e("loadProjectTree: ResState.===${loginResult.exception.msg}")
                // Codes 121008 and 121009 go to the code-error event, and a null message is
                // dropped. Every other code, 10101 included, is shown as a toast.
                if (loginResult.exception.code == 10101){
                    toastStr.postValue(loginResult.exception.msg)
                }else if (loginResult.exception.code == 121008 || loginResult.exception.code == 121009){
                    loginResult.exception.msg?.let {
                        codeErrorLiveDataBus.postValue(it)
                    }
                }else{
                    toastStr.postValue(loginResult.exception.msg)
                }
            }
        }, { e -> // 错误回调

        }, {

        }, true, true)
    }

    //发送验证码倒计时
    fun startTiming() {
        //因为计时器不能重复启动,也可以使用标志位过滤
        if (timer != null) {
            // Repeat calls while a timer exists do nothing, so timeNum keeps counting instead of
            // being scheduled twice.
            return
        }
        countdown = true
        timer = Timer()
        if (task == null) {
            task = object : TimerTask() {
                override fun run() {
                    // The value is posted before it is decremented, so starting from 60 posts 60
                    // down to 0 (61 ticks); the next tick resets to 60 and stops.
                    if (timeNum >= 0) {
                        timerData.postValue(timeNum--)
                    } else {
                        timeNum = 60
                        //计时器一次性的 需要手动去停止
                        stopTimer()
                    }
                }
            }
        }
        // First tick runs immediately, then once per 1000 ms on the Timer's own thread, hence
        // postValue.
        timer?.schedule(task, 0, 1000) //每1s执行一次
    }

    /**
     * 停止计时
     */
    fun stopTimer() {
        // Both the timer and the task are cancelled and nulled so startTiming builds fresh ones; a
        // cancelled TimerTask cannot be scheduled again.
        countdown = false
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
        if (task != null) {
            task?.cancel()
            task = null
        }
    }

    /** The saved user is the login state (UserStorage.saveUser); false drops it. */
    fun setLogin(login: Boolean) {
        // Passing true changes nothing, since the user saved by login already marks the logged-in
        // state.
        if (!login) UserStorage.clearUser()
    }
}
