/*
 * Labels each tab with the season string and the season number, and marks the tab whose layout
 * position equals selectPosition; setSelectPosition redraws every tab to move the mark.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult

/**
 * The season tabs of the next-episode panel; one season is selected, none at first.
 */
class EpisodesRecommendSeasonAdapter(list: MutableList<MovieResult.SeasonBean>) :
    BaseQuickAdapter<MovieResult.SeasonBean, BaseViewHolder>(R.layout.rlv_recommend_season_item, list) {

    /**
     * -1 matches no layout position, so no tab is marked before the first setSelectPosition call.
     */
    private var selectPosition = -1

    override fun convert(holder: BaseViewHolder, item: MovieResult.SeasonBean) {
        holder.setText(R.id.tv_season, context.getString(R.string.season) + " " + item.number)
        holder.getView<View>(R.id.tv_season).isSelected = holder.layoutPosition == selectPosition
    }

    fun setSelectPosition(position: Int) {
        selectPosition = position
        notifyDataSetChanged()
    }
}
