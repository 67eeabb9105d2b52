/*
 * Handles the rationale dialog's cancel by aborting the permission request and answering any
 * pending filePathCallback with null. It then sets the shared flag so the paired dismiss listener
 * skips its own answer.
 */
package com.nornelix.daqiandy.ui.vip

import com.nornelix.daqiandy.widgets.CommonDialogFragment
import kotlin.jvm.internal.Ref
import permissions.dispatcher.PermissionRequest

class ShowRationalePermission4CancelListener(
    private val request: PermissionRequest,
    private val activity: VipWebViewActivity,
    private val isCalledFilePathCallback: Ref.BooleanRef
) : CommonDialogFragment.CancelListener {
    override fun cancel() {
        request.cancel()
        activity.viewModel.filePathCallback?.onReceiveValue(null)
        activity.viewModel.filePathCallback = null
        // This must follow the callback reset; the dismiss listener reads this flag.
        isCalledFilePathCallback.element = true
    }
}
