/*
 * File-private factory object whose invoke returns a newly constructed DeviceInfoReport.
 */
package com.nornelix.daqiandy.dataplatform

private object DeviceInfoReportProvider : () -> DeviceInfoReport {
    override fun invoke(): DeviceInfoReport {
        return DeviceInfoReport()
    }
}
