/*
 * Binds one cricket standings row per CricketStandBean into rlv_cricket_stand_item, taking the row
 * rank from the holder's adapter position rather than from the bean. Rows are striped by position
 * parity, the stat columns are copied straight from the bean, and the team logo is loaded with
 * rounded corners through ImageLoader.
 */
package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.textspan.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CricketStandBean

class CricketStandAdapter(data: MutableList<CricketStandBean>) : BaseQuickAdapter<CricketStandBean, BaseViewHolder>(
    R.layout.rlv_cricket_stand_item,
    data
) {
    override fun convert(holder: BaseViewHolder, item: CricketStandBean) {
        val tvNum = holder.getView<TextView>(R.id.tv_num)
        val imgHead = holder.getView<ImageView>(R.id.img_head)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvP = holder.getView<TextView>(R.id.tv_p)
        val tvW = holder.getView<TextView>(R.id.tv_w)
        val tvT = holder.getView<TextView>(R.id.tv_t)
        val tvL = holder.getView<TextView>(R.id.tv_l)
        val tvNrr = holder.getView<TextView>(R.id.tv_nrr)
        val tvPts = holder.getView<TextView>(R.id.tv_pts)
        val root = holder.getView<ConstraintLayout>(R.id.root)
        // Alternate row background colours
        if (holder.absoluteAdapterPosition % 2 == 0) {
            // Even positions get color_262835 and odd ones get color_2C2E3C, so the first row
            // (position 0) uses the first colour.
            root.setBackgroundColor(ContextCompat.getColor(context, R.color.color_262835))
        } else {
            root.setBackgroundColor(ContextCompat.getColor(context, R.color.color_2C2E3C))
        }

        tvName.text = item.teamName
        // The rank is the position plus one, e.g. position 0 shows 1, so the order of the list
        // passed in decides the ranks shown.
        tvNum.text = "${holder.absoluteAdapterPosition + 1}"
        tvP.text = item.matchesPlayed
        tvW.text = item.matchesWon
        tvT.text = item.matchesTied
        tvL.text = item.matchesLost
        tvNrr.text = item.nrr
        tvPts.text = item.points

        ImageLoader.loadRounded(imgHead, context, item.teamLogo, null, 24)
    }
}
