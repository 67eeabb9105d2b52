package com.nornelix.daqiandy.im

/** A topic to subscribe to, with the quality of service of its messages. */
data class TopicSubscription(val topic: String, val qos: Int)
