/*
 * Pairs a banner display type with either one banner or a list of banners.
 */
package com.nornelix.daqiandy.bean

data class AdNativeBannerBean(
    var type: Int,
    var bannerBean: BannerBean?,
    var bannerBeans: List<BannerBean>? = null
) {
    /**
     * Values for type; declared var, so reassignable at runtime.
     */
    companion object {
        var TYPE_NON_MEMBER_SHOW_SELF = 0  //非会员展示自家的会员模块
        var TYPE_NON_MEMBER_SHOW_THIRD = 1  //非会员展示第三方bannerAd
        var TYPE_MEMBER_SHOW_SELF = 2       //会员展示自家的banner
        var TYPE_MEMBER_NOT_SHOW = 3        //会员不展示bannerAd
    }
}
