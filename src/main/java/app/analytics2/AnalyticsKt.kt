/*
 * Lazily creates one shared FirebaseAnalytics instance and adds helpers that turn an EventBuilder
 * block into the parameters passed to logEvent or setDefaultEventParameters.
 */
package app.analytics2

import com.google.firebase.analytics.FirebaseAnalytics
import app.analytics2.EventBuilder
import firebase.ComponentProvider
import firebase.FirebaseApp

@PublishedApi
@Volatile
internal var analyticsInstance: FirebaseAnalytics? = null

@PublishedApi
internal val lock = Any()

@Suppress("NOTHING_TO_INLINE")
inline fun FirebaseApp.getAnalytics(): FirebaseAnalytics {
    if (analyticsInstance == null) {
        synchronized(lock) {
            // Checked again under the lock so that two threads that both saw null still create
            // only one instance.
            if (analyticsInstance == null) {
                analyticsInstance = FirebaseAnalytics.getInstance(ComponentProvider.provide(FirebaseApp.INSTANCE).getContext())
            }
        }
    }
    return analyticsInstance!!
}

@Suppress("NOTHING_TO_INLINE")
inline fun FirebaseAnalytics.logEvent(name: String, block: EventBuilder.() -> Unit) {
    this.logEvent(name, EventBuilder().apply(block).build())
}

@Suppress("NOTHING_TO_INLINE")
inline fun FirebaseAnalytics.setDefaultParameters(block: EventBuilder.() -> Unit) {
    val builder = EventBuilder()
    builder.block()
    this.setDefaultEventParameters(builder.build())
}
