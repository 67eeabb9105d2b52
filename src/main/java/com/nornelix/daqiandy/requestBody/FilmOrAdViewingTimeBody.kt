package com.nornelix.daqiandy.requestBody

import java.util.ArrayList

/**
 * 影视 动态收集观看时长
 */
data class FilmOrAdViewingTimeBody(
    var deviceId: String,
    var guid: String,
    var logs: ArrayList<FilmOrAdViewingTimeItem>,
    var uid: Long?,
    var channel: String?,
)
