/*
 * Builds the whole dialog in onCreateView from the RenewRemindBean that newInstance put into the
 * arguments. It reuses the generic dialog_message layout with its own title and button text. Close
 * only dismisses; renew opens VIPCenterActivity and then dismisses.
 */
package com.nornelix.daqiandy.ui.vip

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.RenewRemindBean

/**
 * Reminds that the Premium membership runs out and shows the renewal offer of [RenewRemindBean]
 * (days left, months, unit, renewal price); "Renew now" opens the VIP centre, where the purchase
 * itself happens.
 */
class RenewPremiumDiscountDialogFragment : DialogFragment() {

    companion object {
        private const val ARG_BEAN = "renew_remind_bean"

        /**
         * The bean is passed as Serializable so it survives the fragment being recreated, which
         * means its type has to stay Serializable.
         */
        fun newInstance(bean: RenewRemindBean) = RenewPremiumDiscountDialogFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_BEAN, bean) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_message, container, false)
        val bean = arguments?.getSerializable(ARG_BEAN) as RenewRemindBean?
        view.findViewById<TextView>(R.id.tv_dialog_title)!!.setText(R.string.renew_discount_title)
        // Missing fields fall back to 0, 0, an empty unit and 0, so even a null bean fills all
        // four placeholders.
        view.findViewById<TextView>(R.id.tv_dialog_message)!!.text = getString(
            R.string.renew_discount_message,
            bean?.expireAfter ?: 0, bean?.months ?: 0, bean?.unit ?: "", bean?.renewPrice ?: 0
        )
        view.findViewById<View>(R.id.btn_dialog_close)!!.setOnClickListener { dismiss() }
        val renew = view.findViewById<Button>(R.id.btn_dialog_ok)!!
        renew.setText(R.string.renew_discount_renew)
        renew.setOnClickListener {
            // The renewal itself happens in the VIP centre; this dialog records nothing about the
            // choice.
            startActivity(Intent(requireContext(), VIPCenterActivity::class.java))
            dismiss()
        }
        return view
    }
}
