/*
 * Pairs a movie ID with a user ID, both nullable strings.
 */
package com.nornelix.daqiandy.bean

data class InviteUserBean(
    var movieId: String?,
    var userId: String?
)
