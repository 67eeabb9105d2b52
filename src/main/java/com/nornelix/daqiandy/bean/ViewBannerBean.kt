/*
 * Carries a nullable Long deployTime, fixed once built, and a mutable nullable title.
 */
package com.nornelix.daqiandy.bean

data class ViewBannerBean(
    val deployTime: Long?,

    var title: String?
)
