/*
 * A push payload: id, redirect category, link target, Android link and extra parameters, all
 * strings.
 */
package com.nornelix.daqiandy.bean

data class PushBean(
    var id: String? = null,
    var redirectCategory: String? = null,
    var linkTargetId: String? = null,
    var androidLink: String? = null,
    var extParamStr: String? = null,
)
