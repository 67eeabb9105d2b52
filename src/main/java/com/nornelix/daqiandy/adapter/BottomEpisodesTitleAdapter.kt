/*
 * Binds each resolution's description and marks the tab whose layout position equals
 * selectedPosition; setSelectedPosition redraws all tabs to move the mark.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult

/**
 * The resolution tabs of the download sheet; the first one is selected until another is tapped.
 */
class BottomEpisodesTitleAdapter(list: MutableList<MovieResult.VideoBean>) :
    BaseQuickAdapter<MovieResult.VideoBean, BaseViewHolder>(R.layout.rlv_bottom_episodes_title_item, list) {

    private var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: MovieResult.VideoBean) {
        holder.setText(R.id.tv_name, item.resolutionDescription)
        val selected = holder.layoutPosition == selectedPosition
        holder.getView<View>(R.id.tv_name).isSelected = selected
        // setVisible leaves the unselected indicator invisible rather than gone, so it keeps its
        // space.
        holder.setVisible(R.id.tv_indicator, selected)
        // A null premiumProPermission counts as false, so the VIP tip shows only for an explicit
        // true.
        holder.setGone(R.id.vip_tip, item.premiumProPermission != true)
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
}
