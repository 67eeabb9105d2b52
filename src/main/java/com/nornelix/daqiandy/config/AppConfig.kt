package com.nornelix.daqiandy.config

import com.google.gson.Gson
import com.nornelix.base.BaseApplication
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.bean.CdnConfigBean
import com.nornelix.daqiandy.bean.ConfigItem
import com.nornelix.daqiandy.bean.DnsConfigBean
import com.nornelix.daqiandy.bean.MarqueeHistoryBean
import com.nornelix.daqiandy.bean.QuickPhoneStateBean
import com.nornelix.daqiandy.bean.UserVipPlayCountBean
import com.nornelix.daqiandy.bean.VersionBean
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.daqiandy.widgets.ads.topon.TopOnHelper
import com.tencent.mmkv.MMKV

/**
 * Server config entries and small app settings, kept in the MMKV store "AppConfig" (the store
 * member/VipConfig reads too). Config items are stored as JSON under the config key they came with.
 */
object AppConfig {
    private val kv by lazy { MMKV.mmkvWithID("AppConfig", MMKV.MULTI_PROCESS_MODE) }
    private val gson = Gson()

    private const val SEND_CODE_TIME = "send_code_time"
    private const val SEND_EMAIL_CODE_TIME = "send_email_code_time"
    private const val SPLASH_ADS_STATE = "splash_ads_state"
    private const val APP_START_BANNER = "app_start_banner"
    private const val FILM_DETAIL_RECHARGE_DIALOG = "film_detail_recharge_dialog_time"
    private const val QUICK_PHONE_STATE = "quick_phone_state"
    private const val VERSION = "app_version"
    private const val DOWNLOAD_URL = "app_download_url"
    private const val DANMAKU_SHOW = "danmaku_show"
    private const val VIP_PAY_SWITCH = "vip_pay_switch"
    private const val AI_CONFIG_FLAG = "ai_config_flag"

    private fun putItem(key: String, item: ConfigItem) {
        kv.encode(key, gson.toJson(item))
    }

    private fun getItem(key: String): ConfigItem? =
        kv.decodeString(key)?.let { gson.fromJson(it, ConfigItem::class.java) }

    fun saveIntroduceTvPath(item: ConfigItem) = putItem("introduce_tv_down_path", item)
    fun saveAgreement(item: ConfigItem) = putItem("agreement-user", item)
    fun saveAgreementPrivacyPolicy(item: ConfigItem) = putItem("agreement-secrecy", item)
    fun saveAgreementPrivacyLogOff(item: ConfigItem) = putItem("agreement-logoff", item)
    fun saveRewardCenter(item: ConfigItem) = putItem("rewards_center", item)
    fun saveFacebookLogin(item: ConfigItem) = putItem("fb_login", item)
    fun saveSportLiveAnimationConfig(item: ConfigItem) = putItem("configs_live_animation", item)
    fun saveNetConfigQAUrl(item: ConfigItem) = putItem("qa", item)
    fun saveQuestionTxt(item: ConfigItem) = putItem("feedback_tips_json", item)
    fun saveShareFilmUnlock1(item: ConfigItem) = putItem("ShareFilmUnlock1", item)
    fun saveShareFilmUnlock(item: ConfigItem) = putItem("ShareFilmUnlock", item)
    fun saveShareSportVideo(item: ConfigItem) = putItem("ShareSportVideo", item)
    fun saveShareSportLive(item: ConfigItem) = putItem("ShareSportLive", item)
    fun saveShareShortVideo(item: ConfigItem) = putItem("ShareShortVideo", item)
    fun saveShareMovieGuess(item: ConfigItem) = putItem("ShareMovieGuess", item)
    fun saveShareExpressDetails(item: ConfigItem) = putItem("ShareExpressDetails", item)
    fun saveShareFilm(item: ConfigItem) = putItem("ShareFilm", item)
    fun saveShareCateogry(item: ConfigItem) = putItem("ShareCateogry", item)
    fun saveShareApp(item: ConfigItem) = putItem("ShareApp", item)
    fun saveShareActor(item: ConfigItem) = putItem("ShareActor", item)
    fun saveShareTvChannel(item: ConfigItem) = putItem("ShareTvChannel", item)
    fun saveShareCricketDetail(item: ConfigItem) = putItem("ShareCricketDetail", item)

    fun getIntroduceTvPath(): ConfigItem? = getItem("introduce_tv_down_path")
    /**
     * The "my movie tickets" page (vip_config "my_ticket_url"), built as member/VipConfig builds the purchase page:
     * on the H5 domain, "#locale" replaced by the app language ("en-US" when none is set); null until that row was saved.
     */
    fun saveMyTicketUrl(item: ConfigItem) = putItem("my_ticket_url", item)
    fun getMyTicketUrl(): String? = getItem("my_ticket_url")?.value?.takeIf { it.isNotEmpty() }?.let { path ->
        (ServerConfig.domain.createH5Url() + path).replace("#locale", AndroidHttpConfig.appLanguageSetting?.value ?: "en-US")
    }
    fun getRewardCenter(): ConfigItem? = getItem("rewards_center")
    /** The invite feature is on unless its config item says "false". */
    fun isInviteOpen(): Boolean = getItem("invite_open")?.value != "false"
    /** The community (movie ticket) page; the extra benefit list shows only when its item says "true". */
    fun communityUrl(): String? = getItem("community_url")?.value
    fun isExtraBenefitEnabled(): Boolean = getItem("extra_benefit_open")?.value == "true"

    /** The live TV / home sports switches (a LiveTvSportSwitchBean as JSON in value). */
    fun saveLiveTvSportSwitch(item: ConfigItem) = putItem("live_tv_sport_switch", item)
    fun getLiveTvSportSwitch(): ConfigItem? = getItem("live_tv_sport_switch")

    /** How often the reward ad's close button may still skip the reward; below 0 withholds it. */
    fun getCloseAdsCount(): Int = kv.decodeInt("close_ads_count", 0)

    /** Reward ads left to the user; below 0 the reward ad's close leaves the film. */
    fun getAdsCount(): Int = kv.decodeInt("ads_count", 0)

    /** When and how playback offers a switch on stalls (a CdnConfigBean as JSON). */
    fun getCdnConfig(): CdnConfigBean? =
        kv.decodeString("cdn_config")?.let { gson.fromJson(it, CdnConfigBean::class.java) }

    /** The DNS-over-HTTPS setting for playback links (MMKV "dns_config", JSON); null when none is stored. */
    fun getDnsConfig(): DnsConfigBean? =
        kv.decodeString("dns_config")?.let { gson.fromJson(it, DnsConfigBean::class.java) }

    /** Set once the ad SDKs have been started in this process. */
    private var adsSdkInitialized = false
    fun isAdsSdkInitialized(): Boolean = adsSdkInitialized
    fun setAdsSdkInitialized() {
        adsSdkInitialized = true
    }

    /** The play count behind the home VIP offer. */
    fun getUserVipPlayCount(): UserVipPlayCountBean? = kv.decodeString("user_vip_play_count")
        ?.let { gson.fromJson(it, UserVipPlayCountBean::class.java) }
    fun saveUserVipPlayCount(bean: UserVipPlayCountBean) {
        kv.encode("user_vip_play_count", gson.toJson(bean))
    }

    /** How often each home marquee banner was shown. */
    fun getMarqueeHistory(): List<MarqueeHistoryBean>? = kv.decodeString("marquee_history")
        ?.let { gson.fromJson(it, Array<MarqueeHistoryBean>::class.java)?.toList() }
    fun saveMarqueeHistory(list: List<MarqueeHistoryBean>) {
        kv.encode("marquee_history", gson.toJson(list))
    }

    /** 用户协议 */
    val agreement: ConfigItem?
        get() = getItem("agreement-user")

    /** 隐私政策协议 */
    val agreementPrivacyPolicy: ConfigItem?
        get() = getItem("agreement-secrecy")

    fun saveSendCodeTime(time: Long) {
        kv.encode(SEND_CODE_TIME, time)
    }

    val sendCodeTime: Long
        get() = kv.decodeLong(SEND_CODE_TIME, 0L)

    fun saveSendEmialCodeTime(time: Long) {
        kv.encode(SEND_EMAIL_CODE_TIME, time)
    }

    fun getSendEmailCodeTime(): Long = kv.decodeLong(SEND_EMAIL_CODE_TIME, 0L)

    fun saveSplashAdsState(enable: Boolean) {
        kv.encode(SPLASH_ADS_STATE, enable)
    }

    fun saveAppStartBanner(banner: BannerBean?) {
        if (banner == null) kv.removeValueForKey(APP_START_BANNER)
        else kv.encode(APP_START_BANNER, gson.toJson(banner))
    }

    /** Records when the film-detail recharge dialog was shown. */
    fun saveFilmDetailRechargeDialogState() {
        kv.encode(FILM_DETAIL_RECHARGE_DIALOG, System.currentTimeMillis())
    }

    fun saveQuickPhoneState(state: QuickPhoneStateBean) {
        kv.encode(QUICK_PHONE_STATE, gson.toJson(state))
    }

    fun getQuickPhoneState(): QuickPhoneStateBean? =
        kv.decodeString(QUICK_PHONE_STATE)?.let { gson.fromJson(it, QuickPhoneStateBean::class.java) }

    /** The version info of the APK saved by the update screen. */
    fun saveVersion(version: VersionBean) {
        kv.encode(VERSION, gson.toJson(version))
    }

    fun cachedVersion(): VersionBean? =
        kv.decodeString(VERSION)?.let { gson.fromJson(it, VersionBean::class.java) }

    fun saveDownloadUrl(url: String) {
        kv.encode(DOWNLOAD_URL, url)
    }

    fun savedDownloadUrl(): String? = kv.decodeString(DOWNLOAD_URL)

    /** Set when a film download finishes. */
    fun setDownloadFinished(finished: Boolean) {
        kv.encode("download_finished", finished)
    }

    /** Whether a film download has finished (the Mine tab's download entry reads it). */
    fun isDownloadEnabled(): Boolean = kv.decodeBool("download_finished", false)

    /** Forgets the saved update APK (version info and download URL). */
    fun reset() {
        kv.removeValuesForKeys(arrayOf(VERSION, DOWNLOAD_URL))
    }

    /** Ads, the signature report and traffic-source logging run only outside content-safe mode. */
    val isEnabled: Boolean get() = !PhoneDataFeatureManager.getInstance().isSafeMode()

    /** Starts the ad SDK with the application context. */
    fun initAds() = TopOnHelper.instance.initAds(BaseApplication.getAppContext())

    /** Content-safe mode turned on: the saved setting items are dropped ([item], when given, is kept) so they load afresh. */
    fun updateSafeMode(item: ConfigItem?) {
        kv.clearAll()
        item?.key?.let { putItem(it, item) }
    }

    /** Loads the "configs" setting items from the server again and saves each under its key. */
    suspend fun updateSettings() {
        val params = hashMapOf("group" to "configs", "page" to "1", "size" to "100")
        val resp = HttpManager.getInstance().getService(UserService::class.java).getConfigList(params)
        if (resp.isSuccess()) resp.data?.rows?.forEach { row -> row.key?.let { putItem(it, row) } }
    }

    fun setDanmakuShow(show: Boolean) {
        kv.encode(DANMAKU_SHOW, show)
    }

    fun isDanmakuShow(): Boolean = kv.decodeBool(DANMAKU_SHOW, true)

    fun setVipPaySwitch(onOff: Boolean) {
        kv.encode(VIP_PAY_SWITCH, onOff)
    }

    fun saveAIConfigFlag(flag: Boolean) {
        kv.encode(AI_CONFIG_FLAG, flag)
    }
}
