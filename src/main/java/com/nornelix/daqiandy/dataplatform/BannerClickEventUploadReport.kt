package com.nornelix.daqiandy.dataplatform

/** A report of the data platform, as BannerClickEventUploadReportProvider builds it. */
class BannerClickEventUploadReport
