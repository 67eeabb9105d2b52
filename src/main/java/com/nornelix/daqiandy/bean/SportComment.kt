/*
 * Holds one comment record in which every field is nullable and mutable; replies reuse the same
 * type, through a list of first replies and a single last reply, so comments can nest.
 */
package com.nornelix.daqiandy.bean

import android.text.SpannableStringBuilder

data class SportComment(
    var cid: Long?,
    var commentType: Int?,
    var content: String?,
    var deployDate: Long?,
    var firstReplyLog: List<SportComment>?,
    var id: Long?,
    var imgs: List<SportCommentImg>?,
    var isThumbsUp: Int?,
    var lastReplyLog: SportComment?,
    var mid: Int?,
    var nickname: String?,
    var replyCount: Int?,
    var replyUserInfo: SportCommentReplyUserInfo?,
    var star: Int?,
    var thumbsUpCount: Int?,
    var title: String?,
    var uid: Long?,
    var userImg: String?,
    var isPremium: Boolean? = false,
    var processedContent: SpannableStringBuilder? = null // 预处理后的评论内容
)
