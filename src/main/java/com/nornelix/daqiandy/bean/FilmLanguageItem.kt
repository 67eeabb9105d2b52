/*
 * A film in a language list whose countdown values depend on AppConfig's quick-phone state. While
 * that state is unexpired and new24 is set, the New fields inherited from BaseFilm are used,
 * falling back to the standard ones.
 */
package com.nornelix.daqiandy.bean

import com.nornelix.daqiandy.config.AppConfig

/** One film of a language's film list; premium films (memberLevel 1) carry a free-watch countdown. */
data class FilmLanguageItem(
    var id: Long?,
    var coverVerticalImage: String?,
    var coverHorizontalImage: String?,
    var score: String?,
    var title: String?,
    var unlockPlayback: Boolean?,
    var resolutionLabel: String?,
    var audioLabel: String?,
    var languages: List<String>?,
    var memberLevel: Int?,
    var standardExpireTime: Long?,
    var countdownHour: Int?,
    var serverTime: Long?,
    var movieType: Int?,
    var indiaResolutionLabel: String?,
    var heat: Long?
) : BaseFilm() {

    /**
     * Example: new24 true and unexpired, countdownHourNew null, countdownHour 24 gives 24.
     */
    val currentCountdownHour: Int?
        get() = if (isNewPHone()) countdownHourNew ?: countdownHour else countdownHour

    val currentStandardExpireTime: Long?
        get() = if (isNewPHone()) standardNewExpireTime ?: standardExpireTime else standardExpireTime

    fun isNewPHone(): Boolean {
        val bean = AppConfig.getQuickPhoneState() ?: return false
        // remainMs is compared to the wall clock as an end time; once it has passed, the standard
        // values apply.
        if(bean.remainMs<=System.currentTimeMillis()) return false
        return bean.new24
    }
}
