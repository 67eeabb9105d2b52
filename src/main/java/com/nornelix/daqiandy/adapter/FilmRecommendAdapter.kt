/*
 * Binds recommended movies to cards showing a cover, score, title, season text, labels and a
 * membership badge. Some cards also get a premium countdown or a short-drama heat count. Labels
 * follow a priority: unlocked items show the unlock tag, Brazil or Mexico locales show resolution
 * and audio labels, and all other cases show a language tag. Countdowns run in VipFilmHelper,
 * which calls a CountdownCallback holding the card's time text and container. Short-drama items
 * (movieType 4) override several earlier visibility choices at the end of binding.
 */
package com.nornelix.daqiandy.adapter

import com.nornelix.base.ext.loadResImage
import com.nornelix.base.ext.loadRoundImageNet1
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.CurrencyFormatter
import com.nornelix.daqiandy.member.onVipFilmListener
import com.nornelix.daqiandy.member.VipHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.member.VipFilmHelper
import com.nornelix.daqiandy.widgets.DINMittelschriftStdTextView
import java.text.NumberFormat

class FilmRecommendAdapter(data: MutableList<MovieResult.MovieBean>) : BaseQuickAdapter<MovieResult.MovieBean, BaseViewHolder>(R.layout.rlv_flim_recommend_item, data) {

    /**
     * convert looks this map up by adapter position; when the position has no entry, a fresh
     * CountdownCallback is built for that bind.
     */
    var countdownCallbacks: androidx.collection.ArrayMap<Int, onVipFilmListener> = androidx.collection.ArrayMap()

    override fun convert(holder: BaseViewHolder, item: MovieResult.MovieBean) {
        // A missing cover is passed as an empty string, not skipped.
        holder.getView<ImageView>(R.id.img).loadRoundImageNet1(
            context,
            item.coverVerticalImage?:"",
            radius = 110
        )

        if (item.score == null) {
            holder.setText(R.id.tv_score, "")
        } else {
            holder.setText(R.id.tv_score, "${item.score}")
        }

        holder.setText(
            R.id.tv_name, item.title
        )
        // Both tags are reset to hidden first, so the branches below only need to turn on what
        // applies to this item.
        holder.setVisible(R.id.tvUnlock, false)
        holder.setVisible(R.id.tvLanguage, false)
        // Unlocked items take priority over the locale check and remove the resolution and dub
        // labels entirely.
        if (item.unlockPlayback == true) {
            holder.setVisible(R.id.tvUnlock, true)
            holder.setGone(R.id.tvHd, true)
            holder.setGone(R.id.tvDub, true)
        } else if (CurrencyFormatter.isBrazilOrMexico(context)) {
            val tvHd = holder.getView<DINMittelschriftStdTextView>(R.id.tvHd)
            val tvDub = holder.getView<DINMittelschriftStdTextView>(R.id.tvDub)
            if (item.resolutionLabel?.isNotEmpty() == true) {
                tvHd.visibility = View.VISIBLE
                tvHd.text = item.resolutionLabel
            } else {
                tvHd.visibility = View.GONE
            }

            if (item.audioLabel?.isNotEmpty() == true) {
                tvDub.visibility = View.VISIBLE
                tvDub.text = item.audioLabel
            } else {
                tvDub.visibility = View.GONE
            }
        } else {
            if (item.languages.isNullOrEmpty().not()) {
                holder.setVisible(
                    R.id.tvLanguage, true
                )
                item.languages?.let {
                    // Several languages collapse into one generic string; for example, ["en","hi"]
                    // shows the tip string and ["en"] shows "en".
                    if (it.size > 1) {
                        holder.setText(R.id.tvLanguage, context.getString(R.string.flim_languags_tip))
                    } else {
                        holder.setText(R.id.tvLanguage, it[0])
                    }
                }
            } else {
                holder.setVisible(
                    R.id.tvLanguage, false
                )
            }
        }

        holder.setText(R.id.tv_season, item.seasonDescription)
        // Only level 2 leaves the badge visible; the isFilmWoolUser check and the short-drama
        // branch below can still change it.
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

        if (item.isFilmWoolUser()) {
            holder.setVisible(R.id.imgPremiumVip, true)
            holder.getView<ImageView>(R.id.imgPremiumVip).loadResImage(context, R.drawable.ic_user_name_premium_vip)
        }
        val premiumFirstCL = holder.getView<ConstraintLayout>(R.id.ct_premium_first)

        // The countdown shows only for level 1 with time remaining and with a countdown hour and
        // serverTime; otherwise it is hidden.
        if (item.memberLevel == 1 && item.standardExpireTime != null && item.getCurrentCountdownHour() != null && item.serverTime != null) {
            // The card stays hidden unless the remaining time, computed from standardExpireTime
            // and serverTime, is above zero.
            if (VipFilmHelper.getInstance().getRemainingTime(item.standardExpireTime!!, item.serverTime) > 0) {
                item.id?.toLong()?.let { id ->
                    premiumFirstCL.visibility = View.VISIBLE
                    val tvTime = holder.getView<TextView>(R.id.tv_time)
                    // The listener is tied to this card's TextView and container, so ticks update
                    // the view bound at this moment.
                    val countdownListener = countdownCallbacks[holder.absoluteAdapterPosition] ?: CountdownCallback(id, tvTime, premiumFirstCL)
                    VipFilmHelper.getInstance().startCountdown(
                        movieId = id,
                        eid = null,
                        listener = countdownListener,
                        vipTime = VipFilmHelper.getInstance().getRemainingTime(item.getCurrentStandardExpireTime()!!, item.serverTime),
                        pageName = "FilterFragment",
                        standardExpireTime = item.getCurrentStandardExpireTime()!!,
                        countdownHour =item.getCurrentCountdownHour()!!,
                        serverTime = item.serverTime!!,
                        isNewPHone= item.isNewPHone()
                    )
                }

            } else {
                premiumFirstCL.visibility = View.GONE
            }
        } else {
            premiumFirstCL.visibility = View.GONE
        }
        val tvResolutionLabel = holder.getView<TextView>(R.id.tv_resolution_label)
        // movieType 1 always hides the resolution label; other types show it only when
        // indiaResolutionLabel is non-empty.
        if (item.movieType != null && item.movieType == 1) {
            tvResolutionLabel.visibility = View.GONE
        } else if (item.indiaResolutionLabel?.isNotEmpty() == true) {
            tvResolutionLabel.visibility = View.VISIBLE
            tvResolutionLabel.text = item.indiaResolutionLabel
        } else {
            tvResolutionLabel.visibility = View.GONE
        }

        // Short dramas hide the language, dub, badge and score views set above and show the heat
        // group instead.
        if (item.movieType == 4) {
            holder.setVisible(R.id.group_short, true)
            holder.setVisible(R.id.tvLanguage, false)
            holder.setVisible(R.id.tvDub, false)
            holder.setVisible(R.id.imgPremiumVip, false)
            holder.setVisible(R.id.tv_score, false)
            val formatter = NumberFormat.getNumberInstance()
            formatter.maximumFractionDigits = 1
            // Heat is shown in millions with at most one fractional digit in the default locale's
            // number format; for example, 3,400,000 gives "3.4M", and a null heat gives "0M".
            val res = formatter.format((item.heat?:0).toLong()/1e6)+"M"
            val spannableString = SpannableString(res)
            // Only the trailing "M" is set to 10dp.
            spannableString.setSpan(AbsoluteSizeSpan(10, true),
                res.length-1,
                res.length,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            holder.setText(R.id.tv_fire_num, spannableString)
        }else{
            holder.setVisible(R.id.group_short, false)
        }

    }

    /**
     * Listener tied to one movie id and one card's views, so ticks for other movies sharing the
     * helper are ignored.
     */
    class CountdownCallback(
        private val targetId: Long, private val view: TextView, private val layout: ConstraintLayout
    ) : onVipFilmListener {
        override fun onFinish() {
            // The whole countdown container is hidden when the timer ends.
            layout.visibility = View.GONE
        }

        override fun onTick(vipTime: Long,timeConversion: String,  id: Long, extra: Long?) {
            if (targetId == id) {
                // The remaining time is shown only while the user is not VIP; once VIP, the text
                // is hidden but the container stays.
                if (VipHelper.getInstance().isNoVip()) {
                    view.text = timeConversion
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            }
        }
    }
}
