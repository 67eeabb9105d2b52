package com.nornelix.daqiandy.bean

import java.io.Serializable

/** One stored user action waiting for upload; records are matched by actionTime. */
data class DataPlateFormBean(
    var actionTime: Long?,
    var actionType: Int? = null,
    var actionValue: String? = null
) : Serializable
