/*
 * Holds an applicant's id, email, mobile with mobileArea and an integer status, all nullable.
 */
package com.nornelix.daqiandy.bean

data class ApplyOriginalPermitBean(
    var email: String?,
    var id: Long?,
    var mobile: String?,
    var mobileArea: String?,
    var status: Int?
)
