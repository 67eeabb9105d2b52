package com.nornelix.daqiandy.requestBody

/** The banner clicks of one batch upload (DataPlateFormService.bannerClick). */
data class BannerClickListBody(var items: List<BannerClickBody>)
