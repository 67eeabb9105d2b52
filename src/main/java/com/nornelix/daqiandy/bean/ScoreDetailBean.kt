/*
 * Groups a score string with nullable lists of awards, score details and writers.
 */
package com.nornelix.daqiandy.bean

data class ScoreDetailBean(
    var score: String?,
    var awards: List<Awards>?,
    var scoreDetails: List<ScoreDetails>?,
    var writers: List<String>?
)
