/*
 * No-argument callback that hides the activity's specialPriceActivityRoot with View.GONE, which
 * also removes it from layout.
 */
package com.nornelix.daqiandy.ui.vip

import android.view.View

class InitSpecialPriceHideRoot(
    private val activity: VipWebViewActivity
) : Function0<Unit> {

    override fun invoke() {
        hideRoot()
    }

    private fun hideRoot() {
        activity.binding.specialPriceActivityRoot.visibility = View.GONE
    }
}
