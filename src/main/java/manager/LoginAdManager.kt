package manager

import com.tencent.mmkv.MMKV

/** Whether the login ad on the account page is switched on (off until saved). */
object LoginAdManager {
    private const val KEY_LOGIN_AD_OPEN = "login_ad_open"

    fun isLoginAdOpen(): Boolean = MMKV.defaultMMKV().decodeBool(KEY_LOGIN_AD_OPEN, false)
}
