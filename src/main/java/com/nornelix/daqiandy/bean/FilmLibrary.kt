/*
 * The library film as the server sends it, plus two getters that choose between its own
 * countdownHour / standardExpireTime and the BaseFilm fields countdownHourNew /
 * standardNewExpireTime. isNewPHone() makes that choice from the quick-phone state stored in
 * AppConfig.
 */
package com.nornelix.daqiandy.bean

import com.nornelix.daqiandy.config.AppConfig

/** A film in the user's library; premium films (memberLevel 1) carry a free-watch countdown. */
data class FilmLibrary(
    var coverHorizontalImage: String?,
    var coverVerticalImage: String?,
    var id: Long?,
    var movieId: Long?,
    var memberLevel: Int?,
    var movieType: Int?,
    var score: String?,
    var title: String?,
    var heat: Long?,
    var standardExpireTime: Long?,
    var selectState: Boolean,
    var serverTime: Long? = null,
    var countdownHour: Int? = null,
    var indiaResolutionLabel: String? = null,
    var totalNumber: Int? = null,
    var updateNumber: Int? = null
) : BaseFilm() {

    /**
     * This falls back to countdownHour when isNewPHone() is true but countdownHourNew is null.
     */
    val currentCountdownHour: Int?
        get() = if (isNewPHone()) countdownHourNew ?: countdownHour else countdownHour

    val currentStandardExpireTime: Long?
        get() = if (isNewPHone()) standardNewExpireTime ?: standardExpireTime else standardExpireTime

    /**
     * This is true only when a state is stored, its remainMs is later than now and new24 is set.
     * For example, remainMs equal to the current time gives false.
     */
    fun isNewPHone(): Boolean {
        val bean = AppConfig.getQuickPhoneState() ?: return false
        if(bean.remainMs<=System.currentTimeMillis()) return false
        return bean.new24
    }
}
