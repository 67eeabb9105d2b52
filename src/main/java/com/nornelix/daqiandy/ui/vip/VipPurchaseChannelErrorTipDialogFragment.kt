/*
 * Shows a small dialog offering to close or to contact support after a purchase channel error. The
 * contact button reads the contact entry from VipConfig and opens its value as a URI with a view
 * intent, doing nothing if no entry exists. onStart sizes the dialog window to wrap its content.
 */
package com.nornelix.daqiandy.ui.vip

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.view.BaseDialogMvvmFragment
import com.nornelix.daqiandy.databinding.DialogPurchaseChannelErrorTipBinding
import com.nornelix.daqiandy.member.VipConfig

class VipPurchaseChannelErrorTipDialogFragment :
    BaseDialogMvvmFragment<DialogPurchaseChannelErrorTipBinding, BaseViewModel>() {

    companion object {
        const val TAG = "VipPurchaseChannelError"
        fun newInstance(): VipPurchaseChannelErrorTipDialogFragment {
            return VipPurchaseChannelErrorTipDialogFragment()
        }
    }

    override val viewModel: BaseViewModel by viewModels()

    override fun initData() {
        super.initData()
        CanceledOnTouchOutside()
    }

    override fun initListener() {
        super.initListener()
        binding.close.setOnClickListener { dismiss() }

        binding.contactUs.setOnClickListener {
            // A missing contact entry or a detached fragment (null activity) makes the tap a
            // no-op.
            val item = VipConfig.getContactUs()
            if (item != null) {
                val uri = Uri.parse(item.value)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                activity?.startActivity(intent)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has been created and started, so the size is
        // applied here rather than during view setup.
        if (dialog != null) {
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
