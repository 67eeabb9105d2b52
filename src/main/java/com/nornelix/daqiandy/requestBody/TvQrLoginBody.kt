package com.nornelix.daqiandy.requestBody

/** The login key a TV shows in its QR code, as scanned (`tvuser/qrLogin`). */
data class TvQrLoginBody(
    var key: String
)
