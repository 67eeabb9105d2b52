package com.nornelix.daqiandy.dataplatform

/** A report of the data platform, as YowinEventUploadReportProvider builds it. */
class YowinEventUploadReport
