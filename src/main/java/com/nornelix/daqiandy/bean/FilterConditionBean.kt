/*
 * Mutable data holder pairing a nullable level with a nullable value.
 */
package com.nornelix.daqiandy.bean

data class FilterConditionBean(
    var level: Long?,
    var value: Long?,
)
