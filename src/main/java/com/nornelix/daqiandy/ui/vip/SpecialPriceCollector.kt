/*
 * Reacts to each emitted activity list by showing or hiding the special price section of the vip
 * screen. Only the first list entry is used: it fills the view model's selection, the price texts
 * and the tip line, and starts a countdown. The countdown job lives in activity.job, which is
 * shared state between emissions. Each emission cancels and awaits the previous job first, so at
 * most one countdown runs.
 */
package com.nornelix.daqiandy.ui.vip

import android.graphics.Paint
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.nornelix.base.ext.getCompatColor
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.activities.OperatingActivityManager
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.ActivitiesBean
import com.nornelix.daqiandy.utils.AFUtils
import app.textspan.setTargetTextColor
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector

internal class SpecialPriceCollector(private val activity: VipWebViewActivity) : FlowCollector<List<ActivitiesBean>?> {
    override suspend fun emit(value: List<ActivitiesBean>?) {
        // cancelAndJoin waits for the old countdown to stop, so its callbacks cannot run after the
        // new state below is applied; clearing job also covers the empty branch.
        if (activity.job != null) {
            LogUtils.d("VipWebViewActivity", "job!!.cancel() cancel()")
            activity.job!!.cancelAndJoin()
            activity.job = null
        }
        if (!value.isNullOrEmpty()) {
            // The JSON copy and the bean itself both come from entry 0, and clearing
            // selectVipSellInfo lets the special price replace any earlier package choice.
            activity.viewModel.sourceActivitiesBean = Gson().toJson(value[0])
            activity.viewModel.selectActivitiesBean = value[0]
            activity.viewModel.selectVipSellInfo = null
            if (activity.binding.specialPriceActivityRoot.visibility != View.VISIBLE) {
                activity.binding.specialPriceActivityRoot.visibility = View.VISIBLE
            }
            activity.binding.specialPriceActivityRoot.isSelected = true
            // Position -1 selects no adapter item, and the full notify redraws every row so old
            // highlights disappear.
            activity.vipPurchaseAdapter?.setSelectedPosition(-1)
            activity.vipPurchaseAdapter?.notifyDataSetChanged()
            activity.updatePlayMoneyText(false)
            activity.binding.benefitMoney.text = AFUtils.getNationalGoldCoinSymbolStrings(
                DqApplication.instance,
                value[0].price.toString()
            )
            val originPrice =
                activity.getString(
                    R.string.original_price_1_s,
                    AFUtils.getNationalGoldCoinSymbolStrings(
                        DqApplication.instance,
                        value[0].originPrice.toString()
                    )
                )
            // Draws the original price with a strike-through line.
            activity.binding.benefitTip2.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            activity.binding.benefitTip2.text = originPrice
            // Type 10 picks the first top-up wording and the congratulations template; any other
            // type uses the former premium member template.
            val discount = if (value[0].type == 10) {
                activity.getString(R.string.you_get_the_first_top_up_discount)
            } else {
                activity.getString(R.string.you_get_a_discount)
            }
            val lineTip =
                if (value[0].type == 10) {
                    activity.getString(R.string.congratulations_s1, discount)
                } else {
                    activity.getString(R.string.dear_former_premium_member, discount)
                }
            activity.binding.specialPriceActivityLineTip.text = lineTip
            // The discount phrase and two colours go to setTargetTextColor for the whole tip line.
            activity.binding.specialPriceActivityLineTip
                .setTargetTextColor(
                    discount,
                    activity.getCompatColor(R.color.white),
                    activity.getCompatColor(R.color.color_ff700)
                )
            activity.binding.specialPriceActivityLineTip.visibility = View.VISIBLE
            activity.binding.vipLineTime.visibility = View.GONE
            // A null countdown becomes 0 and toInt truncates the Long; the returned job is stored
            // so the next emission cancels it.
            activity.job = OperatingActivityManager.instance.countDownLoad(
                value[0].countdown?.toInt() ?: 0,
                activity.lifecycleScope,
                InitSpecialPriceBenefitCallback(activity)
            ,
                InitSpecialPriceNoop(),
                InitSpecialPriceHideRoot(activity))
        } else {
            // Runs for a null or empty list, hides the section, and leaves no countdown running
            // since it was cancelled above.
            if (activity.binding.specialPriceActivityRoot.visibility == View.VISIBLE) {
                activity.binding.specialPriceActivityRoot.visibility = View.GONE
            }
        }
    }
}
