package com.nornelix.daqiandy.testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File

/** Saves a view's drawing to target/shots/NAME.png: the layout check at phone size (needs GraphicsMode NATIVE). */
fun shot(view: View, name: String) {
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    val png = File("target/shots/$name.png"); png.parentFile.mkdirs()
    png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** The pairs of visible texts under [root] that are drawn over each other, as "NAME: 'a' overlaps 'b'". */
fun overlappingTexts(root: View, name: String): List<String> {
    val texts = mutableListOf<Pair<TextView, Rect>>()
    fun collect(view: View) {
        if (view.visibility != View.VISIBLE || view.alpha == 0f) return
        if (view is TextView) {
            val rect = Rect()
            if (view.text.isNotBlank() && view.getGlobalVisibleRect(rect) && !rect.isEmpty) texts += view to rect
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
    }
    collect(root)
    val problems = mutableListOf<String>()
    for (i in texts.indices) for (j in i + 1 until texts.size) {
        if (Rect.intersects(texts[i].second, texts[j].second)) {
            problems += "$name: '${texts[i].first.text}' overlaps '${texts[j].first.text}'"
        }
    }
    return problems
}

/** Every text under [view], visible or not. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** How far a text's colour stands from the colour of the nearest plain background under it, in brightness (0 to 1). */
fun brightnessGap(text: TextView): Float {
    fun brightness(color: Int) = (0.299f * android.graphics.Color.red(color) + 0.587f * android.graphics.Color.green(color) +
        0.114f * android.graphics.Color.blue(color)) / 255f
    var view: View? = text
    while (view != null && view.background !is android.graphics.drawable.ColorDrawable) view = view.parent as? View
    val page = (view?.background as? android.graphics.drawable.ColorDrawable)?.color ?: android.graphics.Color.WHITE
    return kotlin.math.abs(brightness(text.currentTextColor) - brightness(page))
}
