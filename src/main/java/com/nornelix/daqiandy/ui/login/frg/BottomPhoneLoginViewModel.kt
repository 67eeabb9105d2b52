/*
 * Sends an SMS login code for a phone number and drives the resend countdown, and also loads the
 * country list. getCode checks the number against an optional pattern, asks LoginRepository for a
 * code, and on success stores the send time in AppConfig and calls initTime. initTime turns that
 * stored time into the seconds left and hands them to startTiming. startTiming posts a falling
 * count to timerData once a second until stopTimer cancels the Timer and TimerTask. timer, task,
 * timeNum and countdown are the shared countdown state.
 */
package com.nornelix.daqiandy.ui.login.frg

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.ext.isPhoneNum
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.utils.SingleLiveEvent
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CountryBean
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.ui.login.LoginRepository
import com.nornelix.daqiandy.ui.setting.SettingRepository
import java.util.Timer
import java.util.TimerTask

class BottomPhoneLoginViewModel : BaseViewModel() {

    private val bottomLoginModelRepository by lazy { BottomLoginModelRepository() }
    private val settingRepository by lazy { SettingRepository() }
    val loginRepository: LoginRepository by lazy { LoginRepository() }

    /**
     * 获取短信验证码成功，倒计时同时需要检验验证码
     */
    var codeSuccessLiveData = SingleLiveEvent<Boolean>()

    var codeErrorLiveData = MutableLiveData<String>()

    /**
     * 获取短信验证码成功，倒计时
     */
    val timerData = MutableLiveData<Int>()

    /** 倒计时计时器 */
    var timer: Timer? = null

    /** 倒计时任务 */
    var task: TimerTask? = null

    /** 倒计时数 */
    var timeNum: Int = 60

    /** 是否在倒计时 */
    var countdown = false

    /**
     * 正则规则
     */
    var regexRule: String? = null

    /**
     * 国家列表
     */
    var countrys: MutableList<CountryBean> = ArrayList()

    /**
     * 获取国家code成功
     */
    var countryLiveData = MutableLiveData<List<CountryBean>>()

    /**
     * 发送手机验证码
     */
    fun getCode(
        context: Context,
        phoneNumber: String,
        mobileArea: String,
        regexRule: String?
    ) {
        // Checking uses the parameter, not the regexRule field. A null or empty pattern skips the
        // check, and the pattern is matched against area code and number joined together.
        regexRule?.let {
            if (regexRule.isNotEmpty()) {
                if (!("$mobileArea$phoneNumber").isPhoneNum(regexRule)) {
                    toastStr.value = context.getString(R.string.login_phone_num_error)
                    return
                }
            }
        }

        launch({
            val result = loginRepository.getCode(phoneNumber, "", mobileArea)
            when (result) {
                is ResState.Success -> {
                    toastStr.postValue(context.getString(R.string.login_send_code))
                    // The time is saved before initTime reads it back, so the elapsed time is
                    // about zero and the countdown starts near 60.
                    AppConfig.saveSendCodeTime(System.currentTimeMillis())
                    initTime()
                    codeSuccessLiveData.postValue(true)
                }
                is ResState.Error -> {
                    LogUtils.logError("loadProjectTree: ResState.===${result.exception.msg}")
                    // 10100 is ignored here
                    if (result.exception.code != 10100) {
                        // Code 121007 sends its message to codeErrorLiveData instead of a toast,
                        // and only if the message is non-null.
                        if (result.exception.code == 121007) {
                            result.exception.msg?.let { codeErrorLiveData.postValue(it) }
                        } else {
                            toastStr.postValue(result.exception.msg.toString())
                        }
                    }
                }
            }
        }, { e ->
            toastStr.postValue(e.msg)
        }, {

        })
    }

    fun getCountryCode() {
        launch({
            val result = settingRepository.getCountryCode()
            // 请求结果处理
            when (result) {
                is ResState.Success -> {
                    result.data?.let {
                        // The list received replaces the whole countrys list rather than being
                        // added to it.
                        countrys = it as MutableList<CountryBean>
                        countryLiveData.postValue(countrys)
                    }
                }
                is ResState.Error -> {
                    toastStr.postValue(result.exception.msg.toString())
                }
            }
        }, { e ->
            // 网络错误处理
        }, finally = {
            // 收尾处理
        }, showErrorToast = false, showLoading = false)
    }

    /**
     * Resumes a countdown from the last saved send time. For example, a code sent 25 seconds ago
     * gives mton 25 and timeNum 35.
     */
    fun initTime() {
        val time = AppConfig.sendCodeTime
        val over = System.currentTimeMillis() - time
        val mton = over / 1000
        LogUtils.logDebug("time====$over time/1000===$mton")
        // At 60 seconds or more no countdown starts and timeNum keeps its old value.
        if (mton < 60) {
            timeNum = 60 - mton.toInt()
            startTiming()
        }
    }

    /**
     * 开始计时
     */
    fun startTiming() {
        // While a Timer exists, a second call does nothing, so two schedules never run at once.
        if (timer != null) {
            return
        }
        countdown = true
        timer = Timer()
        // stopTimer nulls task, so each new countdown after a stop gets a fresh task.
        if (task == null) {
            task = object : TimerTask() {
                override fun run() {
                    if (timeNum >= 0) {
                        // The value is posted before it is decremented. Starting from 60, ticks
                        // emit 60 down to 0, and the next tick stops the timer.
                        timerData.postValue(timeNum--)
                    } else {
                        // timeNum is reset before stopping, so the next countdown starts at 60
                        // unless initTime sets it.
                        timeNum = 60
                        stopTimer()
                    }
                }
            }
        }
        timer?.schedule(task, 0, 1000)
    }


    /**
     * 停止计时器
     */
    fun stopTimer() {
        countdown = false
        timer?.apply {
            cancel()
            // Nulling timer lets startTiming schedule again.
            timer = null
        }
        task?.apply {
            cancel()
            task = null
        }
    }
}
