/*
 * Carries a single non-null device ID as a report request body.
 */
package com.nornelix.daqiandy.bean

data class LanguageAndLocationReportBody(val deviceId: String)
