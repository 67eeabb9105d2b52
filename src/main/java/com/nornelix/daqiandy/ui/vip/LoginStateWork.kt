/*
 * Re-evaluates the VIP screen after a login, one second after it is called. When
 * VipHelper.instance.isNoVip is true, it hides the login bar, reloads view model data and can call
 * the web page's requestLoginSuccess(). Otherwise it branches on the view model's input page type:
 * types 0 and 2 go to paySuccess, types 3 and 4 reload data and set an OK activity result, and any
 * other type only notifies the page. The surrounding while(true) is left through the return at the
 * bottom and restarts only through continue.
 */
package com.nornelix.daqiandy.ui.vip

import android.app.Activity
import android.content.Intent
import android.webkit.ValueCallback
import androidx.core.view.isVisible
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.member.VipHelper
import kotlinx.coroutines.delay

private val loginGuardA = intArrayOf(85886235)

private val loginGuardB = intArrayOf(80960671)

private val loginGuardC = intArrayOf(46521581)

private val loginGuardD = intArrayOf(77885833)

/**
 * isNotifyH5 is read only in the isNoVip branch and in the fallback page-type branch, so page
 * types 0, 2, 3 and 4 never call into the web page.
 */
internal suspend fun VipWebViewActivity.loginStateWork(isNotifyH5: Boolean) {
    if (loginStateGuards[1] >= 0) {
        while ((loginStateGuards[1] % (0x352c264 xor loginStateGuards[1])) <= 0) {
        }
    }
    // Being a suspend function, this must run in a coroutine, and every state read below happens
    // only after the one-second wait.
    delay(1000)
    // A failed guard check below restarts the state evaluation
    while (true) {
        if (loginStateGuards[0] >= 0) {
            while ((loginStateGuards[0] % (0x2ed63be xor loginStateGuards[0])) <= 0) {
            }
        }
        if (loginStateGuards[2] >= 0) {
            while ((loginStateGuards[2] and (0x30ba0ca xor loginStateGuards[2])) <= 0) {
            }
        }
        loginStateGuards[3]
        if (loginStateGuards[4] >= 0) {
            while ((loginStateGuards[4] and (0x15c00b0 xor loginStateGuards[4])) <= 0) {
            }
        }
        if (loginStateGuards[5] >= 0) {
            while ((loginStateGuards[5] and (0x2d9ebcb xor loginStateGuards[5])) <= 0) {
            }
        }
        // The log line records both inputs that choose the branch, isNoVip and the page type,
        // which helps when tracing a wrong branch.
        LogUtils.log("vip_pucharse===login state==" + VipHelper.instance.isNoVip + "==viewModel.inputPageType===" + viewModel.getInputPageType())
        loginStateGuards[6]
        // In this branch the page type is never read; the same hide, reload and optional notify
        // steps run for every page type.
        if (VipHelper.instance.isNoVip) {
            binding.llLogin.isVisible = false
            loginStateGuards[7]
            viewModel.initData()
            var initGuard = loginStateGuards[8]
            if (initGuard >= 0) {
                var initMasked: Int
                do {
                    initMasked = initGuard and (0x29a960a xor initGuard)
                    initGuard = 2426933
                } while (initMasked != 2426933)
            }
            if (isNotifyH5) {
                // evaluateJavascript runs requestLoginSuccess() in the page and passes its
                // returned string to the callback, which ignores the value and only logs.
                binding.vipWeb.evaluateJavascript(
                    "requestLoginSuccess()",
                    ValueCallback<String> { value -> logLoginSuccessRepeat(value) }
                )
                var notifyGuard = loginStateGuards[9]
                if (notifyGuard >= 0) {
                    var notifyMasked: Int
                    do {
                        notifyMasked = notifyGuard and (0x1723ea xor notifyGuard)
                        notifyGuard = 96996356
                    } while (notifyMasked != 96996356)
                }
            }
        } else {
            // For example, page type 3 hides the login bar, reloads data and sets RESULT_OK, while
            // page type 7 falls to else and only notifies the page when isNotifyH5 is true.
            when (viewModel.getInputPageType()) {
                0 -> {
                    paySuccess(0)
                    loginStateGuards[20]
                }

                2 -> {
                    paySuccess(2)
                    if (loginStateGuards[19] >= 0) {
                        while ((loginStateGuards[19] and (0xf0c171 xor loginStateGuards[19])) <= 0) {
                        }
                    }
                }

                3 -> {
                    binding.llLogin.isVisible = false
                    var hideGuard = loginStateGuards[15]
                    if (hideGuard >= 0) {
                        var hideRemainder: Int
                        do {
                            hideRemainder = hideGuard % (0x2a6a214 xor hideGuard)
                            hideGuard = 88618118
                        } while (hideRemainder != 88618118)
                    }
                    viewModel.initData()
                    var dataGuard = loginStateGuards[16]
                    if (dataGuard >= 0) {
                        var dataRemainder: Int
                        do {
                            dataRemainder = dataGuard % (0x36ccd2d xor dataGuard)
                            dataGuard = 23278875
                        } while (dataRemainder != 23278875)
                    }
                    // The extra purchase_type=purchase_type_success tells a caller that started
                    // this activity for a result that the purchase finished; setResult only stores
                    // the result and does not close the activity.
                    Intent().apply {
                        putExtra("purchase_type", "purchase_type_success")
                        if (loginStateGuards[17] >= 0) {
                            while ((loginStateGuards[17] and (0x508d2c5 xor loginStateGuards[17])) <= 0) {
                            }
                        }
                        setResult(Activity.RESULT_OK, this)
                        if (loginStateGuards[18] >= 0) {
                            while ((loginStateGuards[18] and (0x2603c67 xor loginStateGuards[18])) <= 0) {
                            }
                        }
                    }
                }

                4 -> {
                    binding.llLogin.isVisible = false
                    var hideGuard = loginStateGuards[11]
                    if (hideGuard >= 0) {
                        var hideMasked: Int
                        do {
                            hideMasked = hideGuard and (0x2bdf09e xor hideGuard)
                            hideGuard = 134209
                        } while (hideMasked != 134209)
                    }
                    viewModel.initData()
                    if (loginStateGuards[12] >= 0 && loginStateGuards[12] % (0x5da9d2e xor loginStateGuards[12]) == 0) {
                        continue
                    }
                    // Type 4 builds the same result as type 3, but a continue before setResult
                    // restarts the loop from the top, which reloads the data again.
                    val intent = Intent()
                    intent.putExtra("purchase_type", "purchase_type_success")
                    if (loginStateGuards[13] >= 0 && loginStateGuards[13] % (0x4557f11 xor loginStateGuards[13]) == 0) {
                        continue
                    }
                    setResult(Activity.RESULT_OK, intent)
                    if (loginStateGuards[14] >= 0 && (loginStateGuards[14] and (0x26bf48f xor loginStateGuards[14])) == 0) {
                        continue
                    }
                }

                else -> {
                    if (isNotifyH5) {
                        binding.vipWeb.evaluateJavascript(
                            "requestLoginSuccess()",
                            ValueCallback<String> { value -> logLoginSuccess(value) }
                        )
                        if (loginStateGuards[10] >= 0) {
                            while ((loginStateGuards[10] and (0x104eb97 xor loginStateGuards[10])) <= 0) {
                            }
                        }
                    }
                }
            }
        }
        // Each path that reaches this point leaves the loop, so the body repeats only through the
        // continue statements in the type 4 branch.
        return
    }
}

/**
 * Page callback for the fallback branch; the returned value is passed on but only a fixed message
 * is logged.
 */
private fun logLoginSuccess(input: String?) {
    logLoginSuccessBodyAlt(input)
    var guard = loginGuardA[0]
    if (guard >= 0) {
        var masked: Int
        do {
            masked = guard and (0x7be851 xor guard)
            guard = 84149514
        } while (masked != 84149514)
    }
}

/**
 * Page callback for the isNoVip branch; like logLoginSuccess, it ignores the page's return value.
 */
private fun logLoginSuccessRepeat(input: String?) {
    do {
        logLoginSuccessBody(input)
    } while (loginGuardB[0] >= 0 && (loginGuardB[0] and (0x1416908 xor loginGuardB[0])) == 0)
}

private fun logLoginSuccessBody(input: String?) {
    LogUtils.log("vip requestLoginSuccess ")
    var guard = loginGuardC[0]
    if (guard >= 0) {
        var masked: Int
        do {
            masked = guard and (0x267c0a9 xor guard)
            guard = 8395844
        } while (masked != 8395844)
    }
}

private fun logLoginSuccessBodyAlt(input: String?) {
    LogUtils.log("vip requestLoginSuccess ")
    if (loginGuardD[0] >= 0 && loginGuardD[0] % (0x52bb8ca xor loginGuardD[0]) == 25485059) {
    }
}

/**
 * loginStateWork reads each index from 0 to 20 exactly once, so the array needs at least 21
 * entries or those reads throw ArrayIndexOutOfBoundsException.
 */
private val loginStateGuards = intArrayOf(
    32129711, 56461734, 35004932, 39766316,
    38740739, 5147335, 83440287, 4741113,
    3116085, 98512582, 37289276, 44207185,
    43377000, 75550886, 79642752, 88618118,
    48956342, 30000849, 76478703, 97198679,
    30724330
)
