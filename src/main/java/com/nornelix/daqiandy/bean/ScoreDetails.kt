/*
 * Nullable holder pairing a score string with an integer source.
 */
package com.nornelix.daqiandy.bean

data class ScoreDetails(
    var score: String?,
    var source: Int?,
)
