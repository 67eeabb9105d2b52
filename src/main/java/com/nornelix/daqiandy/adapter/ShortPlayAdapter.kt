/*
 * Binds short-drama rows of CategoryHomeContent: cover image, title, episode count and brief, one
 * row per item.
 */
package com.nornelix.daqiandy.adapter

import app.textspan.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CategoryHomeContent

/** The home row of short dramas (category type 12), listed one under another: cover, title, episodes and brief. */
class ShortPlayAdapter(list: MutableList<CategoryHomeContent>?) :
    BaseQuickAdapter<CategoryHomeContent, BaseViewHolder>(R.layout.item_short_play, list) {

    override fun convert(holder: BaseViewHolder, item: CategoryHomeContent) {
        // Loads only when coverImage is non-null; the other arguments go to ImageLoader unchanged.
        item.coverImage?.let { ImageLoader.loadImage(holder.getView(R.id.sdvItemCover), context, it, 0, 0, 72) }
        holder.setText(R.id.tv_name, item.title)
        // A missing totalNumber is formatted as 0 episodes.
        holder.setText(R.id.tvEpisodes, context.getString(R.string.home_short_play_episodes, item.totalNumber ?: 0))
        holder.setText(R.id.tvBrief, item.briefIntroduction)
    }
}
