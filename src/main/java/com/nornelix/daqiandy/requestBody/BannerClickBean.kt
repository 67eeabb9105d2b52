/*
 * Holds a banner click by id with a creation time; type defaults to 1, idType to null.
 */
package com.nornelix.daqiandy.requestBody

data class BannerClickBean(
    var id: Long,
    var type: Int = 1,
    var createTime: String,
    var idType: Int? = null
)
