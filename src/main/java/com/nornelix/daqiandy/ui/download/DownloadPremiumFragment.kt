/*
 * Presents a premium offer as a dialog and records an analytics event when it opens, when the
 * premium button is tapped and when it is closed. Tapping premium opens the purchase page from the
 * host activity, then dismisses.
 */
package com.nornelix.daqiandy.ui.download

import analytics.EventTracker
import app.textspan.DialogDismisser
import com.nornelix.base.ext.onClick
import com.nornelix.base.view.BaseDialogFragment
import com.nornelix.daqiandy.databinding.FragmentDownloadPremiumBinding
import com.nornelix.daqiandy.ui.vip.PremiumPurchaseWebViewActivity

class DownloadPremiumFragment : BaseDialogFragment<FragmentDownloadPremiumBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): DownloadPremiumFragment = DownloadPremiumFragment()
    }

    override fun initView() {
        // 0: dialog shown, 1: premium clicked, 2: closed
        EventTracker.logDownloadVipEvent(0)

        binding.ctPremium.onClick {
            EventTracker.logDownloadVipEvent(1)
            // If the fragment has no attached activity, the purchase page is skipped, but the
            // event is still logged and the dialog still dismissed.
            activity?.run {
                PremiumPurchaseWebViewActivity.open(this, requestType = 57)
            }
            DialogDismisser.dismiss(this)
        }

        binding.imgClose.onClick {
            EventTracker.logDownloadVipEvent(2)
            DialogDismisser.dismiss(this)
        }
    }

}
