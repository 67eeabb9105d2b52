/*
 * Pairs a position with an ImageView and an optional Bitmap, declared Serializable.
 */
package com.nornelix.daqiandy.bean

import android.graphics.Bitmap
import android.widget.ImageView

import java.io.Serializable

data class VideoItem(
    var postion: Int,
    var imageView: ImageView,
    val bitmap: Bitmap?
) : Serializable
