/*
 * Shows a non-cancelable payment result dialog with an icon, title and message, and calls a
 * listener when the user confirms. show stores these values before showing the dialog, so initData
 * can bind them.
 */
package com.nornelix.daqiandy.widgets

import android.util.DisplayMetrics
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.nornelix.base.ext.onClick
import com.nornelix.base.view.BaseDialogFragment
import com.nornelix.daqiandy.databinding.FragmentPayResultDialogBinding
import com.nornelix.base.utils.ScreenUtils

class PayResultDialogFragment : BaseDialogFragment<FragmentPayResultDialogBinding>() {

    var content: String? = null
    var title: String? = null
    var confirmListener: ConfirmListener? = null

    var icon = 0

    interface CancelListener {
        fun cancel()
    }

    interface ConfirmListener {
        fun confirm()
    }

    companion object {
        @JvmStatic
        fun newInstance(): PayResultDialogFragment {
            return PayResultDialogFragment()
        }
    }

    override fun initData() {
        CanceledOnTouchOutside()
        // Back presses do not close the dialog; the confirm button dismisses it.
        dialog?.setCancelable(false)
        binding.tvTitle.text = title
        binding.tvContent.text = content
        binding.ivPayResult.setBackgroundResource(icon)
        binding.tvConfirm.onClick {
            // The listener runs before dismiss, while the dialog is still showing.
            confirmListener?.confirm()
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        val dialog = dialog
        dialog?.let {
            val metrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
            // Sets the dialog width to 268 dp and lets the height wrap its content, applied again
            // on each resume.
            it.window!!.setLayout(
                (ScreenUtils.dp2px(context!!, 268f)), ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    fun show(
        transaction: FragmentManager,
        icon: Int,
        title: String,
        content: String,
        confirmListener: ConfirmListener?
    ) {
        this.icon = icon
        this.title = title
        this.content = content
        this.confirmListener = confirmListener
        super.show(transaction, "CommonDialogFragment")
    }
}
