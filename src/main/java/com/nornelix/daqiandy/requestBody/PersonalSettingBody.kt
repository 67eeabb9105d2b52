package com.nornelix.daqiandy.requestBody

/** Who may see one part of the personal page (watch history, liked films, library): [power] 1 everyone, 0 only the user. */
data class PersonalSettingBody(var power: Int)
