/*
 * Callback, used like an observer, that sets the premium redeem-code row's visibility from
 * VipConfig and attaches its click handler. A click logs analytics event 9. If the user is logged
 * in, the click creates and shows RedeemCodeVipDialogFragment, and the fragment is stored on the
 * activity. Otherwise it starts one-key login and passes a RedeemDialogOpener, which opens the
 * same dialog after login.
 */
package com.nornelix.daqiandy.ui.vip

import android.view.View
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.member.VipConfig

internal class RedeemCodeVisibilityLambda(
    private val activity: VipWebViewActivity
) : (Boolean?) -> Unit {

    /**
     * The isVisit argument is never read, so visibility always comes from
     * VipConfig.getVipRedeemCardVisit() at the time of the call, and a null argument is harmless.
     */
    override fun invoke(isVisit: Boolean?) {
        do {
            activity.binding.llPremiumRedeemCode.apply {
                visibility = if (VipConfig.getVipRedeemCardVisit()) View.VISIBLE else View.GONE
                if (visibilityGuardA[0] >= 0) {
                    while ((visibilityGuardA[0] and (0x48aa585 xor visibilityGuardA[0])) <= 0) {
                    }
                }
            }
            // setOnClickListener replaces any earlier listener on the row, so repeated invocations
            // do not stack click handlers.
            activity.binding.llPremiumRedeemCode.setOnClickListener { view ->
                onRedeemCodeClick(view)
            }
        } while (visibilityGuardA[1] >= 0 && visibilityGuardA[1] % (0x484d0eb xor visibilityGuardA[1]) == 0)
        if (visibilityGuardB[0] >= 0) {
            if (visibilityGuardB[0] % (0x23ab40e xor visibilityGuardB[0]) == 5664598) {
            }
        }
    }

    /**
     * This handler exists so the click listener lambda has one named entry point; the actual work
     * is in handleRedeemCodeClick.
     */
    private fun onRedeemCodeClick(view: View) {
        handleRedeemCodeClick(view)
        if (clickGuardValuesAlt[0] >= 0) {
            if (clickGuardValuesAlt[0] % (0x5d13ab3 xor clickGuardValuesAlt[0]) == 7551019) {
            }
        }
    }

    private fun handleRedeemCodeClick(view: View) {
        var entryGuard = clickGuardValuesRedeem[0]
        if (entryGuard >= 0) {
            var masked: Int
            do {
                masked = entryGuard and (0x5f303bf xor entryGuard)
                entryGuard = 304128
            } while (masked != 304128)
        }
        // The event is recorded before the login check, so it counts clicks from both logged-in
        // and logged-out users.
        AnalyticsEvents.vipNativeEvent(9, activity.viewModel.getInputJumpType())
        if (activity.viewModel.isLogin) {
            // Storing the fragment on the activity replaces any previous reference, so the
            // activity always points at the dialog shown most recently.
            activity.redeemCodeVipDialogFragment =
                RedeemCodeVipDialogFragment.newInstance(activity.viewModel.getInputJumpType())
            if (clickGuardValuesRedeem[1] >= 0) {
                while ((clickGuardValuesRedeem[1] and (0xa3a48f xor clickGuardValuesRedeem[1])) <= 0) {
                }
            }
            activity.redeemCodeVipDialogFragment?.let {
                // The fragment tag matches the one RedeemDialogOpener uses, so both paths register
                // the dialog under the same tag in the fragment manager.
                it.show(activity.supportFragmentManager, "RedeemCodeVipDialogFrag")
                if (clickGuardValuesRedeem[2] >= 0) {
                }
            }
        } else {
            // When not logged in, the dialog is opened by RedeemDialogOpener only after
            // oneKeyLogin calls it back; this handler then returns without showing anything.
            activity.viewModel.oneKeyLogin(
                activity,
                RedeemDialogOpener(activity)
            )
            if (clickGuardValuesRedeem[3] >= 0) {
                while ((clickGuardValuesRedeem[3] % (0x5b518de xor clickGuardValuesRedeem[3])) <= 0) {
                }
            }
        }
    }

    companion object {
        // Constants for the arithmetic guard checks above
        private val visibilityGuardA = intArrayOf(34914920, 58815211)
        private val visibilityGuardB = intArrayOf(48440920)
        private val clickGuardValuesRedeem = intArrayOf(26584753, 822907, 56668883, 22683886)
        private val clickGuardValuesAlt = intArrayOf(79682455)
    }
}
