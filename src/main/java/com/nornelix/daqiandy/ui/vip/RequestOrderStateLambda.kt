/*
 * Turns each balance value into a script call on the activity's vipWeb view and logs both steps.
 */
package com.nornelix.daqiandy.ui.vip

import com.nornelix.base.utils.LogUtils

/**
 * 金币余额观察者：记录日志，并通过 js 的 setUserCoinNum() 把金币数传给网页
 */
internal class RequestOrderStateLambda(private val activity: VipWebViewActivity) : (Long?) -> Unit {

    override fun invoke(balance: Long?) {
        LogUtils.log("vip requestOrderState ==mBalanceCoinLiveData==" + balance)
        // String concatenation turns a null balance into the text null, so the page receives
        // setUserCoinNum(null).
        activity.binding.vipWeb.evaluateJavascript("setUserCoinNum(" + balance + ")") { logRequestOrderState(it) }
    }

    /**
     * The script result s is ignored and only a fixed line is logged.
     */
    private fun logRequestOrderState(s: String) {
        LogUtils.log("vip requestOrderState ")
    }
}
