/*
 * Holds a nullable token and a bindTopicType; notify defaults to false and clientType to 1.
 */
package com.nornelix.daqiandy.requestBody

data class SaveFcmTokenBody(
    var bindTopicType: Int,
    var token: String?,
    var clientType: Int = 1,
    var notify: Boolean = false,
    )
