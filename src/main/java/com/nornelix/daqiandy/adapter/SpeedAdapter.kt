package com.nornelix.daqiandy.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.SpeedBean

/**
 * Playback speeds; the row whose bean is selected shows the check mark. Callers move the flag
 * between beans on click.
 */
class SpeedAdapter(list: MutableList<SpeedBean>) :
    BaseQuickAdapter<SpeedBean, BaseViewHolder>(R.layout.item_speed, list) {

    override fun convert(holder: BaseViewHolder, item: SpeedBean) {
        holder.setText(R.id.tvSpeedText, item.text)
        holder.getView<View>(R.id.rl_speed_item_bg).isSelected = item.isSelected
        holder.getView<View>(R.id.tvSpeedText).isSelected = item.isSelected
        holder.setVisible(R.id.img_selected, item.isSelected)
    }
}
