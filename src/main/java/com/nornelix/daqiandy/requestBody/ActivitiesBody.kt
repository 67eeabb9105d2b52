/*
 * Request body with device, channel and guid, where pos stays null unless set.
 */
package com.nornelix.daqiandy.requestBody

data class ActivitiesBody(
    var deviceId: String,
    var channel: String,
    var pos: Int? = null,
    var guid: String,
)
