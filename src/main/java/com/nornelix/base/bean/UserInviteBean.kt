/*
 * Serializable holder for invite details, every field nullable.
 */
package com.nornelix.base.bean

import java.io.Serializable

data class UserInviteBean(
    var amountWithSymbol: String?,
    var channel: String?,
    var msg: String?,
    var name: String?,
    var type: Int?,
) : Serializable
