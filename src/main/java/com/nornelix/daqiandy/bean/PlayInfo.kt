/*
 * Carries a stream's URL, resolution, size, expiry and request headers, passable as both
 * Parcelable and Serializable.
 */
package com.nornelix.daqiandy.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Parcelize
data class PlayInfo(var playUrl: String?, var resolution: Int?, var resolutionDesc: String?, var size: Long?, var expireTime: Long?, var headerParameters: HashMap<String, String>?) : Serializable, Parcelable
