package com.nornelix.daqiandy.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.LayoutRes

/**
 * A pop-up window showing the layout [layoutId]. It takes focus (the back key and a touch outside
 * dismiss it) and has a transparent background, so the layout draws its own.
 */
open class BasePopWindow(val context: Context, @LayoutRes layoutId: Int) : PopupWindow(
    LayoutInflater.from(context).inflate(layoutId, null),
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    true
) {
    init {
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
