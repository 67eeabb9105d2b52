/*
 * Binds search result rows, each built from one SearchKeyWord. Each bind resets and then
 * re-derives the visibility of the badges, labels, the premium countdown and the short-video heat
 * line, so recycled holders do not keep an earlier row's state. VipHelper drives the VIP checks.
 * VipFilmHelper computes the remaining time and runs the countdown, calling back into a
 * CountdownItemListener. AppConfig decides whether the newer expiry and countdown-hour fields
 * replace the standard ones.
 */
package com.nornelix.daqiandy.adapter

import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.bean.SearchKeyWord
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.member.VipFilmHelper
import com.nornelix.daqiandy.ui.search.frg.SearchVideoFragment
import com.nornelix.daqiandy.widgets.DINMittelschriftStdTextView
import com.nornelix.daqiandy.config.AppConfig
import app.textspan.ImageLoader
import app.util.CurrencyFormatter
import com.nornelix.daqiandy.member.onVipFilmListener
import com.nornelix.daqiandy.member.VipHelper
import java.text.NumberFormat

class SearchResultAdapter(data: MutableList<SearchKeyWord> ) : BaseQuickAdapter<SearchKeyWord, BaseViewHolder>(R.layout.rlv_search_result_item, data) {

    /**
     * Holds countdown listeners keyed by adapter position. convert reads this map to reuse a
     * listener for a position instead of building a new one.
     */
    var countdowns = ArrayMap<Int, onVipFilmListener>()


    override fun convert(holder: BaseViewHolder, item: SearchKeyWord) {

        item.coverVerticalImage?.let { ImageLoader.loadImage(holder.getView(R.id.img), context, it, 0, 0, 110) }
        if (item.score == null) {
            holder.setText(R.id.tv_score, "")
        } else {
            holder.setText(R.id.tv_score, item.score.toString())
        }
        holder.setText(R.id.tv_name, item.title)

        // Both labels are hidden first, and the branches below re-show only what applies to this
        // item.
        holder.setVisible(R.id.tvUnlock, false)
        holder.setVisible(R.id.tvLanguage, false)

        // Rows with unlock playback show only the unlock tag, with the resolution and audio labels
        // gone. Other rows show either resolution/audio labels (Brazil or Mexico) or the language
        // label.
        if (item.unlockPlayback == true) {
            holder.setVisible(R.id.tvUnlock, true)
            holder.setGone(R.id.tvHd, true)
            holder.setGone(R.id.tvDub, true)
        } else {
            // show only resolution + audio label, hide language
            if (CurrencyFormatter.isBrazilOrMexico(context)) {
                // Each of these two labels is shown only when its text is non-empty; otherwise it
                // is GONE.
                val tvHd: DINMittelschriftStdTextView = holder.getView(R.id.tvHd)
                val tvDub: DINMittelschriftStdTextView = holder.getView(R.id.tvDub)
                if (!item.resolutionLabel.isNullOrEmpty()) {
                    tvHd.visibility = View.VISIBLE
                    tvHd.text = item.resolutionLabel
                } else {
                    tvHd.visibility = View.GONE
                }
                if (!item.audioLabel.isNullOrEmpty()) {
                    tvDub.visibility = View.VISIBLE
                    tvDub.text = item.audioLabel
                } else {
                    tvDub.visibility = View.GONE
                }
            } else {
                if (!item.languages.isNullOrEmpty()) {
                    holder.setVisible(R.id.tvLanguage, true)
                    // With two or more languages a generic tip string is shown. With exactly one,
                    // that language's name is shown. An empty or null list hides the label.
                    if ((item.languages?.size ?: 0) > 1) {
                        holder.setText(R.id.tvLanguage, context.getString(R.string.flim_languags_tip))
                    } else {
                        holder.setText(R.id.tvLanguage, item.languages?.get(0))
                    }
                } else {
                    holder.setVisible(R.id.tvLanguage, false)
                }
            }
        }

        // Level 2 shows the premium badge. Level 1 loads the standard VIP drawable but leaves the
        // badge invisible. Any other level, including null, hides it.
        when (item.memberLevel) {
            1 -> {
                holder.setVisible(R.id.imgPremiumVip, false)
                ImageLoader.loadDrawable(holder.getView(R.id.imgPremiumVip), context, R.drawable.ic_user_name_vip)
            }

            2 -> {
                holder.setVisible(R.id.imgPremiumVip, true)
                ImageLoader.loadDrawable(holder.getView(R.id.imgPremiumVip), context, R.drawable.ic_user_name_premium_vip)
            }

            else -> {
                holder.setVisible(R.id.imgPremiumVip, false)
            }
        }

        // This runs after the memberLevel switch on purpose: a woolUser with a ready VipHelper
        // gets the premium badge whatever memberLevel set.
        val codeInfoBean = VipHelper.getInstance().isReady()
        if (item.woolUser == true && codeInfoBean) {
            holder.setVisible(R.id.imgPremiumVip, true)
            ImageLoader.loadDrawable(holder.getView(R.id.imgPremiumVip), context, R.drawable.ic_user_name_premium_vip)
        }

        // This container is VISIBLE only when memberLevel is 1, standardExpireTime is set, the
        // remaining time is positive, and id, countdown hour and serverTime are all non-null. Each
        // other path sets it GONE.
        val ctPremiumFirst: ConstraintLayout = holder.getView(R.id.ct_premium_first)
        if (item.memberLevel == 1 && item.standardExpireTime != null) {
            if (VipFilmHelper.getInstance().remainingTime(item.standardExpireTime!!, item.serverTime) > 0) {
                // A null id sends this row to the GONE branch below instead of starting a
                // countdown.
                val id = item.id?.toLong()
                val countdownHour = resolveCountdownHour(item)
                val serverTime = item.serverTime
                if (id != null && countdownHour != null && serverTime != null) {
                    ctPremiumFirst.visibility = View.VISIBLE
                    val tvTime: TextView = holder.getView(R.id.tv_time)
                    // A listener already stored for this position is reused. Otherwise a new one
                    // is bound to this row's id, time view and container.
                    var countdownListener: onVipFilmListener? = countdowns[holder.absoluteAdapterPosition]
                    if (countdownListener == null) {
                        countdownListener = CountdownItemListener(id, tvTime, ctPremiumFirst)
                    }
                    // Time left and expiry here come from resolveExpireTime, which may use the new
                    // expiry. The check above used standardExpireTime. countdownHour (or
                    // countdownHourNew) and serverTime are checked for null above.
                    VipFilmHelper.getInstance().startCountdown(
                        id,
                        null,
                        countdownListener,
                        VipFilmHelper.getInstance().remainingTime(resolveExpireTime(item)!!, item.serverTime),
                        SearchVideoFragment::class.java.getSimpleName(),
                        resolveExpireTime(item)!!,
                        countdownHour,
                        serverTime,
                        isNew24Active()
                    )
                } else {
                    ctPremiumFirst.visibility = View.GONE
                }
            } else {
                ctPremiumFirst.visibility = View.GONE
            }
        } else {
            ctPremiumFirst.visibility = View.GONE
        }

        val tvResolutionLabel = holder.getView<TextView>(R.id.tv_resolution_label)

        // The label is hidden for movieType 1 or when indiaResolutionLabel is null or empty.
        // Otherwise it shows that label's text.
        if (item.movieType == 1 || (item.indiaResolutionLabel == null || item.indiaResolutionLabel.isNullOrEmpty())) {
            tvResolutionLabel.visibility = View.GONE
        } else {
            tvResolutionLabel.visibility = View.VISIBLE
            item.indiaResolutionLabel?.let {
                tvResolutionLabel.text = it

            }
        }

        // movieType 4 rows use the short layout. The language, dub, badge and score views are
        // hidden, and heat is shown in millions.
        if (item.movieType == 4) {
            holder.setVisible(R.id.group_short, true)
            holder.setVisible(R.id.tvLanguage, false)
            holder.setVisible(R.id.tvDub, false)
            holder.setVisible(R.id.imgPremiumVip, false)
            holder.setVisible(R.id.tv_score, false)
            val numberFormat = NumberFormat.getNumberInstance()
            numberFormat.maximumFractionDigits = 1
            // Heat is divided by one million and formatted with the default locale, keeping at
            // most one fraction digit. For example, 2,340,000 gives 2.34, which formats as "2.3"
            // (the separator depends on the locale). A null heat formats 0.0.
            val formattedNumber = numberFormat.format(item.heat?.toLong()?.div(1_000_000.0) ?: 0.0)
            val text: String = formattedNumber.plus("M")
            val ss = SpannableString(text)
            // 将字母"M"的大小缩小
            val sizeSpan = AbsoluteSizeSpan(10, true)
            // The span covers only the single "M" appended after the number, sized to 10 dp
            // because the dip flag is true.
            ss.setSpan(sizeSpan, formattedNumber.length, formattedNumber.length + 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
            // 设置文本
            holder.setText(R.id.tv_fire_num, ss)
        } else {
            // Non-short rows hide the short group and restore the score, which an earlier short
            // binding on this holder may have hidden.
            holder.setVisible(R.id.group_short, false)
            holder.setVisible(R.id.tv_score, true)
        }

    }

    /**
     * When the new-24 mode is active, countdownHourNew is preferred and falls back to
     * countdownHour if it is null. Otherwise countdownHour is always used.
     */
    fun resolveCountdownHour(item: SearchKeyWord): Int? =
        if (isNew24Active()) item.countdownHourNew ?: item.countdownHour else item.countdownHour

    /**
     * This follows the same rule as resolveCountdownHour but for the expiry. For example, with the
     * mode active and standardNewExpireTime null, standardExpireTime is returned.
     */
    fun resolveExpireTime(item: SearchKeyWord): Long? =
        if (isNew24Active()) item.standardNewExpireTime ?: item.standardExpireTime else item.standardExpireTime

    /**
     * Returns true only when the config exists, its remainMs is later than the current wall-clock
     * time, and new24 is set. A missing config gives false.
     */
    fun isNew24Active(): Boolean {
        val cfg = AppConfig.getQuickPhoneState() ?: return false
        return cfg.remainMs > System.currentTimeMillis() && cfg.new24
    }

}
