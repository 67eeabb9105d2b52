/*
 * Holds a nullable id, name, logo, isLive flag and two score strings, so any field can be null.
 */
package com.nornelix.daqiandy.bean

data class Home(
    var id: Long?,
    var isLive: Boolean?,
    var logo: String?,
    var name: String?,
    var score: String?,
    var scoreInfo: String?
) {}
