/*
 * Holds one server's protocol and domains, and builds base URLs by joining the protocol with each
 * domain; a null domain shows up as the text "null".
 */
package com.nornelix.base.bean

import android.text.TextUtils

data class ServerUrlBean(
    var apiDomain: String?,
    var h5Domain: String?,
    var priority: Int = 1,
    var protocol: String?,
    var shareDomain: String?,
    var name: String?,
    var environmentType: Int?,
    var inviteDomain: String?,

    ) {
    fun createApiUrl(): String {
        return "$protocol://${apiDomain}/"
    }

    fun createH5Url(): String {
        return "$protocol://${h5Domain}/"
    }

    fun createInviteDomain(): String {
        return "$protocol://${inviteDomain}"
    }

    fun createShareUrl(): String {
        return "$protocol://${shareDomain}/"
    }

    /**
     * Two beans are equal when apiDomain and protocol match, whatever their priority, name or
     * other domains.
     */
    override fun equals(other: Any?): Boolean {
        return if (other != null && other is ServerUrlBean) {
            TextUtils.equals(apiDomain, other.apiDomain) && TextUtils.equals(protocol, other.protocol)
        } else {
            false
        }
    }
}
