/*
 * Holds one gold purchase order record; every field is nullable, so callers must null-check each
 * value, including the nested recharge_conf.
 */
package com.nornelix.daqiandy.bean

data class GameBuyGoldBean(
    val complete: Int?,
    val completed_at: String?,
    val created_at: String?,
    val description: String?,
    val openid: String?,
    val order_no: String?,
    val pay_status: Int?,
    val pay_type: String?,
    val payment: Int?,
    val prepay_id: String?,
    val recharge_conf: RechargeConf?,
    val recharge_id: String?,
    val serverid: Int?,
    val uid: Int?
)
