/*
 * A named sport video group and its videos, as listed in SportGroupBean.groups.
 */
package com.nornelix.daqiandy.bean

data class SportGroup(
    var groupName: String?,
    var videos: List<SportVideo>?
)
