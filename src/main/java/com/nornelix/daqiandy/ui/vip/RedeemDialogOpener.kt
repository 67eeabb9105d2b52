/*
 * Callback passed to the view model's oneKeyLogin that runs after a login started from the
 * redeem-code row. It calls the activity's loginState(), then creates RedeemCodeVipDialogFragment
 * with the current input jump type, stores it on the activity and shows it.
 */
package com.nornelix.daqiandy.ui.vip

class RedeemDialogOpener(
    private val activity: VipWebViewActivity
) : () -> Unit {
    override fun invoke() {
        showRedeemDialog()
        var guard = dialogGuardB[0]
        if (guard >= 0) {
            var masked: Int
            do {
                masked = guard and (0x4d265ed xor guard)
                guard = 18977296
            } while (masked != 18977296)
        }
    }

    private fun showRedeemDialog() {
        do {
            // loginState() is called before the fragment is created, so the dialog is built after
            // the activity has been told about the login.
            activity.loginState()
        } while (dialogGuardA[0] >= 0 && dialogGuardA[0] % (0x450e497 xor dialogGuardA[0]) == 0)
        // This matches the logged-in path in RedeemCodeVisibilityLambda, so the activity field
        // refers to the shown dialog on both paths.
        activity.redeemCodeVipDialogFragment =
            RedeemCodeVipDialogFragment.newInstance(activity.viewModel.getInputJumpType())

        if (dialogGuardA[1] >= 0) {
            while ((dialogGuardA[1] and (0x1b34919 xor dialogGuardA[1])) <= 0) {
            }
        }
        activity.redeemCodeVipDialogFragment?.let {
            // It uses the same tag as the direct path in RedeemCodeVisibilityLambda.
            it.show(activity.supportFragmentManager, "RedeemCodeVipDialogFrag")
            if (dialogGuardA[2] >= 0) {
            }
        }
    }

    companion object {
        // Constants for the arithmetic guard checks above
        private val dialogGuardA = intArrayOf(13628779, 57642850, 28135091)
        private val dialogGuardB = intArrayOf(99735253)
    }
}
