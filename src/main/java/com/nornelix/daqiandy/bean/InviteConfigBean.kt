/*
 * Invite settings: enable and entry flags, levels, minimum withdrawal and paths. Every field is
 * nullable except cacheTime, which defaults to 0.
 */
package com.nornelix.daqiandy.bean

data class InviteConfigBean(
    var enabled: Boolean?,//是否启用
    var entryVisible: Boolean?,//是否显示入口
    var id: Long?,
    var levels: List<Level>?,//等级配置
    var minWithdraw: Int?,//最小提现
    var cacheTime: Long = 0L, // 缓存时间控制
    var path: String?,
    var earnPath: String?,
    var withdrawPath: String?,
    var shareLinkPath: String?
)
