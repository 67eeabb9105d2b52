package com.nornelix.daqiandy.ui.setting

import com.nornelix.daqiandy.app.DqApplication
import utils.ToastUtil

/**
 * Shows a toast with the application context, so no activity is needed.
 */
suspend fun UploadSuccessNotifier() {
    ToastUtil.showToast(DqApplication.getInstance(), "file upload success!!!")
}
