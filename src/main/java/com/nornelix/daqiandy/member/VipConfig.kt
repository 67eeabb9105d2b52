/*
 * Reads and writes VIP and payment settings in one MMKV store opened in multi-process mode, so
 * every process of the app sees the same values. Most pairs save a ConfigItem, string or object
 * under a fixed key and read it back, returning null, false or an empty string while nothing is
 * stored. The URL getters take the stored relative value, prefix a server domain, handle the
 * "#locale" placeholder and append query parameters before returning the item. The only state kept
 * outside MMKV is the renew-remind flag, which lives in memory. checkRenewRemind asks the server
 * from a main-thread coroutine.
 */
package com.nornelix.daqiandy.member

import app.api.VipApi
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.bean.RenewRemindBean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import android.net.Uri
import com.google.gson.Gson
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.ConfigItem
import com.nornelix.daqiandy.bean.ContactUsH5InfoParams
import com.nornelix.daqiandy.bean.LocalVipPermissions
import com.nornelix.daqiandy.bean.VipPageInfoDetail
import com.nornelix.daqiandy.bean.VipSellInfo
import com.nornelix.daqiandy.bean.VipPaySomeConfigListBean
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.utils.CryptoUtil
import com.tencent.mmkv.MMKV
import com.google.gson.reflect.TypeToken
import app.storage.MmkvHelper
import app.storage.UserStorage

object VipConfig {
    /**
     * All keys below share this one store, so a key name must not be reused for a different kind
     * of value.
     */
    private val kv = MMKV.mmkvWithID("AppConfig", MMKV.MULTI_PROCESS_MODE)

    private const val PAY_PAGE = "pay_page"
    private const val PAY_PAGE_TIMESTAMP = "pay_page_timestamp"
    private const val CONTACT_US = "contact_us"

    /**
     * The value on the returned item is rewritten: H5 base plus stored path, with "#locale"
     * removed and c=f1 appended. For example, a stored "/order/#locale" becomes base + "/order/"
     * with c=f1 added.
     */
    fun getVipOrderHistory(): ConfigItem? {
        val date = MmkvHelper.getObject(kv, "vip_order_history", ConfigItem::class.java)
        return if (date == null) {
            null
        } else {
            val url = ServerConfig.domain.createH5Url()
            val address = url + date.value
            val builder = Uri.parse(address.replace("#locale", "", false)).buildUpon()
            builder.appendQueryParameter("c", "f1")
            date.value = builder.toString()
            LogUtils.debug("VipConfig", "getVipOrderHistory = ${date.value}")
            date
        }
    }

    // Current time in 10-minute buckets
    fun getEnterH5VipTimestamp(): Long {
        // 10 × 60 × 1000 = 600000 ms, so times of 1,200,000 ms and 1,799,999 ms both give 2. A URL
        // built within the same ten-minute window therefore carries the same value.
        return System.currentTimeMillis() / (10 * 60 * 1000)
    }

    /**
     * Returns null when nothing is saved under PAY_PAGE. Otherwise it returns the item with a full
     * purchase URL.
     */
    fun getVipPurchaseUrl(): ConfigItem? {
        val date = MmkvHelper.getObject(kv, PAY_PAGE, ConfigItem::class.java)
        return if (date == null) {
            null
        } else {
            val url = ServerConfig.domain.createH5Url()
            val address = url + date.value
            val appLanguageSetting = AndroidHttpConfig.appLanguageSetting
            // When no app language is set, the placeholder is filled with "en-US".
            val value = appLanguageSetting?.value ?: "en-US"
            date.value = address.replace("#locale", value, false)
            val builder = Uri.parse(date.value).buildUpon()
            // Appended after the locale is filled in, so the timestamp is a query parameter of the
            // final address.
            builder.appendQueryParameter("timestamp", getEnterH5VipTimestamp().toString())
            date.value = builder.toString()
            date
        }
    }

    /**
     * Builds the contact page URL on the invite domain, with "#locale" removed. Client details are
     * attached as one encrypted key_info query parameter.
     */
    fun getContactUs(licenseNumber: String? = null): ConfigItem? {

        val date = MmkvHelper.getObject(kv, CONTACT_US, ConfigItem::class.java)
        return if (null == date) {
            null
        } else {
            val url = "${ServerConfig.domain.createInviteDomain()}${date.value}".replace("#locale", "", false)
            LogUtils.debug("VipConfig", "getContactUs = ${url}")
            val params = ContactUsH5InfoParams()
            val builder = Uri.parse(url).buildUpon()
            val channel = AppInfoUtils.channel(DqApplication.getInstance())
            params.channel = channel
            val user = UserStorage.getUser()
            // Without a logged-in user, userId, vip and userName are left at their defaults in
            // ContactUsH5InfoParams.
            user?.let {
                params.userId = it.uid.toString()
                // vip is 1 for any user that VipHelper does not report as a non-member, and 0
                // otherwise.
                params.vip = if (VipHelper.instance.isNoVip()) 0 else 1
                params.userName = it.nickname
            }
            // A null licenseNumber (the default) leaves that field at its default.
            if (licenseNumber != null) {
                params.licenseNumber = licenseNumber
            }
            val appVersion = AppInfoUtils.versionName(DqApplication.getInstance())
            params.versionName = appVersion
            val code = AppInfoUtils.versionCode(DqApplication.getInstance())
            params.versionCode = code
            val paramsJson = Gson().toJson(params)
            LogUtils.debug("VipConfig", paramsJson)
            // The whole parameter JSON is encrypted by CryptoUtil. Only the result is attached,
            // and Uri.Builder encodes it.
            val encrypt = CryptoUtil.encrypt(paramsJson, "YOUR_AES_KEY", "YOUR_AES_IV")
            LogUtils.debug("VipConfig", encrypt)
            builder.appendQueryParameter("key_info", encrypt)
            date.value = builder.toString()
            LogUtils.debug("VipConfig", date.value)
            return date
        }
    }

    fun saveContactUs(date: ConfigItem) {
        MmkvHelper.putObject(kv, CONTACT_US, date)
    }

    /**
     * appendQueryParameter encodes the value and always adds a new pair, even when the key is
     * already present.
     */
    fun addParam(url: String, key: String, value: String): String {
        val uri = Uri.parse(url)
        val builder = uri.buildUpon()
        builder.appendQueryParameter(key, value)
        return builder.toString()
    }

    fun saveVipPurchaseUrl(date: ConfigItem) {
        MmkvHelper.putObject(kv, PAY_PAGE, date)
    }

    fun getPermissionList(): LocalVipPermissions? {
        // PERMISSION_LIST and PERMISSION_LIST_ALL are separate keys, so the filtered list and the
        // full list are stored independently.
        return MmkvHelper.getObject(kv, PERMISSION_LIST, LocalVipPermissions::class.java)
    }

    fun getPermissionListAll(): LocalVipPermissions? {
        return MmkvHelper.getObject(kv, PERMISSION_LIST_ALL, LocalVipPermissions::class.java)
    }

    fun savePermissionList(list: LocalVipPermissions) {
        MmkvHelper.putObject(kv, PERMISSION_LIST, list)
    }

    fun savePermissionListAll(list: LocalVipPermissions) {
        MmkvHelper.putObject(kv, PERMISSION_LIST_ALL, list)
    }

    fun getVipPageType(): Int {
        // The value returned while nothing is stored depends on MmkvHelper.getInt.
        return MmkvHelper.getInt(kv, "vip_page_type")
    }

    fun saveVipPageType(type: Int){
        MmkvHelper.putInt(kv, "vip_page_type", type)
    }

    fun getVipCountdownRemainTimesDiscount(): String? {
        return MmkvHelper.getString(kv, "vip_all_country_countdown_remain_discount")
    }

    fun saveVipCountdownRemainTimesDiscount(discount: String){
        MmkvHelper.putString(kv, "vip_all_country_countdown_remain_discount", discount)
    }

    fun getVipDiscountTip(): String? {
        return MmkvHelper.getString(kv, "vip_all_country_discount_tip")
    }

    fun saveVipDiscountTip(discount: String){
        MmkvHelper.putString(kv, "vip_all_country_discount_tip", discount)
    }

    private const val PERMISSION_LIST = "permission_list"
    private const val PERMISSION_LIST_ALL = "permission_list_all"

    fun saveVipOrderHistory(date: ConfigItem) {
        MmkvHelper.putObject(kv, "vip_order_history", date)
    }

    //vip列表数据缓存
    fun saveVipShellListCache(premiumVipList: List<VipSellInfo>) {
        // An empty list is not written, so the previous cache stays in place.
        if (premiumVipList.isNotEmpty()) {
            MmkvHelper.putString(kv, "vip_shell_list_cache", Gson().toJson(premiumVipList))
        }
    }

    fun getVipShellListCache(): List<VipSellInfo>? {
        val jsonStr = MmkvHelper.getString(kv, "vip_shell_list_cache")
        // 空串或空白视为无效
        if (jsonStr.isNullOrBlank()) return null
        return try {
            Gson().fromJson(
                jsonStr,
                object : TypeToken<List<VipSellInfo>>() {}.type
            )
        } catch (e: Exception) {
            null
        }
    }

    fun getVipPaymentChannelAbort(): Boolean {
        val date = MmkvHelper.getObject(kv, "is_payment_channel_abort", ConfigItem::class.java)
        // With no stored item this returns false.
        if (date == null) return false
        return date.value.equals("false")
    }

    fun savePaymentChannelAbort(date: ConfigItem) {
        MmkvHelper.putObject(kv, "is_payment_channel_abort", date)
    }

    fun getVipRedeemCardVisit(): Boolean {
        val date = MmkvHelper.getObject(kv, "show_redeem_code_card", ConfigItem::class.java)
        if (date == null) return false
        // Returns true only when the stored value is exactly "true". A missing item or any other
        // text gives false.
        return date.value.equals("true")
    }

    fun saveVipRedeemCardVisit(date: ConfigItem) {
        MmkvHelper.putObject(kv, "show_redeem_code_card", date)
    }

    /** Agent centre / agent application pages (vip_config items; "" until stored). */
    fun agentCenterUrl(): String = MmkvHelper.getObject(kv, "agent_center_url", ConfigItem::class.java)?.value ?: ""
    /**
     * Like agentCenterUrl, this gives an empty string while no item is stored.
     */
    fun agentApplyUrl(): String = MmkvHelper.getObject(kv, "agent_apply_url", ConfigItem::class.java)?.value ?: ""

    fun getRedeemCodeUrl(): String? {
        return MmkvHelper.getString(kv, "get_redeem_code_url")
    }

    fun saveRedeemCodeUrl(url: String?){
        MmkvHelper.putString(kv, "get_redeem_code_url", url)
    }

    fun getPaymentPaypalUrl(): String? {
        return MmkvHelper.getString(kv, "paypal")
    }

    fun savePaymentPaypalUrl(url: String){
        MmkvHelper.putString(kv, "paypal", url)
    }

    /** The pay page type fetched at start-up, the one the purchase pages read (getVipPageType). */
    fun getPaymentType(): Int = getVipPageType()

    /**
     * This and getPaymentType use the same "vip_page_type" key as saveVipPageType and
     * getVipPageType.
     */
    fun setPaymentType(type: Int) = saveVipPageType(type)

    /**
     * Returns 0 while updatePaymentTypeTime has never run. Otherwise it is wall-clock
     * milliseconds.
     */
    fun getPaymentTypeTime(): Long = kv.decodeLong(PAY_PAGE_TIMESTAMP, 0L)

    fun updatePaymentTypeTime() {
        kv.encode(PAY_PAGE_TIMESTAMP, System.currentTimeMillis())
    }

    /**
     * This flag is kept in memory only, not in MMKV, so it starts as false in each new process.
     */
    private var renewRemindShown = false

    fun isRenewRemindShown(): Boolean = renewRemindShown

    fun setRenewRemindShown(shown: Boolean) {
        renewRemindShown = shown
    }

    /** Asks the server whether to remind a member to renew (POST film-passport/v1.9.7/order/renewRemind). */
    fun checkRenewRemind(callback: (RenewRemindBean) -> Unit) {
        // With no logged-in user, nothing is sent and the callback is never called.
        if (UserStorage.getUser() == null) return
        // The call runs on the main dispatcher, so the callback is invoked on the main thread.
        MainScope().launch {
            val resp = try {
                HttpManager.getInstance().getService(VipApi::class.java).renewRemind(HashMap())
            } catch (e: Exception) {
                null
            }
            // The callback runs only when the request succeeded and carried data. Exceptions and
            // missing data are dropped without notice.
            resp?.data?.let(callback)
        }
    }

    /** Ids of the tabs whose content is to be refreshed, as last saved; null when none. */
    fun getCachedTabIds(): List<Int>? =
        MmkvHelper.getString(kv, "cached_tab_ids")?.split(",")?.mapNotNull { it.trim().toIntOrNull() }


    /** The VIP sell page info last received, the fallback when the request fails. */
    fun getCachedPageInfo(): VipPageInfoDetail? =
        MmkvHelper.getObject(kv, "vip_sell_page_info", VipPageInfoDetail::class.java)

    fun saveVipPageInfo(info: VipPageInfoDetail) {
        MmkvHelper.putObject(kv, "vip_sell_page_info", info)
    }

    /** The agents' premium-code page (vip_config "agent_premium_code_url"); empty until that config row was saved. */
    fun getAgentPremiumCodeUrl(): String = MmkvHelper.getString(kv, "agent_premium_code_url") ?: ""

    fun saveAgentPremiumCodeUrl(url: String?) {
        // The value is stored under the same key that getAgentPremiumCodeUrl reads.
        MmkvHelper.putString(kv, "agent_premium_code_url", url)
    }

    /** The pay-channel tip record (onOff, content) last saved; null until one is saved. */
    fun getVipPaySomeConfig(): VipPaySomeConfigListBean? =
        MmkvHelper.getObject(kv, "vip_pay_some_config", VipPaySomeConfigListBean::class.java)

    fun saveVipPaySomeConfig(config: VipPaySomeConfigListBean) {
        MmkvHelper.putObject(kv, "vip_pay_some_config", config)
    }
}
