package com.nornelix.daqiandy.member

/** Ticks of a VIP film countdown (time left, formatted, film id, episode id) and its end. */
interface onVipFilmListener {
    fun onTick(millisUntilFinished: Long, timeConversion: String, id: Long, eid: Long?)

    fun onFinish()
}
