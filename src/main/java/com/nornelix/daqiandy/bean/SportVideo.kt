/*
 * A sport video with its play infos. It is Parcelable through @Parcelize, so it can travel in
 * Intents and Bundles.
 */
package com.nornelix.daqiandy.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SportVideo(
    var id: Long?,
    var title: String?,
    var videoImg: String?,
    var duration: Long?,
    var deployTime: Long?,
    var playInfos: List<PlayInfo>?,
) : Parcelable
