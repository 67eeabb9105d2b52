/*
 * Builds the dialog's view in code: a close cross at the top end, a frame that receives the
 * preloaded native ad view, and, for type 1, a row of two buttons. Callers create it with
 * newInstance(type) and then call one of the show overloads, which stores its listener before the
 * fragment is shown. That listener decides what the cross and buttons do. When no ad can be
 * placed, a dismissal is posted. onStart then makes the window transparent and 320dp wide.
 */
package com.nornelix.daqiandy.widgets.ads.max

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A dialog around the MAX native ad that YowinNativeManualDialogManager loaded. Type 0 (the find
 * page) shows the ad with a close cross; type 1 (the player's pause) also offers "Remove ads"
 * (buy VIP) and "Close". Without a loaded ad the dialog closes itself.
 */
class MaxAdsDialogFragment : DialogFragment() {

    /**
     * Receives clicks on the native ad itself. Only the matching show overload sets it, and it is
     * reached through the Runnable passed to showAd.
     */
    interface MaxAdsDialogFragmentListener {
        fun click()
    }

    /**
     * When this is set, no cross or button dismisses the dialog on its own. The listener has to
     * close it.
     */
    interface OnUnlockVipListener {
        fun onClickCross()
        fun onClickClose()
        fun onBuyVip()
    }

    private var listener: MaxAdsDialogFragmentListener? = null
    private var unlockVipListener: OnUnlockVipListener? = null

    companion object {
        private const val KEY_TYPE = "type"

        @JvmStatic
        fun newInstance(type: Int): MaxAdsDialogFragment = MaxAdsDialogFragment().apply {
            // Only the type goes into arguments, which the fragment framework restores on
            // recreation. The listeners are plain fields set by show.
            arguments = Bundle().apply { putInt(KEY_TYPE, type) }
        }
    }

    /**
     * A missing bundle or key gives 0, the find-page layout without buttons.
     */
    private val type: Int get() = arguments?.getInt(KEY_TYPE) ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        // Scales dp sizes to pixels: at density 3, the 32dp cross is 96 px square.
        val dp = ctx.resources.displayMetrics.density
        val root = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        val cross = TextView(ctx).apply {
            text = "✕"
            setTextColor(Color.WHITE)
            textSize = 18f
            gravity = Gravity.CENTER
            setOnClickListener {
                // With an unlock listener the cross only reports the tap. Without one it
                // dismisses.
                if (unlockVipListener != null) unlockVipListener?.onClickCross() else dismiss()
            }
        }
        root.addView(cross, LinearLayout.LayoutParams((32 * dp).toInt(), (32 * dp).toInt()).apply { gravity = Gravity.END })
        val adContainer = FrameLayout(ctx)
        root.addView(adContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // showAd consumes the preloaded ad and returns false when nothing is loaded. An ad click
        // is forwarded null-safely to listener.click.
        val shown = YowinNativeManualDialogManager.getInstance().showAd(adContainer) { listener?.click() }
        if (type == 1) {
            val row = LinearLayout(ctx).apply { setPadding(0, (12 * dp).toInt(), 0, 0) }
            // Zero width with weight 1 splits the row evenly between the buttons. The 6dp margins
            // on each leave a 12dp gap.
            row.addView(button("Remove ads", "#F0D953", Color.BLACK) { unlockVipListener?.onBuyVip() },
                LinearLayout.LayoutParams(0, (40 * dp).toInt(), 1f).apply { marginEnd = (6 * dp).toInt() })
            // onClickClose returns Unit, so the elvis dismisses only when no unlock listener is
            // set.
            row.addView(button("Close", "#3A3A44", Color.WHITE) { unlockVipListener?.onClickClose() ?: dismiss() },
                LinearLayout.LayoutParams(0, (40 * dp).toInt(), 1f).apply { marginStart = (6 * dp).toInt() })
            root.addView(row)
        }
        // Posting lets the dialog finish attaching before it closes. The state-loss variant does
        // not throw if the host has already saved its state.
        if (!shown) root.post { dismissAllowingStateLoss() }
        return root
    }

    /**
     * Builds a pill-shaped button with a 20dp corner radius. Color.parseColor throws
     * IllegalArgumentException on a malformed colour string.
     */
    private fun button(label: String, bg: String, fg: Int, onClick: () -> Unit) = TextView(requireContext()).apply {
        text = label
        gravity = Gravity.CENTER
        setTextColor(fg)
        background = GradientDrawable().apply {
            setColor(Color.parseColor(bg)); cornerRadius = 20 * resources.displayMetrics.density
        }
        setOnClickListener { onClick() }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            // Runs in onStart, when the dialog window exists. 320dp is 960 px at density 3, and
            // the height wraps the content.
            it.setLayout((resources.displayMetrics.density * 320).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * The listener is stored before super.show, so it is in place when onCreateView wires the
     * clicks.
     */
    fun show(manager: FragmentManager, listener: MaxAdsDialogFragmentListener?) {
        this.listener = listener
        super.show(manager, "MaxAdsDialogFragment")
    }

    fun show(manager: FragmentManager, listener: OnUnlockVipListener?) {
        this.unlockVipListener = listener
        super.show(manager, "MaxAdsDialogFragment")
    }
}
