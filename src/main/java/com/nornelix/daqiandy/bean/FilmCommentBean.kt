/*
 * Holds one film comment with every field nullable except page, which defaults to 0. Being
 * Serializable, a comment can travel through Java serialization together with its nested replies.
 */
package com.nornelix.daqiandy.bean

import com.nornelix.daqiandy.requestBody.CommentImage
import java.io.Serializable

/**
 * lastReplyLog and firstReplyLog hold further FilmCommentBean values, so one comment can carry a
 * tree of replies; counts, flags and reply links are var and can be changed in place.
 */
data class FilmCommentBean(
    val cid: Long?,
    val content: String?,
    val deployDate: Long?,
    val id: Long?,
    val imgs: List<CommentImage>?,
    var isThumbsUp: Int?,
    val mid: Long?,
    val nickname: String?,
    var replyCount: Int?,
    var thumbsUpCount: Int?,
    val title: String?,
    val uid: Long?,
    val userImg: String?,
    var replyUserInfo: FilmReplyUserInfo?,
    var lastReplyLog: FilmCommentBean?,
    var isTop: Int?,
    var firstReplyLog: MutableList<FilmCommentBean>?,
    var page: Int=0
) : Serializable
