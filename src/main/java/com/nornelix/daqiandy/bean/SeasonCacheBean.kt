package com.nornelix.daqiandy.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The film a season was last opened from, and when (ms), kept in MMKV per season. */
@Parcelize
data class SeasonCacheBean(
    var movieId: Long,
    var time: Long
) : Parcelable
