package com.nornelix.daqiandy.ui.setting

import com.nornelix.daqiandy.app.DqApplication
import network.ApiResult
import utils.DeviceInfo
import utils.LogUtil
import utils.NetworkUtils

suspend fun UploadDeviceInfo(activity: SettingActivity, model: SettingViewModel) {
    val deviceId = DeviceInfo.getDeviceId(activity)
    val map = HashMap<String, String>().apply {
        put("deviceId", deviceId)
        put("guid", DqApplication.getInstance().guid)
    }
    // Logout runs on success. On failure, it runs only when the device is online and the code is
    // 600 or more. Other failures just toast the message.
    when (val res = model.settingRepository.uploadDeviceInfo(map)) {
        is ApiResult.Success -> {
            model.runLogout(activity)
        }
        is ApiResult.Failure -> {
            LogUtil.logDebug("ResState.===${res.error}")
            model.toastStr.postValue(res.error.msg)

            // 有网络且错误码 >= 600 时与成功时同样处理
            if (NetworkUtils.isConnected(DqApplication.getInstance()) && (res.error.code >= 600) ) {
                model.runLogout(activity)
            }

        }
        else -> Unit
    }
}
