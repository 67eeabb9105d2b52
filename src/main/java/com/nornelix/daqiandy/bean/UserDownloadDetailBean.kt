/*
 * Pairs two nullable integers, downloadTimes and remain, without defaults.
 */
package com.nornelix.daqiandy.bean

data class UserDownloadDetailBean(
    var downloadTimes: Int?,
    var remain: Int?
)
