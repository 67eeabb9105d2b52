package com.nornelix.daqiandy.bean

data class Participant(
    var location: String?,
    var formation: String?,
    var imagePath: String?,
    /** The team's id, as the players' teamId. */
    var id: Int? = null
)
