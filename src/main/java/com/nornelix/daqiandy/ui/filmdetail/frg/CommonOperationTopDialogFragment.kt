/*
 * Builds a full-width banner pinned to the top of the window from a CommonPopupDialogBean in the
 * arguments: a bitmap, a Glide-loaded image or text on a solid background, with a close mark over
 * its top end corner. A tap on the banner reports onClick. The close mark and the optional timer
 * report onClose through close(). onStart reports onShow the first time the dialog starts. A
 * single main-thread Handler carries the timer; the click path, close() and onDestroyView all
 * clear it. There is no onDismiss override here, so a close by back press reports nothing.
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.textspan.DialogDismisser
import com.bumptech.glide.Glide
import com.nornelix.daqiandy.bean.CommonPopupDialogBean

/**
 * An operation banner at the top of the screen: the popup's picture (or text) with a close mark. Tapping the
 * banner reports a click, the close mark (or closeAfterSeconds running out) reports a close.
 */
class CommonOperationTopDialogFragment : DialogFragment() {

    private var listener: CommonOperationTopListener? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Guards onShow, because onStart runs again each time the dialog comes back from the
     * background.
     */
    private var shown = false

    companion object {
        private const val KEY_SOURCE = "source"
        private const val KEY_BEAN = "bean"

        @JvmStatic
        fun newInstance(source: Int, bean: CommonPopupDialogBean, listener: CommonOperationTopListener): CommonOperationTopDialogFragment =
            CommonOperationTopDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_SOURCE, source)
                    putParcelable(KEY_BEAN, bean)
                }
                this.listener = listener
            }
    }

    fun showSafely(manager: FragmentManager, tag: String?) {
        DialogDismisser.showDialog(this, manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val dp = ctx.resources.displayMetrics.density
        @Suppress("DEPRECATION")
        val bean = arguments?.getParcelable<CommonPopupDialogBean>(KEY_BEAN)
        val root = FrameLayout(ctx)
        // Makes the same choice as the centred pop-up: a bitmap wins, then a non-empty image URL,
        // and otherwise text.
        val content: View = if (bean?.picBitMap != null || !bean?.image.isNullOrEmpty()) {
            ImageView(ctx).apply {
                adjustViewBounds = true
                if (bean?.picBitMap != null) setImageBitmap(bean.picBitMap) else Glide.with(this).load(bean?.image).into(this)
            }
        } else {
            TextView(ctx).apply {
                text = bean?.text
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.parseColor("#26262E"))
                textSize = 14f
                val pad = (12 * dp).toInt()
                // The wide end padding, 36 dp against the 32 dp close mark, keeps the text out
                // from under the mark.
                setPadding(pad, pad, (36 * dp).toInt(), pad)
            }
        }
        content.setOnClickListener {
            // Clears the timer so it cannot report a close after the click.
            handler.removeCallbacksAndMessages(null)
            bean?.isClick = true
            listener?.onClick()
            dismissAllowingStateLoss()
        }
        root.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(TextView(ctx).apply {
            text = "\u2715"
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            setOnClickListener { close() }
        }, FrameLayout.LayoutParams((32 * dp).toInt(), (32 * dp).toInt(), Gravity.END or Gravity.TOP))
        val seconds = bean?.closeAfterSeconds ?: 0
        // For example, 8 seconds posts close() after 8000 ms; zero or no value leaves the banner
        // up until it is tapped or closed.
        if (seconds > 0) handler.postDelayed({ close() }, seconds * 1000L)
        return root
    }

    private fun close() {
        handler.removeCallbacksAndMessages(null)
        if (!isAdded) return
        listener?.onClose()
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            // Gravity.TOP with MATCH_PARENT width places the transparent window as a strip across
            // the top of the screen.
            it.setGravity(Gravity.TOP)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        if (!shown) {
            shown = true
            listener?.onShow()
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
