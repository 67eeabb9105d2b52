/*
 * Colour and drawable lookups go through ContextCompat, and toasts go through the base toast and
 * toastCenter extensions; nothing here keeps state.
 */
package app.textspan

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.nornelix.base.ext.toast
import com.nornelix.base.ext.toastCenter

/** Colours and drawables from resources, and short toasts. */
object ColorUtils {
    @JvmStatic
    @ColorInt
    fun getColor(context: Context, @ColorRes res: Int): Int = ContextCompat.getColor(context, res)

    /**
     * Same call as getColor; both resolve the colour against the context's theme.
     */
    @JvmStatic
    @ColorInt
    fun getColorCompat(context: Context, @ColorRes res: Int): Int = ContextCompat.getColor(context, res)

    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes res: Int): Drawable? = ContextCompat.getDrawable(context, res)

    @JvmStatic
    fun getDrawableCompat(context: Context, @DrawableRes res: Int): Drawable? = ContextCompat.getDrawable(context, res)

    @JvmStatic
    fun showToast(context: Context?, msg: String?) {
        // A null context shows nothing, as in every toast method below that takes a Context.
        context?.toast(msg)
    }

    @JvmStatic
    fun showToast(fragment: Fragment, msg: String?) = fragment.toast(msg)

    /**
     * Error and success toasts use the same plain toast as showToast, so all three look alike.
     */
    @JvmStatic
    fun showErrorToast(context: Context?, msg: String?) {
        context?.toast(msg)
    }

    @JvmStatic
    fun showSuccessToast(context: Context?, msg: String?) {
        context?.toast(msg)
    }

    /** A centred toast. */
    @JvmStatic
    fun showTip(context: Context?, msg: String?) {
        context?.toastCenter(msg)
    }
}
