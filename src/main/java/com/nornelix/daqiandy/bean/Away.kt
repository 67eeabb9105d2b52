/*
 * Holds one side of a match, every field mutable and nullable.
 */
package com.nornelix.daqiandy.bean

data class Away(
    var id: Long?,
    var isLive: Boolean?,
    var logo: String?,
    var name: String?,
    var score: String?,
    var scoreInfo: String?
)
