/*
 * Wraps one Long channelId; being a data class, it compares by value.
 */
package com.nornelix.daqiandy.requestBody

data class PlayRecordBody(var channelId: Long)
