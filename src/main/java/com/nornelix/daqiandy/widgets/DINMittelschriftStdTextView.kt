package com.nornelix.daqiandy.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.nornelix.daqiandy.R

/** A text view in the DIN Mittelschrift Std face (res/font/din_mittelschrift_std.ttf). */
class DINMittelschriftStdTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        typeface = loadTypeface(context)
    }

    companion object {
        private var cached: Typeface? = null

        fun loadTypeface(context: Context): Typeface? {
            cached?.let { return it }
            // If the font can't be read the view keeps the default face.
            cached = runCatching { ResourcesCompat.getFont(context.applicationContext, R.font.din_mittelschrift_std) }.getOrNull()
            return cached ?: Typeface.DEFAULT
        }
    }
}
