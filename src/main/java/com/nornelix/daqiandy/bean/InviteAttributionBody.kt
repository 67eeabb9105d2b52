/*
 * Groups a user's attribution details; five fields are non-null, while clipString, deviceId and
 * firstLoginTime may be null.
 */
package com.nornelix.daqiandy.bean

data class InviteAttributionBody(
    var attributionType: Int,       //补充归因类型
    var bizCode: String,            //归因入口标识
    var clipString: String?,
    var deviceId: String?,          //设备ID
    var firstLoginTime: Long?,      //用户首次登录时间
    var guid: String,              //用户唯一标识GUID
    var keyParams: KeyParamsBody,      //补充用户归因信息
    var apkType: String
)
