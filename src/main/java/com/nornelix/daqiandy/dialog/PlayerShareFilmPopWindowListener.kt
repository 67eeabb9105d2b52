package com.nornelix.daqiandy.dialog

import com.nornelix.daqiandy.bean.PlatformBean

/** A tap on a share target of [PlayerShareFilmPopWindow]. */
interface PlayerShareFilmPopWindowListener {
    fun clickShare(platformBean: PlatformBean)
}
