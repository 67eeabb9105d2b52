package com.nornelix.daqiandy.bean

/**
 * One row of the audio/subtitle menu: the language id, the label shown, the source it plays
 * (a subtitle or track object in obj) and whether it is selected or AI-made (isAI == 1).
 */
data class TrackBean(
    var id: Long,
    var name: String,
    var isDefault: Boolean,
    var isSelected: Boolean,
    var url: String,
    var obj: Any,
    var tag: Any? = null,
    var isAI: Int? = null,
    var existIndividualVideo: Boolean? = null,
    var subtitles: List<MovieResult.Subtitle>? = null,
)
