/*
 * Wraps a list of Long ids in a single data class field.
 */
package com.nornelix.daqiandy.requestBody

data class CollectionDeleteBody(
    var ids: List<Long>
)
