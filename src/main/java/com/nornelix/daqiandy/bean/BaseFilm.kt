package com.nornelix.daqiandy.bean

import app.vip.VipManager

open class BaseFilm(
    var woolUser: Boolean? = null,
    var standardNewExpireTime: Long? = null,
    var countdownHourNew: Int? = null,
) {

    /**
     * A null woolUser counts as false, and so does an unready VipManager.
     */
    fun isFilmWoolUser(): Boolean {
        val ready = VipManager.getInstance().isReady()
        return woolUser == true && ready
    }
}
