package com.nornelix.daqiandy.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult

/**
 * Variety-show episodes as rows: the show title and the episode's own title. selectIndex is the
 * page of 100 shown, so an episode without a number is counted from that page's start.
 */
class BottomVarietyShowAdapter(var title: String, list: List<MovieResult.EpisodeBean>) :
    BaseQuickAdapter<MovieResult.EpisodeBean, BaseViewHolder>(R.layout.rlv_bottom_variety_show_item, list.toMutableList()) {

    private var selectIndex = 0

    override fun convert(holder: BaseViewHolder, item: MovieResult.EpisodeBean) {
        val number = item.number ?: (selectIndex * 100 + holder.layoutPosition + 1)
        holder.setText(R.id.tv_num, "$title $number")
        holder.setText(R.id.tv_name, item.title)
        val selected = item.isSelected == true
        holder.getView<android.view.View>(R.id.tv_name).isSelected = selected
        holder.setGone(R.id.vip_tip, item.isVip != true)
    }

    fun updateSelectIndex(index: Int) {
        selectIndex = index
    }
}
