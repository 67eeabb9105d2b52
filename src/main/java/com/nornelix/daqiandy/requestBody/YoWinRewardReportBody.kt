/*
 * Reports a task reward with device, package and task id; deviceId may be null.
 */
package com.nornelix.daqiandy.requestBody

data class YoWinRewardReportBody(
    var deviceId: String?,
    var packageName: String,
    var taskId: Int,
    var clientType: Int = 1,
) {
    companion object {
        const val TYPE_YOWIN_REWARD_BOX = 4 //宝箱
        const val TYPE_YOWIN_REWARD_SHARE = 14
    }
}
