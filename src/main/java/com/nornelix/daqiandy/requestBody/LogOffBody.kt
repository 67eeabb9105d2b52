/*
 * Pairs a code with a packageName; both are required and non-null.
 */
package com.nornelix.daqiandy.requestBody

data class LogOffBody(var code:String,var packageName:String)
