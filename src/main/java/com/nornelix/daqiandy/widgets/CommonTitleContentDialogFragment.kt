/*
 * Builds the dialog view in code from fields that show() fills before handing the fragment to the
 * FragmentManager. The view holds a bold title, a message, and one row with an optional cancel
 * button and a confirm button. onStart sizes the window, and onDismiss passes every close on to
 * the dismiss listener.
 */
package com.nornelix.daqiandy.widgets

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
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
 * A centred dialog with a bold title, a message and two buttons. Without a cancel listener only the
 * confirm button shows. Each button calls its listener, then closes the dialog. The texts and
 * listeners are set only by show(), so a dialog the system recreates closes at once.
 */
class CommonTitleContentDialogFragment : DialogFragment() {

    fun interface CancelListener {
        fun cancel()
    }

    fun interface ConfirmListener {
        fun confirm()
    }

    fun interface DismissListener {
        fun dismiss()
    }

    var title: String? = null
    var content: String? = null
    var btnConfirm: String? = null
    var cancelListener: CancelListener? = null
    var confirmListener: ConfirmListener? = null
    /**
     * Unlike in CommonDialogFragment, show() always overwrites this field, so passing null clears
     * it.
     */
    var dismissListener: DismissListener? = null

    companion object {
        @JvmStatic
        fun newInstance(): CommonTitleContentDialogFragment = CommonTitleContentDialogFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the fragment is being restored. dismissAllowingStateLoss closes
        // it without throwing even if the manager's state has already been saved.
        if (savedInstanceState != null) dismissAllowingStateLoss()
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
            text = title
            setTextColor(Color.WHITE)
            textSize = 17f
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
        })
        root.addView(TextView(ctx).apply {
            text = content
            setTextColor(Color.parseColor("#B3FFFFFF"))
            textSize = 14f
            gravity = Gravity.CENTER
            setPadding(0, (12 * dp).toInt(), 0, 0)
        })
        // A LinearLayout is horizontal by default, so the buttons sit side by side.
        val buttons = LinearLayout(ctx).apply { setPadding(0, (20 * dp).toInt(), 0, 0) }
        // Without a cancel listener no cancel button is added, and the confirm button, as the only
        // weighted child, takes the whole row.
        if (cancelListener != null) {
            buttons.addView(TextView(ctx).apply {
                // The cancel label is always the platform string; show() takes no parameter for
                // it.
                text = ctx.getString(android.R.string.cancel)
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                background = GradientDrawable().apply { setColor(Color.parseColor("#3A3A44")); cornerRadius = 20 * dp }
                setOnClickListener { cancelListener?.cancel(); dismiss() }
            }, LinearLayout.LayoutParams(0, (40 * dp).toInt(), 1f).apply { marginEnd = (6 * dp).toInt() })
        }
        buttons.addView(TextView(ctx).apply {
            // A null btnConfirm falls back to the platform OK string.
            text = btnConfirm ?: ctx.getString(android.R.string.ok)
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            background = GradientDrawable().apply { setColor(Color.parseColor("#F0D953")); cornerRadius = 20 * dp }
            // The listener runs first; dismiss() then leads to onDismiss and the dismiss listener.
            setOnClickListener { confirmListener?.confirm(); dismiss() }
        }, LinearLayout.LayoutParams(0, (40 * dp).toInt(), 1f))
        root.addView(buttons)
        return root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            // The window is 280 dp wide, for example 840 px at density 3, and its height follows
            // the content. The transparent background lets the root's rounded corners show.
            it.setLayout((resources.displayMetrics.density * 280).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.dismiss()
    }

    fun show(
        manager: FragmentManager,
        title: String?,
        content: String?,
        cancelListener: CancelListener?,
        confirmListener: ConfirmListener?,
        dismissListener: DismissListener? = null,
        btnConfirm: String? = null,
        isCancelable: Boolean = true
    ) {
        this.title = title
        this.content = content
        this.cancelListener = cancelListener
        this.confirmListener = confirmListener
        this.dismissListener = dismissListener
        this.btnConfirm = btnConfirm
        this.isCancelable = isCancelable
        // Every field is set before this call because onCreateView reads them when the view is
        // built.
        super.show(manager, "CommonTitleContentDialogFragment")
    }
}
