/*
 * Wraps a list of Long values named mids in one data class.
 */
package com.nornelix.daqiandy.requestBody

data class LikeDeleteBody(
    var mids: List<Long>
)
