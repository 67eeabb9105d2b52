/*
 * Holds nullable league fields; Serializable lets instances pass through Java serialization.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable

data class LeagueInfo(
    var img: String?,
    var name: String?,
    var leagueId: Long?
) : Serializable
