package com.nornelix.base.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows and hides the soft keyboard. */
object SoftKeyBoardUtil {
    private fun imm(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /** Hides the keyboard that [view] opened. */
    @JvmStatic
    fun closeKeybord(view: View, context: Context?) {
        imm(context ?: view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Hides the keyboard of the focused view of an activity. */
    @JvmStatic
    fun closeKeyboard(context: Context) {
        val view = (context as? Activity)?.currentFocus ?: (context as? Activity)?.window?.decorView ?: return
        imm(context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Hides the keyboard that [view] opened. */
    @JvmStatic
    fun closeKeyboard(view: View) = hintKeyBoards(view)

    /** Focuses [view] and shows the keyboard for it. */
    @JvmStatic
    fun showKeyBord(view: View, context: Context?) {
        view.requestFocus()
        imm(context ?: view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Hides the keyboard of the window that holds [view]. */
    @JvmStatic
    fun hintKeyBoards(view: View) {
        imm(view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }
}
