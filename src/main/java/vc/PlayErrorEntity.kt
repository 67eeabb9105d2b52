package vc

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A playback error of a downloaded video, kept on the device until it is reported. */
@Entity
data class PlayErrorEntity(
    @PrimaryKey(autoGenerate = true)
    var uid: Long = 0L,
    var movieId: String,
    var episodeId: String,
    var code: String,
    var videoUrl: String,
    var language: String,
    var desc: String?,
    var playerCurrentPosition: String,
    var params: String
)
