/*
 * A sport team as shown on screen: its image and its name.
 */
package com.nornelix.daqiandy.bean

data class SportTeam(
    var img: String?,
    var name: String?
)
