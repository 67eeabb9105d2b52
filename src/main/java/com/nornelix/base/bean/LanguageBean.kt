/*
 * Serializable holder for one language entry, with every field nullable and mutable.
 */
package com.nornelix.base.bean

data class LanguageBean(
    var id: Int?,
    var isDefault: Boolean?,
    var name: String?,
    var value: String?
) : java.io.Serializable
