/*
 * Wraps a list of Long mids in a data class.
 */
package com.nornelix.daqiandy.requestBody

data class DeleteWatchHistoryBody(
    var mids: List<Long>
)
