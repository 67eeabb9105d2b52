package com.nornelix.daqiandy.testing

import android.graphics.Bitmap
import com.nornelix.daqiandy.ui.sportvideo.fragment.SportCommentSendFragment
import java.io.File

/** As the camera hands it to the sport comment box: a 40 x 30 photo, taken. */
fun takePhotoIn(box: SportCommentSendFragment) {
    val photo = File(box.requireContext().cacheDir, "photo.png")
    photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    SportCommentSendFragment::class.java.getDeclaredField("photo").apply { isAccessible = true }.set(box, photo)
}
