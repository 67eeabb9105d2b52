package com.nornelix.daqiandy.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of a sport video's comment list: type 0 a comment, 1 a reply, 2 "more replies", 3 the
 * empty row.
 */
class MultipleSportCommendItem(
    override val itemType: Int,
    var parentData: SportComment? = null,
    var childData: SportComment? = null,
) : MultiItemEntity
