/*
 * Mutable, Serializable holder for one VIP sale offer; every field is nullable and an optional
 * limit record is nested inside.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable

data class VipSellInfo(
    var goldCoinExchangePrice: Int?,
    var id: Long?,
    var days: Int?,//天数
    var months: Int?, //月数
    var priceTag: Int?, //起售价
    var supportGoldCoinExchange: Int?,//当前 VipSell 是否支持金币兑换
    var vipType: Int?,//VIP类型
    var vipSellLimitInfoListResp: VipSellLimitInfoListRespBean?
) : Serializable
