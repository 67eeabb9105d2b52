/*
 * Binds each range label and marks as selected the row whose layout position equals selectIndex;
 * because the match is made at bind time, updateSelectIndex redraws the whole list to move the
 * mark.
 */
package com.nornelix.daqiandy.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R

/**
 * The page ranges ("1-100", "101-200", ...) above a long episode list; one range is selected.
 */
class BottomEpisodesNumAdapter(list: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.rlv_bottom_episodes_num_item, list) {

    /**
     * Starts on the first range.
     */
    private var selectIndex = 0

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_num, item)
        holder.getView<android.view.View>(R.id.tv_num).isSelected = holder.layoutPosition == selectIndex
    }

    fun updateSelectIndex(position: Int) {
        selectIndex = position
        notifyDataSetChanged()
    }
}
