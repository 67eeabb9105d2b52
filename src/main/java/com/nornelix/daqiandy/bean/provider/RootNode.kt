package com.nornelix.daqiandy.bean.provider

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * A range group ("1-100") of the episode tree; its children are ItemNodes.
 */
class RootNode(val title: String, override val childNode: MutableList<BaseNode>?) : BaseExpandNode()
