/*
 * Wraps a list of movie id strings in a single-field data class.
 */
package com.nornelix.daqiandy.requestBody

data class LibraryStateListBody(
    var movieIds: List<String>
)
