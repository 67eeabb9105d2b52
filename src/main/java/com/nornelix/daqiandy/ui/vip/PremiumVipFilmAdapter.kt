/*
 * Binds each premium film cell of the grid and keeps no state beyond the list it is given.
 */
package com.nornelix.daqiandy.ui.vip

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.loadRoundImageNet1
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.FilmLanguageItem

/** A premium film: its cover and title. */
class PremiumVipFilmAdapter(data: MutableList<FilmLanguageItem>) :
    BaseQuickAdapter<FilmLanguageItem, BaseViewHolder>(R.layout.item_premium_vip_film, data) {

    override fun convert(holder: BaseViewHolder, item: FilmLanguageItem) {
        // The vertical cover is preferred, then the horizontal one. With neither, an empty URL is
        // passed to the loader.
        holder.getView<ImageView>(R.id.img_cover).loadRoundImageNet1(
            context,
            item.coverVerticalImage ?: item.coverHorizontalImage ?: "",
            width = 110
        )
        holder.setText(R.id.tv_title, item.title)
    }
}
