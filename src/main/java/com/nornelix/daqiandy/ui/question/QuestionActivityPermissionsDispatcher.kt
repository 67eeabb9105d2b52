/*
 * Gates six QuestionActivity actions (three image-selection variants and three photo variants)
 * behind runtime permission checks, and routes the system's answer back to the right action. Each
 * WithPermissionCheck function runs its action at once if every listed permission is held.
 * Otherwise it either hands a request object to one of the activity's rationale methods or asks
 * the system directly with its own request code. The activity must pass its permission result to
 * onRequestPermissionsResult here, which uses the code to find the matching array and action
 * again. The request classes in the other files reuse these codes and arrays, so each code must
 * stay paired with its array.
 */
@file:JvmName("QuestionActivityPermissionsDispatcher")

package com.nornelix.daqiandy.ui.question

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Request codes 21 to 26 are distinct, one per action, so onRequestPermissionsResult can tell
 * which action an answer belongs to; a new action needs a code not already used here.
 */
internal const val REQUEST_SELECTIMG = 21

internal const val REQUEST_SELECTIMG33 = 22

internal const val REQUEST_SELECTIMG34 = 23

internal const val REQUEST_TAKEPHOTO = 24

internal const val REQUEST_TAKEPHOTO33 = 25

internal const val REQUEST_TAKEPHOTO34 = 26

/**
 * Each array is passed whole to the checks and to requestPermissions, so an action runs only when
 * every permission in its array is granted; the 34 arrays add READ_MEDIA_VISUAL_USER_SELECTED to
 * the media permissions of the 33 arrays.
 */
internal val PERMISSION_SELECTIMG = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

internal val PERMISSION_SELECTIMG33 = arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO")

internal val PERMISSION_SELECTIMG34 = arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_VIDEO")

/**
 * Each photo array is the matching image-selection array with CAMERA put in front.
 */
internal val PERMISSION_TAKEPHOTO = arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

internal val PERMISSION_TAKEPHOTO33 = arrayOf("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO")

internal val PERMISSION_TAKEPHOTO34 = arrayOf("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_VIDEO")

fun QuestionActivity.selectImgWithPermissionCheck() {
    // The flow has three steps: if everything is already granted, the action runs now; if a
    // rationale should be shown, the activity's rationale method gets a request object whose
    // proceed or cancel finishes the flow later; otherwise the system dialog opens and its outcome
    // arrives in onRequestPermissionsResult under REQUEST_SELECTIMG.
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SELECTIMG)) {
        selectImg()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SELECTIMG)) {
        showRationalePermission(QuestionActivitySelectImgPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_SELECTIMG, REQUEST_SELECTIMG)
    }
}

/**
 * This follows the same flow as selectImgWithPermissionCheck, but the rationale goes to
 * showRationalePermission4, whose suffix is not the one in this function's name.
 */
fun QuestionActivity.selectImg33WithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SELECTIMG33)) {
        selectImg33()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SELECTIMG33)) {
        showRationalePermission4(QuestionActivitySelectImg33PermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_SELECTIMG33, REQUEST_SELECTIMG33)
    }
}

/**
 * The 34 image variant pairs with showRationalePermission6.
 */
fun QuestionActivity.selectImg34WithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SELECTIMG34)) {
        selectImg34()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SELECTIMG34)) {
        showRationalePermission6(QuestionActivitySelectImg34PermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_SELECTIMG34, REQUEST_SELECTIMG34)
    }
}

/**
 * The photo variants pair with rationale methods 1, 3 and 5 in this order.
 */
fun QuestionActivity.takePhotoWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_TAKEPHOTO)) {
        takePhoto()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TAKEPHOTO)) {
        showRationalePermission1(QuestionActivityTakePhotoPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO)
    }
}

fun QuestionActivity.takePhoto33WithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_TAKEPHOTO33)) {
        takePhoto33()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TAKEPHOTO33)) {
        showRationalePermission3(QuestionActivityTakePhoto33PermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_TAKEPHOTO33, REQUEST_TAKEPHOTO33)
    }
}

fun QuestionActivity.takePhoto34WithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_TAKEPHOTO34)) {
        takePhoto34()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TAKEPHOTO34)) {
        showRationalePermission5(QuestionActivityTakePhoto34PermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_TAKEPHOTO34, REQUEST_TAKEPHOTO34)
    }
}

/**
 * The activity must call this from its own permission-result callback, passing the code it asked
 * with; codes not listed here reach the empty else branch and are ignored. Callback suffixes pair
 * as follows: selectImg has none, selectImg33 uses 4, selectImg34 uses 6, takePhoto uses 1,
 * takePhoto33 uses 3 and takePhoto34 uses 5.
 */
fun QuestionActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_SELECTIMG -> {
            // The action runs only when every entry in grantResults is granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                selectImg()
            } else {
                // After a refusal, a true rationale flag means the user may still be asked again,
                // so this counts as a plain denial; false right after a refusal is treated as
                // never-ask-again.
                if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SELECTIMG)) {
                    onPermissionDenied()
                } else {
                    onPermissionNeverAskAgain()
                }
            }
        }
        REQUEST_SELECTIMG33 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                selectImg33()
            } else {
                if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SELECTIMG33)) {
                    onPermissionDenied4()
                } else {
                    onPermissionNeverAskAgain4()
                }
            }
        }
        REQUEST_SELECTIMG34 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                selectImg34()
            } else {
                if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SELECTIMG34)) {
                    onPermissionDenied6()
                } else {
                    onPermissionNeverAskAgain6()
                }
            }
        }
        REQUEST_TAKEPHOTO -> {
            // For example, if CAMERA is granted but WRITE_EXTERNAL_STORAGE is refused, the check
            // fails and takePhoto does not run.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                takePhoto()
            } else {
                if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TAKEPHOTO)) {
                    onPermissionDenied1()
                } else {
                    onPermissionNeverAskAgain1()
                }
            }
        }
        REQUEST_TAKEPHOTO33 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                takePhoto33()
            } else {
                if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TAKEPHOTO33)) {
                    onPermissionDenied3()
                } else {
                    onPermissionNeverAskAgain3()
                }
            }
        }
        REQUEST_TAKEPHOTO34 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                takePhoto34()
            } else {
                if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TAKEPHOTO34)) {
                    onPermissionDenied5()
                } else {
                    onPermissionNeverAskAgain5()
                }
            }
        }
        else -> {
        }
    }
}
