/*
 * Plugs Glide into UCrop's image loading. UCrop calls the string-URL overload with its own view,
 * and Glide fetches and decodes the picture into that view.
 */
package com.nornelix.daqiandy.ui.vip

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.yalantis.ucrop.UCropImageEngine

/** Loads the picture being cropped into UCrop's view with Glide. */
class CropImageEngine : UCropImageEngine {
    override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
        // Both values must be present, because Glide.with needs a context and into needs a target
        // view; if either is missing the call does nothing.
        if (imageView != null && context != null) {
            Glide.with(context).load(url).into(imageView)
        }
    }

    override fun loadImage(
        context: Context?,
        url: Uri?,
        maxWidth: Int,
        maxHeight: Int,
        call: UCropImageEngine.OnCallbackListener<Bitmap?>?
    ) {
    }
}
