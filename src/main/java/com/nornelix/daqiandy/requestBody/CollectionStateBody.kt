/*
 * Pairs a Long target id with a String target type.
 */
package com.nornelix.daqiandy.requestBody

data class CollectionStateBody(
    var targetId: Long,
    var targetType: String,
)
