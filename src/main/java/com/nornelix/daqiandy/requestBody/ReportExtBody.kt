/*
 * Holds two nullable strings, sh and sw, neither with a default.
 */
package com.nornelix.daqiandy.requestBody

data class ReportExtBody(
        var   sh:String?,
        var   sw:String?
)
