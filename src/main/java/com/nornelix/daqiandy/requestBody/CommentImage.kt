/*
 * Describes an image by id, points, width and height; imgUrl may be null.
 */
package com.nornelix.daqiandy.requestBody

data class CommentImage(
    val imgId: Long,    //图片id
    val points: Int,
    val width:Int,
    val height:Int,
    val imgUrl: String? = null,
)
