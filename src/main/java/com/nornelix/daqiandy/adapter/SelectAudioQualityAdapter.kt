/*
 * Binds video quality rows, each showing the resolution description. The row whose position equals
 * selectedPosition gets the check icon and the selected name state.
 */
package com.nornelix.daqiandy.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult

class SelectAudioQualityAdapter(data: MutableList<MovieResult.VideoBean>) : BaseQuickAdapter<MovieResult.VideoBean, BaseViewHolder>(R.layout.rlv_select_audio_item, data) {

    /**
     * The starting value of -1 marks no row as selected.
     */
    private var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: MovieResult.VideoBean) {

        val tvName = holder.getView<TextView>(R.id.tv_name)

        tvName.text = item.resolutionDescription

        holder.setVisible(R.id.img_selected, holder.absoluteAdapterPosition == selectedPosition)
        tvName.isSelected = holder.absoluteAdapterPosition == selectedPosition

    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * This only stores the index. Visible rows keep their old marks until they are rebound.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

}
