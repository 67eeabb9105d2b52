/*
 * Carries one liked video's display data; its getters prefer countdownHourNew and
 * standardNewExpireTime while isNewPHone() reports an active 24-hour new user, and otherwise, or
 * when those are null, they return the plain fields.
 */
package com.nornelix.daqiandy.bean

import com.nornelix.daqiandy.config.AppConfig

data class LikeVideoBean(
        var coverHorizontalImage: String?,
        var coverVerticalImage: String?,
        var mid: Long?,
        var score: String?,
        val memberLevel: Int? = null,
        val movieType: Int?,//电影类型
        var heat: Long?,
        var standardExpireTime: Long?,
        var countdownHour: Int? = null,
        var serverTime: Long? = null,
        var indiaResolutionLabel: String? = null,
        var title: String? = null,
        var selectState: Boolean = false,
        var totalNumber: Int?,
        var updateNumber: Int?,
        val languages: MutableList<String>?,
) : BaseFilm() {

    val currentCountdownHour: Int?
        get() = if (isNewPHone()) countdownHourNew ?: countdownHour else countdownHour

    val currentStandardExpireTime: Long?
        get() = if (isNewPHone()) standardNewExpireTime ?: standardExpireTime else standardExpireTime

    /**
     * 当前是否为24H新用户
     */
    fun isNewPHone(): Boolean {
        val bean = AppConfig.getQuickPhoneState() ?: return false
        // remainMs is compared as an absolute clock time: once it is at or before now, the state
        // counts as expired whatever new24 says.
        if(bean.remainMs<=System.currentTimeMillis()) return false
        return bean.new24
    }
}
