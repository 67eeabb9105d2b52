/*
 * Callback through which a report dialog hands back the chosen category, description and event
 * type.
 */
package com.nornelix.daqiandy.ui.report

import com.nornelix.daqiandy.bean.ReportTypeBean

interface ReportVideoFragmentDialogListener {
    /**
     * 弹窗回调
     */
    fun resultCallBack(reportTypeBean: ReportTypeBean, description: String, mUiEventType: Int)
}
