/*
 * Binds Channel rows that show a name, a rounded cover and a member-only badge, and highlights at
 * most one row. The highlighted row is held as an adapter position in selectedPosition.
 * setSelectedPosition changes it and asks for both the old and the new row to be rebound. convert
 * then compares it with each holder's absoluteAdapterPosition to pick the highlighted or plain
 * look.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.textspan.ColorUtils
import app.textspan.ImageLoader
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.Channel

class LiveTvChannelRightAdapter(data: MutableList<Channel>) :
    BaseQuickAdapter<Channel, BaseViewHolder>(R.layout.rlv_live_tv_right_item, data) {
    /**
     * -1 means no row is selected. The value is an adapter position, not a channel id.
     */
    private var selectedPosition = -1
    override fun convert(holder: BaseViewHolder, item: Channel) {
        holder.setText(R.id.tv_name, item.name)
        val imgCoverImg = holder.getView<ImageView>(R.id.img_cover)
        ImageLoader.loadRoundedImage(
            imgCoverImg,
            context,
            item.coverImage,
            R.drawable.ic_channel_bg,
            28
        )

        val tvName = holder.getView<TextView>(R.id.tv_name)
        val lavLive = holder.getView<LottieAnimationView>(R.id.lav_live)
        val viewBg = holder.getView<View>(R.id.view_bg)
        // Both branches set the text colour and both views, because a recycled holder would
        // otherwise keep the previous row's highlight.
        if (selectedPosition == holder.absoluteAdapterPosition) {
            tvName.setTextColor(
                ColorUtils.getColor(context, R.color.film_detail_tab_text_select)
            )
            lavLive.visibility = View.VISIBLE
            viewBg.visibility = View.VISIBLE
        } else {
            lavLive.visibility = View.GONE
            viewBg.visibility = View.GONE
            tvName.setTextColor(ColorUtils.getColor(context, R.color.white))
        }

        // A null memberOnly counts as false and hides the badge.
        if (item.memberOnly == true) {
            holder.setVisible(R.id.img_vip_premium, true)
        } else {
            holder.setVisible(R.id.img_vip_premium, false)
        }
    }

    fun setSelectedPosition(selectedPosition: Int) {
        val oldPosition = this.selectedPosition
        this.selectedPosition = selectedPosition
        // Repeating the current position does nothing. On a change, the new row gains the
        // highlight and the old row loses it.
        if (selectedPosition == oldPosition) return
        notifyItemChanged(selectedPosition)
        notifyItemChanged(oldPosition)
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }


}
