/*
 * File-private factory object whose invoke constructs a fresh UserBehaviorUploadReport.
 */
package com.nornelix.daqiandy.dataplatform

private object UserBehaviorUploadReportProvider : () -> UserBehaviorUploadReport {
    override fun invoke(): UserBehaviorUploadReport {
        return UserBehaviorUploadReport()
    }
}
