/*
 * Wraps a single Long did in a data class.
 */
package com.nornelix.daqiandy.requestBody

data class DeleteTvDeviceBody(
    var did: Long,
)
