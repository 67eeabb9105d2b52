/*
 * Holds a player's id, logo, name and role type, all nullable.
 */
package com.nornelix.daqiandy.bean

data class PlayersBean(
    var id: Int?,
    var logo: String?,
    var name: String?,
    var playerRoleType: String?,
)
