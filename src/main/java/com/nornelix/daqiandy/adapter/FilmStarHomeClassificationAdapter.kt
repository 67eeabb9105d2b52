/*
 * Binds each category home entry to a cell, showing its cover as a round avatar and its title as
 * the name.
 */
package com.nornelix.daqiandy.adapter

import app.textspan.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CategoryHomeContent

class FilmStarHomeClassificationAdapter(
    data: MutableList<CategoryHomeContent>?
) : BaseQuickAdapter<CategoryHomeContent, BaseViewHolder>(
    R.layout.item_home_film_star_classification,
    data
) {

    override fun convert(holder: BaseViewHolder, item: CategoryHomeContent) {
        // A null cover becomes an empty string, so the loader is always called, with the default
        // director drawable as its last argument.
        ImageLoader.loadRoundImage(
            holder.getView(R.id.sdvItemFilmStarAvatar),
            context, item.coverImage?:"", 5,
            R.drawable.ic_default_director
        )
        holder.setText(R.id.tvItemFilmStarName, item.title)
    }

}
