/*
 * Holds one payment channel's details in all-nullable fields, serializable so whole instances can
 * be passed between components.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable

data class VipPaymentChannelBean(
    var id: Int?,
    var logo: String?,
    var title: String?,
    var redirectType: Int?,
    var hasIdCard: Boolean?,
    var show2: Boolean?,
    var idCard: String?,
    var realName: String?
) : Serializable
