/*
 * Lets a rationale prompt resume or drop the open-personal permission request; the fragment is
 * held weakly, so once it is collected both calls do nothing.
 */
package com.nornelix.daqiandy.ui.mine

import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class MineFragmentOpenPersonalPermissionRequest constructor(target: MineFragment) : PermissionRequest {
  private val weakTarget: WeakReference<MineFragment> = WeakReference(target)

  override fun proceed() {
    val target = weakTarget.get() ?: return
    // 16 is the open-personal request code
    target.requestPermissions(PERMISSION_OPENPERSONAL, 16)
  }

  override fun cancel() {
    val target = weakTarget.get() ?: return
    // Dropping the request from the prompt goes to the same denial handler as a system denial.
    target.onPermissionDenied()
  }
}
