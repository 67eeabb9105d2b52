package com.nornelix.daqiandy.requestBody

/** Confirms the scanned TV login (`tvuser/qrLoginConfirm`): [state] 1 logs the TV in as this user. */
data class TvQrLoginStateBody(
    var key: String,
    var state: Int
)
