/*
 * Binds works into topic list rows: cover, title, a metadata line, brief introduction, and several
 * badges whose visibility depends on unlock state, region, membership level and movie type.
 * convert runs top to bottom and later steps can override earlier ones; for example the premium
 * badge is first set by memberLevel, then forced on for isFilmWoolUser, then forced off when
 * movieType is 4.
 */
package com.nornelix.daqiandy.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.textspan.ImageLoader
import app.util.CurrencyFormatter
import com.nornelix.daqiandy.utils.DateUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.WorksBean
import com.nornelix.daqiandy.widgets.DINMittelschriftStdTextView
import java.text.NumberFormat

class CharacterTopicAdapter(data: MutableList<WorksBean>) :
    BaseQuickAdapter<WorksBean, BaseViewHolder>(R.layout.rlv_character_topic_item, data) {

    override fun convert(holder: BaseViewHolder, item: WorksBean) {
        var view: ImageView = holder.getView(R.id.img_cover);
        item.coverVerticalImage?.let {
            ImageLoader.loadImage(
                view,
                context,
                it,
                0,
                0,
                110,
                false,
                false,
                false,
                false,
                false
            )
        }
        holder.setText(R.id.tv_title, item.title)
        // A null publishTime leaves its slot empty.
        val publishTime = item.publishTime?.let { DateUtil.getYear(it) } ?: ""
        // Without a score the line is country / year / tag, and missing parts become empty
        // strings, so no countries gives " / <year> / <tag>".
        if (item.score == null) {
            // 国家 / 时间 / 类型
            holder.setText(
                R.id.tv_type,
                (item.countries?.firstOrNull() ?: "") + " / " + publishTime + " / " + (item.tags?.firstOrNull() ?: "")
            )
        } else {
            // 评分 / 国家 / 时间 / 类型
            val text =
                "" + item.score + " / " + (item.countries?.firstOrNull() ?: "") + " / " + publishTime + " / " + (item.tags?.firstOrNull() ?: "")
            // The text starts with the score, so coloring from 0 to the length of the score's
            // string covers exactly that prefix; a score of 8.5 colors the first 3 characters.
            val span = SpannableString(text)
            span.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.character_topic_score_text
                    )
                ), 0, item.score.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            holder.setText(R.id.tv_type, span)
        }
        // 简介
        holder.setText(R.id.tv_des, item.briefIntroduction)

        // Unlock and language badges start hidden on each bind and are shown again only by the
        // branch below that needs them.
        holder.setVisible(R.id.tvUnlock, false)
        holder.setVisible(R.id.tvLanguage, false)
        // Priority order: an unlockable item shows only the unlock badge; otherwise, when
        // CurrencyFormatter.isBrazilOrMexico(context) is true, the resolution and audio labels
        // show if non-empty; otherwise the language badge is used.
        if (item.unlockPlayback == true) {
            holder.setVisible(R.id.tvUnlock, true)
            holder.setGone(R.id.tvHd, true)
            holder.setGone(R.id.tvDub, true)
        } else if (CurrencyFormatter.isBrazilOrMexico(context)) {
            val tvHd: DINMittelschriftStdTextView = holder.getView(R.id.tvHd)
            val tvDub: DINMittelschriftStdTextView = holder.getView(R.id.tvDub)
            if (item.resolutionLabel != null && item.resolutionLabel!!.isNotEmpty()) {
                tvHd.setVisibility(View.VISIBLE)
                tvHd.setText(item.resolutionLabel)
            } else {
                tvHd.setVisibility(View.GONE)
            }
            if (item.audioLabel != null && item.audioLabel!!.isNotEmpty()) {
                tvDub.setVisibility(View.VISIBLE)
                tvDub.setText(item.audioLabel)
            } else {
                tvDub.setVisibility(View.GONE)
            }
        } else {
            if (!item.languages.isNullOrEmpty()) {
                holder.setVisible(R.id.tvLanguage, true)
                // More than one language shows a generic string resource instead of a list;
                // exactly one shows that language itself.
                if (item.languages!!.size > 1) {
                    holder.setText(R.id.tvLanguage, context.getString(R.string.flim_languags_tip))
                } else {
                    holder.setText(R.id.tvLanguage, item.languages?.get(0))
                }
            } else {
                holder.setVisible(R.id.tvLanguage, false)
            }
        }

        // Level 1 leaves the badge hidden even though a drawable is loaded into it, level 2 shows
        // the premium drawable, and any other value, including null, hides it.
        when (item.memberLevel) {
            1 -> {
                holder.setVisible(R.id.imgPremiumVip, false)
                ImageLoader.loadResource(
                    holder.getView(R.id.imgPremiumVip),
                    context,
                    R.drawable.ic_user_name_vip
                )
            }

            2 -> {
                holder.setVisible(R.id.imgPremiumVip, true)
                ImageLoader.loadResource(
                    holder.getView(R.id.imgPremiumVip),
                    context,
                    R.drawable.ic_user_name_premium_vip
                )
            }

            else -> {
                holder.setVisible(R.id.imgPremiumVip, false)
            }
        }
        // Runs after the level switch, so isFilmWoolUser overrides whatever the level chose with
        // the visible premium badge.
        if (item.isFilmWoolUser()) {
            holder.setVisible(R.id.imgPremiumVip, true)
            ImageLoader.loadResource(
                holder.getView(R.id.imgPremiumVip),
                context,
                R.drawable.ic_user_name_premium_vip
            )
        }
        val tvResolutionLabel: TextView = holder.getView(R.id.tv_resolution_label)
        // The resolution label shows for every movieType except 1, and only when
        // indiaResolutionLabel is non-empty.
        if (item.movieType != 1 && !item.indiaResolutionLabel.isNullOrEmpty()) {
            tvResolutionLabel.setVisibility(View.VISIBLE)
            tvResolutionLabel.setText(item.indiaResolutionLabel)
        } else {
            tvResolutionLabel.setVisibility(View.GONE)
        }
        // movieType 4 shows the short group and hides the premium badge, overriding the membership
        // steps above.
        if (item.movieType != 4) {
            holder.setVisible(R.id.group_short, false)
        } else {
            holder.setVisible(R.id.group_short, true)
            holder.setVisible(R.id.imgPremiumVip, false)
            val numberFormat: NumberFormat = NumberFormat.getNumberInstance()
            numberFormat.maximumFractionDigits = 1
            // heat is shown in millions with at most one decimal in the default locale's number
            // format, so 2,345,678 gives "2.3" and a null heat gives "0".
            val fireNum = numberFormat.format(item.heat?.div(1000000.0) ?: 0.0)
            val ssb = SpannableString("$fireNum" + "M")
            // Only the trailing "M", the single character after the number, is drawn at 10dp.
            ssb.setSpan(AbsoluteSizeSpan(10, true), fireNum.length, fireNum.length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            holder.setText(R.id.tv_fire_num, ssb)
        }

    }
}
