/*
 * Pairs a mutable CategoryHomeContent list with a nullable name, cover image, brief introduction,
 * type, id and untyped children.
 */
package com.nornelix.daqiandy.bean

data class VideoFeatureBean(
    var briefIntroduction: String?,
    var children: Any?,
    var contents: MutableList<CategoryHomeContent>?,
    var coverImage: String?,
    var id: Long?,
    var name: String?,
    var type: Int?,
)
