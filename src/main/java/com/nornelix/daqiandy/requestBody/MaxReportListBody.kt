/*
 * Batches several MaxReportBean entries under a single package name.
 */
package com.nornelix.daqiandy.requestBody

data class MaxReportListBody(var items: List<MaxReportBean>, var packageName: String)
