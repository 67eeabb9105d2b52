/*
 * Holds one person found by search: id, name, avatar and role type name.
 */
package com.nornelix.daqiandy.bean

data class SearchWorkerKeyWord(
    val avatar: String?,
    val id: Long?,
    val name: String?,
    val roleTypeName: String?
)
