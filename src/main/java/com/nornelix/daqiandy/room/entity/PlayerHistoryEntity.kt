package com.nornelix.daqiandy.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 播放历史纪录
 */
@Entity
data class PlayerHistoryEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0L,//主键
    var uid: Long = 0L,//用户ID
    var movieId: Long = 0L,//剧集Id
    var eid: Long = 0L,//选集Id
    var index: Int = 0,//第几集的index
    var playTime: Int,
    var updateTime: Long,  //本地更新时间
    var movieName: String?,  //剧集名字
    var totalTime: Int,
    var movieType: Int = 0,
    var languageId: Int = -1,
    val subtitleId: Int = -1,
    var resolution: Int = -1,
    var coverHorizontalImage: String? = null
) : Serializable
