/*
 * Builds the loading dialog's view in code: a padded dark vertical layout with a progress spinner
 * and an optional message line, in a window with a transparent background.
 */
package com.nornelix.base.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A small modal dialog with a spinner and a message, built with [Builder]. */
class LoadingDialog private constructor(context: Context) : Dialog(context) {

    class Builder(private val context: Context?) {
        private var message: String? = null
        private var cancelable = false

        fun setMessage(message: String?): Builder = apply { this.message = message }

        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        fun create(): LoadingDialog {
            // A null context fails here with IllegalArgumentException before any view is made.
            val ctx = requireNotNull(context) { "LoadingDialog needs a context" }
            val dialog = LoadingDialog(ctx)
            val density = ctx.resources.displayMetrics.density
            // 16 dp in pixels; at density 2.0 the padding is 32 px.
            val pad = (16 * density).toInt()
            val layout = LinearLayout(ctx).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setPadding(pad, pad, pad, pad)
                setBackgroundColor(Color.argb(0xCC, 0, 0, 0))
                addView(ProgressBar(ctx))
                // A null or empty message leaves only the spinner.
                if (!message.isNullOrEmpty()) {
                    addView(TextView(ctx).apply {
                        text = message
                        setTextColor(Color.WHITE)
                        gravity = Gravity.CENTER
                    })
                }
            }
            dialog.setContentView(layout)
            // The window background is cleared so only the layout's own dark colour shows.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The back key follows the builder's cancelable flag, but a touch outside never closes
            // the dialog.
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }
    }
}
