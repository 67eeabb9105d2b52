/*
 * Builds the dialog's view in code: a rounded dark column with the message and a row of two
 * equal-width buttons. Texts and listeners live in plain fields that show() fills before handing
 * the fragment to the FragmentManager, so onCreateView, which runs afterwards, can read them.
 * onStart then sizes the window, and onDismiss passes every close on to the dismiss listener.
 */
package com.nornelix.daqiandy.widgets

import android.content.DialogInterface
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
import androidx.fragment.app.FragmentManager

/**
 * A centred dialog with one message and two buttons (cancel on the left, confirm on the right).
 * Each button calls its listener, then closes the dialog; the dismiss listener runs on any close.
 */
class CommonDialogFragment : DialogFragment() {

    fun interface CancelListener {
        fun cancel()
    }

    fun interface ConfirmListener {
        fun confirm()
    }

    fun interface DismissListener {
        fun dismiss()
    }

    var content: String? = null
    var btnConfirm: String? = null
    var btnCancel: String? = null
    var cancelListener: CancelListener? = null
    var confirmListener: ConfirmListener? = null
    /**
     * Set through setDismissListener or show(); show() replaces it only when given a non-null
     * listener.
     */
    private var dismissListener: DismissListener? = null

    /**
     * These view fields stay null until onCreateView has run.
     */
    var tvContent: TextView? = null
    var tvCancel: TextView? = null
    var tvConfirm: TextView? = null

    companion object {
        @JvmStatic
        fun newInstance(): CommonDialogFragment = CommonDialogFragment()
    }

    fun setDismissListener(listener: DismissListener?) {
        dismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val dp = ctx.resources.displayMetrics.density
        val root = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                // The rounded corners only show because onStart makes the window background
                // transparent.
                setColor(Color.parseColor("#26262E")); cornerRadius = 12 * dp
            }
            setPadding((20 * dp).toInt(), (24 * dp).toInt(), (20 * dp).toInt(), (16 * dp).toInt())
        }
        tvContent = TextView(ctx).apply {
            text = content
            setTextColor(Color.WHITE)
            textSize = 15f
            gravity = Gravity.CENTER
        }
        root.addView(tvContent)
        val buttons = LinearLayout(ctx).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(0, (20 * dp).toInt(), 0, 0)
        }
        // A null label falls back to the platform's Cancel and OK strings.
        tvCancel = button(btnCancel ?: ctx.getString(android.R.string.cancel), "#3A3A44", Color.WHITE)
        tvConfirm = button(btnConfirm ?: ctx.getString(android.R.string.ok), "#F0D953", Color.BLACK)
        // Width 0 with weight 1 splits the row equally; the 6 dp margins on the facing sides leave
        // a 12 dp gap.
        buttons.addView(tvCancel, LinearLayout.LayoutParams(0, (40 * dp).toInt(), 1f).apply { marginEnd = (6 * dp).toInt() })
        buttons.addView(tvConfirm, LinearLayout.LayoutParams(0, (40 * dp).toInt(), 1f).apply { marginStart = (6 * dp).toInt() })
        root.addView(buttons)
        // The listener runs first, while the dialog is still showing; dismiss() then leads to
        // onDismiss, so the dismiss listener runs after it.
        tvCancel?.setOnClickListener {
            cancelListener?.cancel()
            dismiss()
        }
        tvConfirm?.setOnClickListener {
            confirmListener?.confirm()
            dismiss()
        }
        return root
    }

    private fun button(label: String?, bg: String, fg: Int): TextView {
        val ctx = requireContext()
        return TextView(ctx).apply {
            text = label
            gravity = Gravity.CENTER
            setTextColor(fg)
            textSize = 14f
            background = GradientDrawable().apply {
                setColor(Color.parseColor(bg)); cornerRadius = 20 * ctx.resources.displayMetrics.density
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            // Fixes the width at 280 dp, for example 560 px at density 2, and lets the height
            // follow the content.
            it.setLayout((resources.displayMetrics.density * 280).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for button taps and also for back presses or outside touches when the dialog is
        // cancelable.
        dismissListener?.dismiss()
    }

    fun show(
        manager: FragmentManager,
        content: String?,
        cancelListener: CancelListener?,
        confirmListener: ConfirmListener?,
        dismissListener: DismissListener? = null,
        btnConfirm: String? = null,
        isCancelable: Boolean = true,
        btnCancel: String? = null
    ) {
        this.content = content
        this.cancelListener = cancelListener
        this.confirmListener = confirmListener
        // Keeping the earlier listener here lets setDismissListener be called before show(), whose
        // default argument is null.
        if (dismissListener != null) this.dismissListener = dismissListener
        this.btnConfirm = btnConfirm
        this.btnCancel = btnCancel
        this.isCancelable = isCancelable
        super.show(manager, "CommonDialogFragment")
    }
}
