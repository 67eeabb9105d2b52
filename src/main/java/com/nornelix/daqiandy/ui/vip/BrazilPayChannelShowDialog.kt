/*
 * Holds only its listener. The owner calls setLoading and showMessage from outside to reflect the
 * payment's progress, and both do nothing once the view is gone. A click checks both fields, then
 * either shows an inline message or hands the trimmed values to the listener. The click doesn't
 * turn loading on itself; that is left to the owner's setLoading call.
 */
package com.nornelix.daqiandy.ui.vip

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.nornelix.daqiandy.R

/**
 * Brazilian payment channels need the payer's name and CPF: this dialog asks for them and hands
 * them to the listener, then shows the loading state and the server's message until the purchase
 * page dismisses it (when the pay URL arrives).
 */
class BrazilPayChannelShowDialog : DialogFragment() {

    interface OnChannelSelectedListener {
        fun onChannelSelected(realName: String, idCard: String)
    }

    companion object {
        fun newInstance(): BrazilPayChannelShowDialog = BrazilPayChannelShowDialog()
    }

    /**
     * Kept only as a field, so a recreated dialog has no listener. A null listener leaves the pay
     * button doing nothing beyond the empty-field check.
     */
    private var listener: OnChannelSelectedListener? = null

    fun setOnChannelSelectedListener(listener: OnChannelSelectedListener?) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window lets the layout's own background show in place of the default
        // window background.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_brazil_pay_channel, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btnBrazilPay)?.setOnClickListener {
            val name = view.findViewById<EditText>(R.id.etBrazilPayName)?.text.toString().trim()
            val idCard = view.findViewById<EditText>(R.id.etBrazilPayId)?.text.toString().trim()
            // Whitespace-only input is trimmed to empty and gets an inline message instead of
            // reaching the listener.
            if (name.isEmpty() || idCard.isEmpty()) {
                showMessage(getString(R.string.brazil_pay_channel_fill_all))
            } else {
                listener?.onChannelSelected(name, idCard)
            }
        }
    }

    /**
     * Disabling the button while loading blocks repeated submits of the same details.
     */
    fun setLoading(loading: Boolean) {
        val view = view ?: return
        view.findViewById<ProgressBar>(R.id.pbBrazilPay)?.visibility = if (loading) View.VISIBLE else View.GONE
        view.findViewById<Button>(R.id.btnBrazilPay)?.isEnabled = !loading
    }

    fun showMessage(message: String) {
        val view = view ?: return
        // Any message ends loading first, so the button is usable again after an error.
        setLoading(false)
        view.findViewById<TextView>(R.id.tvBrazilPayMessage)?.apply {
            text = message
            visibility = View.VISIBLE
        }
    }
}
