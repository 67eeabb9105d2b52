/*
 * Gates clickLogin and clickProtocol on READ_PHONE_STATE. Each check runs its action at once when
 * the permission is held. Otherwise it either shows the activity's rationale with a
 * PermissionRequest object or asks the system directly with its own request code. The activity
 * must forward its permission results to onRequestPermissionsResult, which maps the code back to
 * the action or to onPermissionDenied.
 */
@file:JvmName("LoginActivityPermissionsDispatcher")

package com.nornelix.daqiandy.ui.login

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * The codes must differ so the result callback can tell which click started the request.
 */
internal const val REQUEST_CLICKLOGIN: Int = 12

internal const val REQUEST_CLICKPROTOCOL: Int = 13

/**
 * 请求权限 READ_PHONE_STATE
 */
internal val PERMISSION_CLICKLOGIN = arrayOf(Manifest.permission.READ_PHONE_STATE)
/**
 * 请求权限 READ_PHONE_STATE
 */
internal val PERMISSION_CLICKPROTOCOL = arrayOf(Manifest.permission.READ_PHONE_STATE)

fun LoginActivity.clickLoginWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_CLICKLOGIN)) {
        clickLogin()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKLOGIN)) {
            showRationalePermission(
                LoginActivityClickLoginPermissionRequest(this)
            )
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_CLICKLOGIN, REQUEST_CLICKLOGIN)
        }
    }
}

fun LoginActivity.clickProtocolWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_CLICKPROTOCOL)) {
        clickProtocol()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKPROTOCOL)) {
            showRationalePermission(
                LoginActivityClickProtocolPermissionRequest(this)
            )
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_CLICKPROTOCOL, REQUEST_CLICKPROTOCOL)
        }
    }
}

fun LoginActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Any other request code matches neither branch and is ignored.
    when (requestCode) {
        REQUEST_CLICKLOGIN ->
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                clickLogin()
            } else {
                onPermissionDenied()
            }
        REQUEST_CLICKPROTOCOL ->
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                clickProtocol()
            } else {
                onPermissionDenied()
            }
    }
}
