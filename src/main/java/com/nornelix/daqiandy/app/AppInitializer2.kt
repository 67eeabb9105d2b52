/*
 * Sets up the app's network layer as a single shared instance. retryServers tests each configured
 * server with a security-key request, started two seconds apart on the main handler. The first
 * test to succeed claims loadState with a compare-and-set, becomes the active base URL and runs
 * initAll. initAll then starts separate background requests that fill local stores with server
 * lists, clock offset, config groups, language, banners, ads state, VIP info and device data.
 * Every request goes through launchSafely, which runs it on the IO dispatcher and always calls its
 * complete callback; observers learn from flow that server selection has finished.
 */
package com.nornelix.daqiandy.app

import com.nornelix.daqiandy.commonrepository.AdsRepository
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.nornelix.base.bean.GlobalRepository
import com.nornelix.base.bean.ServerUrlBean
import com.nornelix.base.bean.User
import com.nornelix.base.exption.HandleException
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.requestBody.QuickPhoneStateBody
import com.nornelix.daqiandy.ui.homepage.HomepageRepository
import com.nornelix.daqiandy.ui.setting.SettingRepository
import com.nornelix.base.exption.HandleExceptionUtil
import image.glide.ImageLoadOptions
import java.util.concurrent.atomic.AtomicInteger
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import com.nornelix.base.http.HttpManager
import com.nornelix.base.ResState
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.base.config.AndroidHttpConfig
import app.storage.UsageTimeStore
import com.nornelix.daqiandy.utils.LanguageUtil
import util.AppServices
import com.nornelix.daqiandy.utils.ShareConfigUtil
import app.util.CurrencyFormatter
import app.util.NetCacheStore
import com.nornelix.base.utils.AppInfoUtils
import app.util.DeviceInfo
import com.nornelix.base.utils.ImageLoadUtil
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.utils.FormatUtils
import com.nornelix.daqiandy.member.VipHelper

/**
 * Use getInstance rather than the constructor: loadState, counter and the pending handler posts
 * only coordinate server tests started on the same instance.
 */
class AppInitializer2 {
    /**
     * A replay of one means a collector that subscribes after server selection has finished still
     * receives the emitted value; only true is ever emitted, so only its arrival matters.
     */
    val flow = MutableSharedFlow<Boolean>(1, 0, onBufferOverflow = BufferOverflow.SUSPEND)
    /**
     * Server selection state: -1 while tests are pending, 1 once a test's compareAndSet claimed
     * it, and 0 when every test finished without success and the first saved server was applied as
     * a fallback.
     */
    val loadState: AtomicInteger = AtomicInteger(-1)
    /**
     * Counts tests that completed while loadState was still -1; when it reaches the server count,
     * all of them failed.
     */
    private val counter = AtomicInteger(0)
    /**
     * Main-looper handler that holds the delayed test posts of retryServers, so the winning test
     * can cancel the ones that have not run yet.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Repositories are built on first use through the companion factories; lazy defaults to
     * synchronized, so concurrent IO coroutines share one instance of each.
     */
    private val repositoryLazy = lazy(::createGlobalRepository)
    private val homeRepositoryLazy = lazy(::createConfigRepository)
    private val pageRepositoryLazy = lazy(::createPageRepository)
    private val adRepositoryLazy = lazy(::createAdRepository)


    val repository: GlobalRepository
        get() = repositoryLazy.value

    private val homeRepository: SettingRepository
        get() = homeRepositoryLazy.value

    private val pageRepository: HomepageRepository
        get() = pageRepositoryLazy.value

    private val adRepository: AdsRepository
        get() = adRepositoryLazy.value

    /**
     * Moved from 0 to 1 by the first successful home banner load in loadHomeData; nothing in this
     * class sets it back.
     */
    var retryCount = AtomicInteger(0)

    /**
     * Tests one server, whose base URL the caller has already applied, by requesting the security
     * key. won is local to this call, so only the complete callback of the test that claimed
     * loadState knows it won. Example with three servers: test 0 fails (counter 1), and test 1
     * succeeds, claims state 1 and cancels the post of test 2. If all three fail instead, counter
     * reaches 3, loadState becomes 0 and the first saved server is applied.
     */
    fun switchServer(index: Int, items: List<ServerUrlBean>) {
        var won = false
        launchSafely(
            block = {
                val respond = repository.getSecurityKey()
                when (respond) {
                    is ResState.Success -> {
                        // another server already succeeded
                        if (!loadState.compareAndSet(-1, 1)) {
                            return@launchSafely
                        }
                        won = true
                        // Removes every pending post on this handler, which here are only the test
                        // posts of retryServers, since a server is now chosen.
                        handler.removeCallbacksAndMessages(null)

                        val item = items[index]
                        // The winner gets priority 100 and is saved and applied again; re-applying
                        // restores its URL in case a later test post switched the base URL while
                        // this request was in flight.
                        item.priority = 100
                        ServerConfig.saveServer(item)
                        applyServer(item)

                        val status = respond.data
                        status?.let {
                            // The key is saved only when the response carries data; a success with
                            // a null body still wins the selection.
                            AndroidHttpConfig.saveSecurityKey(it)
                        }
                    }

                    is ResState.Error -> {
                    }

                    else -> {
                    }
                }
            },
            error = {
            },
            complete = {
                if (loadState.get() == -1) {
                    // Counts only while no test has won; a test that fails after a winner claimed
                    // state 1 is not counted.
                    if (counter.incrementAndGet() == items.size) {
                        loadState.set(0)
                        // Fallback when all tests failed: the first entry of the saved server list
                        // becomes active and observers are still released through flow, with
                        // loadState 0 telling them no server answered.
                        applyServer(ServerConfig.getServerList()[0])
                        flow.emit(true)
                    }
                } else if (won) {
                    // Only the probe that won lands here. Other completions, including the early
                    // return above, do nothing. The winner sets 1, emits and calls initAll.
                    loadState.set(1)
                    flow.emit(true)
                    initAll()
                }
            }
        )
    }

    /**
     * Must run before new tests are posted; otherwise a loadState of 1 or 0 left from an earlier
     * round would make every success return early and every failure skip counting.
     */
    private fun resetState() {
        counter.set(0)
        loadState.set(-1)
        AndroidHttpConfig.setServerConfirmed(false)
    }

    fun retryServers() {
        // The counter, loadState and the confirmed flag are reset.
        resetState()

        val servers = ServerConfig.getServerList()
        for (i in servers.indices) {
            // Test i is posted i * 2000 ms later on the main thread, so four servers start at 0,
            // 2000, 4000 and 6000 ms. Each test applies its server's URL first, so the
            // security-key request in switchServer goes to that server.
            handler.postDelayed({
                applyServer(servers[i])
                switchServer(i, servers)
            }, i * 2000L)
        }
    }

    /**
     * Points both the saved base URL and the live HttpManager at the server's API URL and records
     * the server as active; later requests of this class go there.
     */
    private fun applyServer(server: ServerUrlBean) {
        AndroidHttpConfig.saveBaseUrl(server.createApiUrl())
        HttpManager.getInstance().changeBaseUrl(server.createApiUrl())
        ServerConfig.setActiveServer(server)
    }

    /**
     * Each call below either starts its own coroutine or returns at once, so they run concurrently
     * and their written order does not order their requests. VIP info is cleared before a refresh
     * is requested, and the secure setting is fetched only when isBrazilOrMexico returns true.
     */
    fun initAll() {
        loadChannelServers()
        syncServerTime()
        loadConfigItems()
        loadLanguage()
        loadAdsState()
        VipHelper.getInstance().setVipInfo(null)
        VipHelper.getInstance().refreshVipInfo()
        if (CurrencyFormatter.isBrazilOrMexico(DqApplication.getInstance())) loadSecureSetting()
        loadQuickPhoneState()
    }


    /**
     * Fetches the server list for the channel read from UMENG_CHANNEL metadata; if that metadata
     * is missing, the !! throws and launchCatching logs it and passes it to error.
     */
    fun loadChannelServers() {
        launchSafely(
            block = {
                val channel = AppInfoUtils.getMetaData(DqApplication.getInstance(), "UMENG_CHANNEL")
                val response = homeRepository.getServerList(channel!!)
                when (response) {
                    is ResState.Success -> {
                        DqApplication.setRunInTestEnvironment(true)
                        val servers = response.data
                        servers?.let { serverList ->
                            // drop the servers listed in server_list_uat
                            val useList = arrayListOf<ServerUrlBean>()
                            // Matching is by apiDomain. Example: a response [a, b, c] with b's
                            // domain in server_list_uat gives useList [b], and the saved list
                            // becomes [a, c].
                            val nameList = DqApplication.getInstance().resources.getStringArray(R.array.server_list_uat)
                            for (i in nameList.indices) {
                                for (j in serverList.indices) {
                                    if (serverList[j].apiDomain == nameList[i]) {
                                        useList.add(serverList[j])
                                    }
                                }
                            }
                            useList.forEach {
                                if (serverList.contains(it)) {
                                    (serverList as MutableList<ServerUrlBean>).remove(it)
                                }
                            }
                            // Refreshes the stored current server from the remaining entry with
                            // the same apiDomain, copying the other domains, protocol, name and
                            // environment type. A current server that was filtered out above is
                            // left unchanged.
                            val bean = ServerConfig.getCurrentServer()
                            serverList.forEach {
                                if (bean.apiDomain == it.apiDomain) {
                                    bean.h5Domain = it.h5Domain
                                    bean.protocol = it.protocol
                                    bean.shareDomain = it.shareDomain
                                    bean.name = it.name
                                    bean.environmentType = it.environmentType
                                    bean.inviteDomain = it.inviteDomain
                                    ServerConfig.saveServer(bean)
                                }
                            }
                            ServerConfig.saveServerList(serverList)
                        }
                    }
                    is ResState.Error -> {}
                    else -> {}
                }
            },
            error = {
                LogUtils.logCrash(it)
            },
            complete = {
            }
        )
    }

    /**
     * Stores the offset between the server and device clocks. Example: the server returns 1000500
     * while the device reads 1000000, so 500 is saved; a negative value means the device clock is
     * ahead.
     */
    private fun syncServerTime() {
        launchSafely(
            block = {
                val response = repository.getSystemTime()
                when (response) {
                    is ResState.Success -> {
                        response.data?.let {
                            try {
                                // Non-numeric bodies are ignored, and a conversion that still
                                // fails, such as a number too long for Long, is caught and
                                // printed.
                                if (FormatUtils.isNumeric(it)) {
                                    val serverTime = it.toLong()
                                    val differenceTime = serverTime - System.currentTimeMillis()
                                    LogUtils.logDebug("saveDifferenceTime == $differenceTime  $serverTime  ${System.currentTimeMillis()}")
                                    // 在获取后台接口成功之后保存和系统时间的差值
                                    AndroidHttpConfig.saveDifferenceTime(differenceTime)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    is ResState.Error -> {}
                    else -> {}
                }
            },
            error = {
                LogUtils.logCrash(it)
            },
            complete = {
            }
        )
    }

    /**
     * Asks the server for languages only when no language is saved or the saved one is te-IN or
     * ml-IN; otherwise the saved choice stays and only the popup banner is loaded.
     */
    fun loadLanguage() {
        val language = AndroidHttpConfig.appLanguageSetting
        if (language == null || language.value == "te-IN" || language.value == "ml-IN") {
            launchSafely(
                block = {
                    val response = homeRepository.getLanguageList()
                    when (response) {
                        is ResState.Success -> {
                            response.data?.let {
                                // The list is cached under the request path before any language is
                                // chosen.
                                NetCacheStore.saveList("film-api/v1.1.0/language/getSupportList", it)
                                val locale = LanguageUtil.getSystemLocale()
                                val sysTemLanguage: String? = locale?.toLanguageTag()
                                var isSystemLanguage = false
                                // Each value is compared exactly with the system locale's language
                                // tag. Every match is saved and applied, so if there are
                                // duplicates the last one wins.
                                it.forEach { languageBean ->
                                    if (sysTemLanguage == languageBean.value) {
                                        AndroidHttpConfig.saveAppLanguageSetting(languageBean)
                                        LanguageUtil.setAppLanguage(languageBean)
                                        isSystemLanguage = true
                                    }
                                }
                                // Without a match, every entry flagged isDefault is applied in
                                // turn, leaving the last default in place; if none is flagged,
                                // nothing changes.
                                if (!isSystemLanguage) {
                                    it.forEach { languageBean ->
                                        if (languageBean.isDefault == true) {
                                            AndroidHttpConfig.saveAppLanguageSetting(languageBean)
                                            LanguageUtil.setAppLanguage(languageBean)
                                        }
                                    }
                                }
                                LogUtils.logInfo("isSystemLanguage===$isSystemLanguage  sysTemLanguage==${locale?.toLanguageTag()}")
                                // Home data is fetched only after a successful list response with
                                // data, while the popup banner in complete runs after any outcome.
                                loadHomeData()
                            }
                        }
                        is ResState.Error -> {
                            LogUtils.logInfo("state==${response.exception.msg}")
                        }
                        else -> {}
                    }
                },
                error = {
                },
                complete = {
                    loadPopupBanner()
                }
            )
        } else {
            loadPopupBanner()
        }
    }

    /**
     * Two independent requests fetch home content ahead of time: the banner for location 1001 and
     * the first page of 17 home categories. Results go to NetCacheStore under a key built from the
     * path and the parameters that were sent.
     */
    private fun loadHomeData() {
        launchSafely(
            block = {
                val params = hashMapOf<String, String>()
                params["clientType"] = "1"
                params["locationId"] = "1001"
                params["packageName"] = AppInfoUtils.getPackageName(DqApplication.getInstance())
                PhoneDataFeatureManager.getInstance().getSecureMode()?.let { params["secure"] = it.toInt().toString() }
                val response = pageRepository.getBanner(params)
                when (response) {
                    is ResState.Success -> {
                        response.data?.let {
                            it.let {
                                // The key is the path plus the sent parameters as a query, and its
                                // query order follows the HashMap's iteration order, so a reader
                                // must rebuild the key from an equal map the same way.
                                NetCacheStore.saveCache(buildUrl("film-api/v2.0.7/banner/getBannerByClientAndLocation", params), it)
                                val imageUrlSize = it.imageUrl
                                val resultUrl = ImageLoadUtil.createScaleUrl(DqApplication.getInstance(), imageUrlSize ?: "", 375)
                                // Warms Glide's cache with the scaled URL; the returned Boolean is
                                // not used.
                                isImageCached(resultUrl)
                                LogUtils.logVerbose("bannerData===getHomePageData")
                                if (retryCount.get() == 0) {
                                    retryCount.set(1)
                                }
                            }
                        }
                    }
                    is ResState.Error -> {}
                    else -> {}
                }
            },
            error = {
                LogUtils.logCrash(it)
            },
            complete = {
            }
        )

        // mode is always sent, while rating and secure are added only when present, so they become
        // part of the cache key only then.
        launchSafely(
            block = {
                val params = hashMapOf<String, String>()
                params["clientType"] = "1"
                params["page"] = "1"
                params["size"] = "17"
                params["locationId"] = "1001"
                params["packageName"] = AppInfoUtils.getPackageName(DqApplication.getInstance())
                params["mode"] = User.getUserPrivacyLockStatus().toString()
                User.getUserPrivacyRating()?.let { params["rating"] = it.toInt().toString() }
                params["appMarket"] = AppInfoUtils.getAppMarket(DqApplication.getInstance()).toString()
                PhoneDataFeatureManager.getInstance().getSecureMode()?.let { params["secure"] = it.toInt().toString() }

                val response = pageRepository.getCategories(params)
                when (response) {
                    is ResState.Success -> {
                        response.data?.let {
                            NetCacheStore.saveList(buildUrl("film-api/v2.0.1/category/home", params), it.rows)
                        }
                    }
                    is ResState.Error -> {}
                    else -> {}
                }
            },
            error = {
            },
            complete = {
            }
        )
    }

    /**
     * Saves the enable flag returned for id 1006 as the splash ads state; a failed or empty
     * response leaves the saved state as it was.
     */
    private fun loadAdsState() {
        launchSafely(
            block = {
                val response = adRepository.getAdsState(1006)
                when (response) {
                    is ResState.Success -> {
                        response.data?.let {
                            AppConfig.saveSplashAdsState(it.enable)
                        }
                    }
                    is ResState.Error -> {}
                    else -> {}
                }
            },
            error = {
                LogUtils.logCrash(it)
            },
            complete = {
            }
        )
    }


    /**
     * Requests all listed config groups in one call and hands each non-null item to
     * ShareConfigUtil; null entries in the response are skipped.
     */
    private fun loadConfigItems() {
        launchSafely(
            block = {
                val requestedKeys = arrayOf("short_agreement", "short_share", "configs", "vip_config", "tv_config", "share_fission", "redeemCodeSales","wool_user_config","sport_switch_config","match_config", "ai_config")
                val response = homeRepository.getConfigGroupsList(requestedKeys)
                when (response) {
                    is ResState.Success -> {
                        response.data?.let {
                            it.forEach { item ->
                                item?.let { configItem ->
                                    ShareConfigUtil.saveAllConfigInfoToLocal(configItem)
                                }
                            }
                        }
                    }
                    is ResState.Error -> {}
                    else -> {}
                }
            },
            error = {
                LogUtils.logCrash(it)
            },
            complete = {
            }
        )
    }



    /**
     * Loads the banner for location 1006 and saves whatever data came back, including null on a
     * success without a body, then warms the image cache for it.
     */
    private fun loadPopupBanner() {
        launchSafely(
            block = {
                val params = hashMapOf<String, String>()
                params["clientType"] = "1"
                params["locationId"] = "1006"
                params["packageName"] = AppInfoUtils.getPackageName(DqApplication.getInstance())
                val response = pageRepository.getBanner(params)
                when (response) {
                    is ResState.Success -> {
                        AppConfig.savePopupBanner(response.data)
                        val imageUrlSize = response.data?.imageUrl
                        val resultUrl = ImageLoadUtil.createScaleUrl(DqApplication.getInstance(), imageUrlSize ?: "", 375)
                        isImageCached(resultUrl)
                    }
                    is ResState.Error -> {}
                    else -> {}
                }
            },
            error = {
                LogUtils.logCrash(it)
            },
            complete = {
            }
        )
    }

    /**
     * The raw value is stored even when null, but applied only when present.
     */
    private fun loadSecureSetting() {
        launchSafely(
            block = {
                val response = homeRepository.getBaxiVersionTeenagerSystemModel()
                when (response) {
                    is ResState.Success -> {
                        val value = response.data
                        UsageTimeStore.saveSecureState(value)
                        value?.let {
                            UsageTimeStore.applySecureState(it)
                        }
                    }
                    is ResState.Error -> {}
                    else -> {}
                }
            },
            error = {
                LogUtils.logCrash(it)
            },
            complete = {
            }
        )
    }

    /**
     * Example: buildUrl("a/b", mapOf("page" to "1")) gives a/b?page=1. Values go through toString
     * and are encoded by Uri.Builder, and a null or empty map returns the path as parsed.
     */
    private fun buildUrl(url: String, params: Map<String, Any>? = null): String {
        val builder = Uri.parse(url).buildUpon()
        params?.forEach {
            builder.appendQueryParameter(it.key, it.value.toString())
        }
        return builder.toString()
    }

    /**
     * Blocks on Glide futures, so it has to run off the main thread, as it does inside
     * launchSafely on IO. It first asks for a cache-only copy; a miss makes get throw and falls
     * through to a normal download, so the call mainly loads the image ahead of time. Blank URLs
     * and failed downloads return false.
     */
    private fun isImageCached(url: String?): Boolean {//资源url地址
        try {
            if (!url.isNullOrBlank()) {
                try {
                    val targetCache = Glide.with(DqApplication.getInstance())
                        .downloadOnly()
                        .load(url)
                        .apply(ImageLoadOptions())
                        .onlyRetrieveFromCache(true)
                    val futureCache = targetCache.submit()
                    //能成功的获取到文件说明有改缓存
                    if (futureCache.get().exists()) {
                        return true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // second attempt without m0(true)
                val targetImg = Glide.with(DqApplication.getInstance()).downloadOnly().load(url).apply(ImageLoadOptions())
                val futureImg = targetImg.submit()
                //能成功的获取到文件说明有改缓存
                val fileImg = futureImg.get()
                return fileImg.exists()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Each call creates a new MainScope but launches on Dispatchers.IO, so block, error and
     * complete run on background threads; the job is not returned, so callers cannot wait for or
     * cancel it.
     */
    fun launchSafely(
        block: suspend () -> Unit,
        error: suspend (HandleException) -> Unit,
        complete: suspend () -> Unit
    ) {
        MainScope().launch(Dispatchers.IO) {
            launchCatching(block, error, complete)
        }
    }

    /**
     * complete runs in finally, so it follows success, error and an early return from block;
     * switchServer depends on this to count its tests. CancellationException is an Exception too,
     * so it is also routed to error.
     */
    suspend fun launchCatching(
        block: suspend () -> Unit,
        error: suspend (HandleException) -> Unit,
        complete: suspend () -> Unit
    ) {
        try {
            block()
        } catch (e: Exception) {
            LogUtils.logCrash(e)
            error(HandleExceptionUtil.errorHandle(e))
        } finally {
            complete()
        }
    }

    companion object {
        /**
         * The SYNCHRONIZED lazy builds a single instance that all callers share.
         */
        fun getInstance(): AppInitializer2 = lazyInstance.value

        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createInstance() }
        private fun createInstance() = AppInitializer2()

        private fun createGlobalRepository() = GlobalRepository()

        private fun createConfigRepository() = SettingRepository()

        private fun createPageRepository() = HomepageRepository()

        private fun createAdRepository() = AdsRepository()
    }


    /**
     * Sends device identifiers only until a response is saved: once a quick phone state exists,
     * the call returns at once. The lint suppression covers the use of hardware identifiers.
     */
    @SuppressLint("HardwareIds")
    private fun loadQuickPhoneState() {
        if (AppConfig.getQuickPhoneState() != null) {
            LogUtils.logVerbose("getQuickPhoneState have data")
            return
        }
        launchSafely(
            block = {
                LogUtils.logVerbose("getQuickPhoneState start")
                val deviceId = DeviceInfo.getDeviceId(DqApplication.getInstance()) //唯一标识
                var gaid: String? = null
                try {
                    // getAdvertisingIdInfo may not be called on the main thread, and here it runs
                    // on IO. Any failure leaves gaid null, and the request is still sent.
                    val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(DqApplication.getInstance())
                    gaid = adInfo.id
                } catch (e: Exception) {
                    LogUtils.logVerbose("getQuickPhoneState gaid is null")
                }
                val brand = Build.MODEL
                val device = Build.VERSION.RELEASE

                val requestBody = QuickPhoneStateBody(
                    deviceId = deviceId,
                    gaid = gaid,
                    deviceName = brand,
                    osVersion = device
                )

                val response = homeRepository.getQuickPhoneState(requestBody)
                when (response) {
                    is ResState.Success -> {
                        LogUtils.logVerbose("getQuickPhoneState success")
                        response.data?.let { AppConfig.saveQuickPhoneState(it) }
                    }
                    is ResState.Error -> {
                    }
                    else -> {
                    }
                }
            },
            error = {
            },
            complete = {
            }
        )
    }


    /**
     * Runs AppServices.initialize with the application on an IO coroutine; failures are logged and
     * not rethrown.
     */
    fun initServices() {
        launchSafely(
            block = {
                val initializer = AppServices::initialize
                initializer(DqApplication.getInstance())
            },
            error = {
                LogUtils.logCrash(it)
            },
            complete = {
            }
        )
    }


    /**
     * ARouter and AppServices are initialized in one IO coroutine, and initServices then starts
     * another coroutine that calls AppServices.initialize a second time.
     */
    fun initRouterAndServices() {
        launchSafely(
            block = {
                //初始化ARouter
                ARouter.init(DqApplication.getInstance())

                AppServices.initialize(DqApplication.getInstance())

                // 初始化服务
                initServices()
            },
            error = {
                LogUtils.logCrash(it)
            },
            complete = {
            }
        )
    }
}
