/*
 * Holds initialization flags and values, each null unless set at construction.
 */
package com.nornelix.daqiandy.bean

data class InitAinitBean(
    var guid: String? = null,
    var inBlacklist: Boolean? = null,
    var downloadUrl: String? = null,
    var areaBlock: Boolean? = null,
    var contentSafeMode: Boolean? = null,
)
