/*
 * Immutable nullable startup values; the open time is held as a String.
 */
package com.nornelix.daqiandy.bean

data class EnterAppInitFromGuid(
    val channel: String?,
    val guid: String?,
    val clipString: String?,
    val apkType: String?,
    val apkVersion: String?,
    val firstOpen: Boolean?,
    /** 打开时间 */
    val startMs: String?,
)
