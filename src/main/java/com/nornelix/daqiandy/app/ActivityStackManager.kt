/*
 * Keeps a process-wide stack of activities, with the most recent on top, behind one lazily created
 * instance. ActivityTracker pushes each activity when it is created, moves it to the top when it
 * resumes and removes it when it is destroyed, so the top follows the last resumed screen. The
 * stack only exists between the first push and finishAllActivities.
 */
package com.nornelix.daqiandy.app

import android.app.Activity
import java.lang.ref.WeakReference
import java.util.Stack

class ActivityStackManager private constructor() {
    /**
     * Activity栈管理，用于应用程序Activity管理
     */
    var activityStack: Stack<Activity?>? = null
        private set
    /**
     * Held weakly so that recording the resumed screen does not keep that activity in memory; once
     * the activity is collected, get() returns null.
     */
    private var resumedActivityRef: WeakReference<Activity>? = null

    fun getResumedActivity(): Activity? {
        return if (resumedActivityRef != null) {
            resumedActivityRef!!.get()
        } else null
    }

    fun setResumedActivity(activity: Activity) {
        resumedActivityRef = WeakReference<Activity>(activity)
    }

    val topActivity: Activity?
        /**
         * 获取当前Activity（栈中最后一个压入的）
         */
        get() {
            var activity: Activity? = null
            if (activityStack != null && activityStack!!.size > 0) {
                activity = activityStack!!.peek()
            }
            return activity
        }

    /**
     * 当前的Activity是否是在栈顶部
     */
    fun isTopActivity(activity: Activity): Boolean {
        return activity == activityStack!!.peek()
    }

    /**
     * 结束当前Activity（栈中最后一个压入的）
     */
    fun finishTopActivity() {
        if (activityStack == null || activityStack!!.size <= 0) return
        val activity = activityStack!!.pop()
        activity?.finish()
    }

    /**
     * 从当前Activity栈中移除指定的Activity
     */
    fun removeActivity(activity: Activity?) {
        if (activityStack != null && activityStack!!.size > 0) {
            activityStack!!.remove(activity)
        }
    }

    /**
     * 将指定的Activity移到栈顶
     */
    fun moveActivityToTop(activity: Activity?) {
        if (activityStack != null && activityStack!!.size > 0) {
            // Stack.search gives the 1-based distance from the top. A result of -1 means the
            // activity is absent, so it is pushed; 1 means it is already on top, so nothing
            // changes; any other value moves it, e.g. an activity at position 3 is removed and
            // pushed back. When the stack is null or empty, nothing happens.
            if (activityStack!!.search(activity) == -1) {
                activityStack!!.push(activity)
            } else if (activityStack!!.search(activity) == 1) {
            } else {
                activityStack!!.remove(activity)
                activityStack!!.push(activity)
            }
        }
    }

    /**
     * 推送一个Activity到栈中
     */
    fun pushActivity(activity: Activity?) {
        if (activityStack == null) {
            activityStack = Stack()
        }
        // An activity is only pushed when it is absent, so it appears at most once.
        if (activityStack!!.search(activity) == -1) {
            activityStack!!.push(activity)
        }
    }

    /**
     * 结束所有Activity
     */
    fun finishAllActivities() {
        if (activityStack != null && activityStack!!.size > 0) {
            while (!activityStack!!.empty()) {
                val activity = activityStack!!.pop()
                activity?.finish()
            }
            activityStack!!.clear()
            // Setting the field to null makes the next pushActivity build a fresh stack.
            activityStack = null
        }
    }

    companion object {
        val instance: ActivityStackManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ActivityStackManager()
        }
    }
}
