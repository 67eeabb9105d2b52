/*
 * Shows a plain dialog inflated from dialog_dear_user_tip whose OK button closes it; newInstance
 * stores the isAtg flag in the arguments.
 */
package com.nornelix.daqiandy.ui.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.nornelix.daqiandy.R

/** Tells the user, back from the payment page, that the payment status is being checked. */
class VipPurchaseDearUserTipDialogFragment : DialogFragment() {

    companion object {
        private const val IS_ATG = "is_atg"

        fun newInstance(isAtg: Boolean = false): VipPurchaseDearUserTipDialogFragment =
            VipPurchaseDearUserTipDialogFragment().apply {
                arguments = Bundle().apply { putBoolean(IS_ATG, isAtg) }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_dear_user_tip, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tapping OK only dismisses the dialog; nothing is reported back to the caller.
        view.findViewById<View>(R.id.tv_dear_user_ok)!!.setOnClickListener { dismiss() }
    }
}
