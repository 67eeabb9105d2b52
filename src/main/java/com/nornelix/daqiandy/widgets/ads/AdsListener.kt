package com.nornelix.daqiandy.widgets.ads

/** Events of the server's own ad shown in a view: a tap on its image, and its close. */
interface AdsListener {
    /** [addSuccess]: the tap opened the ad's target. */
    fun onImageClick(addSuccess: Boolean)
    fun onDismiss()
}
