/*
 * Pairs a nullable desc string with a nullable Long vid, both reassignable after construction.
 */
package com.nornelix.base.bean

data class UploadAuthBody(
        var desc: String?,
        var vid: Long?
)
