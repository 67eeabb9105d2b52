/*
 * Dismiss listener with the same behaviour as FilePathDismissListenerA: an unanswered
 * filePathCallback receives null and is then cleared from the view model.
 */
package com.nornelix.daqiandy.ui.vip

import com.nornelix.daqiandy.widgets.CommonDialogFragment
import kotlin.jvm.internal.Ref

class FilePathDismissListenerB(
    private val isCalledFilePathCallback: Ref.BooleanRef,
    private val activity: VipWebViewActivity
) : CommonDialogFragment.DismissListener {

    override fun dismiss() {
        // A true flag means another path has already answered the callback, so nothing is sent and
        // the view model's callback field is not cleared here.
        if (!isCalledFilePathCallback.element) {
            activity.viewModel.filePathCallback?.onReceiveValue(null)
            activity.viewModel.filePathCallback = null
            if (dismissGuardB[0] >= 0) {
                while (dismissGuardB[0] % (0x327cc28 xor dismissGuardB[0]) <= 0) {
                }
            }
        }
    }

    companion object {
        // Constant for the arithmetic guard check above
        private val dismissGuardB = intArrayOf(86962447)
    }
}
