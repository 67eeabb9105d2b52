/*
 * Holds a player's id, logo and name, all nullable; Serializable lets it be passed in serialized
 * form.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable

data class CricketPlayerInfo(
    var id: Int?,
    var logo: String?,
    var name: String?

): Serializable
