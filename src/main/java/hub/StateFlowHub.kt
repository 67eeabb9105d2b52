package hub

import app.util.DeviceInfo
import com.nornelix.base.BaseApplication
import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.api.RewardCenterApi
import android.graphics.Bitmap
import app.api.TaskRewardApi
import com.nornelix.daqiandy.bean.CommonPopupDialogBean
import com.nornelix.daqiandy.requestBody.CommonPopupDialogBody
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.nornelix.daqiandy.bean.ActivitiesBean
import com.nornelix.daqiandy.requestBody.ActivitiesBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * App-wide state flows: the current promotion activities, and app events (language, user,
 * refresh) that screens collect.
 */
class StateFlowHub private constructor() : BaseRepository() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val activitiesFlow = MutableStateFlow<List<ActivitiesBean>?>(null)

    private val eventFlow = MutableSharedFlow<Int>(extraBufferCapacity = 16)

    /** The position last asked for by [requestActivities]; [refresh] asks again for it. */
    @Volatile
    private var lastActivitiesType: Int? = null

    /** The current activities; null until the first answer. */
    fun getActivitiesFlow(): Flow<List<ActivitiesBean>?> = activitiesFlow

    /** App events: [EVENT_LANGUAGE], [EVENT_USER], [EVENT_REFRESH] or a page state. */
    fun getEventFlow(): SharedFlow<Int> = eventFlow

    /** Fetches the activities for position [type] and publishes them; a failure keeps the last list. */
    fun requestActivities(type: Int) {
        lastActivitiesType = type
        scope.launch {
            try {
                val context = BaseApplication.getAppContext()
                val deviceId = DeviceInfo.getDeviceId()
                val body = ActivitiesBody(deviceId, AppInfoUtils.getChannel(context), type, deviceId)
                val result = executeResp(HttpManager.getInstance().getService(RewardCenterApi::class.java).getActivities(body))
                if (result is ResState.Success) activitiesFlow.value = result.data
            } catch (e: Exception) {
                LogUtils.e("StateFlowHub", "requestActivities failed: ${e.message}")
            }
        }
    }

    /** Publishes that the app language is settled. */
    fun updateLanguage() = emit(EVENT_LANGUAGE)

    /** Publishes that the saved user changed. */
    fun updateUser() = emit(EVENT_USER)

    /** Publishes a refresh and asks again for the last requested activities. */
    fun refresh() {
        emit(EVENT_REFRESH)
        lastActivitiesType?.let { requestActivities(it) }
    }

    fun emit(state: Int) {
        eventFlow.tryEmit(state)
    }

    fun updateState(state: Int) = emit(state)

    /** Page states equal to [key] published with [emit] / [updateState] (order side). */
    fun orderStateFlow(key: Int): Flow<Int> = eventFlow.filter { it == key }

    /** Page states equal to [key] published with [emit] / [updateState] (payment side). */
    fun payStateFlow(key: Int): Flow<Int> = eventFlow.filter { it == key }

    /** Pictures already loaded, by purchase id (the change-of-mind offer). */
    private val imageCache = ConcurrentHashMap<String, Bitmap>()

    fun getImageCache(): MutableMap<String, Bitmap> = imageCache

    /** Ids of the operation popups already shown in this run of the app. */
    private val shownPopupIds = ConcurrentHashMap.newKeySet<String>()

    /** Fetches the operation popups once; a failure emits nothing. */
    fun popupFlow(): Flow<List<CommonPopupDialogBean>> = flow {
        val context = BaseApplication.getAppContext()
        val deviceId = DeviceInfo.getDeviceId()
        val body = CommonPopupDialogBody(deviceId, deviceId, AppInfoUtils.getChannel(context), AppInfoUtils.getVersionName(context))
        val result = executeResp(HttpManager.getInstance().getService(TaskRewardApi::class.java).getCommonPopups(body))
        if (result is ResState.Success) result.data?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /** True the first time a popup is asked for in this run (then it counts as shown). */
    fun shouldShow(bean: CommonPopupDialogBean): Boolean = shownPopupIds.add(bean.id ?: "")

    fun canShow(bean: CommonPopupDialogBean): Boolean = shouldShow(bean)

    /**
     * Counts down from [seconds] in [scope], once a second: [onTick] gets hours, minutes and
     * seconds as two digits each ("01", "05", "09"); [onStart] runs before the first tick and
     * [onFinish] after the last (0). Cancel the returned job to stop early.
     */
    fun startCountdown(
        seconds: Int,
        scope: CoroutineScope,
        onTick: (String, String, String) -> Unit,
        onStart: () -> Unit,
        onFinish: () -> Unit
    ): Job = scope.launch(Dispatchers.Main) {
        onStart()
        var left = if (seconds < 0) 0 else seconds
        while (true) {
            onTick(two(left / 3600), two(left % 3600 / 60), two(left % 60))
            if (left == 0) break
            delay(1000)
            left--
        }
        onFinish()
    }

    private fun two(n: Int) = String.format(Locale.US, "%02d", n)

    companion object {
        const val EVENT_LANGUAGE = 1
        const val EVENT_USER = 2
        const val EVENT_REFRESH = 3

        private val INSTANCE by lazy { StateFlowHub() }

        @JvmStatic
        fun getInstance(): StateFlowHub = INSTANCE

        @JvmStatic
        fun instance(): StateFlowHub = INSTANCE
    }
}
