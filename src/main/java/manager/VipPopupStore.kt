package manager

import com.google.gson.Gson
import com.nornelix.daqiandy.bean.VipPaySomeConfigListBean
import com.tencent.mmkv.MMKV

/** The home page's VIP popup: its config as last saved (JSON) and when the popup last showed. */
object VipPopupStore {
    private const val KEY_CONFIG = "vip_popup_config"
    private const val KEY_LAST_SHOW_TIME = "vip_popup_last_show_time"

    fun getConfig(): VipPaySomeConfigListBean? =
        MMKV.defaultMMKV().decodeString(KEY_CONFIG)?.let { Gson().fromJson(it, VipPaySomeConfigListBean::class.java) }

    fun getLastShowTime(): Long = MMKV.defaultMMKV().decodeLong(KEY_LAST_SHOW_TIME, 0L)
}
