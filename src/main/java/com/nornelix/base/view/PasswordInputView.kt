/*
 * Passes the whole current text to at most one listener after every change; the watcher added at
 * construction reads the listener field each time, so the listener can be set or cleared at any
 * point, and changes made while none is set go unreported.
 */
package com.nornelix.base.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** A code input field that reports every change of its text to an [InputListener]. */
class PasswordInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    fun interface InputListener {
        fun setInputListener(str: String)
    }

    private var inputListener: InputListener? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is passed on as an empty string, so the listener never receives
                // null.
                inputListener?.setInputListener(s?.toString() ?: "")
            }
        })
    }

    fun setInputListener(listener: InputListener?) {
        inputListener = listener
    }
}
