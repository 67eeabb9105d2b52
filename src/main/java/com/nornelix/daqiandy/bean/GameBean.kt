/*
 * Parcelable game record carrying display text, icon, cover image, package and subpackage download
 * details, and H5 or JS launch settings. Parcelize generates the code that writes and reads
 * Parcels, so the record can be passed in a Bundle or Intent.
 */
package com.nornelix.daqiandy.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GameBean(
    val cover_image: String?,
    val describe: String?,
    val hot: Int?,
    val icon: String?,
    val id: Long?,
    val name: String?,
    val package_describe: String?,
    val package_file_name: String?,
    val package_url: String?,
    val package_version: String?,
    val subpackages_file_name: String?,
    val subpackages_name: String?,
    val subpackages_url: String?,
    var folder_name: String?,
    var h5_url: String?,
    var type: String?,
    var screen: String?,
    var jump_type: String?,
) : Parcelable {
    /**
     * Constants for the type field are JS or H5, and the jump_type constants separate the system
     * browser from the in-app browser.
     */
    companion object {
        const val GAME_TYPE_JS = "JS"
        const val GAME_TYPE_H5 = "H5"
        const val GAME_JUMP_TYPE_SYSTEM = "System_browser"//系统浏览器跳转
        const val GAME_JUMP_TYPE_APP = "App_browser"//app内部跳转
    }
}
