/*
 * Binds film cards: convert fills the vertical cover, score, title, a language or HD/dub tag, a
 * VIP badge, a resolution label and, for movieType 4, a heat count in millions. The steps run in a
 * fixed order, and later ones overwrite earlier ones on shared views. The shadow hidden for a
 * missing score is shown again by a resolution label or a movieType 4 item. isFilmWoolUser forces
 * the VIP badge on after memberLevel is applied. movieType 4 hides the language, dub and VIP views
 * set before it.
 */
package com.nornelix.daqiandy.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.textspan.ImageLoader
import app.util.CurrencyFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.PremiumFilmBean
import com.nornelix.daqiandy.widgets.DINMittelschriftStdTextView
import java.text.NumberFormat

/**
 * layoutResId lets callers reuse this binding with another layout, which then has to contain the
 * view ids convert looks up; null falls back to item_normal_classification.
 */
class HomePremiumFilmAdapter(data: MutableList<PremiumFilmBean>?, @LayoutRes layoutResId: Int? = null) :
    BaseQuickAdapter<PremiumFilmBean, BaseViewHolder>(layoutResId ?: R.layout.item_normal_classification, data) {

    override fun convert(holder: BaseViewHolder, item: PremiumFilmBean) {

        //图片
        item.coverVerticalImage?.let {
            // The cover loads only for a non-null coverVerticalImage, with 110 passed as the size.
            ImageLoader.loadSizedImage(
                holder.getView(R.id.sdvItemCover),
                context,
                it,
                size = 110
            )
        }

        // ------------------------------
        // 评分字段显示逻辑
        // ------------------------------
        val remoteScore = item.score?.toString()

        // tvItemUpdate is hidden for every item.
        holder.setGone(R.id.tvItemUpdate, true)

        // Any non-null score is shown in its toString form, e.g. 8.5 shows "8.5"; a null score
        // hides both the score text and the shadow.
        when {
            remoteScore != null -> {
                holder.setText(R.id.dstvItemScore, remoteScore)
                holder.setGone(R.id.dstvItemScore, false)
                holder.setGone(R.id.vClassificationShadow, false)
            }

            else -> {
                holder.setGone(R.id.dstvItemScore, true)
                holder.setGone(R.id.vClassificationShadow, true)
            }
        }

        //语言、标题
        holder.setVisible(R.id.tvUnlock, false) // 默认不显示解锁标签
        // setVisible(false) makes a view invisible rather than gone, so the tag keeps its layout
        // space.
        holder.setVisible(R.id.tvLanguage, false) // 默认无语言标签显示
        holder.setText(R.id.tv_name, item.title) // 设置标题

        // 如果是付费解锁视频
        if (item.unlockPlayback == true) {
            holder.setVisible(R.id.tvUnlock, true) // 显示解锁标记
            holder.setGone(R.id.tvHd, true)
            holder.setGone(R.id.tvDub, true)
        } else {
            // 特定地区使用HD和DUB标签
            if (CurrencyFormatter.isBrazilOrMexico(context)) {
                val tvHd = holder.getView<DINMittelschriftStdTextView>(R.id.tvHd)
                val tvDub = holder.getView<DINMittelschriftStdTextView>(R.id.tvDub)

                // 处理分辨率标签
                item.resolutionLabel?.takeIf { it.isNotEmpty() }?.let {
                    tvHd.visibility = View.VISIBLE
                    tvHd.text = it
                } ?: run {
                    tvHd.visibility = View.GONE
                }

                // 处理音频标签
                item.audioLabel?.takeIf { it.isNotEmpty() }?.let {
                    tvDub.visibility = View.VISIBLE
                    holder.setText(R.id.tvDub, it)
                } ?: run {
                    tvDub.visibility = View.GONE
                }

            } else {
                // 普通情况下使用语言标签
                item.languages?.takeIf { it.isNotEmpty() }?.let {
                    holder.setVisible(R.id.tvLanguage, true)
                    // More than one language shows the generic flim_languags_tip string; a single
                    // entry shows itself, e.g. ["Hindi"] shows "Hindi".
                    if (it.size > 1) {
                        holder.setText(R.id.tvLanguage, context.getString(R.string.flim_languags_tip))
                    } else {
                        holder.setText(R.id.tvLanguage, it[0])
                    }
                } ?: run {
                    holder.setVisible(R.id.tvLanguage, false)
                }
            }
        }

        //-------VIP角标-----
        // 处理VIP标识显示逻辑
        when (item.memberLevel) {
            1 -> {
                // VIP 用户，隐藏标识
                holder.setVisible(R.id.imgPremiumVip, false)
                ImageLoader.loadResource(holder.getView(R.id.imgPremiumVip),context,R.drawable.ic_user_name_vip)
            }
            2 -> {
                // 高级 VIP 用户，显示 SVIP 标识
                holder.setVisible(R.id.imgPremiumVip, true)
                ImageLoader.loadResource(holder.getView(R.id.imgPremiumVip),context,R.drawable.ic_user_name_premium_vip)
            }
            else -> {
                // 其他情况隐藏 VIP 标识
                holder.setVisible(R.id.imgPremiumVip, false)
            }
        }

        // Runs after the memberLevel branch, so a true isFilmWoolUser shows the premium badge
        // whatever memberLevel was.
        if (item.isFilmWoolUser()) {
            holder.setVisible(R.id.imgPremiumVip, true)
            ImageLoader.loadResource(holder.getView(R.id.imgPremiumVip),context,R.drawable.ic_user_name_premium_vip)
        }

        //----分辨率标签------
        val resolutionTv = holder.getView<TextView>(R.id.tv_resolution_label)
        // 根据影片类型和分辨率标签决定是否显示
        if ((item.movieType == 1 || item.indiaResolutionLabel.isNullOrEmpty())) {
            resolutionTv.visibility = View.GONE
        } else {
            resolutionTv.visibility = View.VISIBLE
            resolutionTv.text = item.indiaResolutionLabel
            holder.setGone(R.id.vClassificationShadow, false)
        }

        //----短剧------
        // 如果是短剧，显示短剧标识
        if (item.movieType == 4) {
            holder.setVisible(R.id.group_short, true)
            holder.setVisible(R.id.tvLanguage, false)
            holder.setVisible(R.id.tvDub, false)
            holder.setVisible(R.id.imgPremiumVip, false)
            val formatter = NumberFormat.getNumberInstance().apply {
                maximumFractionDigits = 1  // 保留一位小数
            }
            // Example: heat 1_234_567 gives 1.234567, formatted with at most one fraction digit as
            // "1.2", then "1.2M"; a null heat gives "0M". Grouping and the decimal separator
            // follow the default locale.
            val firenum = formatter.format((item.heat ?: 0L) / 1_000_000.0)
            val spannable = SpannableString(firenum+"M")
            // The span covers only the trailing "M", from firenum.length to one past it, and draws
            // it at 10dp because the second constructor argument marks the size as dip.
            val startIndex = firenum.length
            val endIndex = firenum.length + 1
            val sizeSpan = AbsoluteSizeSpan(10, true)
            spannable.setSpan(sizeSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            holder.setText(R.id.tv_fire_num, spannable)
            holder.setGone(R.id.vClassificationShadow, false)
        } else {
            holder.setVisible(R.id.group_short, false)
        }
    }
}
