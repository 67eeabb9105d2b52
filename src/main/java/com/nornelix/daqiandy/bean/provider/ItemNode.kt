package com.nornelix.daqiandy.bean.provider

import com.chad.library.adapter.base.entity.node.BaseNode
import com.nornelix.daqiandy.bean.MovieResult

/**
 * One episode under a range group of the episode tree.
 */
class ItemNode(val bean: MovieResult.EpisodeBean) : BaseNode() {
    override val childNode: MutableList<BaseNode>? = null
}
