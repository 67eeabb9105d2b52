/*
 * Binds the Mine tab's collection strip: each ThematicCollectionBean wraps an optional Collection,
 * and the row shows its title and first cover, or the "more" label when type is 0.
 */
package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.loadCommonNet
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.ThematicCollectionBean

/**
 * The Mine tab's collection row (MineViewModel.collectionPreview): type 1 a collected topic,
 * type 0 the closing "more" entry.
 */
class MineCollectionAdapter(data: MutableList<ThematicCollectionBean>) :
    BaseQuickAdapter<ThematicCollectionBean, BaseViewHolder>(R.layout.rlv_mine_strip_item, data) {

    override fun convert(holder: BaseViewHolder, item: ThematicCollectionBean) {
        val collection = item.bean
        // Type 0 always shows the more text; any other type uses the collection's title, which is
        // null when bean is null.
        holder.setText(R.id.tv_name, if (item.type == 0) context.getString(R.string.mine_more) else collection?.title)
        // Falls back to an empty URL when there is no bean or no cover image.
        holder.getView<ImageView>(R.id.img_cover).loadCommonNet(context, collection?.coverImages?.firstOrNull() ?: "")
    }
}
