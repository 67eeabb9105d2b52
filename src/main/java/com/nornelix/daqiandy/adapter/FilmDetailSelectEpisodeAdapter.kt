/*
 * Tree adapter for picking episodes. Root nodes are drawn as full-span headers, and item nodes go
 * to a provider that hands clicks to the given listener.
 */
package com.nornelix.daqiandy.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.nornelix.daqiandy.bean.provider.ItemNode
import com.nornelix.daqiandy.bean.provider.RootNode
import com.nornelix.daqiandy.bean.provider.RootNodeProvider
import com.nornelix.daqiandy.bean.provider.SecondNodeProvider

class FilmDetailSelectEpisodeAdapter(
    var list: MutableList<BaseNode>,
    var listener: ItemClickListener?
) : BaseNodeAdapter(list) {

    interface ItemClickListener {
        fun onItemClick(node: ItemNode)
    }

    init {
        addFullSpanNodeProvider(RootNodeProvider())
        addNodeProvider(SecondNodeProvider(listener))
    }

    /**
     * Maps each node to the type key that picks its provider: RootNode gives 0 and ItemNode gives
     * 1. Any other node class gets -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        if (data[position] is RootNode) {
            return 0
        }
        if (data[position] is ItemNode) {
            return 1
        }
        return -1
    }
}
