/*
 * Pairs a nullable movieId with a nullable exists flag, both mutable.
 */
package com.nornelix.daqiandy.bean

data class LibraryStateBean(
    var exists: Boolean?,
    var movieId: String?
)
