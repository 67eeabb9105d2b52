/*
 * Carries four nullable fields, lessAdTimes, greaterAdTimes, filmDurationLimit and userGroupIds,
 * none with a default.
 */
package com.nornelix.daqiandy.bean

data class GroupSpecialConfigBean(var lessAdTimes: Int ?, var greaterAdTimes: Int ?, var filmDurationLimit: Int?, var userGroupIds: ArrayList<Int> ?)
