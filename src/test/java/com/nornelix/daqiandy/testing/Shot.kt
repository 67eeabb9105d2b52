package com.nornelix.daqiandy.testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File

/** Saves a view's drawing to target/shots/NAME.png: the layout check at phone size (needs GraphicsMode NATIVE). */
fun shot(view: View, name: String) {
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    val png = File("target/shots/$name.png"); png.parentFile.mkdirs()
    png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
