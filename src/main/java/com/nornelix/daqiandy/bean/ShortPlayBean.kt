/*
 * Carries one short-play episode's playback data; position defaults to -1, and sourceType is
 * worked out from censorStatus on each read.
 */
package com.nornelix.daqiandy.bean

import com.nornelix.daqiandy.widgets.aliyun.VideoSourceType

data class ShortPlayBean(
    var censorStatus: String? = null,
    var movieId: Long? = null,
    var episodeId: Long? = null,
    var playUrl: String? = null,
    var coverUrl: String? = null,
    var expireTime: Long?,
    var uuid: String? = null,
    var position: Int = -1
) {
    companion object {
        const val STATUS_CENSOR_SUCCESS = "success"
    }

    /**
     * Only the exact status "success" gives TYPE_STS; null or any other value gives
     * TYPE_ERROR_NOT_SHOW.
     */
    val sourceType: VideoSourceType
        get() = if (STATUS_CENSOR_SUCCESS == censorStatus) VideoSourceType.TYPE_STS else VideoSourceType.TYPE_ERROR_NOT_SHOW
}
