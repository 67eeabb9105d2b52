package com.nornelix.daqiandy.activities

import app.util.DeviceInfo
import com.nornelix.base.BaseApplication
import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.api.RewardCenterApi
import com.nornelix.daqiandy.bean.ActivitiesBean
import com.nornelix.daqiandy.requestBody.ActivitiesBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The operating (special-price) activities of the VIP purchase page: fetched for a page position
 * and published in [mActivitiesStateFlowVipPurchase]; [countDownLoad] runs an offer's countdown.
 */
class OperatingActivityManager private constructor() : BaseRepository() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val activitiesVipPurchase = MutableStateFlow<List<ActivitiesBean>?>(null)

    /** The activities of the VIP purchase page; null until an answer with activities arrives. */
    val mActivitiesStateFlowVipPurchase: StateFlow<List<ActivitiesBean>?> get() = activitiesVipPurchase

    /** Fetches the activities for page position [pos]; a failure keeps the last value. */
    fun getActivityFormPosition(pos: Int) {
        scope.launch {
            try {
                val context = BaseApplication.getAppContext()
                val deviceId = DeviceInfo.getDeviceId()
                val body = ActivitiesBody(deviceId, AppInfoUtils.getChannel(context), pos, deviceId)
                val result = executeResp(HttpManager.getInstance().getService(RewardCenterApi::class.java).getActivities(body))
                if (result is ResState.Success) activitiesVipPurchase.value = result.data?.takeIf { it.isNotEmpty() }
            } catch (e: Exception) {
                LogUtils.e("OperatingActivityManager", "getActivityFormPosition failed: ${e.message}")
            }
        }
    }

    /**
     * Counts [seconds] down in [scope]: [onTick] gets hours, minutes and seconds (two digits) each
     * second, [onStart] runs first, [onFinish] when the time is up.
     */
    fun countDownLoad(
        seconds: Int,
        scope: CoroutineScope,
        onTick: (String, String, String) -> Unit,
        onStart: () -> Unit,
        onFinish: () -> Unit,
    ): Job = scope.launch(Dispatchers.Main) {
        onStart()
        var left = seconds
        while (left > 0) {
            onTick("%02d".format(left / 3600), "%02d".format(left % 3600 / 60), "%02d".format(left % 60))
            delay(1000)
            left--
        }
        onTick("00", "00", "00")
        onFinish()
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance: OperatingActivityManager by lazy { OperatingActivityManager() }

        fun getInstance(): OperatingActivityManager = instance
    }
}
