package com.nornelix.daqiandy.bean

data class Participant(
    var location: String?,
    var formation: String?,
    var imagePath: String?
)
