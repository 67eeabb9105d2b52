/*
 * Holds text fields for a tip; only content2 is non-null, and the rest are nullable strings.
 */
package com.nornelix.daqiandy.bean

data class BuyVipTipContentBean(
    var content: String?,
    var content2: String,
    var amountInfo: String?,
    var line1: String?,
    var line2: String?,
    var discount: String?,
)
