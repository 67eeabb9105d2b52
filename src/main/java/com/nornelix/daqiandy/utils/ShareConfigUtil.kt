/*
 * Stores server config rows, each a key and a value, in local storage. saveAllConfigInfoToLocal
 * hands every item to the share, general, VIP, agreement and TV handlers in turn, and each handler
 * acts only on the keys it knows. Some handlers rewrite the item's value before saving it:
 * agreement links get the H5 domain prefix, feedback tips are cut down to one channel's entry, and
 * VIP discounts are cut down to one region's entry. The redeem and wool configs are separate entry
 * points. The wool group ids are written to MMKV and read back by getWoolGroupIds.
 */
package com.nornelix.daqiandy.utils

import app.vip.SellerManager
import com.nornelix.daqiandy.config.ServerConfig
import com.tencent.mmkv.MMKV
import com.nornelix.base.bean.AllCountryVipCountdownRemainDiscount
import com.nornelix.base.bean.AllCountryVipDiscountTip
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.ConfigItem
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.member.VipConfig
import com.google.gson.Gson
import org.json.JSONObject
import com.google.gson.reflect.TypeToken

object ShareConfigUtil {


    /**
     * Handles only the TV download tutorial key and is reached only through
     * saveAllConfigInfoToLocal.
     */
    private fun savetvConfig(it: ConfigItem) {
        when (it.key) {
            "introduce_tv_down_path" -> { //下载电视教程
                AppConfig.saveIntroduceTvPath(it)
            }
            else -> {}
        }
    }

    //协议配置
    fun saveAgreementConfigInfo(it: ConfigItem) { //协议配置
        // An item without a key is dropped here and nothing is saved. The two agreements are
        // cached as full links under the H5 domain, as the agreement pages' own fetches cache them.
        val key: String = it.key ?: return
        when (key) {
            "agreement-user" -> { //用户协议
                // apply changes the caller's own item, so after this call that item holds the full
                // link rather than the path.
                AppConfig.saveAgreement(it.apply { value = ServerConfig.domain.createH5Url() + value })
            }
            "agreement-secrecy" -> { //隐私政策协议
                AppConfig.saveAgreementPrivacyPolicy(it.apply { value = ServerConfig.domain.createH5Url() + value })
            }
            "agreement-logoff" -> { //注销协议
                // The logoff agreement is saved as received, with no domain prefix.
                AppConfig.saveAgreementPrivacyLogOff(it)
            }
            else -> {}
        }
    }

    /**
     * No key in the handlers below appears in more than one of them, so the in-place value
     * rewrites do not reach the other handlers. Redeem and wool rows are not handled here.
     */
    fun saveAllConfigInfoToLocal(it: ConfigItem) {
        saveShareInfo(it)

        saveConfigInfo(it)

        saveVipConfigInfo(it) //vip配置

        saveAgreementConfigInfo(it)

        savetvConfig(it)
    }


    /**
     * 保存配置相关
     */
    fun saveConfigInfo(it: ConfigItem) {
        // A row without a key is ignored.
        val key: String = it.key ?: return
        when (key) {
            "rewards_center" -> { //奖励中心
                AppConfig.saveRewardCenter(it)
            }
            "fb_login" -> { //Facebook登录
                AppConfig.saveFacebookLogin(it)
            }
            "configs_live_animation" -> { //体育的那个动画配置
                AppConfig.saveSportLiveAnimationConfig(it)
            }
            "live_tv_sport_switch" -> AppConfig.saveLiveTvSportSwitch(it)
            "qa" -> { //QA地址
                AppConfig.saveNetConfigQAUrl(it)
            }
            "feedback_tips_json" -> {

                // 优先取当前渠道的值，否则取 default
                var obj = JSONObject(it.value)
                // A match on the UMENG_CHANNEL metadata sets it.value; "default" is used only when
                // no key matches the channel.
                for (key in obj.keys()) {
                    // Example with channel "gp" and value {"default":"A","gp":"B"}: the value
                    // becomes "B" whatever the key order. With channel "x" it becomes "A", because
                    // has("x") is false. If neither key matches, the raw JSON text stays as the
                    // value. A value that is not a JSON object throws from the constructor above,
                    // and nothing in this branch catches it.
                    if (key == AppInfoUtils.getMetaData(DqApplication.instance, "UMENG_CHANNEL")) {
                        it.value = obj.getString(key)
                    } else if (key == "default" && !obj.has(AppInfoUtils.getMetaData(DqApplication.instance, "UMENG_CHANNEL"))) {
                        it.value = obj.getString(key)
                    }
                }
                // Saves whatever value the loop left, whether that is the matched text or the raw
                // JSON.
                AppConfig.saveQuestionTxt(it)

            }     //反馈默认问题
            else -> {}
        }
    }

    /**
     * 保存分享相关
     */
    fun saveShareInfo(it: ConfigItem) {

        // There is no null check on the key here; a null key falls to the else branch.
        when (it.key) {
            "share_film_unlock" -> { //分享短剧时长
                AppConfig.saveShareFilmUnlock1(it)
            }
            "short_movie_unlock" -> { //分享短剧时长
                AppConfig.saveShareFilmUnlock(it)
            }
            "share_tv_video" -> { //分享体育视频
                AppConfig.saveShareSportVideo(it)
            }
            "share_tv_schedule" -> { //分享直播日程
                AppConfig.saveShareSportLive(it)
            }
            "share_movie_short" -> { //短视频分享
                AppConfig.saveShareShortVideo(it)
            }
            "share_movie_guess" -> { //猜你喜欢
                AppConfig.saveShareMovieGuess(it)
            }
            "share_express_details" -> { //短剧详情页时长
                AppConfig.saveShareExpressDetails(it)
            }
            "shareFilm" -> { //分享播放剧集
                AppConfig.saveShareFilm(it)
            }
            "shareCategory" -> { //剧分类tab
                AppConfig.saveShareCateogry(it)
            }
            "shareApp" -> { //app下载
                AppConfig.saveShareApp(it)
            }
            "shareActor" -> { //演员信息
                AppConfig.saveShareActor(it)
            }
            "share_tv_channel" -> { //分享直播详情
                AppConfig.saveShareTvChannel(it)
            }
            "short_cricket_detail" -> { //分享板球详情
                AppConfig.saveShareCricketDetail(it)
            }

            else -> {}
        }
    }

    /**
     * 保存vip相关
     */
    fun saveVipConfigInfo(it: ConfigItem) {
        val key: String = it.key ?: return
        when (key) {
            "is_payment_channel_abort" -> { //支付渠道是否中止
                VipConfig.savePaymentChannelAbort(it)
            }
            "paypal" -> { //支付渠道url
                // A missing value is stored as an empty string rather than skipped.
                VipConfig.savePaymentPaypalUrl(it.value ?: "")
            }
            "pay_page" -> { //支付页面跳转地址
                VipConfig.saveVipPurchaseUrl(it)
            }
            "show_redeem_code_card" -> { //是否显示兑换码
                VipConfig.saveVipRedeemCardVisit(it)
            }
            "get_redeem_code_url" -> { //兑换码跳转地址
                VipConfig.saveRedeemCodeUrl(it.value ?: "")
            }
            "agent_premium_code_url" -> VipConfig.saveAgentPremiumCodeUrl(it.value ?: "")
            "my_ticket_url" -> AppConfig.saveMyTicketUrl(it)
            "contact_us" -> { //联系我们
                VipConfig.saveContactUs(it)
            }
            "vip_order_history" -> { //会员充值历史记录
                VipConfig.saveVipOrderHistory(it)
            }
            "vip_all_country_discount_tip" -> { //全国家会员充值提示
                // The raw JSON is saved first. The matched entry's discount below overwrites it,
                // so if no entry has the wanted key, the raw text stays stored.
                VipConfig.saveVipDiscountTip(it.value ?: "")

                val gson = Gson()
                // Gson returns null for an empty string, and the later list!! then throws inside
                // the try, where it is only logged. Malformed JSON throws here, outside the try.
                val list: List<AllCountryVipDiscountTip>? = gson.fromJson(
                    it.value ?: "", object :
                        TypeToken<List<AllCountryVipDiscountTip>>() {}.type
                )
                try {
                    // Pakistan installs look for the "PakA" entry and all others look for
                    // "default". If several entries share that key, the last one saved wins. A
                    // null discount is stored as "0".
                    if (AFUtils.isPakistan(DqApplication.instance)) {
                        for (tip in list!!) {
                            if (tip.key == "PakA") {
                                VipConfig.saveVipDiscountTip(tip.discount?.toString() ?: "0")
                                LogUtils.log("vip_config -PakA- saveVipDiscountTip=" + (tip.discount?.toString() ?: "0"))
                            }
                        }
                    } else {
                        for (tip in list!!) {
                            if (tip.key == "default") {
                                VipConfig.saveVipDiscountTip(tip.discount?.toString() ?: "0")
                                LogUtils.log("vip_config -PakA- saveVipDiscountTip=" + (tip.discount?.toString() ?: "0"))
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.log("vip_config -- saveVipDiscountTip 字典解析异常")
                }
            }
            "vip_all_country_countdown_remain_discount" -> { //全国家会员充值提示 倒计时页面
                val gson = Gson()
                // Unlike the tip branch, nothing is saved before matching. If no entry carries the
                // wanted key, the previously stored countdown discount is kept.
                val list: List<AllCountryVipCountdownRemainDiscount>? = gson.fromJson(
                    it.value ?: "", object :
                        TypeToken<List<AllCountryVipCountdownRemainDiscount>>() {}.type
                )
                try {
                    if (AFUtils.isPakistan(DqApplication.instance)) {
                        for (discount in list!!) {
                            if (discount.key == "PakA") {
                                VipConfig.saveVipCountdownRemainTimesDiscount(discount.discount?.toString() ?: "0")
                                LogUtils.log("vip_config -PakA- saveVipCountdownRemainTimesDiscount=" + (discount.discount?.toString() ?: "0"))
                            }
                        }
                    } else {
                        for (discount in list!!) {
                            if (discount.key == "default") {
                                VipConfig.saveVipCountdownRemainTimesDiscount(discount.discount?.toString() ?: "0")
                                LogUtils.log("vip_config -PakA- saveVipCountdownRemainTimesDiscount=" + (discount.discount?.toString() ?: "0"))
                            }
                        }
                    }
                }catch (e: Exception) {
                    LogUtils.log("vip_config -- saveVipCountdownRemainTimesDiscount 字典解析异常")
                }
            }
            else -> {}
        }
    }

    /** The redeem-code sales config: its page is the sellers' management page. */
    fun saveRedeemConfig(it: ConfigItem) {
        // A row with no value leaves the stored management URL unchanged.
        val path = it.value ?: return
        // A value starting with "http", which includes "https", is used as it is. A value such as
        // "/seller" becomes createH5Url() + "/seller".
        SellerManager.saveManagementUrl(if (path.startsWith("http")) path else ServerConfig.domain.createH5Url() + path)
    }

    /** A wool-user config row; the numbers of its value are user-group ids. */
    fun saveWoolConfig(it: ConfigItem) {
        // Entries that are not integers are dropped after trimming, so " 3, x,5" gives [3, 5].
        val ids = (it.value ?: return).split(",").mapNotNull { id -> id.trim().toIntOrNull() }
        // If no valid id is found, the earlier stored list is kept. Otherwise the ids are stored
        // comma-joined, for example "3,5".
        if (ids.isNotEmpty()) MMKV.defaultMMKV().encode("wool_user_group_ids", ids.joinToString(","))
    }

    /**
     * A missing key decodes to "", which splits to [""] and maps to an empty list.
     */
    fun getWoolGroupIds(): List<Int> =
        (MMKV.defaultMMKV().decodeString("wool_user_group_ids") ?: "").split(",").mapNotNull { it.trim().toIntOrNull() }
}
