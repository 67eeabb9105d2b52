package com.nornelix.base

import android.app.Activity
import android.app.Application
import android.content.Context
import java.lang.ref.WeakReference

/**
 * The base Application: holds the process-wide instance and the activity shown last.
 */
open class BaseApplication : Application() {

    private var currentActivity: WeakReference<Activity>? = null

    // Set before the manifest's content providers (androidx.startup initializers) run.
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        baseInstance = this
    }

    fun attachActivity(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    fun getCurrentActivity(): Activity? = currentActivity?.get()

    companion object {
        private lateinit var baseInstance: BaseApplication

        @JvmStatic
        fun getInstance(): BaseApplication = baseInstance

        @JvmStatic
        fun getAppContext(): Context = baseInstance.applicationContext
    }
}
