/*
 * Captures a set of values at construction and, on each click, passes them together with the
 * clicked view to AdsTopVIewUtil.onTopViewClick.
 */
package com.nornelix.daqiandy.widgets.ads

import android.app.Activity
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * 顶部广告视图点击事件
 */
class TopViewClickListener(
    val topViewUtil: AdsTopVIewUtil?,
    val activity: Activity?,
    val timeRef: Ref.LongRef?,
    val contentBean: AdsTopVIewUtil.TopViewContentBean?,
    val enabled: Boolean?,
    val text: String?,
    val timestamp: Long?
) : View.OnClickListener {

    /**
     * The values are passed exactly as captured, nulls included, in constructor order.
     */
    override fun onClick(v: View?) {
        AdsTopVIewUtil.onTopViewClick(
            topViewUtil,
            activity,
            timeRef,
            contentBean,
            enabled,
            text,
            timestamp,
            v
        )
    }
}
