/*
 * Holds a nullable guid, link type and link target, and is Java Serializable.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable

data class FInitBean(
    var guid: String?,
    var linkType: Int?,
    var linkTarget: String?

) : Serializable
