/*
 * Wraps a nullable list of VIP permissions in a Serializable holder.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable

data class LocalVipPermissions(
    var vipPermissions: List<VipPermission>?
) : Serializable
