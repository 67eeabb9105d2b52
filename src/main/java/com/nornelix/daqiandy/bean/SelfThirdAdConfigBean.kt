package com.nornelix.daqiandy.bean

import java.io.Serializable

/**
 * @Description: 第三方广告配置
 */
data class SelfThirdAdConfigBean(
    var adsHeight: Int? = null,
    var adsWidth: Int? = null,
    var bannerBean: BannerBean? = null
) : Serializable
