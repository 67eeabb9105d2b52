/*
 * Models one row of a free-versus-premium comparison; implementing MultiItemEntity lets a
 * multi-type adapter choose the row's layout from itemType.
 */
package com.nornelix.daqiandy.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class VipPremiumBean(
    var name: String,
    var free: Boolean,
    var premium: Boolean,
    var freeStr: String? = null,
    var premiumStr: String? = null,
    var tvPremiumStr1: String? = null,
    override var itemType: Int = 0,//条目类型
    var tvFreeStr1: String? = null,
) : MultiItemEntity {
    companion object {
        /**
         * Equals itemType's default of 0, so rows built without an explicit type use this one.
         */
        const val VIP_ONLY_ONE_LINE: Int = 0
        const val VIP_ONLY_TWO_LINE: Int = 1

    }
}
