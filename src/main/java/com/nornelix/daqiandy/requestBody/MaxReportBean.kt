/*
 * Report entry with an id, a type code from the companion, and a creation time string.
 */
package com.nornelix.daqiandy.requestBody

/**
 * 类型(1-点击事件 2-展示事件)
 */
data class MaxReportBean(var id: Int, var type: Int, var createTime: String) {
    companion object {
        const val TYPE_CLICK_EVENT = 1
        const val TYPE_SHOW_EVENT = 2
    }
}
