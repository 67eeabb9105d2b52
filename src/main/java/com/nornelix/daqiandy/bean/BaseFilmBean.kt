/*
 * Extends BaseFilm with nullable resolution, audio, subtitle, episode and countdown fields, and
 * decides which countdown hour applies. getCurrentCountdownHour asks isNewPHone, which reads
 * AppConfig's quick phone state and trusts its new24 flag only while remainMs is still in the
 * future. For a new user, countdownHourNew is used unless it is null. isTsResolution appears both
 * as a companion function taking any Int and as a member reading resolution, and both return true
 * only for 1 or 6.
 */
package com.nornelix.daqiandy.bean

import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.base.utils.LogUtils

open class BaseFilmBean : BaseFilm() {

    var resolution: Int? = null
    var resolutionLabel: String? = null
    var indiaResolutionLabel: String? = null
    var audioLabel: String? = null


    var audioNames: List<String>? = null


    var subtitleNames: List<String>? = null
    var lastEpisodeCount: Int? = null
    var previousEpisodeCount: Int? = null


    var serverTime: Long? = null
    var countdownHour: Int? = null


    /**
     * Falls back to countdownHour when the user isn't new or countdownHourNew is null, so the
     * result may still be null.
     */
    fun getCurrentCountdownHour(): Int? {
        return if (isNewPHone()) {
            if (countdownHourNew == null) {
                LogUtils.logVerbose("getCurrentCountdownHour===1111===$countdownHour")
                countdownHour
            } else {
                LogUtils.logVerbose("getCurrentCountdownHour===222===$countdownHourNew")
                countdownHourNew
            }
        } else {
            LogUtils.logVerbose("getCurrentCountdownHour===333===$countdownHour")
            countdownHour
        }
    }

    // 判断是否是新用户
    fun isNewPHone(): Boolean {
        // With no stored state the user counts as not new.
        val stateBean = AppConfig.getQuickPhoneState() ?: run {
            LogUtils.logVerbose("isNewPHone===1111===false")
            return false
        }
        // remainMs is compared with wall-clock milliseconds, so if remainMs is one hour ahead,
        // new24 decides for one hour and false is returned after that.
        return if (stateBean.remainMs > System.currentTimeMillis()) {
            LogUtils.logVerbose("isNewPHone===333===${stateBean.new24}===${stateBean.remainMs}")
            stateBean.new24
        } else {// 过期了
            LogUtils.logVerbose("isNewPHone===222===false===${stateBean.remainMs}")
            false
        }
    }

    companion object {
        /**
         * Applies the member version's rule to a value passed in, without needing a bean.
         */
        fun isTsResolution(integer: Int?): Boolean {
            return when (integer) {
                null -> false
                1, 6 -> true
                else -> false
            }
        }
    }

    fun isTsResolution(): Boolean {
        return when (resolution) {
            null -> false
            1, 6 -> true
            else -> false
        }
    }


}
