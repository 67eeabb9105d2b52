/*
 * Holds vids as one String rather than as a list.
 */
package com.nornelix.daqiandy.requestBody

data class DeleteShortVideoBody(
    var vids: String,
)
