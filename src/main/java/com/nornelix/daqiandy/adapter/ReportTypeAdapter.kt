/*
 * Renders report reasons; selectedPosition holds the chosen row, and each bind compares it with
 * the holder's position to set the selected state.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.ReportTypeBean

/**
 * Report reasons; one reason is selected at a time, none at first.
 */
class ReportTypeAdapter(list: MutableList<ReportTypeBean>) :
    BaseQuickAdapter<ReportTypeBean, BaseViewHolder>(R.layout.rlv_report_item, list) {

    /**
     * -1 matches no row, so nothing is selected until selectItem is called.
     */
    private var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: ReportTypeBean) {
        holder.setText(R.id.tv_title, item.name)
        val selected = holder.layoutPosition == selectedPosition
        holder.getView<View>(R.id.root_view).isSelected = selected
        holder.getView<View>(R.id.tv_title).isSelected = selected
    }

    /**
     * Redraws every row so the old choice clears and the new one shows.
     */
    fun selectItem(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
}
