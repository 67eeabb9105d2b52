/*
 * Collects device, session and login identifiers and packs them with the current movie and episode
 * ids into a report body. The body is sent through the view model's repository. A success result
 * needs no handling; on an error the message is logged and the caller's onFailure runs.
 */
package com.nornelix.daqiandy.ui.filmdetail

import android.content.Context
import com.nornelix.daqiandy.requestBody.UserActionReportBody
import com.nornelix.base.ResState
import app.storage.UserStorage
import com.nornelix.base.utils.AppInfoUtils
import app.util.DeviceInfo
import com.nornelix.base.utils.LogUtils

/** 上报用户行为；失败时输出错误信息并回调 onFailure。 */
suspend fun reportUserAction(
    context: Context,
    vm: FilmDetailViewModel,
    autoPlay: Boolean,
    autoSendEpisodeId: Int,
    onFailure: () -> Unit,
) {
    val appMarket = AppInfoUtils.marketOf(context)
    val deviceId = DeviceInfo.getDeviceId(context)
    val sessionId = DeviceInfo.getSessionId(context)
    val fcmToken = AppInfoUtils.fcmTokenOf(context)
    val isLoginNow = vm.isLogin()
    // userId is null for guests, and also when no stored user exists.
    val userId = if (isLoginNow) UserStorage.getUser()?.uid else null
    // If appMarket or fcmToken is null, the non-null assertions throw before any request is sent.
    val body = UserActionReportBody(
        appMarket!!,
        deviceId,
        sessionId,
        autoPlay,
        autoSendEpisodeId,
        fcmToken!!,
        userId,
        vm.movie?.id,
        vm.episode?.id
    )
    when (val result = vm.getMDetailRepository().saveUserActionReport(body)) {
        is ResState.Success<*> -> {
            // 成功时无需处理。
        }
        is ResState.Error -> {
            LogUtils.logVerbose(result.exception.msg.toString())
            onFailure()
        }
    }
}
