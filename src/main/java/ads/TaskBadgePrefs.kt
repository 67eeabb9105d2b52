package ads

import com.tencent.mmkv.MMKV

/** Remembers when the user last dismissed the task badge. */
object TaskBadgePrefs {
    private const val KEY_DISMISS_TIME = "task_badge_dismiss_time"

    fun setDismissTime(time: Long) {
        MMKV.defaultMMKV().encode(KEY_DISMISS_TIME, time)
    }
}
