package com.nornelix.daqiandy.bean

/** Unlock state of a film or episode for the user. */
data class FilmUnlockStateBean(
    val unlockState: Boolean?
)
