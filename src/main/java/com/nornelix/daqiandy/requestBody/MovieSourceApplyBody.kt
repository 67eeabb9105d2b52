package com.nornelix.daqiandy.requestBody

/**
 * Bundles a name, country, language and nullable token; clientType defaults to 1 and is read-only.
 */
data class MovieSourceApplyBody(
    var name: String,
    var countryName: String, //国家名
    var language: String, //语言
    val clientType: Int = 1, //客户端类型
    var token: String?,
)
