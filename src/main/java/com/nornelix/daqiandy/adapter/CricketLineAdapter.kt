/*
 * Lists the lines of a cricket stream, labels each row by its position, and highlights one
 * selected row with a play icon.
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

class CricketLineAdapter(data: MutableList<CricketLiveBean>) : BaseQuickAdapter<CricketLiveBean, BaseViewHolder>(R.layout.rlv_cricket_line_item,data){
    /**
     * -1 starts with no row highlighted.
     */
    private var selectedPosition:Int = -1
    override fun convert(holder: BaseViewHolder, item: CricketLiveBean) {
        val llLine = holder.getView<ConstraintLayout>(R.id.ll_line)
        val imgPlay = holder.getView<ImageView>(R.id.img_play)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        // Selection is tied to the holder's absolute position, not to the item, so it stays on a
        // position when the list changes.
        if (selectedPosition == holder.absoluteAdapterPosition){
            llLine.isSelected = true
            tvName.isSelected = true
            imgPlay.visibility = View.VISIBLE
        }else{
            llLine.isSelected = false
            tvName.isSelected = false
            imgPlay.visibility = View.GONE
        }
        // The label is cricket_line plus the 1-based position; the first row gets 1.
        tvName.text = context.getString(R.string.cricket_line) + " " + (holder.absoluteAdapterPosition + 1)
    }

    fun setSelectedPosition(position:Int){
        this.selectedPosition = position
        // Rebinding every row clears the old highlight and draws the new one in one pass.
        notifyDataSetChanged()
    }
}
