/*
 * Holds a mutable nullable id and name plus a read-only, nullable needAddContent flag.
 */
package com.nornelix.daqiandy.bean

data class ReportTypeBean(
    var id: Int?,
    var name: String?,
    val needAddContent: Boolean?
)
