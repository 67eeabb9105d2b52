/*
 * Gates three MineFragment actions behind runtime permissions using PermissionsDispatcher. Each
 * check function runs its action at once when every permission is already held. Otherwise it
 * either shows a rationale built around a request object or asks the system directly with the
 * action's request code. onRequestPermissionsResult then matches the returned code and sends the
 * outcome back to the action, a never-ask-again handler or a denial handler.
 */
@file:JvmName("MineFragmentPermissionsDispatcher")

package com.nornelix.daqiandy.ui.mine

import android.Manifest
import permissions.dispatcher.PermissionUtils

/**
 * Codes 15, 16 and 17 must match the literals the request classes pass in proceed, or a resumed
 * request would not be routed here.
 */
private const val REQUEST_ONKEYLOGIN = 15

@JvmField
internal val PERMISSION_ONKEYLOGIN = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

private const val REQUEST_OPENPERSONAL = 16

@JvmField
internal val PERMISSION_OPENPERSONAL = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

private const val REQUEST_SCANQR = 17

@JvmField
internal val PERMISSION_SCANQR = arrayOf(Manifest.permission.CAMERA)

fun MineFragment.onKeyLoginWithPermissionCheck() {
  // The action runs only if every listed permission is held; one missing permission is enough to
  // start a request.
  if (!PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_ONKEYLOGIN))
      {
    // With a rationale due, the request object decides later, through proceed or cancel, whether
    // the system dialog appears.
    if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_ONKEYLOGIN)) {
      showRationalePermission(MineFragmentOnKeyLoginPermissionRequest(this))
    } else {
      requestPermissions(PERMISSION_ONKEYLOGIN, REQUEST_ONKEYLOGIN)
    }
  } else {
    onKeyLogin()
  }
}

fun MineFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
  // Codes other than 15, 16 and 17 fall through with no effect.
  when (requestCode) {
    REQUEST_ONKEYLOGIN -> {
      // A denial where no rationale is due any more is treated as never ask again, so it gets that
      // handler instead of the plain denial one.
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        onKeyLogin()
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_ONKEYLOGIN)) {
        onPermissionNeverAskAgain()
      } else {
        onPermissionDenied()
      }
    }
    REQUEST_OPENPERSONAL -> {
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        openPersonal()
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_OPENPERSONAL)) {
        onPermissionNeverAskAgain()
      } else {
        onPermissionDenied()
      }
    }
    // The QR branch reports to its own handlers, the ones ending in 1, rather than those shared by
    // the two login-related branches.
    REQUEST_SCANQR -> {
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        scanQr()
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SCANQR)) {
        onPermissionNeverAskAgain1()
      } else {
        onPermissionDenied1()
      }
    }
  }
}

fun MineFragment.openPersonalWithPermissionCheck() {
  if (!PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_OPENPERSONAL))
      {
    if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_OPENPERSONAL)) {
      showRationalePermission(MineFragmentOpenPersonalPermissionRequest(this))
    } else {
      requestPermissions(PERMISSION_OPENPERSONAL, REQUEST_OPENPERSONAL)
    }
  } else {
    openPersonal()
  }
}

fun MineFragment.scanQrWithPermissionCheck() {
  if (!PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_SCANQR))
      {
    if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SCANQR)) {
      showRationalePermission1(MineFragmentScanQrPermissionRequest(this))
    } else {
      requestPermissions(PERMISSION_SCANQR, REQUEST_SCANQR)
    }
  } else {
    scanQr()
  }
}
