package com.nornelix.daqiandy.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.TrackBean

/**
 * Audio or subtitle tracks; the selected one shows the check mark, an AI subtitle its tag.
 */
class TrackAdapter(list: List<TrackBean>) :
    BaseQuickAdapter<TrackBean, BaseViewHolder>(R.layout.item_track_content, list.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: TrackBean) {
        holder.setText(R.id.tvContent, item.name)
        holder.getView<View>(R.id.root).isSelected = item.isSelected
        holder.getView<View>(R.id.tvContent).isSelected = item.isSelected
        holder.setVisible(R.id.img_selected, item.isSelected)
        holder.setGone(R.id.tv_ai, item.isAI != 1)
    }
}
