/*
 * Shows a fixed toast saying that the file upload succeeded.
 */
package com.nornelix.daqiandy.ui.setting

import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.utils.ToastUtils

suspend fun UploadSuccessNotifier() {
    ToastUtils.show("file upload success!!!")
}
