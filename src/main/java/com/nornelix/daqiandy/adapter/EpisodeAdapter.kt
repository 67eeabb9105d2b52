/*
 * Marks each episode from its own isSelected flag rather than from a stored position, so moving
 * the mark means changing the beans and notifying the adapter.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult

/**
 * The grid of episode numbers in the episode sheet; the playing episode is marked selected.
 */
class EpisodeAdapter(list: List<MovieResult.EpisodeBean>) :
    BaseQuickAdapter<MovieResult.EpisodeBean, BaseViewHolder>(R.layout.item_short_select_episode, list.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: MovieResult.EpisodeBean) {
        holder.setText(R.id.tvEpisodeNum, (item.number ?: item.title).toString())
        val selected = item.isSelected == true
        holder.getView<View>(R.id.rlEpisodeItemBg).isSelected = selected
        holder.getView<View>(R.id.tvEpisodeNum).isSelected = selected
        // setVisible keeps the hidden animation's space, so the items keep one size.
        holder.setVisible(R.id.lavEpisodeSelected, selected)
        holder.setGone(R.id.img_vip, item.isVip != true)
        // State 2 shows img_download_pre and state 3 img_download_dinish; any other state shows
        // neither.
        holder.setGone(R.id.img_download_pre, item.state != 2)
        holder.setGone(R.id.img_download_dinish, item.state != 3)
    }
}
