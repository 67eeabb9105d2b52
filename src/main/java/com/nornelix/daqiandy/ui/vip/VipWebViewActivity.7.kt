package com.nornelix.daqiandy.ui.vip

import android.view.View
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.getCompatColor
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.ActivitiesBean
import com.nornelix.daqiandy.databinding.ActivityVipWebViewBinding
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.daqiandy.utils.AFUtils
import app.textspan.setTargetTextColor
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class VipWebViewActivity :
    BaseMvvmActivity<ActivityVipWebViewBinding, VipWebViewViewModel>() {

    // Normal items take their price from the selected VIP plan, special items from the selected activity.
    private fun updatePlayMoneyText(
        isNormalItem: Boolean = true,
        specialActivityBean: ActivitiesBean? = null,
    ) {
        if (isNormalItem) {
            // A limited-offer price, when present, overrides the plan's priceTag. A missing price
            // falls back to 0.
            val amount = if (viewModel.selectVipSellInfo?.vipSellLimitInfoListResp == null) {
                AFUtils.getNationalGoldCoinSymbolString(DqApplication.instance, viewModel.selectVipSellInfo?.priceTag ?: 0)
            } else {
                AFUtils.getNationalGoldCoinSymbolString(DqApplication.instance, viewModel.selectVipSellInfo?.vipSellLimitInfoListResp?.price ?: 0)
            }
            // Only exactly 1 month picks the singular resource. A null months value uses the
            // plural form and shows 0, e.g. "<amount> / 0".
            val monthRes = if (viewModel.selectVipSellInfo?.months == 1) R.string.month else R.string.s1_months
            binding.priceMonth.text = getString(
                monthRes,
                "${amount} / ${viewModel.selectVipSellInfo?.months ?: 0}",
            )
            // Only the amount substring is recoloured. The "/ months" part stays white.
            binding.priceMonth.setTargetTextColor(amount, getCompatColor(R.color.white), getCompatColor(R.color.color_FFF4A9))

            // The renewal tip is shown only to current premium members and is hidden otherwise.
            if (VipHelper.instance.isVipPremium()) {
                binding.purchaseOrExchangeVipTip.visibility = View.VISIBLE
                val vip = getString(R.string.mine_register_tip)
                val month = getString(
                    monthRes,
                    viewModel.selectVipSellInfo?.months ?: 0,
                )
                val endTime =
                    VipHelper.instance.getPurchaseVipEndTimeStr(viewModel.selectVipSellInfo?.months ?: 0)
                binding.purchaseOrExchangeVipTip.text = getString(
                    R.string.renew_your_premium_valid_till_2_s,
                    month,
                    vip,
                    endTime,
                )
                // Each inserted part (label, duration, end date) is highlighted separately, so all
                // three must appear in the formatted text.
                binding.purchaseOrExchangeVipTip.setTargetTextColor(vip, getCompatColor(R.color.white), getCompatColor(R.color.color_FFF4A9))
                binding.purchaseOrExchangeVipTip.setTargetTextColor(month, getCompatColor(R.color.white), getCompatColor(R.color.color_FFF4A9))
                binding.purchaseOrExchangeVipTip.setTargetTextColor(endTime, getCompatColor(R.color.white), getCompatColor(R.color.color_FFF4A9))
            } else {
                binding.purchaseOrExchangeVipTip.visibility = View.GONE
            }
        } else {
            // With no activity selected, the method returns early, so the price text and renewal
            // tip keep whatever they showed before.
            if (viewModel.selectActivitiesBean == null) {
                return
            }
            val amount =
                AFUtils.getNationalGoldCoinSymbolString(DqApplication.instance, viewModel.selectActivitiesBean!!.price ?: 0)
            binding.priceMonth.text = getString(
                R.string.month,
                "${amount} / " + '1',
            )
            binding.priceMonth.setTargetTextColor(amount, getCompatColor(R.color.white), getCompatColor(R.color.color_FFF4A9))

            if (VipHelper.instance.isVipPremium()) {
                binding.purchaseOrExchangeVipTip.visibility = View.VISIBLE
                val vip = getString(R.string.mine_register_tip)
                val month = getString(R.string.month, 1.toString())
                // The end date assumes a one-month extension, matching the fixed "1" above.
                val endTime = VipHelper.instance.getPurchaseVipEndTimeStr(1)
                binding.purchaseOrExchangeVipTip.text = getString(
                    R.string.renew_your_premium_valid_till_2_s,
                    month,
                    vip,
                    endTime,
                )
                binding.purchaseOrExchangeVipTip.setTargetTextColor(vip, getCompatColor(R.color.white), getCompatColor(R.color.color_FFF4A9))
                binding.purchaseOrExchangeVipTip.setTargetTextColor(month, getCompatColor(R.color.white), getCompatColor(R.color.color_FFF4A9))
                binding.purchaseOrExchangeVipTip.setTargetTextColor(endTime, getCompatColor(R.color.white), getCompatColor(R.color.color_FFF4A9))
            } else {
                binding.purchaseOrExchangeVipTip.visibility = View.GONE
            }
        }
    }

}
