/*
 * Binds each Channel into a cell with its name and a rounded cover loaded through ImageLoader. It
 * holds no selection or other state, so each bind depends only on the item.
 */
package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import app.textspan.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.Channel

class LiveTvItemAdapter(data: MutableList<Channel>) :
    BaseQuickAdapter<Channel, BaseViewHolder>(R.layout.rlv_live_tv_item_item, data) {

    override fun convert(holder: BaseViewHolder, item: Channel) {
        val imgCoverImg = holder.getView<ImageView>(R.id.img_cover)
        ImageLoader.loadRoundedImage(
            imgCoverImg,
            context,
            item.coverImage,
            R.drawable.ic_channel_bg,
            44
        )
        holder.setText(R.id.tv_name, item.name)

    }


}
