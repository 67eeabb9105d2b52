/*
 * Holds one award with its year and a mutable winners list, all nullable.
 */
package com.nornelix.daqiandy.bean

data class Awards(
    var award: String?,
    var year: String?,
    var winners: MutableList<String>?,
)
