/*
 * Pairs a nullable level number with its nullable earn amount.
 */
package com.nornelix.daqiandy.bean

data class Level(
    var earn: Double?,
    var level: Int?
)
