/*
 * Holds an optional single id or optional id list, plus a required addLibrary flag that callers
 * must always pass.
 */
package com.nornelix.daqiandy.bean

data class AddLibraryBean(
    var id: Long?=null,
    var addLibrary: Boolean,
    var ids: List<Long>?=null
)
