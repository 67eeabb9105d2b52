/*
 * Serializable holder with nullable fields linking an account, uid and account type to a device
 * name and applyId.
 */
package com.nornelix.base.bean

import java.io.Serializable

data class PushOriginLoginBean(
    var applyId: Long?,
    var deviceName: String?,
    var account: String?,
    var uid: Long?,
    var accountType: Int?
): Serializable
