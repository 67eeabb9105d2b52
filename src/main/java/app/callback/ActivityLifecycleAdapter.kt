/*
 * Gives all seven required Application.ActivityLifecycleCallbacks methods empty bodies, so a
 * subclass overrides only the lifecycle events it needs.
 */
package app.callback

import android.app.Activity
import android.app.Application
import android.os.Bundle

abstract class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { //ignored
    }

    override fun onActivityStarted(activity: Activity) { //ignored
    }

    override fun onActivityResumed(activity: Activity) { //ignored
    }

    override fun onActivityPaused(activity: Activity) { //ignored
    }

    override fun onActivityStopped(activity: Activity) { //ignored
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { //ignored
    }

    /**
     * Destroyed activities are not tracked here, so a subclass that holds activity references must
     * override this to drop them.
     */
    override fun onActivityDestroyed(activity: Activity) { //ignored
    }
}
