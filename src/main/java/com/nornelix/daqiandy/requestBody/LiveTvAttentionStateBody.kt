/*
 * Holds a channel name, its channelId and a follow flag; clientType defaults to 1.
 */
package com.nornelix.daqiandy.requestBody

data class LiveTvAttentionStateBody(
    var channel:String,
    var channelId:Long,
    var follow:Boolean,
    var clientType:Int = 1)
