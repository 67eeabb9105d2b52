package com.nornelix.daqiandy.bean

/**
 * 游戏事件参数
 * **/
data class GameEventBean(var eventName: String?,
                         var paramKey: String?,
                         var paramValue: String?)
