/*
 * On dismissal of the rationale dialog, answers the view model's pending filePathCallback with
 * null and clears it, but only while the shared flag shows nothing has answered it yet.
 */
package com.nornelix.daqiandy.ui.vip

import com.nornelix.daqiandy.widgets.CommonDialogFragment
import kotlin.jvm.internal.Ref

class ShowRationalePermission4DismissListener(
    private val isCalledFilePathCallback: Ref.BooleanRef,
    private val activity: VipWebViewActivity
) : CommonDialogFragment.DismissListener {
    override fun dismiss() {
        // Release the pending file chooser callback unless cancel already did
        if (!isCalledFilePathCallback.element) {
            activity.viewModel.filePathCallback?.onReceiveValue(null)
            // Clearing the reference stops a second null from being sent to the same callback.
            activity.viewModel.filePathCallback = null
        }
    }
}
