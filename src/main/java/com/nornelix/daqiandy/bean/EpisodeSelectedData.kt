/*
 * Mutable non-null index, eid and time; eid is Long, the others Int.
 */
package com.nornelix.daqiandy.bean

data class EpisodeSelectedData(var index: Int, var eid: Long, var time: Int)
