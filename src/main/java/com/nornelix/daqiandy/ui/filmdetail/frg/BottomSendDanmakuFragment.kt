/*
 * Shows a one-line input sheet in which the Send button and the keyboard's send action both run
 * the same send lambda. The lambda trims the text and, only when something is left, passes it to
 * the listener and closes; whitespace-only text leaves the bar open. onCreateView focuses the
 * field, and onStart makes the window show the keyboard and resize above it.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nornelix.daqiandy.R

/**
 * Bottom input bar for a bullet comment: "Send" (or the keyboard's send key) hands the trimmed
 * text to the [OnClickListener] and closes the bar; empty text is not sent.
 */
class BottomSendDanmakuFragment : BottomSheetDialogFragment() {

    interface OnClickListener {
        fun send(str: String)
    }

    private var onClickListener: OnClickListener? = null

    companion object {
        @JvmStatic
        fun newInstance() = BottomSendDanmakuFragment()
    }

    fun setOnClickListener(listener: OnClickListener) {
        onClickListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_bottom_send_danmaku, container, false)
        val etDanmaku = root.findViewById<EditText>(R.id.etDanmaku)!!
        val send = {
            val text = etDanmaku.text.toString().trim()
            if (text.isNotEmpty()) {
                onClickListener?.send(text)
                dismissAllowingStateLoss()
            }
        }
        root.findViewById<View>(R.id.tvSend)!!.setOnClickListener { send() }
        etDanmaku.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) send()
            // Returns true only for the send action, so other editor actions keep their default
            // handling.
            actionId == EditorInfo.IME_ACTION_SEND
        }
        etDanmaku.requestFocus()
        return root
    }

    override fun onStart() {
        super.onStart()
        // SOFT_INPUT_STATE_VISIBLE opens the keyboard with the sheet, and ADJUST_RESIZE shrinks
        // the window so the bar stays above the keyboard.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
