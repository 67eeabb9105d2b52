/*
 * Holds nullable cricket and soccer switches, plus separate switches for each home section.
 */
package com.nornelix.daqiandy.bean

data class LiveTvSportSwitchBean(
    var cricket: Boolean? = null,
    var soccer: Boolean? = null,

    //首页板块key
    var homeCricket: Boolean? = null,
    var homeSoccer: Boolean? = null,
)
