package anim

import android.view.View

/** Fades views in and out. */
object AnimUtils {
    private const val DURATION_MS = 200L

    /** Makes [view] visible, fading it in. */
    @JvmStatic
    fun show(view: View) {
        if (view.visibility == View.VISIBLE && view.alpha == 1f) return
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(DURATION_MS).start()
    }

    /** Fades [view] out, then makes it gone. */
    @JvmStatic
    fun hide(view: View) {
        if (view.visibility != View.VISIBLE) return
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(DURATION_MS).withEndAction {
            view.visibility = View.GONE
            view.alpha = 1f
        }.start()
    }
}
