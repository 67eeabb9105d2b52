/*
 * Holds a nullable id, title and highLightTitle; Java callers must pass all three, since none has
 * a default.
 */
package com.nornelix.daqiandy.bean

data class HighLightBean @JvmOverloads constructor(
    var highLightTitle: String?,
    var id: Long?,
    var title: String?
) {

}
