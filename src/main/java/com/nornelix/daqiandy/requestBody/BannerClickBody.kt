/*
 * Holds a clicked banner id with type defaulting to 1 and an optional gaid.
 */
package com.nornelix.daqiandy.requestBody

data class BannerClickBody(
    var id: Long,
    var type: Int = 1,
    var gaid: String? = null
)
