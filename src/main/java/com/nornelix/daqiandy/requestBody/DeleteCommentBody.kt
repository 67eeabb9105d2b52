/*
 * Wraps a single Long cid in a data class.
 */
package com.nornelix.daqiandy.requestBody

data class DeleteCommentBody(
    var cid: Long,
)
