/*
 * Pairs a non-null integer key with a non-null string value, both mutable.
 */
package com.nornelix.daqiandy.bean

data class FilmDetailAdsConfigBean(
    var key: Int,
    var value: String
)
