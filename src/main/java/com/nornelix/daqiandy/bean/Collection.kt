package com.nornelix.daqiandy.bean

/** A user's collection (favourites folder): its title and up to three cover images. */
data class Collection(
    val id: Long?,
    val title: String?,
    val coverImages: List<String>?
) {
    /** Ticked in the list's edit mode. */
    var selectState: Boolean = false
}
