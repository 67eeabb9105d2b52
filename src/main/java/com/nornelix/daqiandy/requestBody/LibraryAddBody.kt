/*
 * Pairs a movie id with a package name in one data class.
 */
package com.nornelix.daqiandy.requestBody

data class LibraryAddBody(
    var movieId: String,
    var packageName: String
)
