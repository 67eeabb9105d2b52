/*
 * Holds one popup's settings as nullable fields, plus display state that defaults to a null
 * bitmap, zero position and timestamp, and no click.
 */
package com.nornelix.daqiandy.bean

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

@Parcelize
data class CommonPopupDialogBean(
    var closeAfterSeconds: Int?,
    var frequencyType: Int?,
    var id: String?,
    var image: String?,
    var linkTarget: String?,
    var linkType: Int?,
    var priority: Int?,
    var triggerPos: Int?, //触发位置
    var displayType: Int?,
    var text: String?,
    var picBitMap: Bitmap? = null,
    var requestTriggerPos: Int = 0, //当前请求时的 triggerPos
    var showCurrentTimeStamp: Long = 0, //展示时的时间戳
    var isClick: Boolean = false, //是否点击过
) : Parcelable, Serializable
