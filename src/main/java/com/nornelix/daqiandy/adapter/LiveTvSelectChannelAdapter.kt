/*
 * Binds Channel rows and marks the one whose id equals selectedId: it shows lavPlaying and sets
 * the root and the name to their selected state. selectedId is a public var, and assigning it does
 * not rebind anything. Visible rows change only after a notify call.
 */
package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.textspan.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.Channel

class LiveTvSelectChannelAdapter(data: MutableList<Channel>, var selectedId: Long) :
    BaseQuickAdapter<Channel, BaseViewHolder>(R.layout.rlv_live_tv_select_channel_item, data) {


    override fun convert(holder: BaseViewHolder, item: Channel) {
        val img = holder.getView<ImageView>(R.id.img)
        ImageLoader.loadRoundedImage(
            img,
            context,
            item.coverImage,
            R.drawable.ic_channel_bg,
            44
        )
        holder.setText(R.id.tv_name, item.name)
        // Matching by id rather than by position keeps the mark on the same channel even if the
        // list order changes.
        val isSelect = item.id == selectedId
        holder.setVisible(R.id.lavPlaying, isSelect)
        val root = holder.getView<ConstraintLayout>(R.id.root)
        root.isSelected = isSelect

        val tvName = holder.getView<TextView>(R.id.tv_name)
        tvName.isSelected = isSelect

    }


}
