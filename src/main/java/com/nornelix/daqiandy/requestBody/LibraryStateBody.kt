/*
 * Pairs a movie id with a package name, the same shape as LibraryAddBody.
 */
package com.nornelix.daqiandy.requestBody

data class LibraryStateBody(
    var movieId: String,
    var packageName: String
)
