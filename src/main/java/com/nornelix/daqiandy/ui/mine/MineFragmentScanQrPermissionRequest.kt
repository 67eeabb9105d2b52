/*
 * Lets a rationale prompt resume or drop the QR scan camera request; the fragment is held weakly,
 * so once it is collected both calls do nothing.
 */
package com.nornelix.daqiandy.ui.mine

import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class MineFragmentScanQrPermissionRequest constructor(target: MineFragment) : PermissionRequest {
  private val weakTarget: WeakReference<MineFragment> = WeakReference(target)

  override fun proceed() {
    val target = weakTarget.get() ?: return
    // 17 is the QR scan request code
    target.requestPermissions(PERMISSION_SCANQR, 17)
  }

  override fun cancel() {
    val target = weakTarget.get() ?: return
    // Dropping goes to the QR-specific denial handler, matching the result path for code 17.
    target.onPermissionDenied1()
  }
}
