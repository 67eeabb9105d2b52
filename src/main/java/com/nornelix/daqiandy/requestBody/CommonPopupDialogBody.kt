/*
 * Groups device id, guid, channel and version; pos is optional and defaults to null.
 */
package com.nornelix.daqiandy.requestBody

data class CommonPopupDialogBody(
   var deviceId: String,
   var guid: String,
   var channel: String,
   var version: String,
   var pos: Int? = null,
)
