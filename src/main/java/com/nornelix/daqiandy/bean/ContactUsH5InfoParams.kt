/*
 * Bundles channel, user, VIP, licence and app version values; each field defaults to null.
 */
package com.nornelix.daqiandy.bean

data class ContactUsH5InfoParams(
    var channel: String? = null,
    var userId: String? = null,
    var vip: Int? = null,
    var userName: String? = null,
    var licenseNumber: String? = null,
    var versionName: String? = null,
    var versionCode: Int? = null,
)
