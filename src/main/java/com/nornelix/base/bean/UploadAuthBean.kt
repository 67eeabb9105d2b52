/*
 * Holds four nullable, mutable fields; as a data class, equality and hashCode compare all four.
 */
package com.nornelix.base.bean

data class UploadAuthBean(
    var uploadAddress: String?,
    var uploadAuth: String?,
    var vid: Long?,
    var videoId: String?
)
