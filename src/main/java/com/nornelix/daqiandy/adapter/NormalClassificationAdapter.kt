/*
 * Binds CategoryHomeContent items into poster cards with a cover, score, title, a set of badges
 * and, for some level 1 items, a VIP countdown banner. convert runs as a chain of steps in which
 * later steps overwrite views set by earlier ones, such as the premium icon and the score shadow,
 * so their order decides the final state. The countdown step hands VipFilmHelper.instance a
 * listener from the timers map, or a new CountDownCallback, together with timerName. The layout
 * defaults to item_normal_classification when no layout resource is passed.
 */
package com.nornelix.daqiandy.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import app.textspan.ImageLoader
import app.util.CurrencyFormatter
import com.nornelix.daqiandy.member.onVipFilmListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CategoryHomeContent
import com.nornelix.daqiandy.member.VipFilmHelper
import com.nornelix.daqiandy.widgets.DINMittelschriftStdTextView
import java.text.NumberFormat

open class NormalClassificationAdapter(
    list: MutableList<CategoryHomeContent>?,
    @LayoutRes layoutRes: Int? = null,
    vipFilmTimerName: String
) :
    BaseQuickAdapter<CategoryHomeContent, BaseViewHolder>(
        layoutRes ?: R.layout.item_normal_classification,
        list
    ) {
    //<absoluteAdapterPosition,onVipFilmListener>
    var timers = ArrayMap<Int, onVipFilmListener>()
    /**
     * Copied from the vipFilmTimerName constructor argument in init and passed as the timer name
     * to every startCountdown call.
     */
    var timerName: String = ""

    init {
        timerName = vipFilmTimerName
    }

    override fun convert(holder: BaseViewHolder, item: CategoryHomeContent) {
        item.coverImage?.let {
            ImageLoader.loadImage(
                holder.getView(R.id.sdvItemCover),
                context,
                it,
                0,
                0, 110
            )
        }

        //评分
        item.score?.let {
            holder.setText(R.id.dstvItemScore, it.toString())
            holder.setGone(R.id.dstvItemScore, false)
            holder.setGone(R.id.vClassificationShadow, false)
        } ?: also {
            holder.setGone(R.id.dstvItemScore, true)
            holder.setGone(R.id.vClassificationShadow, true)
        }
        //更新状态
        holder.setGone(R.id.tvItemUpdate, true)
        //单集解锁
        holder.setVisible(R.id.tvUnlock, false)

        //语种
        holder.setVisible(R.id.tvLanguage, false)

        // The update label, unlock badge and language label are reset just before this, so each
        // branch below only has to show what applies to its item. setVisible(false) keeps the
        // view's space, while setGone removes it.
        holder.setText(R.id.tv_name, item.title)
        // A playback unlock badge takes precedence: the HD/dub labels are hidden and the language
        // label is not set for such items.
        if (item.unlockPlayback == true) {
            holder.setVisible(R.id.tvUnlock, true)
            holder.setGone(R.id.tvHd, true)
            holder.setGone(R.id.tvDub, true)

        } else if (CurrencyFormatter.isBrazilOrMexico(context)) {
            //hd标签和dub标签
            var hdTxt: DINMittelschriftStdTextView = holder.getView(R.id.tvHd)
            var dubTxt: DINMittelschriftStdTextView = holder.getView(R.id.tvDub)

            // A label shows only when it is non-null and non-empty; for null the elvis yields
            // false and the view is gone.
            if (item.resolutionLabel?.isNotEmpty() ?: false) {
                hdTxt.visibility = View.VISIBLE
                hdTxt.text = item.resolutionLabel
            } else {

                hdTxt.visibility = View.GONE
            }
            if (item.audioLabel?.isNotEmpty() ?: false) {
                dubTxt.visibility = View.VISIBLE
                dubTxt.text = item.audioLabel
            } else {

                dubTxt.visibility = View.GONE
            }
        } else {
            // Outside the unlock and Brazil/Mexico cases, several languages show the generic tip
            // string and exactly one shows that language. For example, two entries give the tip,
            // while one entry gives its own text.
            if (!item.languages.isNullOrEmpty()) {
                holder.setVisible(R.id.tvLanguage, true)
                if (item.languages?.size!! > 1) {
                    holder.setText(R.id.tvLanguage, context.getString(R.string.flim_languags_tip))
                } else {
                    holder.setText(R.id.tvLanguage, item.languages?.get(0))
                }
            } else {
                holder.setVisible(R.id.tvLanguage, false)
            }
        }

        // Level 1 loads the plain VIP drawable but leaves the icon invisible. Level 2 shows the
        // premium drawable. Any other level hides the icon.
        when (item.memberLevel) {
            1 -> {
                holder.setVisible(R.id.imgPremiumVip, false)
                ImageLoader.loadDrawable(
                    holder.getView(R.id.imgPremiumVip),
                    context,
                    R.drawable.ic_user_name_vip
                )
            }
            2 -> {
                holder.setVisible(R.id.imgPremiumVip, true)
                ImageLoader.loadDrawable(
                    holder.getView(R.id.imgPremiumVip),
                    context,
                    R.drawable.ic_user_name_premium_vip
                )
            }
            else -> {
                holder.setVisible(R.id.imgPremiumVip, false)
            }
        }

        // Runs after the level check, so for these users the premium drawable is shown whatever
        // memberLevel is. The movieType 4 step further down can still hide it.
        if (item.isFilmWoolUser()) {  //是羊毛党用户
            holder.setVisible(R.id.imgPremiumVip, true)
            ImageLoader.loadDrawable(
                holder.getView(R.id.imgPremiumVip),
                context,
                R.drawable.ic_user_name_premium_vip
            )
        }

        var ct_premium_first: ConstraintLayout = holder.getView(R.id.ct_premium_first)
        // The countdown banner is shown only for level 1 items whose standardExpireTime has time
        // left, that have a countdown hour and serverTime, and that carry a redirectId.
        when (item.memberLevel) {
            1 -> {
                if (item.standardExpireTime != null && VipFilmHelper.instance.getRemainingTime(
                        item.standardExpireTime!!,
                        item.serverTime
                    ) > 0L && item.getCurrentCountdownHour() != null && item.serverTime != null
                ) {
                    val redirectIdValue = item.redirectId
                    if (redirectIdValue != null) {
                        var redirectId = redirectIdValue.toLong()
                        ct_premium_first.visibility = View.VISIBLE
                        var tv_time: TextView = holder.getView(R.id.tv_time)
                        // A listener already stored in timers for this adapter position is reused.
                        // Otherwise a new CountDownCallback is built from the redirectId, the time
                        // label and the banner, and this code does not put it into the map.
                        var timer: onVipFilmListener? =
                            this.timers.get(holder.absoluteAdapterPosition)
                        if (null == timer) {
                            timer = CountDownCallback(redirectId, tv_time, ct_premium_first)
                        }

                        // The remaining time passed here is computed from
                        // getCurrentStandardExpireTime, while the check above used
                        // standardExpireTime.
                        VipFilmHelper.instance.startCountdown(
                            redirectId,
                            null,
                            timer,
                            VipFilmHelper.instance.getRemainingTime(
                                item.getCurrentStandardExpireTime()!!,
                                item.serverTime
                            ),
                            this.timerName,
                            item.getCurrentStandardExpireTime()!!,
                            item.getCurrentCountdownHour()!!,
                            item.serverTime!!,
                            item.isNewPHone()
                        )
                    }
                }else{
                    ct_premium_first.visibility = View.GONE
                }
            }
            else -> {
                ct_premium_first.visibility = View.GONE
            }

        }


        //电影清晰度hd
        var tvHD = holder.getView<TextView>(R.id.tv_resolution_label)
        // Hidden for movieType 1 or for a null or empty indiaResolutionLabel. When shown, the
        // shadow is made visible again even if the score step hid it.
        if (item.movieType == 1 || (item.indiaResolutionLabel.isNullOrEmpty())){
            tvHD.visibility = View.GONE
        }else{
            tvHD.visibility = View.VISIBLE
            tvHD.text = item.indiaResolutionLabel
            holder.setGone(R.id.vClassificationShadow, false)
        }

        if (item.movieType == 4) {
            // Short items (movieType 4) show the short group and hide the language, dub and
            // premium views, overriding the earlier steps.
            holder.setVisible(R.id.group_short, true)
            holder.setVisible(R.id.tvLanguage, false)
            holder.setVisible(R.id.tvDub, false)
            holder.setVisible(R.id.imgPremiumVip, false)

            // 热度以百万为单位显示，保留一位小数
            val numberFormat = NumberFormat.getNumberInstance()
            numberFormat.maximumFractionDigits = 1
            // Null heat counts as 0 and gives "0M". A heat of 1_230_000 gives 1.23, which is
            // formatted in the default locale as "1.2", so the text is "1.2M".
            val bodyWidth =
                (item.heat ?: 0) / 1_000_000.0
            val fireNum = numberFormat.format(bodyWidth)

            val spannableString = SpannableString("${fireNum}M")
            // The span covers only the trailing "M", from fireNum.length to one past it, and sets
            // it to 10; the true flag makes that size device-independent pixels.
            spannableString.setSpan(
                AbsoluteSizeSpan(10, true),
                fireNum.length,
                fireNum.length + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            holder.setText(R.id.tv_fire_num, spannableString)
            holder.setGone(R.id.vClassificationShadow, false)
        } else {
            holder.setVisible(R.id.group_short, false)

        }
    }

}
