/*
 * Shows a dialog that logs popup event 13 when its data is set up. Its button logs event 14,
 * dismisses the dialog, then opens the URL from AppConfig.getMyTicketUrl in WebViewActivity. The
 * view model is a VipPaymentChannelViewModel created through viewModels and returned by the
 * viewModel override. onStart sizes and centers the dialog window each time the dialog starts.
 */
package com.nornelix.daqiandy.ui.vip

import com.nornelix.daqiandy.config.AppConfig
import analytics.EventTracker
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.ext.setSingleClick
import com.nornelix.base.view.BaseDialogMvvmFragment
import com.nornelix.daqiandy.databinding.DialogMovieTicketGetBinding
import com.nornelix.daqiandy.ui.web.WebViewActivity

class MovieTicketGetDialogFragment :
    BaseDialogMvvmFragment<DialogMovieTicketGetBinding, BaseViewModel>() {

    private val paymentChannelViewModel by viewModels<VipPaymentChannelViewModel>()

    companion object {
        const val TAG = "MovieTicketGetDialogFra"

        // The arguments Bundle is empty, so the dialog takes no parameters.
        fun newInstance(): MovieTicketGetDialogFragment {
            val args = Bundle()
            val fragment = MovieTicketGetDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initData() {
        super.initData()
        EventTracker.logPopupEvent(13)
        binding.checkMyTicketButton.setSingleClick {
            EventTracker.logPopupEvent(14)
            // The dialog is dismissed before the URL is read; if the URL is null or no activity is
            // available, the click only logs and dismisses.
            this@MovieTicketGetDialogFragment.dismiss()
            AppConfig.getMyTicketUrl()?.let { url ->
                this@MovieTicketGetDialogFragment.activity?.let { hostActivity ->
                    WebViewActivity.start(hostActivity, url)
                }
            }
        }
    }

    /**
     * The base class gets the VipPaymentChannelViewModel instance in place of a plain
     * BaseViewModel.
     */
    override val viewModel get() = paymentChannelViewModel

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Without a dialog or window, the layout is left unchanged.
            val window = it.window ?: return@let
            // The width is 290dp converted to pixels and truncated, e.g. density 2.75 gives 797.5,
            // stored as 797.
            val layoutParams = window.attributes
            // 290dp wide when a context is available, otherwise wrap content
            layoutParams.width = context?.let { ctx -> (ctx.resources.displayMetrics.density * 290).toInt() }
                ?: ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            // Assigning attributes back is what applies the edited values to the window.
            window.attributes = layoutParams
        }
    }

}
