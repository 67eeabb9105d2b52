/*
 * Wraps one non-nullable movie id for saving search history.
 */
package com.nornelix.daqiandy.requestBody

data class SaveSearchHistoryBody(
    var movieId: Long//	影视id
)
