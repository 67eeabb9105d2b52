/*
 * Holds invite-center values as mutable nullable fields, so each may be absent.
 */
package com.nornelix.daqiandy.bean

/**
 * Data-class equality compares templates by array reference, not by contents.
 */
data class InviteUserCenterConfig(
    var balance: Double?,
    var canStep1: Boolean?,
    var inStep1: Boolean?,
    var inviteCount: Int?,
    var minWithdraw: Double?,
    var visible: Boolean?,
    var activityExpireSeconds: Int?,
    var hasInit: Boolean?,
    var withdrawing: Boolean?,
    var initAmount: Double?,
    var step: Int?,
    var templates: Array<String>? = null,

    var isShowAnimator: Boolean = false,
)
