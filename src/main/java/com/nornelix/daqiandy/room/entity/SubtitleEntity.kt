/*
 * Room table row for one subtitle track of a user's movie episode. It holds the track's language,
 * title, URL and selection flag, and can be linked to a task group.
 */
package com.nornelix.daqiandy.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SubtitleEntity(
    @PrimaryKey(autoGenerate = true)
    var uid: Long = 0,

    //用户ID
    var userId: Long,

    //电影ID
    var movieId: String,

    //剧集ID
    var episodeId: String,

    //任务组ID
    var groupTaskId: Long? = null,

    val abbreviate: String?, // 语言缩写
    val languageId: Long?, // 语言ID
    val title: String?,
    var url: String?,
    var isSelected: Boolean?, //是否勾选
)
