package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.loadCommonNet
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.WatchListBean

/**
 * The Mine tab's watchlist row (MineViewModel.watchLibs): type 1 a film of the library, type 0
 * the closing "more" entry.
 */
class MineWatchLibAdapter(data: MutableList<WatchListBean>) :
    BaseQuickAdapter<WatchListBean, BaseViewHolder>(R.layout.rlv_mine_strip_item, data) {

    override fun convert(holder: BaseViewHolder, item: WatchListBean) {
        val film = item.data
        holder.setText(R.id.tv_name, if (item.type == 0) context.getString(R.string.mine_more) else film?.title)
        holder.getView<ImageView>(R.id.img_cover).loadCommonNet(context, film?.coverVerticalImage ?: "")
    }
}
