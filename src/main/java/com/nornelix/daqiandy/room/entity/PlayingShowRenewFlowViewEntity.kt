package com.nornelix.daqiandy.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 追更日志
 */

@Entity
data class PlayingShowRenewFlowViewEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var uid: Long = 0,
    var movieId: Long = 0L,//剧集Id
    var eid: Long = 0L,//选集Id

):Serializable
