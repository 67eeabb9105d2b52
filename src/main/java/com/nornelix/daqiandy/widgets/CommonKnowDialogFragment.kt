/*
 * Builds a rounded dark panel with a centred message and a full-width button below it. newInstance
 * puts the message and button texts into the fragment's arguments Bundle, so they come back when
 * the system recreates the fragment. The listener is a plain field and does not come back.
 */
package com.nornelix.daqiandy.widgets

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/** A message with a single acknowledge button; the button calls the listener and closes the dialog. */
class CommonKnowDialogFragment : DialogFragment() {

    interface CommonKnowDialogListener {
        fun confirm()
    }

    /**
     * Not saved: after recreation the button only closes the dialog until
     * setOnCommonKnowDialogListener is called again.
     */
    private var listener: CommonKnowDialogListener? = null

    companion object {
        private const val KEY_CONTENT = "content"
        private const val KEY_BUTTON = "button"

        @JvmStatic
        fun newInstance(content: String?, button: String?): CommonKnowDialogFragment =
            CommonKnowDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_CONTENT, content)
                    putString(KEY_BUTTON, button)
                }
            }
    }

    fun setOnCommonKnowDialogListener(listener: CommonKnowDialogListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val dp = ctx.resources.displayMetrics.density
        val root = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply { setColor(Color.parseColor("#26262E")); cornerRadius = 12 * dp }
            setPadding((20 * dp).toInt(), (24 * dp).toInt(), (20 * dp).toInt(), (16 * dp).toInt())
        }
        root.addView(TextView(ctx).apply {
            text = arguments?.getString(KEY_CONTENT)
            setTextColor(Color.WHITE)
            textSize = 15f
            gravity = Gravity.CENTER
        })
        // The button spans the full width, is 40 dp tall and sits 20 dp below the message.
        root.addView(TextView(ctx).apply {
            // There is no fallback label, so a null button text leaves the button blank.
            text = arguments?.getString(KEY_BUTTON)
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            background = GradientDrawable().apply { setColor(Color.parseColor("#F0D953")); cornerRadius = 20 * dp }
            // The listener runs before the dialog closes.
            setOnClickListener { listener?.confirm(); dismiss() }
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (40 * dp).toInt()).apply { topMargin = (20 * dp).toInt() })
        return root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            // The window is 280 dp wide and its height follows the content; the transparent
            // background lets the panel's rounded corners show.
            it.setLayout((resources.displayMetrics.density * 280).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
