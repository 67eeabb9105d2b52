/*
 * Holds one comment's text, its Int time point and a Long uid.
 */
package com.nornelix.daqiandy.bean

data class BulletCommentBean(
    val content: String?,
    val timepoint: Int?,
    val uid: Long?
)
