/*
 * Binds one CategoryHomeContent per row of the anime category list through BaseQuickAdapter with
 * the item_anime_classification layout. convert fills the cover, season, title and updated-episode
 * text, then picks the tag views in a fixed order: the unlock tag wins first, and otherwise the
 * region chooses between resolution and audio tags (Brazil or Mexico) and a language tag. The VIP
 * badge is set from memberLevel and then forced to the premium badge when isFilmWoolUser() is
 * true, so that check overrides the level. tvUnlock and tvLanguage are reset to hidden before any
 * branch runs.
 */
package com.nornelix.daqiandy.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.textspan.ImageLoader
import app.util.CurrencyFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CategoryHomeContent
import com.nornelix.daqiandy.widgets.DINMittelschriftStdTextView

/**
 * 动漫分类
 */
class AnimeClassificationAdapter(
    ctx: Context,
    list: MutableList<CategoryHomeContent>?
) :
    BaseQuickAdapter<CategoryHomeContent, BaseViewHolder>(
        R.layout.item_anime_classification, list
    ) {

    override fun convert(holder: BaseViewHolder, item: CategoryHomeContent) {
        // The cover load is skipped entirely when coverImage is null.
        item.coverImage?.let {
            //封面
            ImageLoader.loadImage(
                holder.getView(R.id.sdvItemCover),
                context,
                it,
                imgWidth = 110
            )
        }
        //季度名称
        holder.setText(R.id.tv_season, item.seasonDescription)
        //名称
        holder.setText(R.id.tv_anime_name, item.title)
        //集数
        holder.setText(R.id.tv_anime_update, "${context.getString(R.string.updated_ep,"${item.updateNumber}")}")


        //是否解阵
        holder.setVisible(R.id.tvUnlock, false)
        // Both tags start hidden on every bind, so a recycled row does not keep a tag from its
        // previous item; the branches below only turn on what applies.
        holder.setVisible(R.id.tvLanguage, false)
        // The unlock tag takes precedence: when unlockPlayback is true, no language, resolution or
        // audio tag is shown for this row.
        if (item.unlockPlayback == true) {
            //解阵标识
            holder.setVisible(R.id.tvUnlock, true)
            holder.getView<DINMittelschriftStdTextView>(R.id.tvHd).visibility = View.GONE
            holder.getView<DINMittelschriftStdTextView>(R.id.tvDub).visibility = View.GONE
        } else {
            //判定是否为巴西 - 或者墨西哥地区
            if (CurrencyFormatter.isBrazilOrMexico(context)) {
                // In Brazil or Mexico, resolutionLabel goes into tvHd and audioLabel into tvDub,
                // and each view is hidden when its label is null or empty.
                val tvHd = holder.getView<DINMittelschriftStdTextView>(R.id.tvHd)
                val tvDub = holder.getView<DINMittelschriftStdTextView>(R.id.tvDub)
                // 展示巴西视频标签信息 - 清晰度标签 分辨率标签
                if (!item.resolutionLabel.isNullOrEmpty()) {
                    tvHd.visibility = View.VISIBLE
                    tvHd.text = item.resolutionLabel
                } else {
                    tvHd.visibility = View.GONE
                }
                //音频
                if (!item.audioLabel.isNullOrEmpty()) {
                    tvDub.visibility = View.VISIBLE
                    tvDub.text = item.audioLabel
                } else {
                    tvDub.visibility = View.GONE
                }
            } else {
                if (!item.languages.isNullOrEmpty()) {
                    //语言标识
                    holder.setVisible(R.id.tvLanguage, true)
                    // The !! is reached only after the isNullOrEmpty check above. Example:
                    // languages ["en", "es"] shows the flim_languags_tip string, while ["en"]
                    // shows "en" itself.
                    if (item.languages?.size!! > 1) {
                        holder.setText(R.id.tvLanguage, context.getString(R.string.flim_languags_tip))
                    } else {
                        holder.setText(R.id.tvLanguage, item.languages?.get(0))
                    }
                } else {
                    holder.setVisible(R.id.tvLanguage, false)
                }
            }
        }

        // Level 1 loads the plain VIP drawable but keeps imgPremiumVip hidden, level 2 shows the
        // premium badge, and any other value hides the badge.
        when (item.memberLevel) {
            1 -> {
                holder.setVisible(R.id.imgPremiumVip, false)
                //普通vip标识
                ImageLoader.loadDrawable(
                    holder.getView<ImageView>(R.id.imgPremiumVip),
                    context,
                    (R.drawable.ic_user_name_vip)
                )
            }
            //高级vip
            2 -> {
                holder.setVisible(R.id.imgPremiumVip, true)
                //高级vip标识
                ImageLoader.loadDrawable(
                    holder.getView<ImageView>(R.id.imgPremiumVip),
                    context,
                    (R.drawable.ic_user_name_premium_vip)
                )
            }
            else -> {
                holder.setVisible(R.id.imgPremiumVip, false)
            }
        }
        // This runs after the level switch, so a film-wool user always ends up with the premium
        // badge visible, whatever memberLevel was.
        if (item.isFilmWoolUser()) {
            holder.setVisible(R.id.imgPremiumVip, true)
            //高级vip标识
            ImageLoader.loadDrawable(
                holder.getView<ImageView>(R.id.imgPremiumVip),
                context,
                (R.drawable.ic_user_name_premium_vip)
            )
        }
    }
}
