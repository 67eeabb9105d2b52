/*
 * Carries a list of Long ids together with one package name.
 */
package com.nornelix.daqiandy.requestBody

data class LibraryDeleteBody(
    var ids: List<Long>,
    var packageName: String
)
