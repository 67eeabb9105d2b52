/*
 * Holds a non-null Long time and an Int day interval.
 */
package com.nornelix.base.bean

data class RefreshUserToken(
    var time: Long,
    var intervalDay: Int
)
