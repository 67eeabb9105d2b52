package com.nornelix.daqiandy.dialog

/** The user of [CastAdPopWindow] chose to watch the ad that unlocks casting. */
interface CastAdPopWindowListener {
    fun castAdPopWindowListenerStarAdPlayer()
}
