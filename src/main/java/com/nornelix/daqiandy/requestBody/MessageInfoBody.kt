package com.nornelix.daqiandy.requestBody

/** The message group whose system messages are asked for. */
data class MessageInfoBody(var categoryId: Long)
