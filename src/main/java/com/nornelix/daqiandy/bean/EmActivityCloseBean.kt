/*
 * Carries one nullable Activity name; equality compares that name only.
 */
package com.nornelix.daqiandy.bean

data class EmActivityCloseBean(
    /** Activity 名称 */
    val name: String?,
)
