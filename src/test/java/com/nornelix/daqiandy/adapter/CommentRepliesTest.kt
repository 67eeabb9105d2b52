/*
 * Checks how DetailNavCommentNewAdapter keeps a comment's replies and reply count in step: adding
 * one reply raises the count, merging a loaded page adds replies by id without touching the count,
 * and removing one lowers it.
 */
package com.nornelix.daqiandy.adapter

import com.nornelix.base.BaseApplication
import com.nornelix.daqiandy.bean.FilmCommentBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CommentRepliesTest {

    /**
     * Builds a comment whose id and text vary, with replies as its reply count and fixed values
     * everywhere else.
     */
    private fun comment(id: Long, replies: Int? = null) = FilmCommentBean(
        null, "text $id", 0L, id, null, 0, null, "user", replies, 0, null, null, null, null, null, 0, null
    )

    @Test
    fun repliesAreCountedMergedByIdAndRemoved() {
        val adapter = DetailNavCommentNewAdapter()
        adapter.setList(listOf(comment(1, replies = 5)))
        adapter.addReply(0, comment(10))
        assertEquals(6, adapter.data[0].replyCount)
        // Loaded pages merge by id and leave the server's count alone.
        adapter.addReplies(0, listOf(comment(10), comment(11)))
        assertEquals(listOf(10L, 11L), adapter.data[0].firstReplyLog!!.map { it.id })
        assertEquals(6, adapter.data[0].replyCount)
        // The count goes 5, then 6 after addReply, stays 6 across the merge that repeats 10 and
        // adds 11, then falls to 5 once reply 10 is removed.
        adapter.removeReply(0, adapter.data[0].firstReplyLog!![0])
        assertEquals(listOf(11L), adapter.data[0].firstReplyLog!!.map { it.id })
        assertEquals(5, adapter.data[0].replyCount)
    }
}
