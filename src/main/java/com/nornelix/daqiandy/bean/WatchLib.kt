/*
 * A watch-list film as the server sends it. Its current* getters use the BaseFilm values
 * countdownHourNew / standardNewExpireTime only while isNewPHone() holds, and otherwise use the
 * film's own fields.
 */
package com.nornelix.daqiandy.bean

import com.nornelix.daqiandy.config.AppConfig

/** A film of the watch list; exists tells whether it is in the user's library. */
data class WatchLib(
    var id: Long?,
    var coverHorizontalImage: String?,
    var coverVerticalImage: String?,
    var score: String?,
    var title: String?,
    var exists: Boolean?,
    var heat: Long?,
    var memberLevel: Int?,
    var movieType: Int?,
    var indiaResolutionLabel: String?,
    var standardExpireTime: Long?,
    var countdownHour: Int?,
    var serverTime: Long?
) : BaseFilm() {

    /**
     * When countdownHourNew is null, this falls back to countdownHour even in the new-phone case.
     */
    val currentCountdownHour: Int?
        get() = if (isNewPHone()) countdownHourNew ?: countdownHour else countdownHour

    val currentStandardExpireTime: Long?
        get() = if (isNewPHone()) standardNewExpireTime ?: standardExpireTime else standardExpireTime

    /**
     * This is false when no state is stored or remainMs is not later than now; otherwise it
     * returns new24.
     */
    fun isNewPHone(): Boolean {
        val bean = AppConfig.getQuickPhoneState() ?: return false
        if(bean.remainMs<=System.currentTimeMillis()) return false
        return bean.new24
    }
}
