/*
 * Shows the user's coin balance and, on "exchange now", asks the view model to exchange coins for
 * the plan whose product id came in through the arguments. The view model's two LiveData drive the
 * screen. The balance fills the balance line. The exchange status, a success flag paired with a
 * message, either notifies the listener and closes the dialog or shows a toast.
 */
package com.nornelix.daqiandy.ui.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.nornelix.base.ext.toast
import com.nornelix.daqiandy.R

/**
 * Exchanges the user's coins for the given Premium plan (GoldExchangeVipViewModel); a successful
 * exchange is reported to the listener, which refreshes the member info.
 */
class GoldExchangeVipDialogFragment : DialogFragment() {

    companion object {
        private const val PRODUCT_ID = "product_id"
        private const val VIP_TYPE = "vip_type"

        /**
         * Arguments survive the fragment being recreated. The product id is stored as a string and
         * parsed to a Long only when the button is tapped.
         */
        fun newInstance(productId: String, vipType: Int): GoldExchangeVipDialogFragment =
            GoldExchangeVipDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(PRODUCT_ID, productId)
                    putInt(VIP_TYPE, vipType)
                }
            }
    }

    private val viewModel: GoldExchangeVipViewModel by viewModels()
    /**
     * Held only in memory. A recreated fragment has none until callback is called again, and a
     * success then just closes the dialog.
     */
    private var listener: GoldExchangeVipDialogFragmentListener? = null

    fun callback(listener: GoldExchangeVipDialogFragmentListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_gold_exchange_vip, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val balance = view.findViewById<TextView>(R.id.tv_gold_exchange_balance)!!
        viewModel.mBalanceCoinLiveData.observe(viewLifecycleOwner) {
            balance.text = getString(R.string.r9_3_gold_exchange_balance, "$it")
        }
        viewModel.mExchangeStatusLiveData.observe(viewLifecycleOwner) {
            if (it.first) {
                listener?.goldExchangeVipDialogFragmentListenerCallback()
                dismiss()
            } else {
                // An empty message falls back to the generic failure text, and the dialog stays
                // open so the user can try again.
                requireContext().toast(it.second.ifEmpty { getString(R.string.big_fail) })
            }
        }
        view.findViewById<View>(R.id.tv_gold_exchange_now)!!.setOnClickListener {
            // A missing or non-numeric product id makes the tap do nothing.
            val productId = arguments?.getString(PRODUCT_ID)?.toLongOrNull() ?: return@setOnClickListener
            viewModel.getGoldExchangeProduct(productId)
        }
        view.findViewById<View>(R.id.tv_gold_exchange_cancel)!!.setOnClickListener { dismiss() }
        // The balance is fetched once per view creation, after both observers are in place.
        viewModel.getBalanceCoin()
    }
}
