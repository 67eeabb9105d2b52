/*
 * Holds a nullable title, description, url and Long id for sharing.
 */
package com.nornelix.daqiandy.bean

data class VideoExpressShareBean(
    var title: String?,
    var desc: String?,
    var url: String?,
    var id: Long?
)
