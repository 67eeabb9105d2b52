/*
 * Holds an exchange order's id, days, payment URL and expiry time, any of which may be null.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable

data class GoldExchangeVipPayBean(var orderId:Long?,
                                  var days:Int?,
                                  var payUrl:String?,
                                  var timeExpire:String?) : Serializable
