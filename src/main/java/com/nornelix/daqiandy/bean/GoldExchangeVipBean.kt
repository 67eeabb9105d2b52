/*
 * Describes one gold-for-VIP option by amount, days and VIP type, each nullable.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable

data class GoldExchangeVipBean(var amount:Int?,
                               var days:Int?,
                               var vipType:Int?):Serializable
