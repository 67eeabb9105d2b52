package com.nornelix.base.bean

/** A per-country VIP discount entry of the server config; key "default" or a country key. */
data class AllCountryVipDiscountTip(
    var key: String?,
    var discount: Int?,
)
