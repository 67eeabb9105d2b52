package com.nornelix.daqiandy.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of a sports comment list: type 0 a comment (parentData), 1 a reply (childData), 2 the
 * "more replies" row, 3 a film comment.
 */
class MultipleSportCommendItem(
    override val itemType: Int,
    var parentData: SportComment?,
    var childData: SportComment?,
) : MultiItemEntity
