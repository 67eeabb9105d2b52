/*
 * Binds the group row of the episode tree. It shows the RootNode title and selects the arrow while
 * the group is expanded; a tap asks the owning node adapter to toggle the group.
 */
package com.nornelix.daqiandy.bean.provider

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R

/**
 * The group row (type 0): its range title; a tap opens or closes the group.
 */
class RootNodeProvider : BaseNodeProvider() {
    /**
     * The owning adapter routes rows of view type 0 to this provider.
     */
    override val itemViewType: Int = 0
    override val layoutId: Int = R.layout.rlv_episode_root_node_item

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val node = item as RootNode
        helper.setText(R.id.tv_title, node.title)
        helper.getView<View>(R.id.img_arrow).isSelected = node.isExpanded
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        // With no adapter attached, the safe call makes the tap do nothing.
        getAdapter()?.expandOrCollapse(position)
    }
}
