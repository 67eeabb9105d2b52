package report

import java.util.concurrent.ConcurrentHashMap

/** Whether events of each priority wait in the local store for upload. */
class EventStatusManager private constructor() {

    private val pending = ConcurrentHashMap<Int, Boolean>()

    /** Events of [priority] were stored ([uploaded] false) or have all been sent ([uploaded] true). */
    fun update(priority: Int, uploaded: Boolean) {
        pending[priority] = !uploaded
    }

    companion object {
        private val shared by lazy { EventStatusManager() }

        @JvmStatic
        fun getInstance(): EventStatusManager = shared
    }
}
