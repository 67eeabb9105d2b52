/*
 * validate is optional and null by default, so a caller passing only packageName must name that
 * argument.
 */
package com.nornelix.daqiandy.requestBody

data class LogOffCodeBody(var validate:String?=null,var packageName:String)
