/*
 * Serializable holder pairing nullable episode and movie ids with a non-null Long firstAccessTime.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable

data class CanDownRequestBean(
    var episodeId: String?,
    var movieId: String?,
    var firstAccessTime: Long
):Serializable  {
}
