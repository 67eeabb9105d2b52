/*
 * Holds a name, a cover image and a Long value, each nullable and mutable.
 */
package com.nornelix.daqiandy.bean

data class FilmLanguageBean(
    var coverImage: String?,
    var name: String?,
    var value: Long?
)
