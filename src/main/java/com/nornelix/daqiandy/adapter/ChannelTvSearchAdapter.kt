/*
 * Binds live TV channel search results into list rows, each showing a cover image, the category
 * name, the channel name with the search keyword highlighted when possible, and a follow button
 * whose selected state mirrors the item; the follow button is registered as a child click view so
 * its taps reach the adapter's item-child click listener.
 */
package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import app.textspan.ImageLoader
import app.util.KeywordHighlighter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.LiveTvChannelSearch

class ChannelTvSearchAdapter(data: MutableList<LiveTvChannelSearch>) :
    BaseQuickAdapter<LiveTvChannelSearch, BaseViewHolder>(
        R.layout.rlv_live_tv_search_channel_item,
        data
    ) {

    // 给关注按钮设置点击事件
    init {
        addChildClickViewIds(R.id.img_attention)
    }

    override fun convert(holder : BaseViewHolder, item: LiveTvChannelSearch) {

        val view_: ImageView = holder.getView(R.id.img_cover)
        ImageLoader.loadWithPlaceholder(view_, context, item.coverImage, R.drawable.ic_channel_bg, 36)
        holder.setText(R.id.tv_channel_name, item.categoryName)
        // Highlighting needs both a non-empty name and a non-empty search string; otherwise the
        // raw name is set as is.
        if (!item.name.isNullOrEmpty() && !item.searchStr.isNullOrEmpty()) {
            holder.setText(R.id.tv_name, KeywordHighlighter.highlightKeyword(
                item.name!!,
                item.searchStr!!,
                true
            ))
        }else{
            holder.setText(R.id.tv_name, item.name)
        }

        //关注按钮状态
        val view: ImageView = holder.getView(R.id.img_attention)
        // A null attentionState shows as not followed, and the state is set on every bind so a
        // recycled row never keeps another item's follow state.
        view.isSelected = item.attentionState ?: false
    }


}
