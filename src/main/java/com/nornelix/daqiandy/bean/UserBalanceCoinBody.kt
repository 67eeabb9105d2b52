/*
 * Holds nullable channel and package name; clientType is 1 unless given.
 */
package com.nornelix.daqiandy.bean

data class UserBalanceCoinBody(

    val channel: String?,

    var clientType: Int = 1,

    var packageName: String

)
