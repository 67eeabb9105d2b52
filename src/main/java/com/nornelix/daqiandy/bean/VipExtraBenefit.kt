package com.nornelix.daqiandy.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/** An extra benefit row of the VIP page; itemType says which benefit it is. */
class VipExtraBenefit(
    var benefitCount: Int,
    override val itemType: Int,
    var benefitAmount: Long = 0L
) : MultiItemEntity
