/*
 * Cancel action for a permission rationale dialog; it cancels the pending PermissionsDispatcher
 * request instead of asking for the permission.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.widgets.CommonDialogFragment
import permissions.dispatcher.PermissionRequest

class Rationale34CancelListener(private val request: PermissionRequest) :
    CommonDialogFragment.CancelListener {
    override fun cancel() {
        request.cancel()
    }

}
