/*
 * deviceType defaults to 1 and guid to null; token is nullable but must still be passed.
 */
package com.nornelix.daqiandy.requestBody

class RefreshTokenBody(
        var deviceId:String,
        var deviceType:Int = 1,
        var token: String?,
        var guid: String? = null
)
