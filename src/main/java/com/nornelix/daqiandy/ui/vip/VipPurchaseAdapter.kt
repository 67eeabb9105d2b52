/*
 * Fills each card of a VIP purchase list from a VipSellInfo, showing the month count, a price and,
 * when the month count is neither 0 nor 1, a rounded-up per-month average. An item that carries
 * vipSellLimitInfoListResp is shown as an offer: its priceTag is struck through, the offer price
 * becomes the main price, and a tag image and a discount tip appear, with the tip's wording
 * depending on login state and remaining VIP days. The adapter keeps selectedPosition and enabled
 * as its own state and reads them in convert, so setting them changes a card only once that card
 * is bound again.
 */
package com.nornelix.daqiandy.ui.vip

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.VipSellInfo
import com.nornelix.daqiandy.utils.setLinePriceText
import com.nornelix.daqiandy.utils.setPriceText
import com.nornelix.daqiandy.widgets.player.Utils
import app.util.CurrencyFormatter
import com.nornelix.daqiandy.member.VipHelper
import app.storage.UserStorage
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlin.math.ceil

class VipPurchaseAdapter(data: MutableList<VipSellInfo>) :
    BaseQuickAdapter<VipSellInfo, BaseViewHolder>(R.layout.item_vip_purchase, data) {

    /**
     * Compared against each holder's layoutPosition during binding, so the default 0 highlights
     * the first card until a caller stores another position.
     */
    private var selectedPosition = 0
    private var selectable = false

    /**
     * When false, every card is drawn with the grey palette and the disabled background, and the
     * selection highlight is not applied.
     */
    private var enabled: Boolean = true

    override fun convert(holder: BaseViewHolder, item: VipSellInfo) {
        val rootView = holder.getView<ConstraintLayout>(R.id.root_view)
        val times = holder.getView<TextView>(R.id.times)
        val lineMoney = holder.getView<TextView>(R.id.line_money)
        val price = holder.getView<TextView>(R.id.price)
        val ivSelectedView = holder.getView<ImageView>(R.id.iv_selected_view)
        val activityRuleTip = holder.getView<TextView>(R.id.activity_rule_tip)

        // Assigning the flags replaces any other paint flags with exactly strike-through plus
        // anti-aliasing.
        lineMoney.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        // A null month count is treated as 0, and only exactly 1 selects the singular string, so 0
        // or 12 both use the plural form.
        times.text = DqApplication.appContext.getString(
                when(item.months ?: 0) {
                    1 -> R.string.s1_month
                    else -> R.string.s1_months
                },
                (item.months ?: 0).toString(),
            )

        // No offer data: only the plain priceTag is shown, and the struck-through price and the
        // tip are hidden.
        if (item.vipSellLimitInfoListResp == null) {
            lineMoney.visibility = View.GONE
            activityRuleTip.visibility = View.GONE

            price.setPriceText(item.priceTag ?: 0)
            // True only when months is non-null and not zero, which keeps the division below from
            // dividing by zero.
            if (item.months != null && (item.months == null || item.months != 0)) {
                // Dividing by a Double gives real division before rounding up, e.g. priceTag 1000
                // over 3 months is 333.33, shown as 334.
                val avgPriceMonth =
                    ceil((item.priceTag ?: 0) / checkNotNull(item.months?.toDouble())).toInt()
                holder.setText(
                    R.id.tv_price_avg,
                    context.getString(
                        R.string.avg_price_month,
                        CurrencyFormatter.getMoneyUnitForAmount(
                            DqApplication.appContext,
                            avgPriceMonth,
                        ),
                    ),
                )
                // A one-month plan hides the average because it would equal the full price.
                holder.setVisible(
                    R.id.tv_price_avg,
                    item.months != null && (item.months == null || item.months != 1),
                )
            }
        } else {
            lineMoney.visibility = View.VISIBLE
            activityRuleTip.visibility = View.VISIBLE

            // The regular priceTag becomes the struck-through reference and the offer price is
            // shown as the actual price.
            lineMoney.setLinePriceText(item.priceTag ?: 0)
            price.setPriceText(item.vipSellLimitInfoListResp?.price ?: 0)

            val radius = Utils.dp2px(14f)
            val ivTag = holder.getView<ImageView>(R.id.iv_tag)
            // The image is requested even when it is null or empty, and the visibility set just
            // after hides the tag in that case; corners are rounded by 14dp converted to pixels.
            Glide.with(context)
                .load(checkNotNull(item.vipSellLimitInfoListResp).image)
                .transform(RoundedCorners(radius.toInt()))
                .into(ivTag)
            ivTag.visibility =
                if (checkNotNull(item.vipSellLimitInfoListResp).image.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            // Same average as the plain path but from the offer price, e.g. 999 over 12 months is
            // 83.25, shown as 84.
            if (item.months != null && (item.months == null || item.months != 0)) {
                val avgPriceMonth = ceil(
                    (item.vipSellLimitInfoListResp?.price ?: 0) / checkNotNull(
                        item.months?.toDouble()
                    ),
                ).toInt()
                holder.setText(
                    R.id.tv_price_avg,
                    context.getString(
                        R.string.avg_price_month,
                        CurrencyFormatter.getMoneyUnitForAmount(
                            DqApplication.appContext,
                            avgPriceMonth,
                        ),
                    ),
                )
                holder.setVisible(
                    R.id.tv_price_avg,
                    item.months != null && (item.months == null || item.months != 1),
                )
            }
            // Leaving this block skips the default tip text but still applies the styling below
            run activityTip@{
                if (item.vipSellLimitInfoListResp != null) {
                    // A buyTimes of -1 enables the alternative tip, used only when the VIP
                    // days-left value is below 8; a null days-left becomes 9, so it falls through
                    // to the default tip.
                    if (item.vipSellLimitInfoListResp?.buyTimes == -1) {
                        val vipDaysLeft = VipHelper.getInstance().judgeLastTimeDay() ?: 9
                        if (vipDaysLeft < 8) {
                            // Logged in, the discount is shown as 95 minus limitRatio plus a
                            // second 5%, e.g. limitRatio 20 gives "75% + 5%"; logged out, the
                            // new_user text precedes 100 minus limitRatio.
                            activityRuleTip.text =
                                if (isLoggedIn()) {
                                    DqApplication.appContext.getString(
                                        R.string.s_off,
                                        "${95 - (item.vipSellLimitInfoListResp?.limitRatio ?: 0)}% + 5%",
                                    )
                                } else {
                                    val new_user = DqApplication.appContext.getString(R.string.new_user)
                                    val s_off = DqApplication.appContext.getString(
                                        R.string.s_off,
                                        "${100 - (item.vipSellLimitInfoListResp?.limitRatio ?: 0)}%",
                                    )
                                    "$new_user $s_off"
                                }
                            return@activityTip
                        }
                    }
                }

                // Default tip: 100 minus limitRatio, e.g. limitRatio 30 gives "70%", prefixed with
                // the new_user text when no login token exists.
                activityRuleTip.text =
                    if (isLoggedIn()) {
                        DqApplication.appContext.getString(
                            R.string.s_off,
                            "${100 - (item.vipSellLimitInfoListResp?.limitRatio ?: 0)}%",
                        )
                    } else {
                        val new_user = DqApplication.appContext.getString(R.string.new_user)
                        val s_off = DqApplication.appContext.getString(
                            R.string.s_off,
                            "${100 - (item.vipSellLimitInfoListResp?.limitRatio ?: 0)}%",
                        )
                        "$new_user $s_off"
                    }
            }
        }

        // Colors and backgrounds are set on every bind in both branches, so a recycled view never
        // keeps the styling of its previous item.
        if (enabled) {
            if (selectedPosition == holder.layoutPosition) {
                rootView.setBackgroundResource(R.drawable.shape_vip_purchase_selected_bg)
                ivSelectedView.visibility = View.VISIBLE
            } else {
                rootView.setBackgroundResource(R.drawable.shape_vip_purchase_card_bg)
                ivSelectedView.visibility = View.GONE
            }

            times.setTextColor(
                ContextCompat.getColor(
                    DqApplication.appContext,
                    R.color.white,
                ),
            )

            lineMoney.setTextColor(
                ContextCompat.getColor(
                    DqApplication.appContext,
                    R.color.bebebe,
                ),
            )

            price.setTextColor(
                ContextCompat.getColor(
                    DqApplication.appContext,
                    R.color.color_FFF4A9,
                ),
            )

            activityRuleTip.setTextColor(
                ContextCompat.getColor(
                    DqApplication.appContext,
                    R.color.color_1d1d1d,
                ),
            )
            activityRuleTip.setBackgroundResource(R.drawable.daily_offers_top_bg)
        } else {
            // Disabled cards all share one background whatever the selected position, and the
            // selected marker's visibility is left as it was.
            rootView.setBackgroundResource(R.drawable.bg_59544a_1d1e21_8)

            times.setTextColor(
                ContextCompat.getColor(
                    DqApplication.appContext,
                    R.color.color_696969,
                ),
            )

            lineMoney.setTextColor(
                ContextCompat.getColor(
                    DqApplication.appContext,
                    R.color.color_696969,
                ),
            )

            price.setTextColor(
                ContextCompat.getColor(
                    DqApplication.appContext,
                    R.color.color_696969,
                ),
            )

            activityRuleTip.setTextColor(
                ContextCompat.getColor(
                    DqApplication.appContext,
                    R.color.color_696969,
                ),
            )

            activityRuleTip.setBackgroundResource(R.drawable.bg_464646_lb10_rt6)
        }
    }

    /**
     * These setters only store the value; nothing here triggers a rebind, so the caller must
     * refresh the affected items.
     */
    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    fun getSelectedPosition(): Int {
        return this.selectedPosition
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun getEnabled(): Boolean {
        return this.enabled
    }

    /**
     * 是否登录
     */
    fun isLoggedIn(): Boolean {
        // Any stored user with a non-null token counts as logged in, even if the token is empty.
        return UserStorage.getUser()?.token != null
    }

}
