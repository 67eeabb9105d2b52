/*
 * Groups a message's content, deviceId, messageType and roomId, all required and non-null.
 */
package com.nornelix.daqiandy.requestBody

data class LiveTvMessageBody(var content:String,var deviceId:String,var messageType:Int,var roomId:String)
