/*
 * Cancel listener for a permission dialog that cancels the PermissionsDispatcher request, answers
 * the pending file-chooser callback with null and clears it, and then sets the shared flag so
 * dismiss listeners holding the same Ref skip a second answer.
 */
package com.nornelix.daqiandy.ui.vip

import com.nornelix.daqiandy.widgets.CommonDialogFragment
import kotlin.jvm.internal.Ref
import permissions.dispatcher.PermissionRequest

class PermissionCancelListener(
    private val request: PermissionRequest,
    private val activity: VipWebViewActivity,
    private val isCalledFilePathCallback: Ref.BooleanRef
) : CommonDialogFragment.CancelListener {

    override fun cancel() {
        do {
            request.cancel()
            activity.viewModel?.filePathCallback?.onReceiveValue(null)
            val viewModel = activity.viewModel ?: break
            viewModel.filePathCallback = null
        } while (cancelGuard[0] >= 0 && cancelGuard[0] % (0x5b8e199 xor cancelGuard[0]) == 0)
        isCalledFilePathCallback.element = true
    }

    companion object {
        // Constant for the arithmetic guard check above
        private val cancelGuard = intArrayOf(21996811)
    }
}
