package ads

import com.google.gson.Gson
import com.nornelix.daqiandy.bean.UserModelBean
import com.tencent.mmkv.MMKV

/**
 * Saved switches the download sheets and the VIP page consult: whether the daily download limit
 * is on (off until saved) and the channel's user model (JSON).
 */
object PermissionChecker {
    private const val KEY_DOWNLOAD_LIMIT = "download_limit_enabled"
    private const val KEY_USER_MODEL = "channel_user_model"

    fun isDownloadLimitEnabled(): Boolean = MMKV.defaultMMKV().decodeBool(KEY_DOWNLOAD_LIMIT, false)

    /** The same switch as isDownloadLimitEnabled, under the names the other download sheets use. */
    fun checkDownloadPermission(): Boolean = isDownloadLimitEnabled()

    fun checkPermission(): Boolean = isDownloadLimitEnabled()

    fun getUserModel(): UserModelBean? =
        MMKV.defaultMMKV().decodeString(KEY_USER_MODEL)?.let { Gson().fromJson(it, UserModelBean::class.java) }
}
