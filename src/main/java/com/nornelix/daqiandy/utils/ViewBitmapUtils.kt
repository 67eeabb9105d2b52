package com.nornelix.daqiandy.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** Draws a view into a bitmap. */
object ViewBitmapUtils {

    /** A view not yet laid out is measured first; [backgroundColor] 0 leaves the background clear. */
    @JvmStatic
    fun toBitmap(view: View, backgroundColor: Int): Bitmap {
        if (view.width <= 0 || view.height <= 0) {
            val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(spec, spec)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (backgroundColor != 0) canvas.drawColor(backgroundColor)
        view.draw(canvas)
        return bitmap
    }
}
