/*
 * Lets the rationale dialog's confirm button continue the held permission request by calling its
 * proceed.
 */
package com.nornelix.daqiandy.ui.vip

import com.nornelix.daqiandy.widgets.CommonDialogFragment
import permissions.dispatcher.PermissionRequest

class ShowRationalePermission1ConfirmListener(
    private val request: PermissionRequest
) : CommonDialogFragment.ConfirmListener {
    override fun confirm() {
        request.proceed()
    }
}
