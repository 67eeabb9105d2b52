/*
 * Lists cricket stream lines as numbered rows named after their list position. The row whose
 * position matches selectedPosition is drawn selected and shows a play icon. setSelectedPosition
 * changes the choice and rebinds every row.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CricketLiveBean

class CricketDetailLineAdapter(data: MutableList<CricketLiveBean>) : BaseQuickAdapter<CricketLiveBean, BaseViewHolder>(R.layout.rlv_cricket_detail_line_item, data) {
    /**
     * -1 matches no row, so nothing is selected until setSelectedPosition is called.
     */
    private var selectedPosition = -1
    override fun convert(holder: BaseViewHolder, item: CricketLiveBean) {
        val llLine = holder.getView<ConstraintLayout>(R.id.ll_line)
        val imgPlay = holder.getView<ImageView>(R.id.img_play)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        // The match is against the holder's current position, not a field of the item.
        if (selectedPosition == holder.absoluteAdapterPosition) {
            llLine.isSelected = true
            tvName.isSelected = true
            imgPlay.visibility = View.VISIBLE
        } else {
            llLine.isSelected = false
            tvName.isSelected = false
            imgPlay.visibility = View.GONE
        }
        // The row label is the resource text plus a one-based index, so the row at position 0
        // reads "<cricket_line> 1".
        tvName.text = "${context.getString(R.string.cricket_line)} ${holder.absoluteAdapterPosition + 1}"
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // A full rebind clears the previously selected row as well as marking the new one.
        notifyDataSetChanged()
    }

}
