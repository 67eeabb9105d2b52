package com.nornelix.daqiandy.bean

/** A VIP pay-page config record (tip text, switch, and how often the home VIP popup repeats). */
data class VipPaySomeConfigListBean(
    val onOff: Boolean?,
    val content: String?,
    val repeatShowHours: Int?
)
