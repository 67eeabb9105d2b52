package utils

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/** Reports when the soft keyboard of an activity opens or closes, from the visible window height. */
object SoftKeyBoardWatcher {

    interface SoftKeyBoardChangeListener {
        fun onKeyboardShown(keyboardHeight: Int)
        fun onKeyboardHidden(height: Int)
    }

    /**
     * Watches [activity]'s window: a visible height shrinking by more than a fifth of the screen
     * counts as the keyboard opening (with its height); growing back counts as closing (with the
     * height it had).
     */
    @JvmStatic
    fun attach(activity: Activity?, listener: SoftKeyBoardChangeListener) {
        val root = activity?.window?.decorView ?: return
        var keyboardHeight = 0
        root.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect()
            root.getWindowVisibleDisplayFrame(visible)
            val height = root.rootView.height - visible.bottom
            if (height > root.rootView.height / 5) {
                if (keyboardHeight != height) {
                    keyboardHeight = height
                    listener.onKeyboardShown(height)
                }
            } else if (keyboardHeight != 0) {
                val last = keyboardHeight
                keyboardHeight = 0
                listener.onKeyboardHidden(last)
            }
        })
    }
}
