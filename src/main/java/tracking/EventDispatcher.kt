package tracking

import com.nornelix.base.BaseApplication
import com.nornelix.base.utils.LogUtils
import app.storage.UserStorage
import com.nornelix.daqiandy.log.room.LoggerAppDatabase
import com.nornelix.daqiandy.log.room.entity.LoggerEntity
import events.OtMessageManager
import events.TaskExecutor
import org.json.JSONObject
import track.TrackEvent

/**
 * The app's own event path: each reported event, with the params its caller fills, is queued in the
 * encrypted local event store (events.OtMessageManager) under one project and topic, and written to
 * the local event log (a row of LoggerAppDatabase's logger table).
 */
class EventDispatcher private constructor() {

    fun reportEvent(eventTag: String, fill: (HashMap<String, String>) -> Unit) {
        val params = HashMap<String, String>()
        fill(params)
        val packageName = BaseApplication.getAppContext().packageName
        val payload = JSONObject().apply {
            put("event_name", eventTag)
            put("time", System.currentTimeMillis())
            put("params", JSONObject(params as Map<*, *>))
        }
        LogUtils.debug("EventDispatcher", "reportEvent $eventTag $params")
        // Copied before the store takes the map on to its own thread.
        val entity = LoggerEntity(clientTime = System.currentTimeMillis(), eventName = eventTag, params = HashMap(params), uid = UserStorage.getUid().takeIf { it != -1L })
        OtMessageManager.getInstance().postEvent(PROJECT_ID, TOPIC, TrackEvent(packageName, packageName, eventTag, payload, PRIORITY), params)
        TaskExecutor.execute {
            try {
                LoggerAppDatabase.getInstance(BaseApplication.getAppContext()).loggerDao().insert(entity)
            } catch (e: Exception) {
                LogUtils.error("EventDispatcher", "log event not written", e)
            }
        }
    }

    companion object {
        const val PROJECT_ID = "daqiandy"
        const val TOPIC = "app_event"
        const val PRIORITY = 0

        private val shared by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EventDispatcher() }

        @JvmStatic
        fun getInstance(): EventDispatcher = shared
    }
}
