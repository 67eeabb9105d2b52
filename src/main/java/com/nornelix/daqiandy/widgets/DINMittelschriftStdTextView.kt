package com.nornelix.daqiandy.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view in the DIN Mittelschrift Std face, read from assets/fonts/DINMittelschriftStd.otf. */
class DINMittelschriftStdTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        typeface = loadTypeface(context)
    }

    companion object {
        const val FONT_PATH = "fonts/DINMittelschriftStd.otf"
        private var cached: Typeface? = null

        fun loadTypeface(context: Context): Typeface? {
            cached?.let { return it }
            // Without the font file in the assets the view keeps the default face.
            cached = runCatching { Typeface.createFromAsset(context.applicationContext.assets, FONT_PATH) }.getOrNull()
            return cached ?: Typeface.DEFAULT
        }
    }
}
