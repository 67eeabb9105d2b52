/*
 * Shows a blocking wait dialog: onCreateDialog turns off cancelling by a touch outside and makes
 * the window background transparent, and onCreateView inflates dialog_wait_pay_channel.
 */
package com.nornelix.daqiandy.ui.vip

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.nornelix.daqiandy.R

/** Shown while the payment channels are still being fetched; the purchase page dismisses it. */
class WaitPayChannelDialog : DialogFragment() {

    companion object {
        fun newInstance(): WaitPayChannelDialog = WaitPayChannelDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The back key can still cancel it, since cancelable keeps the DialogFragment default.
        dialog.setCanceledOnTouchOutside(false)
        // The window is transparent so only the layout's own background shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_wait_pay_channel, container, false)
}
