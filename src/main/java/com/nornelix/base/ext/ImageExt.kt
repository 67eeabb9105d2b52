package com.nornelix.base.ext

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.nornelix.base.utils.ImageLoadUtil

/** Loads [url] scaled for a view [width] dp wide, with [placeholder] while loading and on error. */
fun ImageView.loadCommonNet(context: Context, url: String?, @DrawableRes placeholder: Int = 0, width: Int = 0) {
    val src = if (url.isNullOrEmpty() || width <= 0) url else ImageLoadUtil.createScaleUrl(context, url, width)
    Glide.with(context).load(src).placeholder(placeholder).error(placeholder).into(this)
}

/** Loads [url] cropped to a circle. */
fun ImageView.loadCircleImageNet(context: Context, url: String?, @DrawableRes placeholder: Int = 0, width: Int = 0) {
    val src = if (url.isNullOrEmpty() || width <= 0) url else ImageLoadUtil.createScaleUrl(context, url, width)
    Glide.with(context).load(src).transform(CircleCrop()).placeholder(placeholder).error(placeholder).into(this)
}

/** Loads a drawable resource. */
fun ImageView.loadResImage(context: Context, @DrawableRes res: Int) {
    Glide.with(context).load(res).into(this)
}

/** Loads [url] with corners rounded by [radius] px. */
fun ImageView.loadRoundImageNet1(
    context: Context,
    url: String?,
    radius: Int = 0,
    @DrawableRes placeholder: Int = 0,
    width: Int = 0
) {
    val src = if (url.isNullOrEmpty() || width <= 0) url else ImageLoadUtil.createScaleUrl(context, url, width)
    val request = Glide.with(context).load(src).placeholder(placeholder).error(placeholder)
    (if (radius > 0) request.transform(RoundedCorners(radius)) else request).into(this)
}

/** Shows [bitmap]. */
fun ImageView.loadBitmap(context: Context, bitmap: Bitmap?) {
    Glide.with(context).load(bitmap).into(this)
}
