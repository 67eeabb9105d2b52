package com.nornelix.daqiandy.bean

import java.io.Serializable

/**
 * One stored user action waiting for upload; records are matched by actionTime. actionType and
 * actionValue say what was done (e.g. 24 with the reward-ad step).
 */
data class DataPlateFormBean(
    var actionTime: Long?,
    var actionType: Int? = null,
    var actionValue: String? = null
) : Serializable
