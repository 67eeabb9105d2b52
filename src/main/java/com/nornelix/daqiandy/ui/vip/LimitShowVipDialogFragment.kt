package com.nornelix.daqiandy.ui.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.nornelix.daqiandy.R

/**
 * Tells that what the user asked for needs Premium: the end of a film's free preview (types 6 and
 * 7, [content] = the preview minutes) or a download limit (other types). "Join Premium" goes to
 * the listener set last; "Later" closes the dialog.
 */
class LimitShowVipDialogFragment : DialogFragment() {

    /** The Premium button was tapped. */
    fun interface LimitShowVipDialogFragmentListener {
        fun rightBtnClick()
    }

    /** The Premium button was tapped on a dialog of [type]. */
    interface OnLimitShowVipDialogFragmentListener {
        fun onUnlock(type: Int)
    }

    private var rightBtnListener: LimitShowVipDialogFragmentListener? = null
    private var onUnlockListener: OnLimitShowVipDialogFragmentListener? = null

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_CONTENT = "content"
        private const val KEY_UNLOCK_STATE = "ulockState"

        @JvmStatic
        fun newInstance(type: Int, content: String, ulockState: Boolean): LimitShowVipDialogFragment =
            LimitShowVipDialogFragment().apply { updateData(type, content, ulockState) }
    }

    /** New values for the next showing; a dialog on screen shows them at once. */
    fun updateData(type: Int, content: String, ulockState: Boolean) {
        val args = bundleOf(KEY_TYPE to type, KEY_CONTENT to content, KEY_UNLOCK_STATE to ulockState)
        if (isStateSaved) arguments?.putAll(args) else arguments = args
        view?.let { bind(it) }
    }

    fun setOnLimitShowVipDialogFragmentListener(listener: LimitShowVipDialogFragmentListener) {
        rightBtnListener = listener
        onUnlockListener = null
    }

    fun setOnLimitShowVipDialogFragmentListener(listener: OnLimitShowVipDialogFragmentListener) {
        onUnlockListener = listener
        rightBtnListener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_message_buttons, container, false)
        root.findViewById<TextView>(R.id.tvCancel)!!.apply {
            setText(R.string.dialog_later)
            setOnClickListener { dismissAllowingStateLoss() }
        }
        root.findViewById<TextView>(R.id.tvConfirm)!!.apply {
            setText(R.string.join_premium)
            setOnClickListener {
                val type = arguments?.getInt(KEY_TYPE) ?: 0
                dismissAllowingStateLoss()
                rightBtnListener?.rightBtnClick()
                onUnlockListener?.onUnlock(type)
            }
        }
        bind(root)
        return root
    }

    private fun bind(root: View) {
        val type = arguments?.getInt(KEY_TYPE) ?: 0
        val content = arguments?.getString(KEY_CONTENT).orEmpty()
        val preview = type == 6 || type == 7
        root.findViewById<TextView>(R.id.tvTitle)!!.setText(
            if (preview) R.string.limit_vip_preview_end_title else R.string.limit_vip_download_title
        )
        root.findViewById<TextView>(R.id.tvContent)!!.text =
            if (preview) getString(R.string.limit_vip_preview_end_content, content) else getString(R.string.limit_vip_download_content)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.setLayout((resources.displayMetrics.density * 300).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
