package com.nornelix.daqiandy.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** An input field that tells its paste callback when the user pastes from the clipboard menu. */
class PasteEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private var onPasteCallback: (() -> Unit)? = null

    fun setOnPasteCallback(callback: () -> Unit) {
        onPasteCallback = callback
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            onPasteCallback?.invoke()
        }
        return super.onTextContextMenuItem(id)
    }
}
