package com.nornelix.daqiandy.bean

/** The live TV entry of the sports live room: the category whose channels it lists. */
data class SportLiveTvBean(
    var categoryId: Long?,
    var categoryName: String?
)
