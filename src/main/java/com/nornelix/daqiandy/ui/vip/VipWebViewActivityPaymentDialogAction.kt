/*
 * Function object whose every invocation calls the activity's loginState.
 */
package com.nornelix.daqiandy.ui.vip

class VipWebViewActivityPaymentDialogAction(
    private val activity: VipWebViewActivity
) : () -> Unit {
    override fun invoke() {
        activity.loginState()
    }
}
