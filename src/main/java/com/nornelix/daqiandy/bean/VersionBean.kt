package com.nornelix.daqiandy.bean

/**
 * App update info from the server; localFilePath is set on the device once the APK is saved.
 */
data class VersionBean(
    var version: String?,
    var versionCode: Int?,
    var updateType: Int?,
    var updateContent: String?,
    var downloadUrl: String?,
    var localFilePath: String? = null,
    var isUpdate: Int? = null,
)
