package com.nornelix.base.ext

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** A short toast; empty messages show nothing. */
fun Context.toast(msg: String?) {
    if (msg.isNullOrEmpty()) return
    Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()
}

fun Context.toast(@StringRes res: Int) = toast(getString(res))

fun Fragment.toast(msg: String?) {
    context?.toast(msg)
}

/** A short toast in the middle of the screen; empty messages show nothing. */
fun Context.toastCenter(msg: String?) {
    if (msg.isNullOrEmpty()) return
    Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).apply {
        setGravity(Gravity.CENTER, 0, 0)
    }.show()
}

fun Fragment.toastCenter(msg: String?) {
    context?.toastCenter(msg)
}

@ColorInt
fun Context.getCompatColor(@ColorRes res: Int): Int = ContextCompat.getColor(this, res)
