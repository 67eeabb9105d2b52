/*
 * Nullable DNS type code and enable flag, with two URL-type string keys.
 */
package com.nornelix.daqiandy.bean

data class DnsConfigBean(
    val dnsType: Int?,
    val enable: Boolean?,
) {
    companion object {
        const val URL_TYPE_HOST = "url_type_host"
        const val URL_TYPE_HOST_TS = "url_type_host_ts"
    }
}
