/*
 * Holds a nullable deviceId and ext string together as one data value.
 */
package com.nornelix.daqiandy.bean

data class ReportExtBean(
    var deviceId: String?,
    var ext: String?
)
