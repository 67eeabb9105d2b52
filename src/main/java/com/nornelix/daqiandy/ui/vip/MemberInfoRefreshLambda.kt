/*
 * No-argument callback that asks the activity's view model to fetch member info again; invoke
 * hands the work to refreshMemberInfo, and any result is handled by the view model.
 */
package com.nornelix.daqiandy.ui.vip

internal class MemberInfoRefreshLambda(
    private val activity: VipWebViewActivity
) : () -> Unit {

    override fun invoke() {
        refreshMemberInfo()
        var guardA = memberGuardA[0]
        if (guardA >= 0) {
            var remainder: Int
            do {
                remainder = guardA % (0x133d43c xor guardA)
                guardA = 10916942
            } while (remainder != 10916942)
        }
    }

    /**
     * The view model is read from the activity on every call, so it picks up whichever view model
     * the activity holds at that moment.
     */
    private fun refreshMemberInfo() {
        activity.viewModel.getMemberInfo()
        if (memberGuardB[0] >= 0) {
            while ((memberGuardB[0] and (0x1e09d9a xor memberGuardB[0])) <= 0) {
            }
        }
    }

    companion object {
        // Constants for the arithmetic guard checks above
        private val memberGuardA = intArrayOf(10916942)
        private val memberGuardB = intArrayOf(62497772)
    }
}
