/*
 * Carries channel, package name and device id for a gold-to-VIP request; clientType defaults to 1
 * when omitted.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable

data class GoldCoinExchangeVipCalculusBodyBean(var channel:String,
                                               var clientType:Int = 1,
                                               var packageName:String,
                                               var deviceId:String) : Serializable
