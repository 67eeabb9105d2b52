package com.nornelix.daqiandy.dataplatform

/** A report of the data platform, as DeviceInfoReportProvider builds it. */
class DeviceInfoReport
