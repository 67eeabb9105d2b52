/*
 * File-private object usable as a function value, each invoke returning a new
 * FilmOrAdViewingTimeUploadReport.
 */
package com.nornelix.daqiandy.dataplatform

private object FilmOrAdViewingTimeUploadReportProvider : () -> FilmOrAdViewingTimeUploadReport {
    override fun invoke(): FilmOrAdViewingTimeUploadReport {
        return FilmOrAdViewingTimeUploadReport()
    }
}
