package com.nornelix.base.bean

/** A playback error posted on "video_upload_error": code, stack text, URL and player position. */
data class ErrorPlayBean(
    var errorCode: String,
    var errorStackString: String?,
    var videoUrl: String,
    var playerCurrentPosition: String,
)
