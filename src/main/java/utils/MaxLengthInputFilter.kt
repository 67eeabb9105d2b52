package utils

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.widget.Toast

/** Caps text at [maxLength] characters; input beyond the cap is cut and a toast says the limit. */
class MaxLengthInputFilter(private val context: Context, private val maxLength: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val keep = maxLength - (dest.length - (dend - dstart))
        if (keep >= end - start) return null
        Toast.makeText(context.applicationContext, "$maxLength characters at most", Toast.LENGTH_SHORT).show()
        return if (keep <= 0) "" else source.subSequence(start, start + keep)
    }
}
