/*
 * Holds one required boolean, trustDevice; the trailing comma is valid Kotlin.
 */
package com.nornelix.daqiandy.bean

data class SignOutBean(
    val trustDevice: Boolean,
)
