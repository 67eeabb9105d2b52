package com.nornelix.daqiandy.requestBody

/** A sport video's play report: which video, and how far it has played (ms). */
data class SportVideoPlayBody(var id: Long?, var position: Long?)
