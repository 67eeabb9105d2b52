/*
 * Builds a centred pop-up in code from a CommonPopupDialogBean read out of the arguments: a
 * bitmap, a Glide-loaded image or white text, with a close mark below. Confirm, cancel and the
 * optional timer each end in dismissAllowingStateLoss. onDismiss then calls the listener's
 * onDismiss, so that call follows onConfirm or onCancel, and comes alone when the dialog closes
 * some other way, such as back press. A single main-thread Handler carries the timer. The listener
 * is set by newInstance as a field, not in the arguments.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.textspan.DialogDismisser
import com.bumptech.glide.Glide
import com.nornelix.daqiandy.bean.CommonPopupDialogBean

/**
 * An operation pop-up in the middle of the screen: the popup's picture (or text) and a close mark. Tapping
 * the picture confirms, the close mark cancels; a popup with closeAfterSeconds cancels itself after that time.
 */
class CommonOperationDialogFragment : DialogFragment() {

    private var listener: CommonOperationListener? = null
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        private const val KEY_SOURCE = "source"
        private const val KEY_BEAN = "bean"

        @JvmStatic
        fun newInstance(source: Int, bean: CommonPopupDialogBean, listener: CommonOperationListener): CommonOperationDialogFragment =
            CommonOperationDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_SOURCE, source)
                    putParcelable(KEY_BEAN, bean)
                }
                this.listener = listener
            }
    }

    fun showDialog(manager: FragmentManager, tag: String?) {
        DialogDismisser.showDialog(this, manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val dp = ctx.resources.displayMetrics.density
        @Suppress("DEPRECATION")
        val bean = arguments?.getParcelable<CommonPopupDialogBean>(KEY_BEAN)
        val root = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        // A bitmap wins over the image URL; with no bitmap and a null or empty image, the text
        // view is used instead.
        val content: View = if (bean?.picBitMap != null || !bean?.image.isNullOrEmpty()) {
            ImageView(ctx).apply {
                adjustViewBounds = true
                if (bean?.picBitMap != null) setImageBitmap(bean.picBitMap) else Glide.with(this).load(bean?.image).into(this)
            }
        } else {
            TextView(ctx).apply {
                text = bean?.text
                setTextColor(Color.WHITE)
                textSize = 15f
                gravity = Gravity.CENTER
            }
        }
        content.setOnClickListener {
            // Marks the bean read from the arguments as clicked before the listener is told.
            bean?.isClick = true
            listener?.onConfirm()
            dismissAllowingStateLoss()
        }
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(TextView(ctx).apply {
            text = "\u2715"
            setTextColor(Color.WHITE)
            textSize = 20f
            gravity = Gravity.CENTER
            setOnClickListener { cancel() }
        }, LinearLayout.LayoutParams((36 * dp).toInt(), (36 * dp).toInt()).apply { topMargin = (16 * dp).toInt() })
        val seconds = bean?.closeAfterSeconds ?: 0
        // Multiplying by 1000L keeps the product a Long; for example, closeAfterSeconds 5 posts
        // cancel() after 5000 ms, and zero or no value posts nothing.
        if (seconds > 0) handler.postDelayed({ cancel() }, seconds * 1000L)
        return root
    }

    private fun cancel() {
        // Clears the timer first, so a tap on the close mark is not followed by a second cancel
        // when the time runs out.
        handler.removeCallbacksAndMessages(null)
        if (!isAdded) return
        listener?.onCancel()
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            // The window is a fixed 300 dp wide, for example 825 px at density 2.75, and as tall
            // as its content.
            it.setLayout((resources.displayMetrics.density * 300).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }
}
