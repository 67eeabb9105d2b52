/*
 * Shows function entries in the rlv_mine_function_item layout, where convert hands each entry's
 * name and icon to the row's MineItemView.
 */
package com.nornelix.daqiandy.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MineFunctionBean
import com.nornelix.daqiandy.widgets.MineItemView

class MineFunctionAdapter(data: MutableList<MineFunctionBean>) :
    BaseQuickAdapter<MineFunctionBean, BaseViewHolder>(R.layout.rlv_mine_function_item, data) {

    override fun convert(holder: BaseViewHolder, item: MineFunctionBean) {
        (holder.getView(R.id.mivItem) as MineItemView).run {
            setText(item.name)
            setImageDrawable(item.icon)
        }
    }
}
