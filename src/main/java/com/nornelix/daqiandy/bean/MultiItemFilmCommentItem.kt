package com.nornelix.daqiandy.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of a film comment's reply list: type 1 the comment, 2 a reply, 3 "more replies", 4 a
 * comment row.
 */
class MultiItemFilmCommentItem(
    override val itemType: Int,
    var parentData: FilmCommentBean? = null,
    var childData: FilmCommentBean? = null,
) : MultiItemEntity
