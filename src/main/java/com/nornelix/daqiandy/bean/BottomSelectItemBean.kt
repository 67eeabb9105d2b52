/*
 * Pairs a display name with an Int value that defaults to zero.
 */
package com.nornelix.daqiandy.bean

data class BottomSelectItemBean(var name: String, var value: Int = 0)
