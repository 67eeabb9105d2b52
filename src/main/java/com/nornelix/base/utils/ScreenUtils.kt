package com.nornelix.base.utils

import android.content.Context

/** Screen size and density helpers. */
object ScreenUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun screenWidth(context: Context): Int = getScreenWidth(context)

    @JvmStatic
    fun screenHeight(context: Context): Int = getScreenHeight(context)

    /** Width of the default display in px, without a context. */
    @JvmStatic
    fun getScreenWidth(): Int = android.content.res.Resources.getSystem().displayMetrics.widthPixels
}
