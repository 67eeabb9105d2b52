/*
 * Holds a CDN configuration: a nullable switch, percentage and stutter count, plus non-null lists
 * of carriers, network types and login methods.
 */
package com.nornelix.daqiandy.bean

data class CdnConfigBean(
    /**
     * 开关
     */
    var enable: Boolean?,
    /**
     * 百分比
     */
    var rate: Int?,
    var time: Int?,
    /**
     * 卡顿次数
     */
    var stuckTime: Int?,
    /**
     * 运营商
     */
    var operators: List<String>,
    /**
     * 网络
     */
    var netType: List<String>,
    /**
     * 登录方式
     */
    var loginType: List<String>
)
