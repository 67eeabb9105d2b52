/*
 * Describes one VIP permission entry; every field is nullable, and Serializable lets instances
 * travel through Java serialization.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable

data class VipPermission(
    var desc: String?,
    var name: String?,
    var permissionsId: Int?,
    var vipType: Int?,
    var valueType: Int?,
    var permissionsValue: Int?,
    var order: Int?,
) : Serializable
