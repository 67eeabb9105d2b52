package com.nornelix.daqiandy.bean

import com.nornelix.daqiandy.member.VipHelper

open class BaseFilm(
    var woolUser: Boolean? = null,
    var standardNewExpireTime: Long? = null,
    var countdownHourNew: Int? = null,
) {

    /**
     * A null woolUser counts as false, and so does an unready VipHelper.
     */
    fun isFilmWoolUser(): Boolean {
        val ready = VipHelper.getInstance().isReady()
        return woolUser == true && ready
    }
}
