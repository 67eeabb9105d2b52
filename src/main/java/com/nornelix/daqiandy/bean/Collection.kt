package com.nornelix.daqiandy.bean

/**
 * A user's collection (favourites folder): up to three cover images, its title, and the feature
 * (targetType 1) or topic (targetType 2) it opens.
 */
data class Collection(
    val coverImages: List<String>?,
    val id: Long?,
    val title: String?,
    val targetType: Int?,
    val targetId: Long?,
    /** Ticked in the list's edit mode. */
    var selectState: Boolean = false
)
