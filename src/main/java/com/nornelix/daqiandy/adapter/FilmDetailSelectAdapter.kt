/*
 * A node-tree adapter: RootNodeProvider draws root nodes across the full span, SecondNodeProvider
 * draws item nodes, and getItemType chooses between them by node class. The item provider's click
 * callback passes the node's bean to the optional listener.
 */
package com.nornelix.daqiandy.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.nornelix.daqiandy.bean.provider.ItemNode
import com.nornelix.daqiandy.bean.provider.RootNode
import com.nornelix.daqiandy.bean.provider.RootNodeProvider
import com.nornelix.daqiandy.bean.provider.SecondNodeProvider
import java.io.Serializable

/**
 * Long part lists in range groups that open and close; a tapped part's bean goes to the listener.
 */
class FilmDetailSelectAdapter(list: MutableList<BaseNode>, private val listener: OnICheckListener?) :
    BaseNodeAdapter(list) {

    interface OnICheckListener {
        fun itemSetOnClick(bean: Serializable?)
    }

    init {
        addFullSpanNodeProvider(RootNodeProvider())
        addNodeProvider(SecondNodeProvider(object : FilmDetailSelectEpisodeAdapter.ItemClickListener {
            override fun onItemClick(node: ItemNode) {
                // With a null listener, item taps do nothing.
                listener?.itemSetOnClick(node.bean)
            }
        }))
    }

    /**
     * Root nodes map to 0 and item nodes to 1; any other node gets -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int = when (data[position]) {
        is RootNode -> 0
        is ItemNode -> 1
        else -> -1
    }
}
