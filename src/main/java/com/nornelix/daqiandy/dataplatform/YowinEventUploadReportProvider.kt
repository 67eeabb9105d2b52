/*
 * File-private factory object whose invoke constructs a fresh YowinEventUploadReport.
 */
package com.nornelix.daqiandy.dataplatform

private object YowinEventUploadReportProvider : () -> YowinEventUploadReport {
    override fun invoke(): YowinEventUploadReport {
        return YowinEventUploadReport()
    }
}
