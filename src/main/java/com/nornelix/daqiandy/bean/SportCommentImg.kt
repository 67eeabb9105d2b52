/*
 * Describes one image attached to a comment: its URL, width, height and points.
 */
package com.nornelix.daqiandy.bean

data class SportCommentImg(
    var height: Int?,
    var imgUrl: String?,
    var points: Int?,
    var width: Int?
)
