/*
 * Binds film cards in a language listing: cover, score, title, unlock or language and quality
 * tags, member badge, a short-drama heat count and a member countdown strip. The countdown strip
 * is driven by the VIP countdown helper, which calls back a CountDownCallback tied to the row's
 * id, time text and strip. The blocks in convert run in a fixed order, so later ones override
 * views set earlier. For example, the membership-user check can reshow the badge after the level
 * check hides it, and short dramas hide the language, dub, badge and score set above.
 */
package com.nornelix.daqiandy.adapter

import com.nornelix.base.ext.loadResImage
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.FilmLanguageItem
import com.nornelix.daqiandy.member.VipFilmHelper
import com.nornelix.daqiandy.ui.language.FilmLanguageActivity
import com.nornelix.daqiandy.widgets.DINMittelschriftStdTextView
import com.nornelix.base.ext.loadRoundImageNet1
import app.util.CurrencyFormatter
import com.nornelix.daqiandy.member.onVipFilmListener
import java.text.NumberFormat

class FilmLanguageAdapter(data: MutableList<FilmLanguageItem>?, @LayoutRes layoutResId: Int? = null) :
    BaseQuickAdapter<FilmLanguageItem, BaseViewHolder>(layoutResId ?: R.layout.layout_film_language_item, data) {

    /**
     * Keyed by adapter position and looked up when a row binds its countdown.
     */
    private val countDownTimers: ArrayMap<Int, onVipFilmListener> = ArrayMap()

    override fun convert(holder: BaseViewHolder, item: FilmLanguageItem) {
        val coverView = holder.getView<ImageView>(R.id.sdvItemCover)
        coverView.loadRoundImageNet1(
            context,
            item.coverVerticalImage ?: item.coverHorizontalImage ?: "",
            width = 110
        )
        // Without a score, both the score text and the classification shadow are removed from
        // layout.
        if (item.score == null) {
            holder.setGone(R.id.dstvItemScore, true)
            holder.setGone(R.id.vClassificationShadow, true)
        } else {
            holder.setText(R.id.dstvItemScore, item.score.toString())
            holder.setGone(R.id.dstvItemScore, false)
            holder.setGone(R.id.vClassificationShadow, false)
        }
        holder.setText(R.id.tvItemUpdate, item.title)
        // Both tags start invisible on every bind because rows are recycled. Only the branches
        // below turn one back on.
        holder.setVisible(R.id.tvUnlock, false)
        holder.setVisible(R.id.tvLanguage, false)
        // Unlocked items show the unlock tag and drop the quality and dub tags.
        if (item.unlockPlayback == true) {
            holder.setVisible(R.id.tvUnlock, true)
            holder.setGone(R.id.tvHd, true)
            holder.setGone(R.id.tvDub, true)
        } else {
            // In Brazil or Mexico, the quality and dub tags show their labels, and each tag is
            // removed when its label is null or empty. Other regions use the language tag instead.
            if (CurrencyFormatter.isBrazilOrMexico(context)) {
                val tvHd = holder.getView<DINMittelschriftStdTextView>(R.id.tvHd)
                val tvDub = holder.getView<DINMittelschriftStdTextView>(R.id.tvDub)
                if (item.resolutionLabel != null && item.resolutionLabel!!.isNotEmpty()) {
                    tvHd.visibility = View.VISIBLE
                    tvHd.text = item.resolutionLabel
                } else {
                    tvHd.visibility = View.GONE
                }
                if (item.audioLabel != null && item.audioLabel!!.isNotEmpty()) {
                    tvDub.visibility = View.VISIBLE
                    tvDub.text = item.audioLabel
                } else {
                    tvDub.visibility = View.GONE
                }
            } else {
                if (item.languages?.isNotEmpty() == true) {
                    holder.setVisible(R.id.tvLanguage, true)
                    // With several languages, one shared tip string is shown. With exactly one,
                    // that language is shown.
                    if (item.languages!!.size > 1) {
                        holder.setText(R.id.tvLanguage, context.getString(R.string.flim_languags_tip))
                    } else {
                        holder.setText(R.id.tvLanguage, item.languages?.get(0))
                    }
                } else {
                    holder.setVisible(R.id.tvLanguage, false)
                }
            }

        }
        // Level 1 keeps the badge invisible, level 2 shows the premium badge, and any other level
        // hides it.
        when (item.memberLevel) {
            1 -> {
                holder.setVisible(R.id.imgPremiumVip, false)
                holder.getView<ImageView>(R.id.imgPremiumVip).loadResImage(context, R.drawable.ic_user_name_vip)
            }
            2 -> {
                holder.setVisible(R.id.imgPremiumVip, true)
                holder.getView<ImageView>(R.id.imgPremiumVip).loadResImage(context, R.drawable.ic_user_name_premium_vip)
            }
            else -> {
                holder.setVisible(R.id.imgPremiumVip, false)
            }
        }
        // Membership users get the premium badge whatever their level.
        if (item.isFilmWoolUser()) {
            holder.setVisible(R.id.imgPremiumVip, true)
            holder.getView<ImageView>(R.id.imgPremiumVip).loadResImage(context, R.drawable.ic_user_name_premium_vip)
        }

        val constraintLayout = holder.getView<ConstraintLayout>(R.id.ct_premium_first)
        // The strip shows only for level 1 while standardExpireTime is still ahead of serverTime
        // and a countdown hour and serverTime are set; otherwise it is hidden.
        if (item.memberLevel == 1 && item.standardExpireTime != null && item.currentCountdownHour != null && item.serverTime != null) {
            // A countdown starts only while the remaining time before standardExpireTime, measured
            // from serverTime, is above zero. Zero or less removes the strip.
            if (VipFilmHelper.getInstance().remainingTime(
                    item.standardExpireTime!!, item.serverTime
                ) > 0
            ) {
                // Without an id the countdown area is left as it is
                val id = item.id
                if (id != null) {
                    val itemId: Long = id.toLong()
                    constraintLayout.visibility = View.VISIBLE
                    val timeView = holder.getView<TextView>(R.id.tv_time)
                    // Reuses a listener cached for this position. If none is cached, a new
                    // callback is built for this row's id, time view and strip. The countdown is
                    // then started with a remaining time computed from currentStandardExpireTime
                    // and tagged with the activity's simple name.
                    val countdownListener = countDownTimers[holder.absoluteAdapterPosition]?:CountDownCallback(itemId, timeView, constraintLayout)
                    // currentCountdownHour and serverTime are checked above, and
                    // currentStandardExpireTime falls back to the checked standardExpireTime.
                    VipFilmHelper.getInstance().startCountdown(
                        itemId, null,
                        countdownListener,
                        VipFilmHelper.getInstance()
                            .remainingTime(item.currentStandardExpireTime!!, item.serverTime),
                        FilmLanguageActivity::class.java.simpleName,
                        item.currentStandardExpireTime!!,
                        item.currentCountdownHour!!,
                        item.serverTime!!, isNewPHone = item.isNewPHone()
                    )
                }
            } else {
                constraintLayout.visibility = View.GONE
            }
        } else {
            constraintLayout.visibility = View.GONE
        }

        //清晰度标签
        val resolutionLabel = holder.getView<TextView>(R.id.tv_resolution_label)
        val movieType = item.movieType
        val indiaResolutionLabel = item.indiaResolutionLabel
        // Type 1 films and empty labels hide the resolution tag. Showing the tag also shows the
        // shadow, even when there is no score.
        if (movieType == 1 || indiaResolutionLabel == null || indiaResolutionLabel.isEmpty()) {
            resolutionLabel.visibility = View.GONE
        } else {
            resolutionLabel.visibility = View.VISIBLE
            resolutionLabel.text = item.indiaResolutionLabel
            holder.setGone(R.id.vClassificationShadow, false)
        }

        // Type 4 items are short dramas: the short group shows, and the language, dub, badge and
        // score are hidden.
        if (movieType != 4) {
            holder.setVisible(R.id.group_short, false)
        } else {
            holder.setVisible(R.id.group_short, true)
            holder.setVisible(R.id.tvLanguage, false)
            holder.setVisible(R.id.tvDub, false)
            holder.setVisible(R.id.imgPremiumVip, false)
            holder.setVisible(R.id.dstvItemScore, false)
            val formatter = NumberFormat.getNumberInstance()
            formatter.maximumFractionDigits = 1
            // Heat is shown in millions with at most one fraction digit; a null heat becomes 0.
            // For example, 2,345,678 becomes 2.345678, is formatted as "2.3", and is displayed as
            // "2.3M".
            val heat = (item.heat ?: 0L) / 1000000.0
            val heatStr = formatter.format(heat)
            val spannableString = SpannableString("${heatStr}M")
            val sizeSpan = AbsoluteSizeSpan(10, true)
            // The span covers only the "M" after the number, making it 10dp.
            spannableString.setSpan(sizeSpan, heatStr.length, heatStr.length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            holder.setText(R.id.tv_fire_num, spannableString)
            holder.setGone(R.id.vClassificationShadow, false)
        }

    }
}
