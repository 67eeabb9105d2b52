/*
 * Writes each item's name into its row; the constructor copies the given list into a new mutable
 * one, so later changes to the caller's list do not reach the adapter.
 */
package com.nornelix.daqiandy.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.BottomSelectItemBean

/**
 * The rows of a bottom choice sheet, one name each.
 */
class BottomSelectListAdapter(list: List<BottomSelectItemBean>) :
    BaseQuickAdapter<BottomSelectItemBean, BaseViewHolder>(R.layout.rlv_bottom_select_list_item, list.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: BottomSelectItemBean) {
        holder.setText(R.id.tv_name, item.name)
    }
}
