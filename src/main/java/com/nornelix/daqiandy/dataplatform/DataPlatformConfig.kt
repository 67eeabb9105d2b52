package com.nornelix.daqiandy.dataplatform

/** Upload thresholds of the data-platform reports. */
object DataPlatformConfig {
    /** Queued user actions that trigger an upload at once. */
    var mConfigActionUploadMaxLimit = 10

    /** Minimum time between two language-and-location reports, in ms. */
    var mConfigLanguageAndLocationUploadDelayTime = 24 * 60 * 60 * 1000L
}
