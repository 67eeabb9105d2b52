/*
 * Backs the home feed screen. It loads the category feed page by page, serving a URL-keyed cache
 * first, plus the hero banner, marquee, sport schedule rows, premium films and ad rows, and
 * publishes each result through its LiveData fields. The invoke operator is the main page loader;
 * getCategoryHome, updateCricket and updateSoccer refresh parts of the same feed. categoryList is
 * the in-memory copy of loaded rows that getHomeContents, the library-state methods and the sports
 * refreshers read and mutate, and a first-page load clears it. Library add and remove calls change
 * the UI first and revert on failure, while AtomicBoolean gates keep reward-ad and VIP-popup
 * checks from overlapping.
 */
package com.nornelix.daqiandy.ui.homepage

import ads.AdsConfigManager
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.commonrepository.AdsRepository
import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aliyun.svideo.common.utils.FastClickUtil
import com.google.gson.Gson
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.User
import com.nornelix.base.bean.VipInfo
import com.nornelix.base.exption.HandleException
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.SingleLiveEvent
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.app.HomePreloadManager
import com.nornelix.daqiandy.bean.AddLibraryBean
import com.nornelix.daqiandy.bean.AdsMaxStateBean
import com.nornelix.daqiandy.bean.AdsStateBean
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.bean.BannerId
import com.nornelix.daqiandy.bean.CategoryBean
import com.nornelix.daqiandy.bean.CategoryHomeContent
import com.nornelix.daqiandy.bean.ClickBannerBean
import com.nornelix.daqiandy.bean.CricketHotMatchBean
import com.nornelix.daqiandy.bean.FilmLanguageBean
import com.nornelix.daqiandy.bean.LibraryStateBean
import com.nornelix.daqiandy.bean.LiveTvSportSwitchBean
import com.nornelix.daqiandy.bean.MarqueeHistoryBean
import com.nornelix.daqiandy.bean.PageBean
import com.nornelix.daqiandy.bean.PremiumFilmBean
import com.nornelix.daqiandy.bean.ScheduleBean
import com.nornelix.daqiandy.bean.UserLikeBean
import com.nornelix.daqiandy.bean.VipPaySomeConfigListBean
import com.nornelix.daqiandy.bean.VipPermission
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.requestBody.LibraryAddBody
import com.nornelix.daqiandy.requestBody.LibraryStateBody
import com.nornelix.daqiandy.requestBody.LibraryStateListBody
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.PlayerHistoryEntity
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.filmlibrary.FilmLibraryRepository
import com.nornelix.daqiandy.ui.shortplay.ShortVideoPlayActivity
import com.nornelix.daqiandy.ui.sportcircket.SportCricketRepository
import com.nornelix.daqiandy.ui.sports.SportsRepository
import com.nornelix.daqiandy.ui.vip.PremiumPurchaseWebViewActivity
import com.nornelix.daqiandy.ui.vip.VipRepository
import com.nornelix.daqiandy.widgets.ads.max.YowinRewardView
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import app.util.BannerNavigator
import app.util.CalendarHelper
import app.util.CurrencyFormatter
import app.util.NetCacheStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import manager.AppStateManager
import manager.VipPopupStore
import app.safemode.PhoneDataFeatureRepository
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.daqiandy.dataplatform.DataPlatformManager
import com.nornelix.base.ResState
import source.PageSourceHelper
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils
import app.analytics.AnalyticsEvents
import app.storage.UserStorage
import java.io.FileInputStream
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlin.random.Random
import com.nornelix.daqiandy.bean.AdNativeBannerBean
import com.nornelix.daqiandy.bean.ConfigItem
import com.nornelix.daqiandy.bean.LocalVipPermissions
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.daqiandy.member.VipHelper

class HomePageViewModel : ABaseMainPageViewModel() {
    /**
     * The current tab. It is compared against BannerId values to pick location ids in
     * getLocationIdByBanner and getHomeLocationId, and only the SELETED tab runs the marquee,
     * cricket and soccer refreshers.
     */
    override var bannerId = 0
    /**
     * Copied, together with adsLocationId, into every ad row that createAdCategory builds; both
     * stay null unless a caller sets them.
     */
    var adsTypeId: Int? = null
    var adsLocationId: Int? = null
    var showSport: Boolean = false
    // 开关，开启后列表插入广告
    var clickSetCancel: Boolean = false
    /**
     * Persists between calls to addAdsToList, so ad spacing carries on across pages instead of
     * restarting on each page; it is reset to 0 after each inserted ad.
     */
    private var adsCounter = 0

    /**
     * The next index getNextRotateIndex hands out; values past the end of bannerList wrap back to
     * the start.
     */
    var bannerRotateIndex = 0

    /**
     * Set by loadHomeMarquee to the marquee banner it chose. marqueeBannerShown is separate: the
     * first saveMarqueeHistory call sets it, and after that the method records no more history for
     * this ViewModel.
     */
    var marqueeBanner: BannerBean? = null
    var marqueeBannerShown: BannerBean? = null

    /**
     * Replaced only when showRewardAd's lookup returns non-null, so a null lookup reuses the state
     * from an earlier call.
     */
    var rewardAdsMaxState: AdsMaxStateBean? = null

    var rewardFlag = false

    /**
     * sportBanner and adsState are written by checkVipDialog just before it fires
     * sportBannerEvent, so observers can read them when the event arrives.
     */
    var sportBanner: BannerBean? = null
    var adsState: AdsStateBean? = null
    var adsStateFlag = false
    /**
     * The hero banner last loaded by loadHomeBanner. The banner library methods and showRewardAd
     * read its redirectId, and they do nothing useful while it is null.
     */
    var currentBanner: BannerBean? = null

    private val homeRepository by lazy { HomepageRepository() }
    private val filmLibraryRepository by lazy { FilmLibraryRepository() }
    private val adsRepository by lazy { AdsRepository() }
    private val vipRepository by lazy { VipRepository() }
    private val cricketRepository by lazy { SportCricketRepository() }
    val sportsRepository by lazy { SportsRepository() }
    val phoneDataFeatureRepository by lazy { PhoneDataFeatureRepository() }


    /**
     * When non-null, resetLibraryState drops the first row of categoryList and clears this field.
     */
    var currentPage: PageBean<CategoryBean>? = null
    private val firstPage: Int = 1
    /**
     * Updated only when getCategoryHome succeeds, so after a failed request loadMoreCategory asks
     * for the same next page again.
     */
    private var locationPage: Int = 1
    /**
     * Source of the banners placed in in-feed ad rows, picked in rotation by getNextRotateIndex.
     * randomBannerList below feeds getRandomBanner.
     */
    var bannerList: List<BannerBean> = ArrayList()
    var randomBannerList: List<BannerBean> = ArrayList()
    /**
     * Rows of the loaded feed. invoke clears and refills it, and getHomeContents,
     * loadLibraryStates, updateCricket and updateSoccer read or change it in place.
     */
    private val categoryList = mutableListOf<CategoryBean>()
    var categoryPageLiveData = MutableLiveData<PageBean<CategoryBean>>()//分类
    var soccerPageLiveData = MutableLiveData<PageBean<CategoryBean>>()
    var cricketPageLiveData = MutableLiveData<PageBean<CategoryBean>>()
    var showHomeLoadingLiveData = MutableLiveData<Boolean>()//
    var adsLoadingLiveData = MutableLiveData<Boolean>()//
    var homeBannerLiveData = MutableLiveData<BannerBean>()
    var homeBannerPreLiveData = MutableLiveData<BannerBean>()


    var vipPopupLiveData = MutableLiveData<Boolean>()

    var filmPageLiveData = MutableLiveData<PageBean<CategoryBean>>()//film page
    var addLibraryStateLiveData = MutableLiveData<Boolean>(false)//
    var soccerLoadedLiveData = MutableLiveData<Boolean>()
    var cricketLoadedLiveData = MutableLiveData<Boolean>()
    var homeContentLiveData = MutableLiveData<List<CategoryHomeContent>>()//所有
    var homeContentItemLiveData = MutableLiveData<CategoryHomeContent>()//单条
    /**
     * One ad row goes in after every 6th non-horizontal row counted by addAdsToList.
     */
    private val adsInterval = 6
    /**
     * Holds each (banner id, location id) already reported, so a click is reported once per pair.
     * Duplicate detection relies on ClickBannerBean equality. The set is synchronized because
     * clicks can be recorded from several threads.
     */
    private var clickedBannerSet: MutableSet<ClickBannerBean> =
        Collections.synchronizedSet(mutableSetOf<ClickBannerBean>())
    /**
     * When true, the click methods skip the set and report every click.
     */
    var clickSetCancelFlag = AtomicBoolean(false)
    var bannerClickLiveData = UnPeekLiveData<BannerBean>()
    var toastEvent = SingleLiveEvent<Boolean>()
    /**
     * Cleared while showRewardAd is looking up ad state and set back when the lookup completes; a
     * call made in between returns without doing anything.
     */
    var adStateRequestable = AtomicBoolean(true)
    override var playerHistoryLiveData = MutableLiveData<PlayerHistoryEntity>()
    var sportBannerEvent = SingleLiveEvent<Boolean>()


    /**
     * vipCheckRunning blocks overlapping checkVipPopup requests. vipCheckUserPair caches the last
     * checked uid with its popup eligibility; the initial -1 means nothing is cached.
     */
    val vipCheckRunning = AtomicBoolean(false)
    var vipCheckUserPair: Pair<Long, Boolean> = Pair(-1, false)
    val vipConfigLiveData = MutableLiveData<VipPaySomeConfigListBean?>()
    var vipCheckLiveData = MutableLiveData<Boolean>()
    val apkSignatureAlgorithm: String = charArrayOf().joinToString("")
    val certificateType: String = charArrayOf().joinToString("")


    var cricketMatchLiveData = MutableLiveData<List<CricketHotMatchBean>?>()// 板球比赛
    var sportsCategoryLiveData = MutableLiveData<CategoryBean>()// sports
    var scheduleLiveData = MutableLiveData<List<ScheduleBean>?>()

    var marqueeLiveData = MutableLiveData<String>()


    /**
     * Maps a banner kind to an ad location id. Type 1 gives 1034 and type 2 gives 1037, whatever
     * the tab. Any other type, including the default 0, goes by the current tab: SELETED gives
     * 1009, TV 1010, ANIME 1070, anything else 1011.
     */
    fun getLocationIdByBanner(bannerType: Int = 0): Int {
        return when (bannerType) {
            1 -> {
                1034
            }
            2 -> {
                1037
            }
            else -> when (bannerId) {
                BannerId.SELETED.value -> {
                    1009
                }
                BannerId.TV.value -> {
                    1010
                }
                BannerId.ANIME.value -> {
                    1070
                }
                else -> {
                    1011
                }
            }
        }
    }

    /**
     * Due when more time has passed since the last popup than the configured hours. For example,
     * 24 hours gives an interval of 86,400,000 ms. With no config, hours is 0, so any elapsed time
     * at all counts as due.
     */
    fun checkVipPopupDue(): Boolean {
        val vipBean = VipPopupStore.getConfig()
        val hours = vipBean?.repeatShowHours ?: 0
        val interval = hours * 3600000
        return System.currentTimeMillis() - VipPopupStore.getLastShowTime() > interval
    }


    fun phoneConditionJudge() {

    }

    /**
     * 拼接url参数
     * */
    fun buildUrl(url: String, params: Map<String, Any?>? = null): String {
        // Each parameter is appended as a query parameter using toString, so a null value becomes
        // the text "null". The resulting URL is also used as the cache key by loadHomeBanner and
        // getCategoryHome, so parameter order and values decide cache hits.
        val uriBuilder = Uri.parse(url).buildUpon()
        params?.keys?.forEach { key ->
            uriBuilder.appendQueryParameter(key, params[key].toString())
        }
        return uriBuilder.toString()
    }

    /**
     * 获取当前轮播的banner序号，更新序号
     * */
    fun getNextRotateIndex(): Int {
        // Returns the current index and advances it. With 3 banners, successive calls return 0, 1,
        // 2 and then 0 again: at index 3 the size check fails, the index resets to 1, and ret 3 is
        // clamped to 0. With an empty list it returns 0, and the counter becomes 1.
        var ret = bannerRotateIndex
        if (bannerList.size > bannerRotateIndex) {
            bannerRotateIndex += 1
        } else {
            bannerRotateIndex = 1
        }
        //未有广告的时候，序号会为最后一个
        if (ret >= bannerList.size) ret = 0
        LogUtils.debug("" + ret + "" + bannerList.size + "" + bannerRotateIndex)
        return ret
    }

    /**
     * 加载SDK，只执行一次
     * */
    fun initSdkAds() {
        // The stored flag is set before analytics starts, so a repeated call, even one made while
        // initialisation is still running, returns at once.
        if (AppConfig.isAdsSdkInitialized()) return
        AppConfig.setAdsSdkInitialized()
        AnalyticsEvents.initialize()
    }

    /**
     * Home ad location for the current tab: SELETED gives 1012, TV 1013, ANIME 1071, any other tab
     * 1014. invoke, requestAdsState and the self-ad loaders all use it.
     */
    fun getHomeLocationId(): Int {
        return when {
            bannerId == BannerId.SELETED.value -> {
                1012
            }
            bannerId == BannerId.TV.value -> {
                1013
            }
            bannerId == BannerId.ANIME.value -> {
                1071
            }
            else -> {
                1014
            }
        }
    }

    fun onBannerLoaded() {
    }

    /**
     *列表插入广告
     * */
    fun addAdsToList(
        list: MutableList<CategoryBean>,
        isLoadHome: Boolean = false,
    ) {
        // Nothing is inserted unless clickSetCancel is on. In-feed ad rows have type 10, so rows
        // already of that type, including ads inserted earlier, are skipped by the count.
        if (!clickSetCancel) return
        var i = 0
        while (i < list.size) {
            //横向的不插入
            if (list[i].type != 10 && ++adsCounter == adsInterval) {
                // With no banners the ad row carries only the placement id; otherwise it carries
                // the next banner in rotation.
                val ads = if (bannerList.isEmpty()) {
                    createAdCategory(null)
                } else {
                    val bannerBean = bannerList[getNextRotateIndex()]
                    createAdCategory(bannerBean)
                }
                i = (i + 1).coerceAtMost(list.size)
                list.add(i, ads)
                adsCounter = 0
            }
            i++
        }
        LogUtils.debug("addAdsList====" + adsCounter)
    }

    /**
     * Builds a type-10 row using the positional constructor. The null-banner form sets the
     * "home_feed_ads" placement slot and leaves the banner slot empty; the other form does the
     * reverse. Both forms copy adsLocationId and adsTypeId.
     */
    fun createAdCategory(bannerBean: BannerBean?): CategoryBean {
        val type: Int? = 10
        return if (bannerBean == null) {
            CategoryBean(
                null, null, null, null, null,
                DqApplication.getInstance().getString(R.string.home_language_title),
                null, null, type, null, null, null, null, "home_feed_ads",
                adsLocationId, adsTypeId
            )
        } else {
            CategoryBean(
                null, null, null, null, null,
                DqApplication.getInstance().getString(R.string.home_language_title),
                null, null, type, null, null, null, bannerBean, null,
                adsLocationId, adsTypeId
            )
        }
    }

    // 点击统计
    private fun clickBanner(bannerId: Long, locationId: Int = 1) {
        // Reports a click once per banner and location pair unless clickSetCancelFlag is set. The
        // contains check and the add are two separate steps, so two threads clicking at the same
        // moment could both pass the check.
        LogUtils.debug("clickBanner====2222===$bannerId ===clickSetCancel==$clickSetCancelFlag")
        if (!clickSetCancelFlag.get()) {
            val clickBannerBean = ClickBannerBean(bannerId, locationId)
            val ret = clickedBannerSet.contains(clickBannerBean)
            if (ret) {
                return
            }
            clickedBannerSet.add(clickBannerBean)
            LogUtils.debug("clickBanner====222===$bannerId ===clickBannerBeanSet==$clickedBannerSet")
        }
        LogUtils.debug("clickBanner==222==viewModelScope====" + bannerId)
        DataPlatformManager.getInstance().reportBannerClick(bannerId, locationId)
    }

    fun clickHomeBanner(bannerId: Long, locationId: Int = 1) {
        // Same deduplication and reporting as clickBanner, exposed for the hero banner; the caller
        // picks the location id, which defaults to 1.
        LogUtils.debug("clickBanner====111===$bannerId ===clickSetCancel==$clickSetCancelFlag")
        if (!clickSetCancelFlag.get()) {
            val clickBannerBean = ClickBannerBean(bannerId, locationId)
            if (clickedBannerSet.contains(clickBannerBean)) {
                return
            }
            clickedBannerSet.add(clickBannerBean)
            LogUtils.debug("clickBanner====111===$bannerId ===clickBannerBeanSet==$clickedBannerSet")
        }
        LogUtils.debug("clickBanner====viewModelScope====$bannerId ===clickSetCancel==$clickSetCancelFlag===clickBannerBeanSet==$clickedBannerSet")
        DataPlatformManager.getInstance().reportBannerClick(bannerId, locationId)
    }

    fun clickBannerItem(bannerBean: BannerBean?, isSecond: Boolean) {
        // A banner without an id is ignored. Second-position banners report location 2, all others
        // location 1.
        val id = bannerBean?.id ?: return
        clickBanner(id, if (isSecond) 2 else 1)
    }

    /**
     * 计算APK签名摘要
     */
    fun getApkSignature(): String? {
        // If sourceDir is null, or opening the APK or parsing a certificate throws, the method
        // prints the error and returns null.
        try {
            val sourceDir = DqApplication.getInstance().applicationInfo.sourceDir ?: return null
            FileInputStream(sourceDir).use { fileStream ->
                ZipInputStream(fileStream).use { zipInputStream ->
                    var zipEntry: ZipEntry?
                    // 遍历APK文件内容查找签名文件
                    while (zipInputStream.nextEntry.also { zipEntry = it } != null) {
                        val name = zipEntry!!.name
                        if (name.startsWith("") &&
                            (name.endsWith(".RSA") ||
                                    name.endsWith(".DSA") ||
                                    name.endsWith(""))
                        ) {
                            // The certificate type and the digest algorithm come from the
                            // certificateType and apkSignatureAlgorithm fields.
                            val certificate = CertificateFactory.getInstance(certificateType)
                                .generateCertificate(zipInputStream) as X509Certificate
                            val md = MessageDigest.getInstance(apkSignatureAlgorithm)
                            md.update(certificate.encoded)
                            val digest = md.digest()
                            return digest.joinToString("") { String.format("", it) }
                        }
                    }
                }
            }
            // Reached when no entry matched.
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun addBannerToLibrary(activity: Activity) {
        // A user who is not logged in is sent to login and nothing is added, so the tap has to be
        // repeated after login.
        if (!isLogin()) {
            LoginModelModel.getInstance().oneKeyLogin(activity)
            return
        }
        val redirectId = currentBanner?.redirectId ?: return
        toastCenterStr.postValue(activity.getString(R.string.add_library_tip))
        // The UI is updated before the request. An Error result, or the failure block passed
        // second to launch, sets the state back to false.
        addLibraryStateLiveData.postValue(true)
        val packageName = AppInfoUtils.getPackageName(activity)
        // The non-null assertion throws if the package name lookup returns null.
        val body = LibraryAddBody(redirectId.toString(), packageName!!)
        launch({
            val result = filmLibraryRepository.addLibrary(body)
            if (result is ResState.Error) {
                toastStr.postValue(result.exception.msg)
                addLibraryStateLiveData.postValue(false)
            }
        }, {
            addLibraryStateLiveData.postValue(false)
        }, {}, false)
    }

    fun addContentToLibrary(activity: FragmentActivity, content: CategoryHomeContent?) {
        // Same flow as addBannerToLibrary, but per content item: updateContentLibrary marks the
        // item and posts it at once, and either failure path unmarks it.
        if (!isLogin()) {
            LoginModelModel.getInstance().oneKeyLogin(activity)
            return
        }
        if (content == null) return
        val redirectId = content.redirectId ?: return
        toastCenterStr.postValue(activity.getString(R.string.add_library_tip))
        updateContentLibrary(content, true)
        val packageName = AppInfoUtils.getPackageName(activity)
        val body = LibraryAddBody(redirectId.toString(), packageName!!)
        launch({
            val result = filmLibraryRepository.addLibrary(body)
            if (result is ResState.Error) {
                toastStr.postValue(result.exception.msg)
                updateContentLibrary(content, false)
            }
        }, {
            updateContentLibrary(content, false)
        }, {}, false)
    }

    fun loadLastPlayHistory() {
        // History is only looked up for logged-in users. The query uses the stored uid, falling
        // back to 0.
        if (!isLogin()) return
        launch({
            val dao = AppDatabase.getInstance(DqApplication.getInstance()).playerHistoryDao()
            val entity = dao.queryLastBean(UserStorage.getUser()?.uid ?: 0L)
            LogUtils.debug("home history===$entity")
            if (entity != null) {
                // Only partly watched titles are offered for resume. With a totalTime of 1000, a
                // playTime of 900 is posted because 950 > 900, while a playTime of 960 is not. A
                // totalTime of 0 or an empty name skips the entry.
                if (!entity.movieName.isNullOrEmpty() && entity.totalTime != 0
                    && entity.totalTime * 0.95 > entity.playTime
                ) {
                    playerHistoryLiveData.postValue(entity)
                }
            }
        }, {}, {}, false, false)
    }

    fun jumpBanner(
        fragment: Fragment?,
        fromBanner: Boolean = false,
        autoPlay: Boolean = false,
        bannerBean: BannerBean? = null
    ) {
        // Nothing happens once the fragment is detached, because the branches below need its
        // context.
        if (fragment == null || !fragment.isAdded) return
        val redirectType = bannerBean?.redirectType
        // redirectType 3 opens a title. movieType 4 goes to the short-video player; anything else
        // goes to the film detail screen with request code 1002 so the fragment gets a result
        // back.
        if (redirectType == 3) {
            val redirectId = bannerBean?.redirectId ?: return
            if (bannerBean.movieType != 4) {
                // Playback starts when the caller asked for it or when
                // AdsConfigManager.shouldAutoPlay() is true.
                val play = if (!autoPlay && AdsConfigManager.shouldAutoPlay()) true else autoPlay
                val source = PageSourceHelper.bannerSource(bannerId, bannerBean.id)
                FilmDetailActivity.openForResult(fragment, redirectId, fromBanner, 1002, play)
            } else {
                ShortVideoPlayActivity.start(fragment.context, redirectId)
            }
        } else if (redirectType == 6) {
            val redirectId = bannerBean?.redirectId ?: return
            // redirectId 2 posts on the "home_sports" bus channel, and observers of that channel
            // react to it.
            when (redirectId) {
                1L -> {
                }
                2L -> {
                    LiveDataBus.get().with("home_sports", Boolean::class.java).postValue(true)
                }
            }
        } else if (redirectType == 7) {
            // redirectType 7 opens the purchase web page with fixed arguments 2, null and 28.
            PremiumPurchaseWebViewActivity.open(fragment.requireContext(), 2, null, 28)
        } else {
            val context = fragment.context
            if (context != null) {
                // All other redirect types, and a null banner, go through BannerNavigator.
                BannerNavigator.navigate(context, bannerBean)
            }
        }
    }

    suspend fun getFilmLanguages(): ResState<List<FilmLanguageBean>> {
        // Outside the other-region case the languages come from the channel endpoint; in that case
        // they come from the general language list.
        if (!CurrencyFormatter.isOtherRegion(DqApplication.getInstance())) {
            return getChannelLanguages()
        }
        return getLanguages()
    }

    fun toggleBannerLibrary(context: FragmentActivity, exists: Boolean? = null) {
        LogUtils.debug("selectBannerState===bannerAddLibState")
        // An explicit exists value, for example from checkBannerLibraryState's server answer, wins
        // over the cached LiveData value. A null value in both places counts as not in the
        // library.
        if ((exists ?: addLibraryStateLiveData.value) == true) {
            removeBannerFromLibrary(context)
        } else {
            // Only the add path reports event 4, with the banner's redirect id as text ("null"
            // when there is no banner).
            DataPlatformManager.getInstance().reportEvent(4, currentBanner?.redirectId.toString())
            addBannerToLibrary(context)
        }
    }

    fun loadHomeMarquee() {
        LogUtils.debug("getHomeMarquee====bannerValue===$bannerId")
        // The marquee exists only on the SELETED tab, and fast repeat calls are dropped before any
        // request is made.
        if (BannerId.SELETED.value != bannerId) return
        if (FastClickUtil.isFastClick()) return
        launch({
            val stateBean = AdsConfigManager.getAdsBean(getLocationIdByBanner(1))
            // When the marquee location (type 1, location 1034) is missing or disabled, toastEvent
            // is fired instead of loading banners.
            if (stateBean == null || !stateBean.enable) {
                toastEvent.postValue(true)
                return@launch
            }
            val locationId = getLocationIdByBanner(1)
            val params = HashMap<String, String?>()
            params["clientType"] = "1"
            params["locationId"] = locationId.toString()
            params["packageName"] = AppInfoUtils.getPackageName(DqApplication.getInstance())
            params["orderType"] = "2"
            val result = adsRepository.getAdsBannerList(params)
            if (result is ResState.Success) {
                val list = result.data?.filterNotNull()
                if (list.isNullOrEmpty()) return@launch
                val historyList = AppConfig.getMarqueeHistory()
                LogUtils.debug("Marquee======marqueeHistoryBeanList====$historyList")
                // History controls which banners may show again. A no-jump banner is hidden after
                // 5 shows, any other banner after a single show. For example, a history entry with
                // isNoJump false and showCount 1 filters out that banner.
                if (!historyList.isNullOrEmpty()) {
                    val noShows = ArrayList<Long>()
                    for (banner in list) {
                        for (history in historyList) {
                            if (banner.id != history.id) continue
                            if (history.isNoJump) {
                                if (history.showCount >= 5) {
                                    noShows.add(history.id)
                                }
                                continue
                            }
                            if (history.showCount >= 1) {
                                noShows.add(history.id)
                            }
                        }
                    }
                    LogUtils.debug("Marquee======noShows====$noShows")
                    val showList = ArrayList<BannerBean>()
                    for (banner in list) {
                        if (!noShows.contains(banner.id)) {
                            showList.add(banner)
                        }
                    }
                    // The first banner that survives the filter is published; bannerClickLiveData
                    // is an UnPeekLiveData, so observers that register later do not receive it.
                    marqueeBanner = showList[0]
                    bannerClickLiveData.postValue(marqueeBanner)
                } else {
                    // With no history yet, the first banner of the response is used.
                    marqueeBanner = list[0]
                    bannerClickLiveData.postValue(marqueeBanner)
                }
            }
        }, {}, {}, false, false)
    }

    fun checkBannerLibraryState(context: FragmentActivity) {
        // Asks the server for the current banner's real library state and then toggles from that,
        // so a stale local flag cannot cause a double add or a double remove.
        val redirectId = currentBanner?.redirectId ?: return
        launch({
            val result = getLibraryState(redirectId)
            if (result is ResState.Success) {
                val bean = result.data
                if (bean != null) {
                    toggleBannerLibrary(context, bean.exists)
                }
            } else if (result is ResState.Error) {
                toastStr.postValue(result.exception.msg)
            }
        }, {}, {}, false)
    }

    fun playHistory(context: Context, entity: PlayerHistoryEntity?) {
        // Reports event 1 with the movie id. A short video (movieType 4) resumes at its episode;
        // any other title opens the film detail screen resuming at playTime.
        if (entity == null) return
        DataPlatformManager.getInstance().reportEvent(1, entity.movieId.toString())
        if (entity.movieType == 4) {
            ShortVideoPlayActivity.start(context, entity.movieId, entity.eid)
        } else {
            val source = PageSourceHelper.historySource()
            FilmDetailActivity.open(
                context, entity.movieId, true, entity.eid, entity.playTime.toLong(), false, 0, true,
                entity.playTime.toLong()
            )
        }
    }

    fun openShortVideo(context: Context?, movieId: Long, episodeId: Long?) {
        viewModelScope.launch {
            // A null episode id is passed on as 0.
            ShortVideoPlayActivity.start(context, movieId, episodeId ?: 0L)
        }
    }

    fun removeBannerFromLibrary(activity: FragmentActivity) {
        // Same optimistic pattern as the add path: the state is set to false before the request
        // and set back to true on an Error result or in the failure block.
        launch({
            val banner = currentBanner ?: return@launch
            val redirectId = banner.redirectId ?: return@launch
            toastCenterStr.postValue(activity.getString(R.string.home_lib_cancel))
            addLibraryStateLiveData.postValue(false)
            val result = removeLibrary(redirectId.toString())
            if (result is ResState.Error) {
                toastStr.postValue(result.exception.msg)
                addLibraryStateLiveData.postValue(true)
            }
        }, {
            addLibraryStateLiveData.postValue(true)
        }, {}, false)
    }

    fun loadMoreCategory(locationId: BannerId) {
        // Always requests the page after the last one that loaded successfully.
        getCategoryHome(locationPage + 1, locationId)
    }

    suspend fun removeLibrary(movieId: String): ResState<String> {
        val packageName = AppInfoUtils.getPackageName(DqApplication.getInstance())
        // The non-null assertion throws if the package name cannot be read.
        val body = LibraryStateBody(movieId, packageName!!)
        return filmLibraryRepository.removeLibrary(body)
    }

    fun resetLibraryState() {
        // Clears every library flag in memory and republishes the contents list, for example so
        // the marks disappear when the user changes.
        addLibraryStateLiveData.postValue(false)
        for (content in getHomeContents()) {
            content.isAddLibrary = false
        }
        homeContentLiveData.postValue(getHomeContents())
        if (currentPage != null) {
            // Drops the first row of categoryList whenever currentPage is set.
            categoryList.removeAt(0)
            currentPage = null
        }
    }

    fun removeContentFromLibrary(activity: FragmentActivity, content: CategoryHomeContent) {
        launch({
            // Mirror of addContentToLibrary: the item is unmarked first and marked again on
            // failure.
            val redirectId = content.redirectId ?: return@launch
            toastCenterStr.postValue(activity.getString(R.string.home_lib_cancel))
            updateContentLibrary(content, false)
            val result = removeLibrary(redirectId.toString())
            if (result is ResState.Error) {
                toastStr.postValue(result.exception.msg)
                updateContentLibrary(content, true)
            }
        }, {
            updateContentLibrary(content, true)
        }, {}, false)
    }

    fun loginForResult(context: FragmentActivity, callback: () -> Unit) {
        // abs(...) + 1 gives a per-call code, so the observer below reacts only to the login it
        // started and ignores login_success events posted for other codes.
        val requestCode = Math.abs(Random(System.currentTimeMillis().toInt()).nextInt()) + 1
        val data = LiveDataBus.get().with("login_success", Int::class.java)
        // The observer is bound to the activity's lifecycle and is not removed after it fires, so
        // each call adds one more observer.
        data.observe(context) { code: Int? ->
            LogUtils.debug("requestCode===" + requestCode + "" + code)
            if (code != null && code == requestCode) {
                callback.invoke()
            }
        }
        LoginModelModel.getInstance().oneKeyLogin(context, requestCode)
    }

    suspend fun getVipInfo(): ResState<VipInfo> {
        return vipRepository.getMemberInfo()
    }

    fun showRewardAd(context: Context, callback: () -> Unit) {
        // In reward-jump mode the ad is skipped: event 130 is reported and the callback runs
        // immediately.
        if (AppStateManager.getInstance().isRewardJump()) {
            LogUtils.debug("DataPlatformConfig.ACTION_REWARD_JUMP====222")
            DataPlatformManager.getInstance().reportEvent(130, "1")
            callback.invoke()
            return
        }
        LogUtils.debug("home==getAdState===1111")
        // Only one ad-state lookup may run at a time; a tap made while one is running is dropped
        // without calling the callback.
        if (!adStateRequestable.get()) {
            LogUtils.debug("home==getAdState===333")
            return
        }
        LogUtils.debug("home==getAdState===222")
        adStateRequestable.set(false)
        var isRewarded = false
        launch({
            // rewardFlag decides whether the reward ad is shown at all. The max-state lookup uses
            // location 1057.
            rewardFlag = AdsConfigManager.checkAdsState(1029, true)
            val maxState = AdsConfigManager.getAdsMaxStateBean(1057, false, true)
            if (maxState != null) {
                rewardAdsMaxState = maxState
            }
        }, {}, {
            // This block runs once the lookup is done. It reopens the gate, and when the reward ad
            // is disabled it runs the callback directly.
            adStateRequestable.set(true)
            if (!rewardFlag) {
                callback.invoke()
                return@launch
            }
            YowinRewardView.getInstance().setRewardListener(object : YowinRewardView.RewardListener {
                override fun onReward() {
                    isRewarded = true
                }

                // The callback runs only when onReward fired before the ad closed, so closing
                // early does not unlock the content.
                override fun onAdClose() {
                    if (isRewarded) {
                        callback.invoke()
                    }
                }
            })
            var title: String? = null
            var redirectId: Long? = null
            // The title and id go along only when the current banner points to a title
            // (redirectType 3).
            if (currentBanner?.redirectType == 3) {
                redirectId = currentBanner?.redirectId
                title = currentBanner?.title
            }
            YowinRewardView.getInstance().showAd(
                "reward_before_playvideo", false, rewardAdsMaxState, null, false, null, false,
                title, redirectId
            )
        }, false, false)
    }

    /**
     * Type 0 uses the tab's banner location, type 1 the marquee location and type 2 the sport
     * location, as mapped in getLocationIdByBanner.
     */
    suspend fun getBannerByType(type: Int = 0): ResState<BannerBean> {
        val locationId = getLocationIdByBanner(type)
        val params = HashMap<String, String?>()
        params["clientType"] = "1"
        params["locationId"] = locationId.toString()
        params["packageName"] = AppInfoUtils.getPackageName(DqApplication.getInstance())
        return homeRepository.getBanner(params)
    }

    fun refreshCategoryHome(locationId: BannerId, useCache: Boolean = false) {
        getCategoryHome(firstPage, locationId, useCache)
    }

    suspend fun getHomeBannerList(): ResState<List<BannerBean?>?> {
        val locationId = getHomeLocationId()
        val params = HashMap<String, String?>()
        params["clientType"] = "1"
        params["locationId"] = locationId.toString()
        params["packageName"] = AppInfoUtils.getPackageName(DqApplication.getInstance())
        return adsRepository.getAdsBannerList(params)
    }

    fun reportTabClick(position: Int, context: Context) {
        DataPlatformManager.getInstance().reportEvent(6, position.toString())
    }

    suspend fun requestAdsState(): ResState<AdsStateBean?> {
        // In reward-jump mode the method fails locally with code 500 and no network request is
        // made.
        if (AppStateManager.getInstance().isRewardJump()) {
            return ResState.Error(HandleException(500, ""))
        }
        return adsRepository.getAdsState(getHomeLocationId())
    }

    suspend fun getPremiumFilms(): ResState<PageBean<PremiumFilmBean>> {
        val params = HashMap<String, String?>()
        params["clientType"] = "1"
        params["packageName"] = AppInfoUtils.getPackageName(DqApplication.getInstance())
        params["disablePage"] = "false"
        // mode carries the privacy lock status, and rating is added only when the user has one.
        // getCategoryHome filters the feed the same way.
        params["mode"] = User.getUserPrivacyLockStatus().toString()
        val rating = User.getUserPrivacyRating()
        if (rating != null) {
            params["rating"] = rating.toString()
        }
        params["appMarket"] = AppInfoUtils.getAppMarket(DqApplication.getInstance()).toString()
        return vipRepository.getPremiumFilms(params)
    }

    fun updateBannerLibraryState(addLibraryBean: AddLibraryBean) {
        LogUtils.debug("selectBannerState===$addLibraryBean")
        if (addLibraryBean.id != null) {
            LogUtils.debug(
                "selectBannerState===111===" + addLibraryBean + "===" +
                        (currentBanner?.redirectId == addLibraryBean.id)
            )
            // For a single id that matches the current banner, the flag is flipped rather than set
            // from the bean, so this relies on the LiveData holding the state from before the
            // change.
            if (currentBanner?.redirectId == addLibraryBean.id) {
                if (addLibraryStateLiveData.value == true) {
                    addLibraryStateLiveData.postValue(false)
                } else {
                    addLibraryStateLiveData.postValue(true)
                }
            }
        }
        // Batch form: each id matching the current banner flips the flag once. postValue is
        // asynchronous, so every match reads the same old value and posts the same result.
        val ids = addLibraryBean.ids ?: return
        for (id in ids) {
            LogUtils.debug("selectBannerState===" + addLibraryBean + "===" + (currentBanner?.redirectId == id))
            val banner = currentBanner ?: continue
            if (banner.redirectId != id) continue
            if (addLibraryStateLiveData.value == true) {
                addLibraryStateLiveData.postValue(false)
                continue
            }
            addLibraryStateLiveData.postValue(true)
        }
    }

    fun updateContentLibraryState(bean: AddLibraryBean?) {
        // Matching content gets the bean's addLibrary value. The whole list is reposted even when
        // the bean is null or nothing matches.
        for (content in getHomeContents()) {
            if (bean != null && content.redirectId == bean.id) {
                content.isAddLibrary = bean.addLibrary
            }
        }
        homeContentLiveData.postValue(getHomeContents())
    }

    fun getRandomBanner(): BannerBean? {
        val size = randomBannerList.size
        if (size == 0) return null
        // Uniform pick; it returns null instead of indexing into an empty list.
        val index = Random.nextInt(size)
        LogUtils.debug("getRandomItem==$index  size==$size")
        return randomBannerList[index]
    }

    fun onLibraryClick(context: FragmentActivity, item: CategoryHomeContent) {
        // The item's current flag decides the action; only adding reports event 4.
        if (item.isAddLibrary) {
            removeContentFromLibrary(context, item)
        } else {
            DataPlatformManager.getInstance().reportEvent(4, item.redirectId.toString())
            addContentToLibrary(context, item)
        }
    }

    fun updateContentsLibraryState(bean: AddLibraryBean?) {
        for (content in getHomeContents()) {
            // A null bean or null ids leaves every item unchanged, but the list is still reposted.
            val ids = bean?.ids ?: continue
            for (id in ids) {
                if (content.redirectId != id) continue
                content.isAddLibrary = bean.addLibrary
            }
        }
        homeContentLiveData.postValue(getHomeContents())
    }

    fun checkContentLibraryState(context: FragmentActivity, item: CategoryHomeContent) {
        val redirectId = item.redirectId ?: return
        launch({
            // The server's answer overwrites the local flag before onLibraryClick runs, so the
            // action taken matches the real state; a null exists counts as not added.
            val result = getLibraryState(redirectId)
            if (result is ResState.Success) {
                val bean = result.data
                if (bean != null) {
                    item.isAddLibrary = bean.exists ?: false
                    onLibraryClick(context, item)
                }
            } else if (result is ResState.Error) {
                toastStr.postValue(result.exception.msg)
            }
        }, {}, {}, false)
    }

    fun updateCricket() {
        launch({
            // Only the SELETED tab shows sport rows. Type 102 marks the cricket row.
            if (bannerId != BannerId.SELETED.value) return@launch
            var hasCricket = false
            for (category in categoryList) {
                if (category.type != 102) continue
                hasCricket = true
            }
            // When a cricket row already exists, it is refreshed in place. If no matches come
            // back, the row is removed from categoryList and the null or empty list is still
            // posted, so the UI can hide it.
            if (hasCricket) {
                val result = getHotMatches()
                if (result is ResState.Success) {
                    val list = result.data
                    // Reminder marks are filled in only when calendar permission is granted;
                    // without it, remind keeps whatever value the response gave.
                    if (CalendarHelper.hasCalendarPermissions(DqApplication.getInstance()) && list != null) {
                        for (match in list) {
                            match.remind = CalendarHelper.hasEventForMatch(DqApplication.getInstance(), match.id.toString())
                        }
                    }
                    LogUtils.debug("updateCricket===222")
                    if (list.isNullOrEmpty()) {
                        val cricketCategories = categoryList.filter { it.type == 102 }
                        for (category in cricketCategories) {
                            categoryList.remove(category)
                        }
                    }
                    cricketMatchLiveData.postValue(list)
                }
                return@launch
            }
            LogUtils.debug("updateCricket===1111")
            val configItem = AppConfig.getLiveTvSportSwitch()
            val switchBean = configItem?.value?.let { Gson().fromJson(it, LiveTvSportSwitchBean::class.java) }
            // No cricket row exists yet: one is created only when the live-TV sport switch enables
            // home cricket. The switch is stored as JSON text.
            if (switchBean?.homeCricket != true) return@launch
            val result = getHotMatches()
            if (result is ResState.Success) {
                val list = result.data
                if (!list.isNullOrEmpty()) {
                    if (CalendarHelper.hasCalendarPermissions(DqApplication.getInstance())) {
                        for (match in list) {
                            match.remind = CalendarHelper.hasEventForMatch(DqApplication.getInstance(), match.id.toString())
                        }
                    }
                    val title = DqApplication.getInstance().getString(R.string.cricket_schedule)
                    val category = CategoryBean(
                        null, null, null, null, null, title, null, null, 102, null, null, null,
                        null, null, null, null, null, null, null, list
                    )
                    // The new row goes to the top of categoryList and is posted on its own through
                    // sportsCategoryLiveData.
                    categoryList.add(0, category)
                    sportsCategoryLiveData.postValue(category)
                }
            }
        }, {}, {}, false, false)
    }

    fun updateSoccer() {
        launch({
            // Same flow as updateCricket for soccer: rows of type 101 are refreshed from
            // getSchedules, removed when empty, or created when the homeSoccer switch is on.
            // Reminders match on matchId.
            if (bannerId != BannerId.SELETED.value) return@launch
            var hasSoccer = false
            for (category in categoryList) {
                if (category.type != 101) continue
                hasSoccer = true
            }
            if (hasSoccer) {
                val result = getSchedules()
                if (result is ResState.Success) {
                    val list = result.data
                    if (CalendarHelper.hasCalendarPermissions(DqApplication.getInstance()) && list != null) {
                        for (schedule in list) {
                            schedule.remind =
                                CalendarHelper.hasEventForMatch(DqApplication.getInstance(), schedule.matchId.toString())
                        }
                    }
                    // An empty schedule removes the soccer rows from categoryList, and the list is
                    // still posted.
                    if (list.isNullOrEmpty()) {
                        val soccerCategories = categoryList.filter { it.type == 101 }
                        for (category in soccerCategories) {
                            categoryList.remove(category)
                        }
                    }
                    scheduleLiveData.postValue(list)
                }
                return@launch
            }
            LogUtils.debug("updateSoccer===1111")
            val configItem = AppConfig.getLiveTvSportSwitch()
            val switchBean = configItem?.value?.let { Gson().fromJson(it, LiveTvSportSwitchBean::class.java) }
            if (switchBean?.homeSoccer != true) return@launch
            val result = getSchedules()
            if (result is ResState.Success) {
                val list = result.data
                if (!list.isNullOrEmpty()) {
                    if (CalendarHelper.hasCalendarPermissions(DqApplication.getInstance())) {
                        for (schedule in list) {
                            schedule.remind =
                                CalendarHelper.hasEventForMatch(DqApplication.getInstance(), schedule.matchId.toString())
                        }
                    }
                    val title = DqApplication.getInstance().getString(R.string.football_schedule)
                    val category = CategoryBean(
                        null, null, null, null, null, title, null, null, 101, null, null, null,
                        null, null, null, null, null, null, null, null, list
                    )
                    // The new soccer row is inserted at index 0; if both refreshers add rows,
                    // whichever finishes last ends up on top.
                    categoryList.add(0, category)
                    sportsCategoryLiveData.postValue(category)
                }
            }
        }, {}, {})
    }

    fun loadHomeBanner(ignoreBannerId: Long?, locationId: BannerId, useCache: Boolean = false) {
        val params = HashMap<String, String?>()
        params["clientType"] = "1"
        if (ignoreBannerId != null) {
            params["ignoreBannerId"] = ignoreBannerId.toString()
        }
        params["locationId"] = locationId.value.toString()
        params["packageName"] = AppInfoUtils.getPackageName(DqApplication.getInstance())
        // secure is added only when the device feature manager reports a mode. It becomes part of
        // the cache key.
        val secure = PhoneDataFeatureManager.getInstance().getSecureMode()
        if (secure != null) {
            params["secure"] = secure.toString()
        }
        // The built URL is used only as the cache key; the request itself sends params.
        val url = buildUrl("film-api/v2.0.7/banner/getBannerByClientAndLocation", params)
        launch({
            val contentSafeMode = phoneDataFeatureRepository.isContentSafeMode()
            LogUtils.debug("phoneDataFeatureRepository.isContentSafeMode()====$contentSafeMode")
            // In content safe mode the cache is bypassed entirely, so no stored banner is shown.
            if (useCache && !contentSafeMode) {
                val cache = NetCacheStore.getObject(url, BannerBean::class.java)
                // A cached banner is shown at once through homeBannerLiveData, while fresh network
                // results go to homeBannerPreLiveData, so observers can tell the two apart.
                if (cache != null) {
                    currentBanner = cache
                    homeBannerLiveData.postValue(cache)
                    onBannerLoaded()
                }
                val preloadManager = HomePreloadManager.getInstance()
                LogUtils.debug("bannerData===111==homeBannerPre===" + preloadManager.getHomeBannerPre().get() + locationId.value)
                // A preload flag of 1 is consumed, set to 2, and this call stops after showing the
                // cache without any request. Any other value is also set to 2 and the request goes
                // ahead.
                if (preloadManager.getHomeBannerPre().get() == 1) {
                    preloadManager.getHomeBannerPre().set(2)
                    LogUtils.debug("bannerData===222==homeBannerPre===" + locationId.value)
                    return@launch
                }
                LogUtils.debug("bannerData===333==homeBannerPre===" + locationId.value)
                preloadManager.getHomeBannerPre().set(2)
            }
            val result = homeRepository.getBanner(params)
            if (result is ResState.Success) {
                val banner = result.data
                // A successful response without a banner deletes the cache entry, so a stale
                // banner is not shown next time.
                if (banner == null) {
                    NetCacheStore.deleteEntry(url)
                } else {
                    currentBanner = banner
                    homeBannerPreLiveData.postValue(banner)
                    onBannerLoaded()
                    NetCacheStore.saveCache(url, banner)
                }
            } else if (result is ResState.Error) {
                LogUtils.error("loadProjectTree: ResState.===" + result.exception)
                toastStr.postValue(result.exception.msg)
            }
        }, {}, {}, false)
    }

    suspend fun getSchedules(): ResState<List<ScheduleBean>> {
        return sportsRepository.getScheduleList(2)
    }

    fun loadMarqueeTitle() {
        launch({
            if (bannerId != BannerId.SELETED.value) return@launch
            // The title is posted only when location 1082 is enabled and has a title, and only on
            // the SELETED tab.
            val bean = AdsConfigManager.getAdsMaxStateBean(1082)
            if (bean != null && bean.status == true) {
                val title = bean.title
                if (title != null) {
                    marqueeLiveData.postValue(title)
                }
            }
        }, {}, {}, false, false)
    }

    fun checkVipRemindCount() {
        if (!isLogin()) return
        val stateManager = AppStateManager.getInstance()
        if (stateManager.getVipRemindChecking().get()) return
        // The checking flag is set before the time check; there is a 5-minute (300,000 ms) window
        // since the last successful count.
        stateManager.getVipRemindChecking().set(true)
        if (System.currentTimeMillis() - stateManager.getLastVipRemindTime() < 300000L) return
        launch({
            val result = vipRepository.getVipMessageNotifyCount()
            if (result is ResState.Success) {
                // The timestamp moves only on success, so a failed request lets the next eligible
                // call retry. A positive unread count triggers vipCheckLiveData.
                AppStateManager.getInstance().setLastVipRemindTime(System.currentTimeMillis())
                if ((result.data ?: 0) > 0) {
                    vipCheckLiveData.postValue(true)
                }
            }
        }, {}, {})
    }

    /**
     * Flattens the contents of all type-2 rows into a new list. The content objects themselves are
     * shared, so changing isAddLibrary on an item from this list changes the row data too.
     */
    fun getHomeContents(): List<CategoryHomeContent> {
        val list = ArrayList<CategoryHomeContent>()
        for (category in categoryList) {
            if (category.type != 2) continue
            val contents = category.contents
            if (contents != null) {
                list.addAll(contents)
            }
        }
        return list
    }

    suspend fun getHotMatches(): ResState<List<CricketHotMatchBean>?> {
        return cricketRepository.getCricketHot()
    }

    suspend fun getUserLikes(): ResState<List<UserLikeBean>> {
        return homeRepository.getUserLikes()
    }

    fun reportApkSignature() {
        launch({
            // Waits 5 seconds after the call before doing anything; the reported flag is set
            // before the signature is computed, so the report goes out at most once even if
            // computing it fails.
            delay(5000L)
            val phoneDataManager = PhoneDataFeatureManager.getInstance()
            if (phoneDataManager.isSignatureReported()) return@launch
            phoneDataManager.setSignatureReported(true)
            val signature = getApkSignature()
            // A null signature is sent as an empty string.
            AnalyticsEvents.logHomeTopBarEvent(6, signature ?: "")
        }, {}, {}, false, false)
    }

    fun checkVipPopup() {
        if (!isLogin()) return
        if (vipCheckRunning.get()) return
        // Only an explicit onOff of false stops the check; a missing config lets it go ahead.
        if (VipPopupStore.getConfig()?.onOff == false) return
        val uid = vipCheckUserPair.first
        // For the user already checked, the cached eligibility is reused and only the
        // show-interval test runs; no request is made.
        if (uid == (UserStorage.getUser()?.uid ?: 0L)) {
            if (vipCheckUserPair.second && checkVipPopupDue()) {
                vipConfigLiveData.postValue(VipPopupStore.getConfig())
            }
            return
        }
        // A new user clears the cache before the request, so a failed check leaves that user
        // marked as not eligible.
        vipCheckUserPair = Pair(-1L, false)
        vipCheckRunning.set(true)
        launch({
            val result = vipRepository.checkVipPopup()
            if (result is ResState.Success) {
                if (result.data == true) {
                    vipCheckUserPair = Pair(UserStorage.getUser()?.uid ?: 0L, true)
                    if (checkVipPopupDue()) {
                        vipConfigLiveData.postValue(VipPopupStore.getConfig())
                    }
                } else {
                    vipCheckUserPair = Pair(UserStorage.getUser()?.uid ?: 0L, false)
                }
            } else if (result is ResState.Error) {
                vipCheckUserPair = Pair(UserStorage.getUser()?.uid ?: 0L, false)
            }
        }, {}, {
            // The running flag is cleared in the completion block, which lets the next
            // checkVipPopup call go ahead.
            vipCheckRunning.set(false)
        }, false)
    }

    fun getCategoryHome(page: Int, locationId: BannerId, useCache: Boolean = false) {
        val params = HashMap<String, String?>()
        params["clientType"] = "1"
        params["page"] = page.toString()
        // Pages hold 17 rows. The parameters mirror the ones invoke receives, and the built URL is
        // the cache key.
        params["size"] = "17"
        params["locationId"] = locationId.value.toString()
        params["packageName"] = AppInfoUtils.getPackageName(DqApplication.getInstance())
        params["mode"] = User.getUserPrivacyLockStatus().toString()
        val rating = User.getUserPrivacyRating()
        if (rating != null) {
            params["rating"] = rating.toString()
        }
        val secure = PhoneDataFeatureManager.getInstance().getSecureMode()
        if (secure != null) {
            params["secure"] = secure.toString()
        }
        params["appMarket"] = AppInfoUtils.getAppMarket(DqApplication.getInstance()).toString()
        val url = buildUrl("film-api/v2.0.1/category/home", params)
        launch({
            // Only the first page is served from cache. Fresh data is posted afterwards, so
            // observers can get the page twice.
            if (useCache && page == firstPage) {
                val cache = NetCacheStore.getObject(url, PageBean::class.java)
                if (cache != null) {
                    @Suppress("UNCHECKED_CAST")
                    categoryPageLiveData.postValue(cache as PageBean<CategoryBean>)
                }
            }
            val result = homeRepository.getCategoryHome(params)
            if (result is ResState.Success) {
                locationPage = page
                val data = result.data
                if (data != null) {
                    // A fresh first page clears categoryList and replaces the cache. This method
                    // posts the page but does not refill categoryList itself.
                    if (page == firstPage) {
                        categoryList.clear()
                        NetCacheStore.saveCache(url, data)
                    }
                    categoryPageLiveData.postValue(data)
                }
            } else if (result is ResState.Error) {
                toastStr.postValue(result.exception.msg)
            }
        }, {
            // The failure block hides the loading state; the completion block marks soccer as
            // loaded and starts the ad SDK once.
            showHomeLoadingLiveData.postValue(false)
        }, {
            soccerLoadedLiveData.postValue(true)
            initSdkAds()
        }, false)
    }

    fun checkVipDialog() {
        launch({
            val playCount = AppConfig.getUserVipPlayCount() ?: return@launch
            // The dialog is offered at most a few times: showDialogCount above 3 stops it.
            if (playCount.showDialogCount > 3) return@launch
            // The interval grows with each showing. With showDialogCount 1, a playCount of 6 gives
            // 6 % 6 = 0 and continues, while 7 gives 1 and stops. Counts 2 and 3 both use 9.
            val count = when (playCount.showDialogCount) {
                0 -> playCount.playCount % 3
                1 -> playCount.playCount % 6
                else -> playCount.playCount % 9
            }
            LogUtils.debug(
                "getUserVipData=====showDialogCount===" + playCount.showDialogCount +
                        "===count===" + count + "==userVipPlayCount.playCount==" + playCount.playCount
            )
            if (count != 0) return@launch
            if (AppStateManager.getInstance().isVip()) return@launch
            // Logged-in users are checked against the server, and the result is stored with the
            // play count. Only an explicit false continues; a null result stops here.
            if (isLogin()) {
                val vipResult = getVipUserState()
                if (vipResult !is ResState.Success) return@launch
                playCount.isVipUser = vipResult.data ?: false
                AppConfig.saveUserVipPlayCount(playCount)
                if (vipResult.data != false) return@launch
            }
            // The sport banner location (type 2, 1037) must be enabled; its state is kept in
            // adsState before the banner is fetched.
            val stateBean = AdsConfigManager.getAdsBean(getLocationIdByBanner(2))
            if (stateBean == null || !stateBean.enable) return@launch
            adsState = stateBean
            val result = getBannerByType(2)
            if (result is ResState.Success) {
                val banner = result.data
                if (banner != null) {
                    sportBanner = banner
                    sportBannerEvent.postValue(true)
                }
            }
        }, {}, {}, false, false)
    }

    suspend fun getLanguages(): ResState<List<FilmLanguageBean>> {
        val params = HashMap<String, String?>()
        params["clientType"] = "1"
        params["packageName"] = AppInfoUtils.getPackageName(DqApplication.getInstance())
        return homeRepository.getLanguages(params)
    }

    suspend fun getVipUserState(): ResState<Boolean> {
        return vipRepository.getUserVipState()
    }

    fun loadLibraryStates() {
        // Nothing is requested for an empty feed, for logged-out users, or when no type-2 content
        // has a redirect id.
        if (categoryList.isEmpty()) return
        val categories = categoryList
        if (!isLogin()) return
        val ids = ArrayList<String>()
        for (category in categories) {
            if (category.type != 2) continue
            val contents = category.contents ?: continue
            for (content in contents) {
                if (content.redirectId != null) {
                    ids.add(content.redirectId.toString())
                }
            }
        }
        if (ids.isEmpty()) return
        val body = LibraryStateListBody(ids)
        launch({
            val result = filmLibraryRepository.getLibraryStateList(body)
            if (result is ResState.Success) {
                val states = result.data
                if (states != null) {
                    for (state in states) {
                        for (category in categories) {
                            if (category.type != 2) continue
                            for (content in getHomeContents()) {
                                // Ids are compared as strings because the request sent them as
                                // strings. The inner loop walks every home content for each type-2
                                // category, so matches are just applied again.
                                if (state.movieId == content.redirectId?.toString()) {
                                    content.isAddLibrary = state.exists == true
                                }
                            }
                        }
                    }
                }
                homeContentLiveData.postValue(getHomeContents())
            } else if (result is ResState.Error) {
                toastStr.postValue(result.exception.msg)
            }
        }, {}, {}, false)
    }

    fun observeVipPopup() {
        // The check is deferred until AppStateManager reports ready, so it does not run before app
        // state is available.
        AppStateManager.getInstance().runWhenReady {
            checkVipPopup()
        }
    }

    suspend fun getLibraryState(movieId: Long): ResState<LibraryStateBean> {
        val packageName = AppInfoUtils.getPackageName(DqApplication.getInstance())
        val body = LibraryStateBody(movieId.toString(), packageName!!)
        return filmLibraryRepository.getLibraryState(body)
    }

    suspend fun getChannelLanguages(): ResState<List<FilmLanguageBean>> {
        val params = HashMap<String, String?>()
        params["clientType"] = "1"
        params["channel"] = AppInfoUtils.getChannel(DqApplication.getInstance())
        params["packageName"] = AppInfoUtils.getPackageName(DqApplication.getInstance())
        return homeRepository.getChannelLanguages(params)
    }

    suspend fun getVipPermissions(type: Int): ResState<List<VipPermission>> {
        return vipRepository.getVipPremiumPermissionList(type.toString())
    }

    fun refreshLibraryState(movieId: Long) {
        launch({
            val result = getLibraryState(movieId)
            if (result is ResState.Success) {
                // A failed or empty response counts as not in the library only when the request
                // succeeded; an Error result changes nothing.
                val exists = result.data?.exists == true
                for (content in getHomeContents()) {
                    if (content.redirectId == movieId) {
                        content.isAddLibrary = exists
                    }
                }
                homeContentLiveData.postValue(getHomeContents())
            }
        }, {}, {})
    }

    fun updateContentLibrary(item: CategoryHomeContent, isAdd: Boolean) {
        // Changes the item in place and posts just that item, so observers can redraw one row
        // instead of the whole list.
        item.isAddLibrary = isAdd
        homeContentItemLiveData.postValue(item)
    }

    fun saveMarqueeHistory(bannerBean: BannerBean, isClick: Boolean) {
        // Only the first marquee shown during this ViewModel's life is recorded; later calls
        // return at once.
        if (marqueeBannerShown != null) return
        marqueeBannerShown = bannerBean
        val historyList = AppConfig.getMarqueeHistory()?.toMutableList()
        LogUtils.debug("Marquee======saveHomeMarqueeHistory====111===$historyList")
        if (!historyList.isNullOrEmpty()) {
            var found = false
            // Each history entry with a matching id has its showCount raised by one;
            // loadHomeMarquee compares these counts against its show limits.
            for (history in historyList) {
                if (history.id != bannerBean.id) continue
                history.showCount = history.showCount + 1
                found = true
            }
            LogUtils.debug("Marquee======saveHomeMarqueeHistory====222===$historyList")
            if (!found) {
                // The new entry uses the banner id (1 when null), its redirect type and 1.
                historyList.add(MarqueeHistoryBean(bannerBean.id ?: 1L, bannerBean.redirectType, 1))
            }
            LogUtils.debug("Marquee======saveHomeMarqueeHistory====333===$historyList")
            AppConfig.saveMarqueeHistory(historyList)
        } else {
            val history = MarqueeHistoryBean(bannerBean.id ?: 1L, bannerBean.redirectType, 1)
            AppConfig.saveMarqueeHistory(mutableListOf(history))
            LogUtils.debug("Marquee======saveHomeMarqueeHistory====444===$history")
        }
    }



    /** The ad location of the page's landing (native) ad banners: the page's home ad location. */
    fun getNativeAdPosition(): Int = getHomeLocationId()

    /** The page's own in-feed ad banner (the ad location of [getHomeLocationId]). */
    suspend fun loadSelfAdsBanner(): ResState<BannerBean> = AdsConfigManager.requestBanner(getHomeLocationId())

    /** The landing ad banners of [getNativeAdPosition]. */
    suspend fun loadSelfLandAdsBanners(): ResState<List<BannerBean>> {
        val params = HashMap<String, String?>()
        params["clientType"] = "1"
        params["locationId"] = getNativeAdPosition().toString()
        params["packageName"] = AppInfoUtils.getPackageName(DqApplication.getInstance())
        // Null entries are dropped from a successful list; an error is passed through unchanged.
        return when (val result = adsRepository.getAdsBannerList(params)) {
            is ResState.Success -> ResState.Success(result.data?.filterNotNull())
            is ResState.Error -> result
        }
    }

    suspend operator fun invoke(fromCache: Boolean, page: Int, cacheKey: String, params: HashMap<String, String>) {
        var topFilmCategory: CategoryBean? = null
        var cricketCategoryBean: CategoryBean? = null
        var footballCategoryBean: CategoryBean? = null
        // The cached first page is posted to mainPageLiveData before the network calls below, and
        // categoryList is cleared so the network rows can replace it.
        if (fromCache && page == firstPage) {
            val localCategoryList = NetCacheStore.getList(
                cacheKey,
                CategoryBean::class.java
            )

            localCategoryList?.let {
                val pageBean = PageBean<CategoryBean>()
                pageBean.rows = it
                mainPageLiveData.postValue(pageBean)
                categoryList.clear()
            }
        }


        // For a logged-in user whose VIP state is not valid, member info is refreshed and stored
        // on the user, and the permission list for that VIP type is saved. In every other case
        // only the jump request count is reset.
        if (isLogin() && !VipHelper.getInstance().checkVipValid()) {
            val vipResult = getVipInfo()
            if (vipResult is ResState.Success) {
                val vipInfo = vipResult.data
                val user = UserStorage.getUser()
                user?.apply {
                    this.vipInfos = vipInfo
                }
                UserStorage.saveUser(user)
                val vipType = vipInfo?.vipType ?: 0
                val permissions = getVipPermissions(vipType)
                if (permissions is ResState.Success) {
                    permissions.data?.let {
                        VipConfig.savePermissionListAll(LocalVipPermissions(it))
                    }
                }
                VipHelper.getInstance().resetJumpRequestCount()
            }
        } else {
            VipHelper.getInstance().resetJumpRequestCount()
        }


        var adsBannerInfo: CategoryBean? = null
        val thirdHomeBannerState =
            AdsConfigManager.getAdsBeanWithJumpState(getHomeLocationId())
        // A disabled or missing home ad location turns self ads off. Otherwise the own ad decides:
        // a member who should not see it turns them off, a non-member gets the third-party
        // "home_ads" placement, and any other case gets the own banner. Both ad forms use the
        // location's width and height.
        if (thirdHomeBannerState == null || !thirdHomeBannerState.enable) {
            setSelfAdsEnabled(false)
        } else {
            setSelfAdsEnabled(true)
            val ownAdsResult = loadSelfAdsBanner()
            if (ownAdsResult is ResState.Success) {
                val ownAdsInfo = ownAdsResult.data
                LogUtils.logVerbose("ownAdsInfo==" + ownAdsInfo + "----" + VipHelper.getInstance().isNoVip + "---" + ownAdsInfo?.getVipShow_2())
                val adNativeBannerBean = AdsConfigManager.buildNativeBanner(ownAdsInfo)
                LogUtils.logVerbose("adNativeBannerBean==" + adNativeBannerBean)
                if (adNativeBannerBean.type == AdNativeBannerBean.TYPE_MEMBER_NOT_SHOW) {
                    setSelfAdsEnabled(false)
                } else if (adNativeBannerBean.type == AdNativeBannerBean.TYPE_NON_MEMBER_SHOW_THIRD) {
                    adsBannerInfo = CategoryBean(name = DqApplication.instance.getString(R.string.home_language_title), type = 10, adsPlacementID = "home_ads", adsHeight = thirdHomeBannerState.height, adsWidth = thirdHomeBannerState.width)
                } else {
                    adsBannerInfo = CategoryBean(name = DqApplication.instance.getString(R.string.home_language_title), type = 10,ownerAds = ownAdsInfo,adsHeight = thirdHomeBannerState.height, adsWidth = thirdHomeBannerState.width)
                }
            }
        }

        adsBannerList.run {
            // Landing ad banners are loaded only while adsBannerList is empty, so later pages
            // reuse the first result.
            if (isEmpty()) {
                val nativeBannerState =
                    AdsConfigManager.getAdsBeanWithJumpState(getNativeAdPosition())
                if (nativeBannerState == null || !nativeBannerState.enable) {
                    setSelfLandAdsEnabled(false)
                } else {
                    setSelfLandAdsEnabled(true)
                    val landAdResult = loadSelfLandAdsBanners()
                    if (landAdResult is ResState.Success) {
                        var adNativeBannerBean = AdsConfigManager.buildNativeBannerList(landAdResult.data)
                        if (adNativeBannerBean.type == AdNativeBannerBean.TYPE_MEMBER_NOT_SHOW) {
                            setSelfLandAdsEnabled(false)
                        } else if (adNativeBannerBean.type == AdNativeBannerBean.TYPE_NON_MEMBER_SHOW_THIRD) {
                            setBannerWidth(nativeBannerState.width)
                            setBannerHeight(nativeBannerState.height)
                            adNativeBannerBean.bannerBeans?.let {
                                adsBannerList.addAll(it)
                            }
                            landAdsBannerList.clear()
                        } else {
                            setBannerWidth(nativeBannerState.width)
                            setBannerHeight(nativeBannerState.height)
                            adNativeBannerBean.bannerBeans?.let {
                                adsBannerList.addAll(it)
                            }
                            landAdsBannerList.clear()
                        }

                    }
                }
            }
        }


        var premiumCategoryBean: CategoryBean? = null
        // TV, FILM and ANIME tabs get no sport rows. Other tabs add cricket and soccer rows, with
        // reminder marks when calendar permission is granted, when the switch enables them and
        // data is not empty.
        if (bannerId == BannerId.TV.value || bannerId == BannerId.FILM.value || bannerId == BannerId.ANIME.value) {

        } else {
            val liveTvSportSwitchConfig: ConfigItem? = AppConfig.getLiveTvSportSwitch()
            var liveTvSportSwitchBean: LiveTvSportSwitchBean? = null
            liveTvSportSwitchConfig?.value?.let {
                liveTvSportSwitchBean =
                    Gson().fromJson<LiveTvSportSwitchBean?>(it, LiveTvSportSwitchBean::class.java);

            }
            if (liveTvSportSwitchBean?.homeCricket == true) {
                val cricketResult = getHotMatches()
                if (cricketResult is ResState.Success) {
                    cricketResult.data?.let { cricket ->
                        if (cricket.isNotEmpty()) {
                            if (CalendarHelper.hasCalendarPermissions(DqApplication.instance)) {
                                cricket.forEach {
                                    it.remind = CalendarHelper.hasEventForMatch(DqApplication.instance, it.id.toString())
                                }
                            }
                            cricketCategoryBean = CategoryBean(name = DqApplication.instance.getString(R.string.cricket_schedule), type = 102, crickets = cricket)
                        }
                    }
                }

            }

            if (liveTvSportSwitchBean?.homeSoccer == true) {
                val footballResult = getSchedules()
                if (footballResult is ResState.Success) {
                    footballResult.data?.let { football ->
                        if (football.isNotEmpty()) {
                            if (CalendarHelper.hasCalendarPermissions(DqApplication.instance)) {
                                football.forEach {
                                    it.remind = CalendarHelper.hasEventForMatch(DqApplication.instance, it.matchId.toString())
                                }
                            }
                            footballCategoryBean = CategoryBean(name = DqApplication.instance.getString(R.string.football_schedule), type = 101, soccers = football)
                        }
                    }
                }

            }

        }
        // Premium films are fetched on every call; the result fills type-8 rows and the premium
        // row built here.
        val premiumListResult = getPremiumFilms()
        if (premiumListResult is ResState.Success) {
            premiumListResult.data?.rows?.let {
                if (it.isNotEmpty()) {
                    premiumCategoryBean = CategoryBean(name = DqApplication.instance.getString(R.string.home_premium_title), type = 11, premiumFilmList = it)
                }
            }
        }

        val result = homeRepository.getCategories(params)

        // 检查状态
        when (result) {
            is ResState.Success -> {
                // Only a successful response updates the current page number.
                updateCurrentPage(page)
                val pageBean = result.data
                // A successful response without data ends loading and returns, leaving the
                // previous rows in place.
                if (pageBean == null) {
                    showHomeLoadingLiveData.postValue(true)
                    return
                }
                pageBean.rows?.forEach {
                    // Type-8 rows become type 11 and take the premium film list, which is null
                    // when the premium fetch failed or came back empty.
                    if (it.type == 8) {
                        it.type = 11
                        it.premiumFilmList = premiumCategoryBean?.premiumFilmList
                    }
                }
                if (page == firstPage) {
                    val resultList = pageBean.rows as MutableList<CategoryBean>
                    // premium title row goes right after the first category
                    val premiumTitleBean = CategoryBean(name = DqApplication.instance.getString(R.string.home_premium_title), type = 100)
                    // The premium title row (type 100) goes in after the first category, or alone
                    // when the page is empty.
                    if (resultList.isEmpty()) {
                        resultList.add(premiumTitleBean)
                    } else {
                        resultList.add(1, premiumTitleBean)
                    }
                    // Ads are spaced before the top rows are added, so the ad and sport rows do
                    // not count toward the interval.
                    addAdsToList(resultList)
                    // Each top row is inserted at index 0, pushing the earlier ones down. The
                    // final order is football, cricket, then the ad row, then the feed.
                    adsBannerInfo?.let {
                        resultList.add(0, it)
                    }

                    topFilmCategory?.let {
                        resultList.add(0, it)
                    }

                    cricketCategoryBean?.let {
                        resultList.add(0, it)
                    }
                    footballCategoryBean?.let {
                        resultList.add(0, it)
                    }

                    homePageLiveData.postValue(pageBean)
                    // categoryList is cleared after the first page is posted and then refilled
                    // from the same rows below; the full list, top rows included, is cached under
                    // cacheKey.
                    categoryList.clear()
                    NetCacheStore.saveList(cacheKey, pageBean.rows)
                } else {
                    // Later pages only get ads and go to morePageLiveData; their rows are appended
                    // to categoryList below.
                    addAdsToList(pageBean.rows as MutableList<CategoryBean>, true)
                    morePageLiveData.postValue(pageBean)
                }
                pageBean.rows?.let {
                    categoryList.addAll(pageBean.rows!!)
                }
                updateLoadState()

                // 检查是否还有更多数据
                if (pageBean.page != null && pageBean.pages != null) {
                    val currentPage = pageBean.page!!
                    val totalPages = pageBean.pages!!
                    val hasMore = currentPage < totalPages
                    hasMoreLiveData.postValue(hasMore)
                } else {
                    hasMoreLiveData.postValue(false)
                }
                showHomeLoadingLiveData.postValue(true)
            }

            is ResState.Error -> {
                // 处理失败
                toastStr.postValue(result.exception.msg)
                showHomeLoadingLiveData.postValue(false)
            }
        }
    }
}
