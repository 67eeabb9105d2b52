package utils

import android.app.Activity
import java.lang.ref.WeakReference

/** Keeps the most recently created activity, the one ad banners are shown over. */
object AdBannerManager {
    private var activityRef: WeakReference<Activity>? = null

    fun register(activity: Activity) {
        activityRef = WeakReference(activity)
    }
}
