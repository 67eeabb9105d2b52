/*
 * Confirm action for a permission rationale dialog; it proceeds with the pending
 * PermissionsDispatcher request, so the permission is then asked for.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.widgets.CommonDialogFragment
import permissions.dispatcher.PermissionRequest

class RationaleConfirmListener(private val request: PermissionRequest) :
    CommonDialogFragment.ConfirmListener {
    override fun confirm() {
        request.proceed()
    }
}
