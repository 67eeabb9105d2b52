/*
 * Report body for a single event, using the same 1/2 type codes as MaxReportBean.
 */
package com.nornelix.daqiandy.requestBody

data class MaxReportBody(var id: Int, var type: Int, var packageName: String) {
    companion object {
        const val TYPE_CLICK_EVENT = 1 // 点击事件
        const val TYPE_SHOW_EVENT = 2 // 展示事件
    }
}
