package ads

import app.ads.NativeAdsInitializer
import com.nornelix.daqiandy.dataplatform.DataPlatformManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nornelix.base.bean.AdGroupIdsBean
import com.nornelix.base.bean.AdsIdRequestBean
import com.nornelix.base.bean.CacheWrapper
import com.nornelix.daqiandy.app.ActivityTracker
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.AdNativeBannerBean
import com.nornelix.daqiandy.bean.AdsMaxStateBean
import com.nornelix.daqiandy.bean.AdsStateBean
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.bean.FilmShareGoldBean
import com.nornelix.daqiandy.bean.SelfThirdAdConfigBean
import com.nornelix.daqiandy.requestBody.AdUserGroupBatchBody
import com.nornelix.daqiandy.requestBody.AdUserGroupBody
import com.nornelix.daqiandy.ui.ads.SelfOperateAdsHelper
import com.nornelix.daqiandy.ui.homepage.HomepageRepository
import com.tencent.mmkv.MMKV
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.commonrepository.AdsRepository
import com.nornelix.base.ResState
import app.storage.MmkvHelper
import com.nornelix.base.utils.AppInfoUtils
import utils.CacheHelper
import app.util.DeviceInfo
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.member.VipHelper
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * A Kotlin object, so every field below is one process-wide instance; apart from adStateQueue the
 * mutable fields are plain vars and lists with no synchronization.
 */
object AdsConfigManager {

    const val TAG = "AdsConfig"
    /**
     * Opened in multi-process mode so other processes of the app read and write the same entries;
     * every key constant below names an entry in this store.
     */
    val store: MMKV = MMKV.mmkvWithID("AdsConfig", MMKV.MULTI_PROCESS_MODE)
    const val insertFindKey = "ads_insert_find"


    const val mainStreamersKey = "main_streamers"

    const val filmDetailShareKey = "film_detail_share"

    const val mainTabRedKey = "main_tab_red"
    const val selfAdsRewardKey = "self_ads_reward"
    const val selfLandAdsRewardKey = "self_land_ads_reward"
    const val selfAdsRewardLocalKey = "self_ads_reward_local"
    const val selfLandAdsRewardLocalKey = "self_land_ads_reward_local"
    const val selfAdsConfigKey = "self_ads_config"
    const val selfAdsConfigStateKey = "self_ads_config_AdsStateBean"
    const val selfLandAdsConfigKey = "self_land_ads_config"
    const val selfLandAdsConfigStateKey = "self_land_ads_config_AdsStateBean"
    const val selfAdsLandDataKey = "self_ads_land_data"
    const val selfAdsPortraitDataKey = "self_ads_portrait_data"
    const val adConfigAppOpenKey = "ad_config_app_open"

    const val adConfigFilmDetailLeadKey = "ad_config_film_detail_lead"

    const val adRewardJumpCountKey = "ad_reward_jump_count"
    /**
     * Holds the JSON of the banner-id to show-count map that getSelfAdsBean reads and rewrites on
     * each pick.
     */
    const val adSelfRewardNumKey = "ad_self_reward_num"
    const val adThirdBottomRewardKey = "ad_third_bottom_reward"


    const val adConfigFilmDetailLeadCountKey = "ad_config_film_detail_lead_count"
    const val adInterConfigKey = "ad_inter_config"
    const val homeTopAdKey = "home_top_ad"

    /**
     * Both prefixes are joined with an ad id to form a key in CacheHelper's MMKV, e.g.
     * saveAdItemPrefix with 1054 gives "save_ad_item_1054".
     */
    const val saveAdItemPrefix = "save_ad_item_"
    const val saveIdGroupItemPrefix = "save_id_group_item_"

    /**
     * Reset to false at the start of checkAdsState and set to true there when a reward ad is
     * skipped by a jump or hidden from non-members by constraint 1, so callers read it right after
     * that call.
     */
    var isJumpPending = false

    /**
     * Ids whose configs recordAdState has recorded in this process; addBaseAdIds leaves them out
     * of later requests, so each base config is normally fetched once per process, with 1082
     * fetched again when the channel changes.
     */
    private val shownAdIds = mutableListOf<Int>()
    /**
     * Receives the max-state configs of 1064, 1082, 1057 and 1058. Entries are only ever appended,
     * and getAdsMaxStateBean keeps the last match it finds, so the newest recorded config of an id
     * wins.
     */
    private val adStateQueue = ConcurrentLinkedQueue<AdsMaxStateBean>()

    /**
     * Channel for which 1082 was last requested; addBaseAdIds compares it with HttpManager's
     * current channel to decide whether 1082 must be requested again.
     */
    var channelId: String? = null
    /**
     * Both readiness flags start false and are set only by recordAdState for 1032 and 1031; until
     * then every reward-ad path returns false or null for that orientation.
     */
    var isPortraitConfigReady = false
    var isLandConfigReady = false
    var currentAdState: AdsMaxStateBean? = null
    var isAdsLoaded = false
    var secondaryAdState: AdsMaxStateBean? = null
    var isAdsRefreshed = false
    var currentBanner: BannerBean? = null

    /** Cast-screen reward ad config; null means casting needs no ad. */
    var CAST_ADS_PLAYER_BEAN: AdsMaxStateBean? = null
    /** Set once the cast reward ad has been watched in this process. */
    var CAST_HAS_PLAY_AD = false
    /** Roulette entry on the detail page: shown only when allowed, with this banner config. */
    var ROULETTE_CAN_SHOW = false
    var mRouletteConfig: BannerBean? = null

    /**
     * Both repositories are created lazily on first use.
     */
    val adRepository: AdsRepository by lazy { AdsRepository() }
    val homepageRepo: HomepageRepository by lazy { HomepageRepository() }

    // ──────────────────────────────────────────────────────────────────────────
    // Storage helpers
    // ──────────────────────────────────────────────────────────────────────────

    fun saveFilmShareGold(bean: FilmShareGoldBean) = MmkvHelper.putObject(store, filmDetailShareKey, bean)
    fun getFilmShareGold(): FilmShareGoldBean? = MmkvHelper.getObject(store, filmDetailShareKey, FilmShareGoldBean::class.java)

    fun saveFilmDetailLeadCount(count: Int) = MmkvHelper.putInt(store, adConfigFilmDetailLeadCountKey, count)
    /**
     * -1 when nothing was saved, so callers can tell an unset count from a saved zero.
     */
    fun getFilmDetailLeadCount(): Int = MmkvHelper.getIntOr(store, adConfigFilmDetailLeadCountKey, -1)

    fun saveFilmDetailLeadTime() {
        val time = System.currentTimeMillis()
        LogUtils.logVerbose("adsLeadDialogData===saveFilmDetailLeadAdState===$time")
        MmkvHelper.putLong(store, adConfigFilmDetailLeadKey, time)
    }
    /**
     * 0 when no lead time has been saved yet.
     */
    fun getFilmDetailLeadTime(): Long = MmkvHelper.getLongOr(store, adConfigFilmDetailLeadKey, 0L)

    fun saveHomeTopAd(bean: AdsMaxStateBean) = MmkvHelper.putObject(store, homeTopAdKey, bean)
    fun getHomeTopAd(): AdsMaxStateBean? = MmkvHelper.getObject(store, homeTopAdKey, AdsMaxStateBean::class.java)

    fun saveInterAd(bean: AdsMaxStateBean) = MmkvHelper.putObject(store, adInterConfigKey, bean)
    fun getInterAd(): AdsMaxStateBean? = MmkvHelper.getObject(store, adInterConfigKey, AdsMaxStateBean::class.java)

    fun saveMainStreamers(enabled: Boolean) = MmkvHelper.putBool(store, mainStreamersKey, enabled)
    fun getIsMainStreamers(): Boolean = MmkvHelper.getBoolOr(store, mainStreamersKey, false)

    /** The first-run language dialog: shown once, then marked closed. */
    fun isLanguageDialogShown(): Boolean = MmkvHelper.getBoolOr(store, "language_dialog_shown", false)
    fun markLanguageDialogShown() = MmkvHelper.putBool(store, "language_dialog_shown", true)
    fun markLanguageDialogClosed() = MmkvHelper.putBool(store, "language_dialog_closed", true)

    fun saveTokenReportTime(time: Long) = MmkvHelper.putLong(store, "token_report_time", time)
    fun getTokenReportTime(): Long = MmkvHelper.getLongOr(store, "token_report_time", 0L)

    fun saveUpdatePhoneState(shown: Boolean) = MmkvHelper.putBool(store, "update_phone_state", shown)
    fun getUpdatePhoneState(): Boolean = MmkvHelper.getBoolOr(store, "update_phone_state", false)

    fun saveMainTabRed(value: Long) = MmkvHelper.putLong(store, mainTabRedKey, value)
    fun getMainTabRedTime(): Long = MmkvHelper.getLongOr(store, mainTabRedKey, 0L)

    fun saveRewardJumpCount(count: Int) = MmkvHelper.putInt(store, adRewardJumpCountKey, count)
    /**
     * The default of -2 marks the count as never set, which syncRewardJumpCount relies on; every
     * check here only permits a jump when the count is above 0, so -2 behaves like an exhausted
     * count.
     */
    fun getRewardJumpCount(): Int = MmkvHelper.getIntOr(store, adRewardJumpCountKey, -2)

    /** One-time initialization: -2 means unset, so take the value from the server config. */
    fun syncRewardJumpCount(bean: AdsMaxStateBean?) {
        // Only the first call with a bean writes: if the server sends times = 3, 3 is stored, and
        // later calls leave it alone even after it has been decremented to 0, so the server value
        // is not applied again.
        if (getRewardJumpCount() == -2 && bean != null) {
            val serverValue = bean.times
            saveRewardJumpCount(serverValue)
        }
    }

    fun saveSelfAdsConfig(bean: AdsMaxStateBean) = MmkvHelper.putObject(store, selfAdsConfigKey, bean)
    fun getSelfAdsConfig(): AdsMaxStateBean? = MmkvHelper.getObject(store, selfAdsConfigKey, AdsMaxStateBean::class.java)

    fun saveSelfAdsReward(times: Int) = MmkvHelper.putInt(store, selfAdsRewardKey, times)
    /**
     * Default of 1 when no reward count has been saved; the landscape getter below uses the same
     * default.
     */
    fun getSelfAdsReward(): Int = MmkvHelper.getIntOr(store, selfAdsRewardKey, 1)

    fun saveSelfAdsLandData(bean: BannerBean) = MmkvHelper.putObject(store, selfAdsLandDataKey, bean)
    fun getSelfAdsLandData(): BannerBean? = MmkvHelper.getObject(store, selfAdsLandDataKey, BannerBean::class.java)

    fun saveLocalSelfAds(bean: SelfOperateAdsHelper.LocalSelfAdsBean) = MmkvHelper.putObject(store, selfAdsRewardLocalKey, bean)
    fun getLocalSelfAds(): SelfOperateAdsHelper.LocalSelfAdsBean? =
        MmkvHelper.getObject(store, selfAdsRewardLocalKey, SelfOperateAdsHelper.LocalSelfAdsBean::class.java)

    fun saveSelfAdsPortraitData(bean: BannerBean) = MmkvHelper.putObject(store, selfAdsPortraitDataKey, bean)
    fun getSelfAdsPortraitData(): BannerBean? = MmkvHelper.getObject(store, selfAdsPortraitDataKey, BannerBean::class.java)

    fun saveSelfAdsConfigState(bean: AdsStateBean) = MmkvHelper.putObject(store, selfAdsConfigStateKey, bean)
    fun getSelfAdsState(): AdsStateBean? = MmkvHelper.getObject(store, selfAdsConfigStateKey, AdsStateBean::class.java)

    fun saveSelfLandAdsConfig(bean: AdsMaxStateBean) = MmkvHelper.putObject(store, selfLandAdsConfigKey, bean)
    fun getSelfLandAdsConfig(): AdsMaxStateBean? = MmkvHelper.getObject(store, selfLandAdsConfigKey, AdsMaxStateBean::class.java)

    fun saveSelfLandAdsReward(times: Int) = MmkvHelper.putInt(store, selfLandAdsRewardKey, times)
    fun getSelfLandAdsReward(): Int = MmkvHelper.getIntOr(store, selfLandAdsRewardKey, 1)

    fun saveLocalSelfLandAds(bean: SelfOperateAdsHelper.LocalSelfAdsBean) = MmkvHelper.putObject(store, selfLandAdsRewardLocalKey, bean)
    fun getLocalSelfLandAds(): SelfOperateAdsHelper.LocalSelfAdsBean? =
        MmkvHelper.getObject(store, selfLandAdsRewardLocalKey, SelfOperateAdsHelper.LocalSelfAdsBean::class.java)

    fun saveSelfLandAdsState(bean: AdsStateBean) = MmkvHelper.putObject(store, selfLandAdsConfigStateKey, bean)
    fun getSelfLandAdsState(): AdsStateBean? = MmkvHelper.getObject(store, selfLandAdsConfigStateKey, AdsStateBean::class.java)

    /**
     * An empty or missing entry gives null. Gson writes the Long keys as JSON strings, and the
     * TypeToken makes it read them back as Long keys of a ConcurrentHashMap.
     */
    fun getAdsCountMap(): ConcurrentHashMap<Long, Int>? {
        val json = MmkvHelper.getStringOr(store, adSelfRewardNumKey, "")
        if (json != null && json.isNotEmpty()) {
            val type = object : TypeToken<ConcurrentHashMap<Long, Int>>() {}.type
            return Gson().fromJson(json, type)
        }
        return null
    }

    /**
     * Overwrites the whole stored map, so callers pass the merged map when counts of other ids
     * must survive.
     */
    fun saveAdsCountMap(map: ConcurrentHashMap<Long, Int>) {
        val json = Gson().toJson(map)
        MmkvHelper.putString(store, adSelfRewardNumKey, json)
    }

    fun saveThirdBottomReward(bean: SelfThirdAdConfigBean) = MmkvHelper.putObject(store, adThirdBottomRewardKey, bean)

    fun getThirdBottomReward(): SelfThirdAdConfigBean? =
        MmkvHelper.getObject(store, adThirdBottomRewardKey, SelfThirdAdConfigBean::class.java)

    fun saveAppOpenAd(bean: AdsMaxStateBean) = MmkvHelper.putObject(store, adConfigAppOpenKey, bean)
    fun getAppOpenAd(): AdsMaxStateBean? = MmkvHelper.getObject(store, adConfigAppOpenKey, AdsMaxStateBean::class.java)

    // ──────────────────────────────────────────────────────────────────────────
    // Business logic
    // ──────────────────────────────────────────────────────────────────────────

    /** Build native banner ads data for display. */
    fun buildNativeBanner(bean: BannerBean?): AdNativeBannerBean {
        // Premium VIP members see a self-operated banner only when the bean allows members
        // (getVipShow_2); otherwise nothing is shown. Non-members get a third-party slot when
        // there is no bean, and the self-operated bean when there is one.
        val isVip = VipHelper.instance.isVipPremium
        if (isVip) {
            return if (bean == null) {
                AdNativeBannerBean(AdNativeBannerBean.TYPE_MEMBER_NOT_SHOW, null)
            } else if (bean.getVipShow_2()) {
                AdNativeBannerBean(AdNativeBannerBean.TYPE_MEMBER_SHOW_SELF, bean)
            } else {
                AdNativeBannerBean(AdNativeBannerBean.TYPE_MEMBER_NOT_SHOW, null)
            }
        } else {
            return if (bean == null) {
                AdNativeBannerBean(AdNativeBannerBean.TYPE_NON_MEMBER_SHOW_THIRD, null)
            } else {
                AdNativeBannerBean(AdNativeBannerBean.TYPE_NON_MEMBER_SHOW_SELF, bean)
            }
        }
    }

    /** Build native banner list data for display. */
    fun buildNativeBannerList(bannerData: List<BannerBean>?): AdNativeBannerBean {
        val isVip = VipHelper.instance.isVipPremium
        if (isVip) {
            // Members keep only banners flagged for members; a null list gives null here, which
            // the check below handles like an empty list.
            val memberList = bannerData?.filter { it.getVipShow_2() }
            return if (!memberList.isNullOrEmpty()) {
                AdNativeBannerBean(AdNativeBannerBean.TYPE_MEMBER_SHOW_SELF, null, memberList)
            } else {
                AdNativeBannerBean(AdNativeBannerBean.TYPE_MEMBER_NOT_SHOW, null)
            }
        } else {
            // Non-members get the list unfiltered, even when it is null or empty; the type is the
            // self-operated one in every case.
            return AdNativeBannerBean(AdNativeBannerBean.TYPE_NON_MEMBER_SHOW_SELF, null, bannerData)
        }
    }

    /**
     * Returns the cached max-state config of [id]; 1057 can supply its cancel seconds
     * and 1058 its countdown seconds when they are enabled.
     */
    fun getAdsMaxStateBean(id: Int, withCancelSeconds: Boolean = false, withCountDownSeconds: Boolean = false): AdsMaxStateBean? {
        var cancelBean: AdsMaxStateBean? = null
        var countDownBean: AdsMaxStateBean? = null
        var result: AdsMaxStateBean? = null
        // Scans the whole queue rather than stopping at the first hit, so the last queued config
        // of id is the one returned, and the last queued 1057 and 1058 configs are the ones used.
        for (bean in adStateQueue) {
            if (bean.id == id) {
                result = bean
            }
            if (withCancelSeconds && bean.id == 1057) {
                cancelBean = bean
            }
            if (withCountDownSeconds && bean.id == 1058) {
                countDownBean = bean
            }
        }
        // Writes onto the queued bean itself, so the copied seconds persist for later calls.
        // Example: getAdsMaxStateBean(1082, withCancelSeconds = true) with a queued 1057 whose
        // status is true and cancelSeconds is 5 returns the 1082 config with cancelSeconds 5; with
        // status false or null the 1082 value is left as is.
        if (cancelBean != null && cancelBean.status == true && result != null) {
            result.cancelSeconds = cancelBean.cancelSeconds
        }
        if (countDownBean != null && countDownBean.status == true && result != null) {
            result.countDownSeconds = countDownBean.countDownSeconds
        }
        return result
    }

    /** Picks the next self-operated ad by rotating over the configured show percentages. */
    fun getSelfAdsBean(list: List<BannerBean>): BannerBean {
        // Requires a non-empty list whose banners all have non-null ids: the !! calls and list[0]
        // below throw otherwise. Duplicate ids collapse into one map entry, and a null showPercent
        // counts as 0.0.
        val adsRotateMap = ConcurrentHashMap<Long, Double>()
        val adsCountMap = ConcurrentHashMap<Long, Int>()
        for (bean in list) {
            adsRotateMap[bean.id!!] = bean.showPercent ?: 0.0
            adsCountMap[bean.id!!] = 0
        }
        // Stored counts overwrite the zero start values only for ids in the current list; stored
        // ids that are no longer listed are ignored here but kept when saving through
        // mergeAdsCountMap.
        val localCountMap = getAdsCountMap()
        if (localCountMap != null) {
            for (t1 in localCountMap.entries) {
                for (t2 in adsCountMap.entries) {
                    if (t1.key == t2.key) {
                        LogUtils.logVerbose("getSelfAdsBean=====888==t2.key==${t2.key}-----t2.value==${t2.value}")
                        t2.setValue(t1.value)
                        LogUtils.logVerbose("getSelfAdsBean=====999==t2.key==${t2.key}-----t2.value==${t2.value}")
                    }
                }
            }
        }
        LogUtils.logVerbose("getSelfAdsBean=====555==adsCountMap==$adsCountMap-----adsRotateMap==$adsRotateMap")

        var showCount = 0
        var currentAdsId = 0L
        // ConcurrentHashMap iterates in hash order, not list order. The first id with a count of 0
        // is chosen and set to 1, which resets showCount to 0; if none is 0, showCount ends as the
        // total number of shows.
        for (entry in adsCountMap.entries) {
            if (entry.value != 0) {
                showCount += entry.value
                continue
            }
            currentAdsId = entry.key
            adsCountMap[entry.key] = 1
            LogUtils.logVerbose("getSelfAdsBean=====1111==currentAdsId==$currentAdsId")
            showCount = 0
            break
        }

        // A showCount of 0 means an unseen banner was picked, so each new banner is shown once
        // before any percentages are consulted.
        if (showCount == 0) {
            val bean = list.firstOrNull { it.id == currentAdsId }
            if (localCountMap != null && localCountMap.isNotEmpty()) {
                saveAdsCountMap(mergeAdsCountMap(adsCountMap, localCountMap))
            } else {
                saveAdsCountMap(adsCountMap)
            }
            LogUtils.logVerbose("getSelfAdsBean=====2222==currentAdsId==$currentAdsId==adsCountMap==$adsCountMap")
            return bean!!
        }

        var noRate = true
        // Each banner's share of all shows is rounded to two decimals and compared with its
        // showPercent as a fraction of 1. Example: counts A = 3 and B = 1 give a total of 4; with
        // both percents at 0.5, A's share 0.75 is too high, B's share 0.25 fits, so B is picked
        // and its count becomes 2.
        for (entry in adsCountMap.entries) {
            val currentRate = BigDecimal(entry.value.toDouble() * 1.0 / showCount)
                .setScale(2, RoundingMode.HALF_UP).toDouble()
            val adRate = adsRotateMap[entry.key] ?: 0.0
            LogUtils.logVerbose("getSelfAdsBean=====666==currentRate==$currentRate===adRate==$adRate===it=$entry")
            if (currentRate <= adRate) {
                adsCountMap[entry.key] = entry.value + 1
                currentAdsId = entry.key
                LogUtils.logVerbose("getSelfAdsBean=====333==currentAdsId==$currentAdsId===showCount==$showCount===it=$entry")
                noRate = false
                break
            }
        }
        LogUtils.logVerbose("getSelfAdsBean=====888====noRate==$noRate")
        // When every banner is already above its share, the first banner in the list takes the
        // show.
        if (noRate) {
            adsCountMap[list[0].id!!] = adsCountMap[list[0].id!!]!! + 1
            currentAdsId = list[0].id!!
            LogUtils.logVerbose("getSelfAdsBean=====7777====${list[0].id}===adsCountMap==$adsCountMap")
        }
        val bean = list.firstOrNull { it.id == currentAdsId }
        // mergeAdsCountMap keeps the new counts for listed ids and carries over stored counts for
        // ids no longer listed, so a banner that returns resumes its old count; counts are never
        // reset here.
        if (localCountMap != null && localCountMap.isNotEmpty()) {
            saveAdsCountMap(mergeAdsCountMap(adsCountMap, localCountMap))
        } else {
            saveAdsCountMap(adsCountMap)
        }
        LogUtils.logVerbose("getSelfAdsBean=====444==currentAdsId==$currentAdsId===showCount===$showCount===adsCountMap==$adsCountMap")
        return bean!!
    }

    /** Copies [map1] and adds the entries of [map2] whose keys [map1] lacks. */
    fun mergeAdsCountMap(map1: ConcurrentHashMap<Long, Int>, map2: ConcurrentHashMap<Long, Int>): ConcurrentHashMap<Long, Int> {
        // Values from map1 take precedence. Example: map1 {1: 2} merged with map2 {1: 5, 7: 3}
        // gives {1: 2, 7: 3}.
        val map = ConcurrentHashMap(map1)
        for (entry in map2.entries) {
            val key = entry.key
            if (!map1.containsKey(key)) {
                map[key] = map2[key]!!
            }
        }
        return map
    }

    /** Whether both lists hold the same ids, ignoring order. */
    fun isSameIds(list: ArrayList<Int>?, other: ArrayList<Int>?): Boolean {
        // The same reference, including both being null, counts as equal; exactly one null gives
        // false.
        if (list === other) return true
        if (list != null && other != null) {
            if (list.size != other.size) return false
            // Compares sizes and then sets, so duplicates can make different lists equal: [1, 1,
            // 2] and [1, 2, 2] have the same size and the same set, and give true.
            return list.toSet() == other.toSet()
        }
        return false
    }

    fun isSameGroupIds(bean: AdGroupIdsBean?, list: ArrayList<Int>?): Boolean {
        // A null bean never matches, even when the list is null too.
        return bean != null && isSameIds(bean.adsGroupIds, list)
    }

    /**
     * Appends to ids each base config id that recordAdState has not yet recorded in this process,
     * so a repeated request carries only the still missing ones.
     */
    fun addBaseAdIds(ids: ArrayList<Int>) {
        val currentChannel = HttpManager.instance.getChannelId()
        // When the channel differs from the one last seen, 1082 is removed from the recorded ids
        // and requested again, and the new channel is remembered.
        if (channelId != currentChannel) {
            shownAdIds.remove(1082)
            channelId = HttpManager.instance.getChannelId()
            ids.add(1082)
        } else if (!shownAdIds.contains(1082)) {
            ids.add(1082)
        }
        if (!shownAdIds.contains(1031)) ids.add(1031)
        if (!shownAdIds.contains(1032)) ids.add(1032)
        if (!shownAdIds.contains(1057)) ids.add(1057)
        if (!shownAdIds.contains(1058)) ids.add(1058)
        if (!shownAdIds.contains(1053)) ids.add(1053)
        if (!shownAdIds.contains(1064)) ids.add(1064)
        if (!shownAdIds.contains(1078)) ids.add(1078)
        if (!shownAdIds.contains(INTER_AD_ID)) ids.add(INTER_AD_ID)
    }

    /** The interstitial's config (its thirdAdType picks the network of InterstitialAdHelper). */
    const val INTER_AD_ID = 1054

    fun recordAdState(state: AdsStateBean) {
        // Routes each returned config by id, whether or not it is enabled, and marks the id as
        // recorded so addBaseAdIds stops requesting it; ids not listed here are neither recorded
        // nor stored.
        when (state.id) {
            1031 -> {
                // 1031 is the landscape reward config and 1032 the portrait one. Each stores both
                // its max-state form and its raw state, sets its readiness flag and starts
                // third-party ad setup with the tracked activity, which is null when none is
                // tracked.
                isLandConfigReady = true
                shownAdIds.add(1031)
                saveSelfLandAdsConfig(state.changeAdsMaxStateBean())
                saveSelfLandAdsState(state)
                NativeAdsInitializer.initThirdPartyAds(ActivityTracker.currentActivityRef?.get())
            }
            1032 -> {
                isPortraitConfigReady = true
                shownAdIds.add(1032)
                saveSelfAdsConfig(state.changeAdsMaxStateBean())
                saveSelfAdsConfigState(state)
                NativeAdsInitializer.initThirdPartyAds(ActivityTracker.currentActivityRef?.get())
            }
            1053 -> {
                shownAdIds.add(1053)
                saveAppOpenAd(state.changeAdsMaxStateBean())
            }
            // These ids live only in adStateQueue, in memory, where getAdsMaxStateBean reads them;
            // each recording appends another entry.
            1064 -> {
                shownAdIds.add(1064)
                val maxState = state.changeAdsMaxStateBean()
                adStateQueue.add(maxState)
            }
            1078 -> {
                shownAdIds.add(1078)
                saveHomeTopAd(state.changeAdsMaxStateBean())
            }
            INTER_AD_ID -> {
                shownAdIds.add(INTER_AD_ID)
                saveInterAd(state.changeAdsMaxStateBean())
            }
            1082 -> {
                shownAdIds.add(1082)
                val maxState = state.changeAdsMaxStateBean()
                adStateQueue.add(maxState)
            }
            1057 -> {
                shownAdIds.add(1057)
                val maxState = state.changeAdsMaxStateBean()
                adStateQueue.add(maxState)
            }
            1058 -> {
                shownAdIds.add(1058)
                val maxState = state.changeAdsMaxStateBean()
                adStateQueue.add(maxState)
            }
        }
    }

    fun consumeRewardJump(): Boolean {
        val count = getRewardJumpCount()
        LogUtils.logVerbose("$TAG===getAdsState==isRewardJumpCount===rewardJumpCount==$count")
        // Spends one jump when any are left: a count of 2 becomes 1 and the call returns true and
        // reports the jump. A count of 0, or the unset value -2, returns false and changes
        // nothing.
        return if (count > 0) {
            reportRewardJump()
            saveRewardJumpCount(count - 1)
            true
        } else {
            false
        }
    }

    fun reportRewardJump() {
        LogUtils.logVerbose("DataPlatformConfig.ACTION_REWARD_JUMP====111")
        // Sent whenever a reward-ad jump applies; several callers send it even when the count
        // itself is not decremented.
        DataPlatformManager.instance.reportEvent(130, "2")
    }

    /** Users in the group see the ad unless the constraint is 2; others see it only when it is 2. */
    fun shouldShowAd(requestBody: AdsIdRequestBean): Boolean {
        val isUser = requestBody.inUserBoolean == true
        // A null constraint becomes -1, so a user in the group sees the ad and a user outside it
        // does not.
        val groupConstraint = requestBody.groupConstraint ?: -1
        return if (isUser) {
            groupConstraint != 2
        } else {
            groupConstraint == 2
        }
    }

    suspend fun getAdsBeans(adsIdRequestBean: List<AdsIdRequestBean>): HashMap<Int, AdsStateBean?> {
        LogUtils.logDebugPair("AdsConfig", "getAdsBeans adsIdRequestBean = $adsIdRequestBean")

        val idsList = ArrayList<Int>()
        val hashMapAdsIdRequestBody = HashMap<Int, AdsIdRequestBean>()
        val hashMapAdsStateBean = HashMap<Int, AdsStateBean?>()

        // Every requested id starts with a null result; if an id appears twice, the later request
        // body replaces the earlier one while idsList keeps both entries.
        for (item in adsIdRequestBean) {
            idsList.add(item.id)
            hashMapAdsIdRequestBody[item.id] = item
            hashMapAdsStateBean[item.id] = null
        }
        LogUtils.logDebugPair("AdsConfig", "getAdsBeans init ids = $idsList")
        LogUtils.logDebugPair("AdsConfig", "getAdsBeans init hashMapAdsIdRequestBody = $hashMapAdsIdRequestBody")
        LogUtils.logDebugPair("AdsConfig", "getAdsBeans init hashMapAdsStateBean = $hashMapAdsStateBean")

        // The request also carries the base ids and records them through recordAdState. Only
        // enabled configs of requested ids are kept; a failed request returns the all-null map at
        // once.
        val j = requestAdConfigsList(idsList)
        if (j is ResState.Success) {
            j.data?.forEach { item ->
                idsList.forEach {
                    if (item.id == it && item.enable) {
                        hashMapAdsStateBean[it] = item
                    }
                }
            }
        } else {
            LogUtils.logDebugPair("AdsConfig", "finally2 return $hashMapAdsStateBean")
            return hashMapAdsStateBean
        }

        LogUtils.logDebugPair("AdsConfig", "getAdsBeans needShow (she null for enable=false) $hashMapAdsStateBean")

        // When no requested config is enabled there is nothing to decide, so the group-membership
        // request is skipped.
        var needGetGroupConstraint = false
        for (entry in hashMapAdsStateBean.entries) {
            if (entry.value != null) needGetGroupConstraint = true
        }

        if (!needGetGroupConstraint) {
            LogUtils.logDebugPair("AdsConfig", "getAdsBeans Don't get groupIds $needGetGroupConstraint ${hashMapAdsStateBean.size} $hashMapAdsStateBean")
            return hashMapAdsStateBean
        }
        LogUtils.logDebugPair("AdsConfig", "getAdsBeans Need get groupIds $needGetGroupConstraint  ${hashMapAdsStateBean.size} $hashMapAdsStateBean")

        val groupIdsList = ArrayList<ArrayList<Int>>()
        val idsListTemp = ArrayList<Int>()

        for (entry in hashMapAdsStateBean.entries) {
            val key = entry.key
            val value = entry.value

            // computeGroupIds gives null for disabled ids, for reward ads whose orientation config
            // is not yet recorded, and for empty group lists; only the rest go into the batch
            // request, with their position in idsListTemp matching groupIdsList.
            val groupIds = computeGroupIds(hashMapAdsIdRequestBody[key] ?: continue, value)
            if (groupIds != null) {
                groupIdsList.add(groupIds)
                idsListTemp.add(key)
                hashMapAdsIdRequestBody[key]!!.adsGroupIds = groupIds
                LogUtils.logDebugPair("AdsConfig", "getAdsBeans computeNeedGetGroupConstraint callback=【 id=$key groupIds=$groupIds requestBody=${hashMapAdsIdRequestBody[key]}】")
            }

            // Whatever constraint the caller put on the request body is replaced: reward ads take
            // it from SelfOperateAdsHelper's max-state config for their orientation, other ads
            // from the fetched config, which is null for disabled ids.
            if (hashMapAdsIdRequestBody[key] != null) {
                hashMapAdsIdRequestBody[key]!!.groupConstraint = if (hashMapAdsIdRequestBody[key]!!.isRewardAd) {
                    SelfOperateAdsHelper.get().maxStateBean(hashMapAdsIdRequestBody[key]!!.isLand)?.groupConstraint
                } else {
                    value?.groupConstraint
                }
            }

        }
        LogUtils.logDebugPair("AdsConfig", "getAdsBeans computeNeedGetGroupConstraint groupIdsList=$groupIdsList")
        LogUtils.logDebugPair("AdsConfig", "getAdsBeans computeNeedGetGroupConstraint idsList=$idsListTemp")
        LogUtils.logDebugPair("AdsConfig", "getAdsBeans computeNeedGetGroupConstraint requestBody=$hashMapAdsIdRequestBody")

        // One batch request sets inUserBoolean on the request bodies; ids without group ids keep
        // the value the caller passed in.
        if (groupIdsList.size > 0) {
            requestGroupIdsBatch(groupIdsList, idsListTemp, hashMapAdsIdRequestBody)
        }

        LogUtils.logDebugPair("AdsConfig", "getAdsBeans requestGroupIdsList requestBody=$hashMapAdsIdRequestBody")

        for (j in hashMapAdsIdRequestBody.entries) {
            val key = j.key
            val value = j.value

            // Non-reward ads: constraint 3 keeps the config for everyone; otherwise shouldShowAd
            // decides, and a hidden ad's result becomes null.
            if (!value.isRewardAd) {
                LogUtils.logDebugPair("AdsConfig", "isRewardAd == false ${hashMapAdsStateBean[key]}")

                if (value.groupConstraint != null && value.groupConstraint == 3) {
                    LogUtils.logDebugPair("AdsConfig", "value.groupConstraint == 3 ${hashMapAdsStateBean[key]} if null is Error")
                    continue
                }
                if (shouldShowAd(value)) {
                    LogUtils.logDebugPair("AdsConfig", "show=true ${hashMapAdsStateBean[key]} if null is Error")
                } else {
                    hashMapAdsStateBean[key] = null
                    LogUtils.logDebugPair("AdsConfig", "show=false key=$key")
                }
                continue
            }
            LogUtils.logDebugPair("AdsConfig", "AdsConfig= hashMapAdsIdRequestBody = ${hashMapAdsIdRequestBody[key]}")

            // Reward ads from here on; constraint 3 keeps the config regardless of membership.
            if (value.groupConstraint != null && value.groupConstraint == 3) {
                LogUtils.logDebugPair("AdsConfig", "value.groupConstraint == 3 ${hashMapAdsStateBean[key]} if null is Error")
                continue
            }

            // Members: only constraint 2 changes the result; any other constraint leaves the
            // config as fetched.
            if (hashMapAdsIdRequestBody[key]?.inUserBoolean == true) {

                val maxState = SelfOperateAdsHelper.get().maxStateBean(hashMapAdsIdRequestBody[key]?.isLand == true)
                syncRewardJumpCount(maxState)
                val noAdType = maxState?.noAdType

                // For members under constraint 2: without noAdType 2 the config is marked for a
                // jump. With noAdType 2 and jumps left, the config is dropped when a jump is
                // spent, and marked for a jump otherwise.
                if (hashMapAdsIdRequestBody[key]?.groupConstraint != null && hashMapAdsIdRequestBody[key]!!.groupConstraint == 2) {
                    // Without noAdType 2 the config stays but is marked as a jump and carries
                    // noAdType; no jump is spent and nothing is reported on this path.
                    if (noAdType == null || noAdType != 2) {
                        hashMapAdsStateBean[key]?.isJumpCount = true
                        hashMapAdsStateBean[key]?.noAdType = noAdType
                    } else {
                        var rewardJumpCount = getRewardJumpCount()
                        LogUtils.logDebugPair("AdsConfig", "unset rewardJumpCount ${hashMapAdsStateBean[key]}")
                        if (rewardJumpCount > 0) {
                            // The request body's isJumpCount decides between spending and marking:
                            // true drops the config and stores count - 1 (1 becomes 0), false only
                            // marks the config. A count of 0 or -2 leaves the config as it is.
                            if (hashMapAdsIdRequestBody[key]?.isJumpCount == true) {
                                hashMapAdsStateBean[key] = null
                                rewardJumpCount -= 1
                                saveRewardJumpCount(rewardJumpCount)
                            } else {
                                hashMapAdsStateBean[key]?.isJumpCount = true
                            }
                        }
                    }
                    LogUtils.logDebugPair("AdsConfig", "set rewardJumpCount ${hashMapAdsStateBean[key]}")
                }
            } else {
                // Non-members lose a reward config only under constraint 1; with 2, 3 or none it
                // stays, unlike non-reward ads, which non-members see only under 2.
                if ((hashMapAdsIdRequestBody[key]?.groupConstraint ?: -1) == 1) {
                    hashMapAdsStateBean[key] = null
                    LogUtils.logDebugPair("AdsConfig", "hashMapAdsIdRequestBody[key]?.inUserBoolean == false key=$key")
                }
            }
        }
        LogUtils.logDebugPair("AdsConfig", "finally1 return $hashMapAdsStateBean")
        return hashMapAdsStateBean
    }

    /**
     * Returns the group ids whose membership must be checked, or null when there is no config,
     * when a reward ad's orientation config has not been recorded yet, or when the ids are null or
     * empty.
     */
    fun computeGroupIds(adsIdRequestBean: AdsIdRequestBean, bean: AdsStateBean?): ArrayList<Int>? {
        if (bean == null) return null
        val isUserGroupId = adsIdRequestBean.isRewardAd
        val isLand = adsIdRequestBean.isLand

        if (isUserGroupId) {
            val requestConfig = if (isLand) isLandConfigReady else isPortraitConfigReady
            LogUtils.logVerbose("$TAG===getAdsBean==5555==requestConfig===$requestConfig")
            if (!requestConfig) return null
        }

        // Reward ads take their groups from SelfOperateAdsHelper for the orientation, other ads
        // from the fetched config.
        val groupIds = if (isUserGroupId) {
            SelfOperateAdsHelper.get().userGroupIds(isLand)
        } else {
            bean.userGroupIds
        }

        if (groupIds.isNullOrEmpty()) return null
        return groupIds
    }

    private suspend fun requestGroupIdsBatch(
        groupIdsList: ArrayList<ArrayList<Int>>,
        idsList: ArrayList<Int>,
        requestBodies: HashMap<Int, AdsIdRequestBean>
    ) {
        LogUtils.logDebugPair("AdsConfig", "getAdsBeans requestGroupIdsList 1 $requestBodies")
        // Sends all group lists in one request for this device; the answer is one membership flag
        // per list.
        val deviceId = DeviceInfo.getDeviceId(DqApplication.getContext())
        val body = AdUserGroupBatchBody(deviceId, groupIdsList)
        val result = adRepository.getAdUserGroups(body)
        if (result is ResState.Success) {
            val inUserList = result.data
            // Answers are matched to ids by position, so index i belongs to idsList[i]; a failed
            // request or a list of the wrong length leaves every inUserBoolean untouched.
            if (inUserList != null && groupIdsList.size == inUserList.size) {
                inUserList.forEachIndexed { index, inUser ->
                    val id = idsList[index]
                    val groupIds = groupIdsList[index]
                    val groupIdsBean = AdGroupIdsBean(id, groupIds, inUser)
                    LogUtils.logDebugPair("AdsConfig", "requestGroupIdsList 4 saveIdsCache  key= $saveIdGroupItemPrefix${idsList[index]} value=$groupIdsBean")
                    requestBodies[idsList[index]]?.inUserBoolean = inUser
                }
            }
        }
    }

    /**
     * Reads a timestamped wrapper from CacheHelper's MMKV under the prefixed key. An entry exactly
     * expireTime old still counts: with an expireTime of 60 000 ms, an entry 60 000 ms old is
     * returned and one 60 001 ms old is removed and gives null.
     */
    fun getGroupIdsCache(key: Int): AdGroupIdsBean? {
        val cacheKey = saveIdGroupItemPrefix + key
        val expireTime = CacheHelper.expireTime
        var data: AdGroupIdsBean? = null
        try {
            val json = CacheHelper.mmkv.decodeString(cacheKey)
            if (json != null) {
                val type = object : TypeToken<CacheWrapper<AdGroupIdsBean>>() {}.type
                val wrapper: CacheWrapper<AdGroupIdsBean> = CacheHelper.gson.fromJson(json, type)
                if (System.currentTimeMillis() - wrapper.localTimestamp <= expireTime) {
                    data = wrapper.data
                } else {
                    CacheHelper.remove(cacheKey)
                }
            }
        } catch (e: Exception) {
            // an unreadable entry counts as a cache miss
        }
        LogUtils.logDebugPair("AdsConfig", "getAdGroupIdsLocalNetCache: get cache key=$saveIdGroupItemPrefix$key data=$data")
        return data
    }

    fun saveGroupIdsCache(key: Int, adGroupIdsBean: AdGroupIdsBean) {
        LogUtils.logDebugPair("AdsConfig", "saveAdGroupIdsLocalNetCache: save cache key=$saveIdGroupItemPrefix$key data=$adGroupIdsBean")
        // Stored under the same prefixed key that getGroupIdsCache reads.
        CacheHelper.put(saveIdGroupItemPrefix + key, adGroupIdsBean)
    }

    /** Returns the cached configs of all [keys], or null if any of them is missing or stale. */
    fun getCachedAdStates(keys: List<Int>): List<AdsStateBean>? {
        val list = ArrayList<AdsStateBean>()
        for (item in keys) {
            val cacheKey = saveAdItemPrefix + item
            val expireTime = CacheHelper.expireTime
            var data: AdsStateBean? = null
            try {
                // Each key is read and aged like getAdStateCache does; expired entries are removed
                // on the way.
                val json = CacheHelper.mmkv.decodeString(cacheKey)
                if (json != null) {
                    val type = object : TypeToken<CacheWrapper<AdsStateBean>>() {}.type
                    val wrapper: CacheWrapper<AdsStateBean> = CacheHelper.gson.fromJson(json, type)
                    if (System.currentTimeMillis() - wrapper.localTimestamp <= expireTime) {
                        data = wrapper.data
                    } else {
                        CacheHelper.remove(cacheKey)
                    }
                }
            } catch (e: Exception) {
                // an unreadable entry counts as a cache miss
            }
            if (data != null) list.add(data)
        }
        // All or nothing: for keys [1054, 1064] with only 1054 fresh the result is null, not a
        // one-item list, so the caller has to fetch everything again.
        return if (list.size != keys.size) null else list
    }

    /**
     * Asks for the base ids still missing plus adId, which is appended even when it is itself a
     * base id. Every returned config is recorded before the raw result is returned, so callers
     * pick their own id out of it.
     */
    suspend fun requestAdConfigs(adId: Int): ResState<List<AdsStateBean>?> {
        val ids = ArrayList<Int>()
        addBaseAdIds(ids)
        val requestIds = ids + adId
        LogUtils.logDebugPair("AdsConfig", "requestAdsConfigs: base AdIds list is empty: ${ids.isEmpty()}")
        val result = adRepository.getAdsStates(requestIds)
        if (result is ResState.Success) {
            result.data?.forEach { item ->
                LogUtils.logDebugPair("AdsConfig", "requestAdsConfig: net back ${item.id}")
                recordAdState(item)
            }
        }
        return result
    }

    /**
     * Same as requestAdConfigs for several ids at once; getAdsBeans uses it so that one request
     * serves the whole batch.
     */
    suspend fun requestAdConfigsList(adIds: List<Int>): ResState<List<AdsStateBean>?> {
        val ids = ArrayList<Int>()
        addBaseAdIds(ids)
        val requestIds = ids + adIds
        LogUtils.logDebugPair("AdsConfig", "requestAdsConfigs: base AdIds list ${ids.isEmpty()}")
        LogUtils.logDebugPair("AdsConfig", "requestAdsConfigs: need Net get  list=$requestIds")
        val result = adRepository.getAdsStates(requestIds)
        if (result is ResState.Success) {
            result.data?.forEach { item ->
                LogUtils.logDebugPair("AdsConfig", "requestAdsConfigs: net back ${item.id}")
                recordAdState(item)
            }
        }
        return result
    }

    suspend fun checkAdsState(adId: Int, isRewardAd: Boolean = false, isLand: Boolean = false): Boolean {
        // Cleared first so that a jump flagged by an earlier call does not carry over into this
        // one.
        isJumpPending = false
        var isAdsShow = false
        val j = requestAdConfigs(adId)
        // A failed request, a missing id or a disabled config all give false.
        if (j !is ResState.Success) return isAdsShow

        var bean: AdsStateBean? = null
        j.data?.forEach {
            if (it.id == adId) {
                isAdsShow = it.enable
                bean = it
            }
        }
        if (!isAdsShow) return isAdsShow

        // Reward ads need their orientation config from 1031 or 1032 recorded; until then the
        // answer is false.
        if (isRewardAd && (if (isLand) !isLandConfigReady else !isPortraitConfigReady)) return false

        val userGroupIds = if (isRewardAd) {
            SelfOperateAdsHelper.get().userGroupIds(isLand)
        } else {
            bean?.userGroupIds
        }

        val groupConstraint = if (isRewardAd) {
            SelfOperateAdsHelper.get().maxStateBean(isLand)?.groupConstraint
        } else {
            bean?.groupConstraint
        }

        // Membership stays false when there are no group ids or the lookup fails, so a failure
        // counts as not being in the group.
        var isUser = false
        if (userGroupIds != null && userGroupIds.isNotEmpty()) {
            val body = AdUserGroupBody(
                userGroupIds,
                DeviceInfo.getDeviceId(DqApplication.getContext()),
            )
            val result = adRepository.getAdUserGroup(body)
            if (result is ResState.Success) {
                result.data?.let {
                    isUser = it
                }
            } else if (result is ResState.Error) {
                LogUtils.logVerbose("${result.exception.msg}")
            }
        }

        // Non-reward ads: constraint 3 shows to everyone; otherwise members see the ad unless the
        // constraint is 2 and non-members only when it is 2, so a null constraint shows to members
        // only.
        if (!isRewardAd) {
            if (groupConstraint == null || groupConstraint != 3) {
                return if (isUser) groupConstraint != 2 else groupConstraint == 2
            }
            return true
        }

        LogUtils.logVerbose("$TAG===getAdsState==6666==isUser==$isUser=====isAdsShow===$isAdsShow==groupConstraint==$groupConstraint")
        if (groupConstraint != null && groupConstraint == 3) return true

        // Members under constraint 2 without noAdType 2 are always skipped with a pending jump.
        // With noAdType 2 a jump is spent while any are left: a count of 1 makes this call return
        // false and store 0, and the next call returns true. Members under other constraints see
        // the ad.
        if (isUser) {
            val max = SelfOperateAdsHelper.get().maxStateBean(isLand)
            syncRewardJumpCount(max)
            val noAdType = max?.noAdType
            if (groupConstraint != null && groupConstraint == 2) {
                LogUtils.logVerbose("$TAG===getAdsState==7777==isUser==$isUser=====noAdType===$noAdType")
                if (noAdType == null || noAdType != 2) {
                    isAdsShow = false
                    isJumpPending = true
                } else {
                    val rewardJumpCount = getRewardJumpCount()
                    LogUtils.logVerbose("$TAG===getAdsState==2222==isUser==$isUser=====isAdsShow===$isAdsShow===rewardJumpCount==$rewardJumpCount")
                    if (rewardJumpCount > 0) {
                        isAdsShow = false
                        saveRewardJumpCount(rewardJumpCount - 1)
                        isJumpPending = true
                        reportRewardJump()
                    }
                }
            }
        } else if (groupConstraint == null || groupConstraint != 1) {
            if (groupConstraint != null && groupConstraint == 2) {
                isAdsShow = true
            }
        } else {
            isAdsShow = false
            isJumpPending = true
        }
        return isAdsShow
    }

    suspend fun getAdsBeanCheckVip(id: Int, isRewardAd: Boolean = false, isLand: Boolean = false, isJumpCount: Boolean = true): AdsStateBean? {
        // Premium VIP members never get reward ads; their non-reward ads still go through
        // getAdsBean.
        if (VipHelper.instance.isVipPremium && isRewardAd) {
            return null
        }
        return getAdsBean(id, isRewardAd, isLand, isJumpCount)
    }

    /**
     * Uses the same rules as checkAdsState but returns the config or null and leaves isJumpPending
     * alone; any failure along the way gives null.
     */
    suspend fun getAdsBean(id: Int, isRewardAd: Boolean = false, isLand: Boolean = false, isJumpCount: Boolean = true): AdsStateBean? {
        var isAdsShow = false
        var bean: AdsStateBean? = null

        val j = requestAdConfigs(id)
        if (j !is ResState.Success) return null
        j.data?.forEach {
            if (it.id == id) {
                isAdsShow = it.enable
                bean = it
            }
        }
        LogUtils.logVerbose("$TAG===getAdsBean==4444==isAdsShow===$isAdsShow==isRewardAd==$isRewardAd===isLand==$isLand====id==$id")
        if (!isAdsShow) return null

        if (isRewardAd) {
            val requestConfig = if (isLand) {
                isLandConfigReady
            } else {
                isPortraitConfigReady
            }
            LogUtils.logVerbose("$TAG===getAdsBean==5555==requestConfig===$requestConfig")
            if (!requestConfig) return null
        }
        val userGroupIds = if (isRewardAd) {
            SelfOperateAdsHelper.get().userGroupIds(isLand)
        } else {
            bean?.userGroupIds
        }

        val groupConstraint = if (isRewardAd) {
            SelfOperateAdsHelper.get().maxStateBean(isLand)?.groupConstraint
        } else {
            bean?.groupConstraint
        }

        // A failed membership lookup is only logged, and the user is treated as outside the group.
        var isUserGroupId = false
        if (userGroupIds != null && userGroupIds.isNotEmpty()) {
            val body = AdUserGroupBody(
                userGroupIds,
                DeviceInfo.getDeviceId(DqApplication.getContext()),
            )

            when (val result = adRepository.getAdUserGroup(body)) {
                is ResState.Success -> {
                    result.data?.let {
                        isUserGroupId = it
                    }
                }

                is ResState.Error -> {
                    LogUtils.logVerbose("${result.exception.msg}")
                }

                else -> {}
            }
        }

        // Non-reward ads: constraint 3 is shown to everyone; otherwise members are shown unless
        // the constraint is 2 and non-members only when it is 2, e.g. a null constraint shows the
        // config to members and null to everyone else.
        if (!isRewardAd) {
            LogUtils.logVerbose("$TAG===getAdsBean==1111==isUser==$isUserGroupId=====isAdsShow===$isAdsShow===groupConstraint==$groupConstraint")
            if (groupConstraint != null && groupConstraint == 3) return bean
            val isShow = if (isUserGroupId) groupConstraint != 2 else groupConstraint == 2
            return if (isShow) bean else null
        }

        LogUtils.logVerbose("$TAG===getAdsBean==5555==isUser==$isUserGroupId=====isAdsShow===$isAdsShow===groupConstraint==$groupConstraint")
        if (groupConstraint != null && groupConstraint == 3) return bean

        // Members under constraint 2 always get null. With noAdType 2 and jumps left, isJumpCount
        // true stores count - 1 (3 becomes 2) while false leaves the count and only marks the
        // config; both report the jump. With no jumps left the config is shown.
        if (isUserGroupId) {
            val max = SelfOperateAdsHelper.get().maxStateBean(isLand)
            syncRewardJumpCount(max)
            val noAdType = max?.noAdType
            if (groupConstraint != null && groupConstraint == 2) {
                if (noAdType == null || noAdType != 2) {
                    isAdsShow = false
                    bean?.noAdType = noAdType
                } else {
                    val rewardJumpCount = getRewardJumpCount()
                    LogUtils.logVerbose("$TAG===getAdsBean==2222==isUser==$isUserGroupId=====isAdsShow===$isAdsShow===rewardJumpCount==$rewardJumpCount==id==$id==isJumpCount==$isJumpCount")
                    if (rewardJumpCount > 0) {
                        isAdsShow = false
                        if (isJumpCount) {
                            saveRewardJumpCount(rewardJumpCount - 1)
                        } else {
                            bean?.isJumpCount = true
                        }
                        reportRewardJump()
                    }
                }
            }
        } else if (groupConstraint == null || groupConstraint != 1) {
            if (groupConstraint != null && groupConstraint == 2) {
                isAdsShow = true
            }
        } else {
            isAdsShow = false
        }
        LogUtils.logVerbose("$TAG===getAdsBean==3333==isUser==$isUserGroupId=====isAdsShow===$isAdsShow")
        return if (isAdsShow) bean else null
    }

    /** Like [getAdsBean], but always hands back the config and marks the jump state on it instead of hiding it. */
    suspend fun getAdsBeanWithJumpState(id: Int, isRewardAd: Boolean = false, isLand: Boolean = false, isJumpCount: Boolean = true): AdsStateBean? {
        // Unlike getAdsBean, a disabled config is returned rather than null; only a failed request
        // or a reward ad whose orientation config is not yet recorded gives null.
        var isAdsShow = false
        var bean: AdsStateBean? = null

        val j = requestAdConfigs(id)
        if (j !is ResState.Success) return bean
        j.data?.forEach {
            if (it.id == id) {
                isAdsShow = it.enable
                bean = it
            }
        }
        LogUtils.logVerbose("$TAG===getAdsBean==4444==isAdsShow===$isAdsShow==isRewardAd==$isRewardAd===isLand==$isLand====id==$id")
        if (!isAdsShow) return bean

        if (isRewardAd) {
            val requestConfig = if (isLand) {
                isLandConfigReady
            } else {
                isPortraitConfigReady
            }
            LogUtils.logVerbose("$TAG===getAdsBean==5555==requestConfig===$requestConfig")
            if (!requestConfig) return null
        }
        val userGroupIds = if (isRewardAd) {
            SelfOperateAdsHelper.get().userGroupIds(isLand)
        } else {
            bean?.userGroupIds
        }

        val groupConstraint = if (isRewardAd) {
            SelfOperateAdsHelper.get().maxStateBean(isLand)?.groupConstraint
        } else {
            bean?.groupConstraint
        }

        var isUserGroupId = false
        if (userGroupIds != null && userGroupIds.isNotEmpty()) {
            val body = AdUserGroupBody(
                userGroupIds,
                DeviceInfo.getDeviceId(DqApplication.getContext()),
            )

            when (val result = adRepository.getAdUserGroup(body)) {
                is ResState.Success -> {
                    result.data?.let {
                        isUserGroupId = it
                    }
                }

                is ResState.Error -> {
                    LogUtils.logVerbose("${result.exception.msg}")
                }

                else -> {}
            }
        }

        // Non-reward ads: here isJumpCount carries the show decision, true when the ad would be
        // shown, while the reward branch below sets it to true to mark a skip.
        if (!isRewardAd) {
            LogUtils.logVerbose("$TAG===getAdsBean==1111==isUser==$isUserGroupId=====isAdsShow===$isAdsShow")
            if (groupConstraint == null || groupConstraint != 3) {
                val isShow = if (isUserGroupId) groupConstraint != 2 else groupConstraint == 2
                bean?.isJumpCount = isShow
                return bean
            }
            return bean
        }

        if (groupConstraint != null && groupConstraint == 3) return bean

        // Members under constraint 2 get the config marked instead of hidden; with noAdType 2 and
        // jumps left, the count is spent only when isJumpCount is true, otherwise the config is
        // marked, and the jump is reported either way.
        if (isUserGroupId) {
            val max = SelfOperateAdsHelper.get().maxStateBean(isLand)
            syncRewardJumpCount(max)
            val noAdType = max?.noAdType
            if (groupConstraint != null && groupConstraint == 2) {
                if (noAdType == null || noAdType != 2) {
                    bean?.isJumpCount = true
                    bean?.noAdType = noAdType
                } else {
                    val rewardJumpCount = getRewardJumpCount()
                    LogUtils.logVerbose("$TAG===getAdsBean==2222==isUser==$isUserGroupId=====isAdsShow===$isAdsShow===rewardJumpCount==$rewardJumpCount==id==$id==isJumpCount==$isJumpCount")
                    if (rewardJumpCount > 0) {
                        if (isJumpCount) {
                            saveRewardJumpCount(rewardJumpCount - 1)
                        } else {
                            bean?.isJumpCount = true
                        }
                        reportRewardJump()
                    }
                }
            }
        } else if (groupConstraint == null || groupConstraint != 1) {
            if (groupConstraint != null && groupConstraint == 2) {
                isAdsShow = true
            }
        } else {
            isAdsShow = false
            bean?.isJumpCount = true
        }
        LogUtils.logVerbose("$TAG===getAdsBean==3333==isUser==$isUserGroupId=====isAdsShow===$isAdsShow")
        return bean
    }

    /**
     * Same read and expiry rule as getGroupIdsCache, for single ad configs keyed by ad id.
     */
    fun getAdStateCache(key: Int): AdsStateBean? {
        val cacheKey = saveAdItemPrefix + key
        val expireTime = CacheHelper.expireTime
        var data: AdsStateBean? = null
        try {
            val json = CacheHelper.mmkv.decodeString(cacheKey)
            if (json != null) {
                val type = object : TypeToken<CacheWrapper<AdsStateBean>>() {}.type
                val wrapper: CacheWrapper<AdsStateBean> = CacheHelper.gson.fromJson(json, type)
                if (System.currentTimeMillis() - wrapper.localTimestamp <= expireTime) {
                    data = wrapper.data
                } else {
                    CacheHelper.remove(cacheKey)
                }
            }
        } catch (e: Exception) {
            // an unreadable entry counts as a cache miss
        }
        LogUtils.logDebugPair("AdsConfig", "getAdsBeanLocalNetCache: get cache key=$saveAdItemPrefix$key data=$data")
        return data
    }

    fun saveAdStateCache(adState: AdsStateBean) {
        LogUtils.logDebugPair("AdsConfig", "requestAdsConfigs: save cache key=$saveAdItemPrefix${adState.id} data=$adState")
        // Keyed by the config's own id, which is the key getAdStateCache and getCachedAdStates
        // look up.
        CacheHelper.put(saveAdItemPrefix + adState.id, adState)
    }

    suspend fun requestBanner(locationId: Int = 0, ignoreBannerId: Long? = null): ResState<BannerBean> {
        // Query parameters for the banner request; ignoreBannerId is sent only when given, and
        // locationId defaults to 0.
        val map = HashMap<String, String>()
        map["clientType"] = "1"
        if (ignoreBannerId != null) {
            map["ignoreBannerId"] = ignoreBannerId.toString()
        }
        map["locationId"] = locationId.toString()
        map["packageName"] = AppInfoUtils.getPackageName(DqApplication.getContext())
        return homepageRepo.getBanner(map)
    }

    /** Whether a film opened from a home banner starts playing at once: so while reward-ad jumps are left (the reward ad is skipped). */
    fun shouldAutoPlay(): Boolean = getRewardJumpCount() > 0

    fun isInsertFind(): Boolean = MmkvHelper.getBoolOr(store, insertFindKey, false)

    fun setIsInsertFind(enabled: Boolean) = MmkvHelper.putBool(store, insertFindKey, enabled)

    fun clearFilmShareGold() = MmkvHelper.remove(store, filmDetailShareKey)

    fun clearSelfAdsLandData() = MmkvHelper.remove(store, selfAdsLandDataKey)

    fun clearSelfAdsPortraitData() = MmkvHelper.remove(store, selfAdsPortraitDataKey)

    fun clearThirdBottomReward() = MmkvHelper.remove(store, adThirdBottomRewardKey)

    /** Decides whether an already fetched ad config should be shown to this user. */
    fun resolveAdsBean(bean: AdsStateBean?, isUser: Boolean, requestConfig: Boolean = false, isLand: Boolean = false, isJumpCount: Boolean = true): AdsStateBean? {
        // Makes no network call: the caller supplies the config and the membership result, and
        // requestConfig plays the role isRewardAd has elsewhere. A null or disabled config falls
        // through to null.
        var isAdsShow = bean?.enable ?: false

        if (isAdsShow) {
            if (requestConfig) {
                val isRequestConfig = if (isLand) {
                    isLandConfigReady
                } else {
                    isPortraitConfigReady
                }
                LogUtils.logVerbose("$TAG===getSingleAdBean==5555==requestConfig===$isRequestConfig")
                if (!isRequestConfig) return null
            }

            val groupConstraint = if (requestConfig) {
                SelfOperateAdsHelper.get().maxStateBean(isLand)?.groupConstraint
            } else {
                bean?.groupConstraint
            }

            // Non-reward ads: constraint 3 shows to everyone; members are hidden only under
            // constraint 2 and non-members unless it is 2, so with a null constraint a non-member
            // gets null.
            if (!requestConfig) {
                LogUtils.logVerbose("$TAG===getSingleAdBean==1111==isUser==$isUser=====isAdsShow===$isAdsShow===groupConstraint==$groupConstraint")
                if (groupConstraint != null && groupConstraint == 3) {
                    return bean
                }
                val isHidden = if (isUser) groupConstraint == 2 else groupConstraint != 2
                return if (isHidden) null else bean
            }

            LogUtils.logVerbose("$TAG===getSingleAdBean==666==isUser==$isUser=====isAdsShow===$isAdsShow===groupConstraint==$groupConstraint")
            if (groupConstraint != null && groupConstraint == 3) {
                return bean
            }

            var isShowResult = false
            // Members under constraint 2 without noAdType 2 get null, with noAdType copied onto
            // the config. With noAdType 2, a spent or marked jump gives null, and a count of 0 or
            // -2 shows the config. Members under other constraints see it.
            if (isUser) {
                val maxState = SelfOperateAdsHelper.get().maxStateBean(isLand)
                syncRewardJumpCount(maxState)
                val noAdType = maxState?.noAdType
                if (groupConstraint != null && groupConstraint == 2) {
                    if (noAdType == null || noAdType != 2) {
                        bean?.noAdType = noAdType
                    } else {
                        val rewardJumpCount = getRewardJumpCount()
                        LogUtils.logVerbose("$TAG===getSingleAdBean==2222==isUser==$isUser=====isAdsShow===$isAdsShow===rewardJumpCount==$rewardJumpCount===isJumpCount==$isJumpCount")
                        if (rewardJumpCount > 0) {
                            if (isJumpCount) {
                                saveRewardJumpCount(rewardJumpCount - 1)
                            } else {
                                bean?.isJumpCount = true
                            }
                            reportRewardJump()
                        } else {
                            isShowResult = isAdsShow
                        }
                    }
                } else {
                    isShowResult = isAdsShow
                }
            } else {
                bean?.noAdType = null
                if (groupConstraint != null && groupConstraint == 1) {
                    bean?.isJumpCount = true
                } else if (groupConstraint != null && groupConstraint == 2) {
                    isShowResult = true
                } else {
                    isShowResult = isAdsShow
                }
            }
            LogUtils.logVerbose("$TAG===getSingleAdBean==3333==isUser==$isUser=====isAdsShow===$isShowResult")
            isAdsShow = isShowResult
        }
        if (!isAdsShow) return null
        return bean
    }
}
