/*
 * Posts an invite attribution body built for the given type; on success calls
 * saveAppUnFirstInstallInviteTip, on error logs the message.
 */
package com.nornelix.daqiandy.devicefeature

import com.nornelix.base.ResState
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.bean.InviteAttributionBody

/**
 * 辅助函数：封装归因上报逻辑
 */
internal suspend fun PhoneDataFeatureManager.reportInviteAttribution(type: Int) {
    val repository = phoneDataFeatureRepository
    val params: InviteAttributionBody = this.setInviteAttributionBodyData(type)
    val result = repository.postInviteAttribution(params)
    // Any other ResState outcome is ignored, so nothing is saved or logged.
    when (result) {
        is ResState.Success -> {
            // Saved only after a confirmed success.
            this.saveAppUnFirstInstallInviteTip()
            LogUtils.d("PhoneDataFeatureManager", "归因上报成功并存到本地")
        }
        is ResState.Error -> {
            LogUtils.d("PhoneDataFeatureManager", "归因报错= ${result.exception.msg}")
        }
        else -> {}
    }
}
