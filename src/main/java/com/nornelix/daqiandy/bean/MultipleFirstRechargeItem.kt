package com.nornelix.daqiandy.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A row of the first-recharge offer list: its layout type and the offer it shows. */
class MultipleFirstRechargeItem(
    override val itemType: Int,
    var discountInfosBean: DiscountInfosBean,
) : MultiItemEntity
