package com.nornelix.daqiandy.ui.vip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.nornelix.base.bean.User
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.BuyVipTipContentBean
import com.nornelix.daqiandy.bean.VipPermission
import com.nornelix.daqiandy.bean.VipReportBean
import com.nornelix.daqiandy.databinding.MineVipLayoutBinding

/**
 * The VIP card on the "Mine" page, showing the mine_vip_layout layout: a member's plan with its end
 * date and days left (premium_layout, with the benefits and the member's report), or for anyone
 * else the offer to subscribe with the buy-VIP tip (un_premium_layout). Its buttons and the card
 * itself open the purchase page through [setOnOpenPurchase].
 */
class MineVipLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: MineVipLayoutBinding = MineVipLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /** A member (VIP type above 0) sees the plan; a guest or a user without VIP the offer. */
    fun showUser(user: User?) {
        val vip = user?.vipInfos?.takeIf { (it.vipType ?: 0) > 0 }
        binding.premiumLayout.visibility = if (vip != null) View.VISIBLE else View.GONE
        binding.permissionLayout.visibility = binding.premiumLayout.visibility
        binding.unPremiumLayout.visibility = if (vip != null) View.GONE else View.VISIBLE
        if (vip != null) {
            binding.premiumExpiredTime.text = context.getString(R.string.mine_vip_valid_till, vip.vipName.orEmpty(), vip.endDate.orEmpty())
            binding.deadline.text = user?.expireDays?.let { context.getString(R.string.mine_vip_days_left, it) }.orEmpty()
        }
        visibility = View.VISIBLE
    }

    /** The buy-VIP tip: its lines on the offer; a discount shows the bubble over the subscribe button. */
    fun showBuyVipTip(tip: BuyVipTipContentBean) {
        tip.content?.takeIf { it.isNotEmpty() }?.let { binding.unPremiumLayoutSubscribeVipTip.text = it }
        binding.unPremiumLayoutSubscribeVipTip1.text = tip.content2
        if (tip.discount.isNullOrEmpty()) {
            binding.layoutVipBubble.visibility = View.GONE
        } else {
            binding.layoutVipBubble.setData()
            binding.layoutVipBubble.visibility = View.VISIBLE
        }
    }

    /** The benefits' names, in the permission list's order, on the three benefits of both layouts. */
    fun showPermissions(permissions: List<VipPermission>) {
        val names = permissions.sortedBy { it.order ?: Int.MAX_VALUE }.mapNotNull { it.name?.takeIf { name -> name.isNotEmpty() } }
        listOf(binding.removeAds to binding.unPremiumRemoveAds, binding.downTip to binding.unPremiumDownTip, binding.movieTip to binding.unPremiumMovieTip)
            .zip(names).forEach { (views, name) ->
                views.first.text = name
                views.second.text = name
            }
    }

    /** The member's report: its largest count, told as the purchase page tells it. */
    fun showVipReport(report: VipReportBean?) {
        binding.linearLayout4.visibility = if (report != null) View.VISIBLE else View.GONE
        report ?: return
        binding.tvReport.text = when (report.maxValue) {
            report.watchVipMovieCount -> context.getString(R.string.number_exclusives_times, report.maxValue.toString())
            report.downloadCount -> context.getString(R.string.number_downloaded_times, report.maxValue.toString())
            else -> context.getString(R.string.number_ad_skipped_times, report.maxValue.toString())
        }
    }

    /** The card, its subscribe and renew buttons and the report open the purchase page. */
    fun setOnOpenPurchase(open: () -> Unit) {
        for (view in listOf(this, binding.unPremiumLayoutSubscribeButton, binding.renewNow, binding.linearLayout4)) {
            view.setOnClickListener { open() }
        }
    }
}
