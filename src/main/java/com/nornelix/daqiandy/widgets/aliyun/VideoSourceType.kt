package com.nornelix.daqiandy.widgets.aliyun

/** How a short video's source may be played: through STS credentials, or not shown at all. */
enum class VideoSourceType {
    TYPE_STS,
    TYPE_ERROR_NOT_SHOW
}
