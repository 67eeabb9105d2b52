/*
 * Dialog dismiss listener that closes a pending file-chooser request: if the shared flag shows the
 * callback was not yet answered, it sends null to the view model's filePathCallback and clears it.
 */
package com.nornelix.daqiandy.ui.vip

import com.nornelix.daqiandy.widgets.CommonDialogFragment
import kotlin.jvm.internal.Ref

class FilePathDismissListenerA(
    private val isCalledFilePathCallback: Ref.BooleanRef,
    private val activity: VipWebViewActivity
) : CommonDialogFragment.DismissListener {

    override fun dismiss() {
        // The flag is a Ref, so another listener holding the same Ref, such as
        // PermissionCancelListener, can set it to true and stop this dismiss from answering the
        // callback a second time.
        if (!isCalledFilePathCallback.element) {
            activity.viewModel.filePathCallback?.onReceiveValue(null)
            activity.viewModel.filePathCallback = null
            if (dismissGuardA[0] >= 0) {
                while ((dismissGuardA[0] and (0xe9abd6 xor dismissGuardA[0])) <= 0) {
                }
            }
        }
    }

    companion object {
        // Constant for the arithmetic guard check above
        private val dismissGuardA = intArrayOf(10223390)
    }
}
