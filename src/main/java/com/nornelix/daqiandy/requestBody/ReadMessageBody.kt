package com.nornelix.daqiandy.requestBody

/** The message group whose messages are marked read. */
data class ReadMessageBody(var categoryId: Long)
