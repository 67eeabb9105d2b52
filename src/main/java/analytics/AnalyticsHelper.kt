package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import firebase.ComponentProvider
import firebase.FirebaseApp

/** Ties analytics to the signed-in user. */
class AnalyticsHelper private constructor() {

    /** Sets the analytics user id; an empty id clears it. */
    fun setUserId(userId: String) {
        val context = ComponentProvider.provide(FirebaseApp.INSTANCE).getContext()
        FirebaseAnalytics.getInstance(context).setUserId(userId.ifEmpty { null })
    }

    companion object {
        @get:JvmName("instance")
        val instance: AnalyticsHelper by lazy { AnalyticsHelper() }

        @JvmStatic
        fun getInstance(): AnalyticsHelper = instance
    }
}
