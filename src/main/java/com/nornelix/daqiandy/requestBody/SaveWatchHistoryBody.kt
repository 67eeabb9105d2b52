/*
 * Holds one watch-history record of playback, device and network details; languageId and
 * resolution default to -1.
 */
package com.nornelix.daqiandy.requestBody

data class SaveWatchHistoryBody(
    var seconds: Int,
    var eid: String,
    var mid: String,
    var watchTime: Long,
    var networkStatus: Int,
    var channelName: String?,
    var countryCode: String?,
    var deviceId: String,
    var packageName: String,
    val watchingType: Int = 1,
    var guid: String?,
    var languageId: Long = -1,
    var resolution: Int = -1,

    )
