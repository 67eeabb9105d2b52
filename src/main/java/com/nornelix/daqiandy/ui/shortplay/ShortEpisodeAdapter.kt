/*
 * Renders each cell of a short drama's episode grid and marks the cell whose id equals selectedId.
 * The owner sets selectedId and refreshes the list to move the mark.
 */
package com.nornelix.daqiandy.ui.shortplay

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.databinding.ItemShortSelectEpisodeBinding

/**
 * The episode numbers of a short drama; the playing one is marked, VIP episodes show the VIP mark.
 */
class ShortEpisodeAdapter(data: MutableList<MovieResult.EpisodeBean>) :
    BaseQuickAdapter<MovieResult.EpisodeBean, BaseViewHolder>(R.layout.item_short_select_episode, data) {

    /**
     * An episode with a null id is never marked, since null never equals this Long.
     */
    var selectedId: Long = 0L

    override fun convert(holder: BaseViewHolder, item: MovieResult.EpisodeBean) {
        val itemBinding = ItemShortSelectEpisodeBinding.bind(holder.itemView)
        // Uses the episode's own number when present, else its 1-based row; for example, the third
        // cell with no number shows 3.
        itemBinding.tvEpisodeNum.text = (item.number ?: (holder.layoutPosition + 1)).toString()
        itemBinding.rlEpisodeItemBg.isSelected = item.id == selectedId
        itemBinding.lavEpisodeSelected.visibility = if (item.id == selectedId) View.VISIBLE else View.GONE
        itemBinding.imgVip.visibility = if (item.isVip == true) View.VISIBLE else View.GONE
        // The download and trailer marks of the shared item layout are always hidden in this grid.
        itemBinding.imgDownloadDinish.visibility = View.GONE
        itemBinding.imgDownloadNormal.visibility = View.GONE
        itemBinding.imgDownloadPre.visibility = View.GONE
        itemBinding.imgTrailer.visibility = View.GONE
    }
}
