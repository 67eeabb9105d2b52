/*
 * File-private object acting as a factory function, each invoke building a new
 * BannerClickEventUploadReport.
 */
package com.nornelix.daqiandy.dataplatform

private object BannerClickEventUploadReportProvider : () -> BannerClickEventUploadReport {
    override fun invoke(): BannerClickEventUploadReport {
        return BannerClickEventUploadReport()
    }
}
