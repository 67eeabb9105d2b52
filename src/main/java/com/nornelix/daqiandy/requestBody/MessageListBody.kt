/*
 * Holds one mutable package name; as a data class it compares by value.
 */
package com.nornelix.daqiandy.requestBody

data class MessageListBody(
    var packageName: String //包名
)
