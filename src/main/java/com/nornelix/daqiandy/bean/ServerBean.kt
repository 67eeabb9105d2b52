/*
 * Holds a server's protocol and domains, and rebuilds the API, download and mobile-web URLs from
 * them on each read; fastjson skips these derived values, so only the stored fields serialize.
 */
package com.nornelix.daqiandy.bean

import android.text.TextUtils
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class ServerBean(apiDomain: String?) : Serializable {
    var protocol: String? = "http"
    var apiDomain: String? = apiDomain
    var h5Domain: String? = apiDomain
    var priority: Int? = 1

    @get:JSONField(serialize = false)
    val api: String
        get() = "$protocol://api.$apiDomain"

    @get:JSONField(serialize = false)
    val download: String
        get() = if (TextUtils.isEmpty(h5Domain)) {
            "$protocol://download.$apiDomain"
        } else "$protocol://download.$h5Domain"

    @get:JSONField(serialize = false)
    val h5Web: String
        get() = if (TextUtils.isEmpty(h5Domain)) {
            "$protocol://m.$apiDomain"
        } else "$protocol://m.$h5Domain"

    @JSONField(serialize = false)
    fun isEquals(bean: ServerBean): Boolean? {
        // Compares only the two domains; protocol and priority are ignored.
        return TextUtils.equals(apiDomain, bean.apiDomain) && TextUtils.equals(
            h5Domain, bean.h5Domain
        )
    }

}
