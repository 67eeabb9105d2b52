/*
 * Sends a logout request carrying the device id and app GUID, then logs out locally on success or
 * on an error that passes the network and code check.
 */
package com.nornelix.daqiandy.ui.setting

import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.base.ResState
import app.util.DeviceInfo
import com.nornelix.base.utils.LogUtils
import utils.NetworkUtils

suspend fun UploadDeviceInfo(activity: SettingActivity, model: SettingViewModel) {
    val deviceId = DeviceInfo.getDeviceId(activity)
    val map = HashMap<String, String>().apply {
        put("deviceId", deviceId)
        put("guid", DqApplication.getInstance().getGuid())
    }
    // Any result that is neither Success nor Error reaches the else branch and does nothing.
    when (val res = model.settingRepository.logout(map)) {
        is ResState.Success -> {
            model.logout(activity)
        }
        is ResState.Error -> {
            LogUtils.logDebug("ResState.===${res.exception}")
            // Every error message is posted as a toast, whether or not the local logout follows.
            model.toastStr.postValue(res.exception.msg)

            // 有网络且错误码 >= 600 时与成功时同样处理
            if (NetworkUtils.isConnected(DqApplication.getInstance()) && (res.exception.code >= 600) ) {
                model.logout(activity)
            }

        }
        else -> Unit
    }
}
