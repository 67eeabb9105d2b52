/*
 * Binds each VipSellInfo1 option into a row: month count, struck-through list price, the limited
 * price with a discount tag, a style chosen by whether buyTimes equals -1, and a selection
 * highlight. selectedPosition is compared with each holder's layoutPosition only while binding, so
 * rows show a new value only after they are bound again. isLoggedIn reports whether the stored
 * user has a token.
 */
package com.nornelix.daqiandy.ui.vip

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.storage.UserStorage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.VipSellInfo1
import com.nornelix.daqiandy.utils.setPriceText

/**
 * toMutableList builds a new list, so later changes to the caller's list do not reach the adapter.
 */
class OperationVipDialogPurchaseAdapter(data: List<VipSellInfo1>) : BaseQuickAdapter<VipSellInfo1, BaseViewHolder>(
    R.layout.item_operation_dialgo_vip_purchase, data.toMutableList()
) {
    /**
     * 选中的索引
     */
    var selectedPosition = 0

    /**
     * With no stored user, or a user whose token is null, this returns false.
     */
    fun isLoggedIn(): Boolean = UserStorage.getUser()?.token != null

    override fun convert(holder: BaseViewHolder, item: VipSellInfo1) {
        val rootView: ConstraintLayout = holder.getView(R.id.root_view)
        val times: TextView = holder.getView(R.id.times)
        val lineMoney: TextView = holder.getView(R.id.line_money)
        val price: TextView = holder.getView(R.id.price)
        val discountRateTip: TextView = holder.getView(R.id.activity_rule_tip)
        val subscribeButton: TextView = holder.getView(R.id.bottom_rule_tip_text)
        val selectedItem: View = holder.getView(R.id.selected_item)


        // 设置划线价格
        lineMoney.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        // A null months value counts as 0, so 1 picks the singular string and 0 or 12 pick the
        // plural.
        val timeStrRes = if ((item.months ?: 0) == 1) R.string.un_t_s1_month else R.string.un_t_s1_months
        times.text = DqApplication.getContext().getString(timeStrRes, "${item.months ?: 0}")
        setPriceText(lineMoney, item.priceTag ?: 0)
        // If the limit info is null, this call does not set the price or the discount tip.
        item.vipSellLimitInfoListResp?.let {
            setPriceText(price, it.price ?: 0)

            // 折扣信息展示
            val discountRate = "${100 - (it.limitRatio ?: 0)}%"
            // The rate shown is 100 minus limitRatio, so a ratio of 30 gives "70%". A null or 0
            // ratio hides the tip with INVISIBLE, so it keeps its space.
            if ((it.limitRatio ?: 0) == 0) {
                discountRateTip.visibility = View.INVISIBLE
                discountRateTip.text = ""
            } else {
                discountRateTip.visibility = View.VISIBLE
                discountRateTip.text = DqApplication.getContext().getString(R.string.s_off, discountRate)
            }
        }

        //设置商品样式
        val isLimited: Boolean = item.vipSellLimitInfoListResp?.buyTimes ?: 0 == -1
        // Elvis binds tighter than ==, so a null buyTimes becomes 0 and the row is not limited.
        // Only exactly -1 counts as limited.
        updateItemStyle(isLimited, rootView, discountRateTip, subscribeButton)

        // 选中状态显示
        if (selectedPosition == holder.layoutPosition) {
            rootView.alpha = 1.0f
            selectedItem.visibility = View.VISIBLE
        } else {
            rootView.alpha = 0.7f
            selectedItem.visibility = View.INVISIBLE
        }

    }

    /**
     * 根据购买条件设置商品类型
     */
    fun updateItemStyle(isLimited: Boolean, rootView: ConstraintLayout, discountRateTip: TextView, subscribeButton: TextView) {
        // Both branches set alpha 0.7. They differ in backgrounds, text color and label:
        // limited_time_offer versus after_expiration_price.
        if (isLimited) {
            rootView.setBackgroundResource(R.drawable.bg_ffffff_fff5e1_sd7d7d7_r8)
            rootView.alpha = 0.7f
            discountRateTip.setBackgroundResource(R.drawable.bg_ff5600_ff9c19_lb10_rt8)
            // Colors resolve through the adapter's context, while strings come from
            // DqApplication's context.
            subscribeButton.setTextColor(ContextCompat.getColor(context, R.color.white))
            subscribeButton.setBackgroundResource(R.drawable.bg_ff5600_ff9c19_blr8)
            subscribeButton.text = DqApplication.getContext().getString(R.string.limited_time_offer)
        } else {
            rootView.setBackgroundResource(R.drawable.bg_white_sd7d7d7_r8)
            rootView.alpha = 0.7f
            discountRateTip.setBackgroundResource(R.drawable.bg_d49086_lb10_rt6)
            subscribeButton.setTextColor(ContextCompat.getColor(context, R.color.color_808080))
            subscribeButton.setBackgroundResource(R.drawable.bg_dfdfdf_blr8)
            subscribeButton.text = DqApplication.getContext().getString(R.string.after_expiration_price)
        }
    }

}
