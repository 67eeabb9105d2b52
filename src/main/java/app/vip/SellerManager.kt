package app.vip

import com.tencent.mmkv.MMKV

/** The sellers' management page address as last fetched; "" while none is saved. */
object SellerManager {
    private const val KEY_MANAGEMENT_URL = "sellers_management_url"

    fun getManagementUrl(): String = MMKV.defaultMMKV().decodeString(KEY_MANAGEMENT_URL, "") ?: ""

    fun saveManagementUrl(url: String) {
        MMKV.defaultMMKV().encode(KEY_MANAGEMENT_URL, url)
    }
}
