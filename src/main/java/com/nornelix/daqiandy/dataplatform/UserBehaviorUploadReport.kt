package com.nornelix.daqiandy.dataplatform

/** A report of the data platform, as UserBehaviorUploadReportProvider builds it. */
class UserBehaviorUploadReport
