package com.nornelix.daqiandy.ui.main

/** Asks for the notification permission on the main screen through its permission dispatcher. */
object MainActivityPermissionHelper {
    fun requestNotificationPermission(activity: MainActivity) {
        activity.needNotificationPremissWithPermissionCheck()
    }
}
