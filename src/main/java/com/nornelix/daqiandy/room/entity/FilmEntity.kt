package com.nornelix.daqiandy.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 下载的影片; uid 0 lets Room assign the key. state: 0 done, 1 downloading, 2 paused/waiting,
 * 3 waiting, 4 failed, as the download callers set it.
 */
@Entity
data class FilmEntity(
    @PrimaryKey(autoGenerate = true)
    var uid: Long = 0L,
    var userId: Long,
    var movieId: String,
    var type: Int,
    var total: Long,
    var downloadPosition: Long,
    var episodeId: String,
    var title: String,
    var state: Int,
    var size: Long?,
    var number: Int?,
    var movieParentId: Long?,
    var taskId: Long?,
    var languageId: Int?,
    var resolution: Int?,
    var abbreviate: String?,
    var playingPosition: Long?,
    var localPath: String,
    var progressPosition: Int?,
    var titleHasEncode: Boolean?,
    var localFileName: String,
    var speed: String,
    var movieType: Int,
    var seasonNumber: Int?,
    var downVideoUrl: String?,
    var duration: Long?,
    var coverVerticalImage: String?,
    var coverHorizontalImage: String?,
    var publishTime: String?,
    var languageName: String?,
    var eid: Long?,
    var totalNumber: Int,
    var playTime: Long,
    var cacheTime: Long?,
    var subtitleId: Int?,
    var subtitleUrl: String?,
    var localSubtitlePath: String?
) : Serializable {
    /** The task group id of the download (not a constructor parameter, so positional calls keep their order). */
    var groupTaskId: Long? = null

    /** The task id of an m3u8 (HLS) download; null for a plain file. */
    val m3U8TaskId: Long? get() = if (downVideoUrl?.contains(".m3u8") == true) taskId else null
}
