package com.nornelix.daqiandy.bean

/** A banner already clicked at a location; a data class so the clicked set finds equal pairs. */
data class ClickBannerBean(
    var bannerId: Long,
    var locationId: Int
)
