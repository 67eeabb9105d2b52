package com.nornelix.daqiandy.devicefeature

import java.io.Serializable

/**
 * The light region-check request: the fields of PhoneDataFeatureBody that the region check sends.
 */
data class RegionCheckPhoneDataFeatureBody(
    var uid: Long? = null,
    var guid: String? = null,
    var networkMcc: String? = null,
    var networkCountryIso: String? = null,
    var localeIso3Country: String? = null,
    var localeIso3Language: String? = null,
    var timeZoneId: String? = null,
    var root: Boolean? = null,
    var proxy: Boolean? = null,
    var usbDebug: Boolean? = null,
    var simulator: Boolean? = null,
    var mockLocation: Boolean? = null,
    var vpn: Boolean? = null,
    var networkOperatorName: String? = null,
    var networkOperatorCode: String? = null,
    var apkVersionName: String? = null,
    var apkVersionCode: String? = null,
    var apkPackageName: String? = null,
    var apkChannel: String? = null,
    var apkSignSha1sn: String? = null,
    var customDeviceId: String? = null,
    var deviceBrand: String? = null,
    var deviceName: String? = null,
    var osName: String? = null,
    var osVersion: String? = null,
    var deviceType: String? = null,
) : Serializable
