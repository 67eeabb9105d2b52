/*
 * Picks a reachable API domain at startup and then runs a batch of startup fetches against it.
 * startCheckDomain resets shared status and posts one delayed probe per cached domain on the main
 * looper, two seconds apart; each probe switches the base URL and asks for the security key. A
 * success that finds isDomainChecked not yet 1 claims the check, cancels the probes still pending,
 * saves that domain, emits on domainSharedFlow and calls onCheckFinished, which starts independent
 * background requests. If every probe completes without a claim, the first cached domain is
 * restored and the flow still emits. All background work goes through launch, which runs on the IO
 * dispatcher and always calls the complete callback after the block or the error handler.
 */
package com.nornelix.daqiandy.app

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.nornelix.base.ResState
import com.nornelix.base.bean.GlobalRepository
import com.nornelix.base.bean.ServerUrlBean
import com.nornelix.base.bean.User
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.config.TeenagerUtil
import com.nornelix.base.exption.HandleException
import com.nornelix.base.exption.HandleExceptionUtil
import com.nornelix.base.http.HttpManager
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.FormatUtils
import com.nornelix.base.utils.ImageLoadUtil
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import ads.AdsConfigManager
import com.nornelix.daqiandy.dataplatform.DataPlatformManager
import com.nornelix.daqiandy.commonrepository.AdsRepository
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.requestBody.UserRoleBody
import app.util.DeviceInfo
import com.nornelix.daqiandy.ui.homepage.HomepageRepository
import com.nornelix.daqiandy.ui.setting.SettingRepository
import com.nornelix.daqiandy.utils.AFUtils
import com.nornelix.daqiandy.utils.GameUtil
import com.nornelix.daqiandy.utils.LanguageUtil
import com.nornelix.daqiandy.utils.NetCacheUtils
import com.nornelix.daqiandy.utils.ShareConfigUtil
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DomainLogicHelper {

    /**
     * Replay of 1 lets a collector that subscribes after the check still receive the last
     * emission. Both the success path and the all-failed path emit true, so a collector must read
     * isDomainChecked to tell them apart.
     */
    val domainSharedFlow =
        MutableSharedFlow<Boolean>(1, 0, BufferOverflow.SUSPEND)

    /**
     * Each probe's complete callback counts toward the all-failed fallback only while this is
     * still -1; initAllStatus puts it back to -1 before every round.
     */
    val isDomainChecked = AtomicInteger(-1) // -1:检查中, 0:所有域名均失败, 1:检查完毕

    /**
     * Counts probe completions seen while the status was still -1; when it reaches the number of
     * domains passed to getSecurityKey, the all-failed fallback runs.
     */
    private val completedNum = AtomicInteger(0)

    /**
     * Holds the delayed probe runnables; a winning probe calls removeCallbacksAndMessages(null),
     * which drops everything pending on this handler, so nothing else that must survive should be
     * posted here.
     */
    private val handler = Handler(Looper.getMainLooper())


    /**
     * Public and created on first use; the security-key probe and getSystemTime both go through
     * it.
     */
    val globalRepository: GlobalRepository by lazy {
        GlobalRepository()
    }


    private val settingRepository: SettingRepository by lazy {
        SettingRepository()
    }
    private val homePageRepository: HomepageRepository by lazy {
        HomepageRepository()
    }

    private val adsRepository: AdsRepository by lazy {
        AdsRepository()
    }


    /**
     * Catches Exception, so a failure inside block is logged, turned into a HandleException by
     * HandleExceptionUtil and handed to error; complete runs from finally on both paths, which the
     * probe logic relies on to count failures.
     */
    suspend fun suspendTryLaunchCatch(
        block: suspend () -> Unit,
        error: suspend (HandleException) -> Unit,
        complete: suspend () -> Unit
    ) {
        try {
            block()
        } catch (e: Exception) {
            LogUtils.logError(e)
            val errMsg = HandleExceptionUtil.errorHandle(e)
            error(errMsg)
        } finally {
            complete()
        }
    }

    /**
     * Each call builds a new MainScope and keeps no reference to it, so the coroutine can't be
     * cancelled from here; it returns at once and block, error and complete all run on the IO
     * dispatcher.
     */
    fun launch(
        block: suspend () -> Unit,
        error: suspend (HandleException) -> Unit,
        complete: suspend () -> Unit
    ) {
        MainScope().launch(Dispatchers.IO) {
            suspendTryLaunchCatch(block, error, complete)
        }
    }

    /**
     * The three steps run in order inside one coroutine, so if ARouter.init throws, the Google id
     * and the timer cleanup are skipped and the empty error handler swallows the failure.
     */
    fun initARouterOnIoThread() {
        LogUtils.log("冷启动相关log 阿里路由初始化--")
        launch({
            LogUtils.log("冷启动相关log 阿里路由初始化 开始")
            ARouter.init(DqApplication.Companion.instance)
            LogUtils.log("冷启动相关log 阿里路由实例化 结束 ")
            GameUtil.initGoogleId(DqApplication.Companion.instance)
            cleanVipFilmTimer()
        }, {

        }, {

        })
    }

    /**
     * On success the status is stored in memory even when null, but only a non-null status is
     * persisted; onCheckFinished calls this only when AFUtils.isBrazil is true.
     */
    fun getBaxiVersionTeenagerSystemModel() {
        launch({
            LogUtils.log("复写域名 =获取巴西版本默认的青少年模式")
            val baxiVersionTeenagerSystemModelState =
                settingRepository.getBaxiVersionTeenagerSystemModel()
            if (baxiVersionTeenagerSystemModelState is ResState.Success) {
                val status = baxiVersionTeenagerSystemModelState.data
                LogUtils.log("获取巴西版本默认的青少年模式 getBaxiVersionTeenagerSystemModel（） status = $status")
                TeenagerUtil.mCommonTeenagerNormal = status
                status?.let {
                    TeenagerUtil.saveBaxiNetTeenagerNormal(it)
                }
            } else if (baxiVersionTeenagerSystemModelState is ResState.Error) {
                LogUtils.log(
                    "获取巴西版本默认的青少年 失败 ${
                        baxiVersionTeenagerSystemModelState.exception.localizedMessage
                    }"
                )
            }

        }, {

        }, {

        })
    }

    /**
     * Wires the three cleanVipFilmTimer functions into launch's three slots, so
     * cleanVipFilmTimerFinally runs whether cleanVipFilmTimerWork succeeds or throws.
     */
    fun cleanVipFilmTimer() {
        launch({
            cleanVipFilmTimerWork()
        }, {
            cleanVipFilmTimerOnError(it)
        }, {
            cleanVipFilmTimerFinally()
        })
    }

    /**
     * Saves the splash-ad enable flag from the state fetched for position 1006; a null body saves
     * nothing.
     */
    private fun getAdsState() {
        launch({
            LogUtils.log("复写域名 == 域名检查结束-- 获取广告位状态")
            var data = adsRepository.getAdsState(1006)
            if (data is ResState.Success) {
                data.data?.let {
                    AppConfig.saveSplashAdsState(it.enable)
                }
                LogUtils.log("复写域名 == 域名检查结束-- 获取广告位状态 成功 ${data.data?.enable}")
            } else if (data is ResState.Error) {
                LogUtils.log("复写域名 == 域名检查结束-- 获取广告位状态 失败 ${data.exception.localizedMessage}")
            }
            // The base ad configs (reward, app-open, home top, interstitial) are saved as they arrive.
            AdsConfigManager.requestAdConfigsList(emptyList())
        }, {

        }, {

        })

    }

    /**
     * Called at the start of startCheckDomain so that each round begins with no winner, a zero
     * failure count and user role false until getUserRole succeeds again.
     */
    private fun initAllStatus() {
        isDomainChecked.set(-1)
        completedNum.set(0)
        AndroidHttpConfig.saveUserRole(false)
    }

    /**
     * 添加参数到 url 中
     *
     * @param url 原始请求 url
     * @param queryMap 需要简单添加的参数(复杂的参数，请不要使用这里添加)
     *
     * @return 添加完参数的 url
     */
    private fun addParamsToUrl(url: String, queryMap: Map<String, Any?>? = null): String {
        // Example: url "film-api/v0.1/category/home" with {page=1} gives
        // "film-api/v0.1/category/home?page=1"; a null value is appended as the text "null", and
        // parameters follow the map's iteration order, so the resulting cache key depends on it.
        val uriBuilder = Uri.parse(url).buildUpon()
        queryMap?.let {
            for (key in it.keys) {
                uriBuilder.appendQueryParameter(key, it[key].toString())
            }
        }
        return uriBuilder.toString()
    }

    /**
     * Two separate coroutines fetch the first-screen banner and the first category page in
     * parallel; each result is cached under the request path plus its query so the home page can
     * read it before its own request returns.
     */
    private fun getHomePageData() {
        launch({
            LogUtils.log("复写域名 == 域名检查结束-- 预加载主页首屏数据 在获取语言之后的操作 getHomePageData() ")
            val map = HashMap<String, String>().apply {
                put("clientType", "1")
                put("locationId", "1001")
                // A null package name makes !! throw; suspendTryLaunchCatch catches it and the
                // empty error handler leaves this request skipped without notice.
                put("packageName", AppInfoUtils.packageName(DqApplication.instance)!!)
            }
            var bannerByClientAndLocation =
                homePageRepository.getBanner(map)
            if (bannerByClientAndLocation is ResState.Success) {
                val data = bannerByClientAndLocation.data
                data?.let {
                    // The key is built from the same map sent to getBanner, so it matches the
                    // query of the real request.
                    val realUrl = addParamsToUrl("film-api/v0.1/banner/getBannerByClientAndLocation", map)
                    NetCacheUtils.save(realUrl, it)
                    preLoadImage(
                        ImageLoadUtil.createScaleUrl(
                            DqApplication.instance,
                            it.imageUrl ?: "",
                            375
                        )
                    )
                }
                LogUtils.log("复写域名 == 域名检查结束-- 预加载主页首屏数据 在获取语言之后的操作 getHomePageData() 成功")
            } else if (bannerByClientAndLocation is ResState.Error) {
                LogUtils.log(
                    "复写域名 == 域名检查结束-- 预加载主页首屏数据 在获取语言之后的操作 getHomePageData() 失败 ${
                        bannerByClientAndLocation.exception.localizedMessage
                    }"
                )
            }
        }, {

        }, {

        })
        launch({
            LogUtils.log("复写域名 == 域名检查结束-- 预加载主页首屏数据分页 在获取语言之后的操作 getHomePageData() ")
            val map = HashMap<String, String>().apply {
                put("clientType", "1")
                put("page", "1")
                put("size", "17")
                put("locationId", "1001")
                put("packageName", AppInfoUtils.packageName(DqApplication.instance)!!)
                // The privacy-lock status is part of the query and therefore part of the cache
                // key, so each mode is cached separately.
                put("mode", User.getUserPrivacyLockStatus().toString())
            }
            val homeFilmCategoryListState = homePageRepository.getCategories(map)
            if (homeFilmCategoryListState is ResState.Success) {
                val data = homeFilmCategoryListState.data
                data?.let {
                    val realUrl = addParamsToUrl("film-api/v0.1/category/home", map)
                    NetCacheUtils.save(realUrl, it.rows)
                }
                LogUtils.log("复写域名 == 域名检查结束-- 预加载主页首屏数据分页 在获取语言之后的操作 getHomePageData() ")
            }
        }, {

        }, {

        })
    }

    /**
     * Blocks the calling thread on Future.get, so it must run off the main thread, as it does
     * inside launch here. A cache miss on the cache-only request throws into the first catch and
     * falls through to a full download; returns false for a blank url or when both attempts fail,
     * and callers ignore the result.
     */
    private fun preLoadImage(url: String?): Boolean {
        if (!url.isNullOrBlank()) {
            try {
                val requestBuilder = Glide.with(DqApplication.instance)
                    .downloadOnly()
                    .load(url)
                    .apply(RequestOptions())
                    .onlyRetrieveFromCache(true)
                    .submit()
                val cacheFile = requestBuilder.get()
                if (cacheFile.exists()) {
                    LogUtils.log("复写域名 == 域名检查结束-- 预加载图片已存在：file:" + cacheFile.absolutePath)
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // 缓存中没有时重新下载
            try {
                val requestBuilder = Glide.with(DqApplication.instance)
                    .downloadOnly()
                    .load(url)
                    .apply(RequestOptions())
                    .submit()
                val cacheFile = requestBuilder.get()
                if (cacheFile.exists()) {
                    LogUtils.log("复写域名 == 域名检查结束-- 预加载图片成功：file:" + cacheFile.absolutePath)
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * The banner data is saved even when null; in that case an empty image URL goes to
     * createScaleUrl and preLoadImage skips it if the result is blank.
     */
    private fun getBannerByClientAndLocation() {
        launch({
            LogUtils.log("复写域名 == 域名检查结束-- 获取banner本地存储 getBannerByClientAndLocation()")
            val map = HashMap<String, String>().apply {
                put("clientType", "1")
                put("locationId", "1006")
                put("packageName", AppInfoUtils.packageName(DqApplication.instance)!!)
            }
            val bannerByClientAndLocation =
                homePageRepository.getBanner(map)
            if (bannerByClientAndLocation is ResState.Success) {
                AppConfig.saveAppStartBanner(bannerByClientAndLocation.data)

                val scaleUrl = ImageLoadUtil.createScaleUrl(
                    DqApplication.instance,
                    bannerByClientAndLocation.data?.imageUrl ?: "",
                    375
                )

                preLoadImage(scaleUrl)

                LogUtils.log("复写域名 == 域名检查结束-- 获取banner本地存储 getBannerByClientAndLocation() 成功")
            } else if (bannerByClientAndLocation is ResState.Error) {
                LogUtils.log(
                    "复写域名 == 域名检查结束-- 获取banner本地存储 getBannerByClientAndLocation() 失败 ${
                        bannerByClientAndLocation.exception.localizedMessage
                    }"
                )
            }
        }, {

        }, {

        })
    }

    /**
     * With a saved language setting the banner fetch and the report run directly; a null setting
     * falls through the elvis to a network fetch whose complete callback runs the same two calls
     * whatever the outcome. getHomePageData runs only after a successful fetch with a non-null
     * list.
     */
    private fun getLanguageList() {
        AndroidHttpConfig.appLanguageSetting?.let {
            getBannerByClientAndLocation()
            DataPlatformManager.getInstance().languageAndLocationReport()
        } ?: launch({
            val languageListState = settingRepository.getLanguageList()
            if (languageListState is ResState.Success) {
                val data = languageListState.data
                data?.let { languageList ->
                    NetCacheUtils.save("film-api/v1.1.0/language/getSupportList", languageList)
                    val language = LanguageUtil.sysTemLanguage
                    var isSystemLanguage = false
                    for (item in languageList) {
                        // A match happens when the system locale tag, for example "pt-BR", equals
                        // an item's value; if several items match, the last one applied wins.
                        if (language?.toLanguageTag() == item.value) {
                            isSystemLanguage = true
                            AndroidHttpConfig.saveAppLanguageSetting(item)
                            LanguageUtil.setAppLanguage(item)
                        }
                    }
                    // Every item marked default is applied in turn, so with more than one the last
                    // stays in effect; with none the language setting is left unset.
                    if (!isSystemLanguage) { //无系统语言，配置默认语言
                        for (item in languageList) {
                            if (item.isDefault == true) {
                                AndroidHttpConfig.saveAppLanguageSetting(item)
                                LanguageUtil.setAppLanguage(item)
                            }
                        }
                    }
                    LogUtils.log("isSystemLanguage===$isSystemLanguage  sysTemLanguage==${language?.toLanguageTag()}")
                    getHomePageData()
                }

            } else if (languageListState is ResState.Error) {
                LogUtils.log("state==${languageListState.exception.msg}")
            }
        }, {

        }) {
            getBannerByClientAndLocation()
            DataPlatformManager.getInstance().languageAndLocationReport()
        }

    }

    /**
     * Updates the persisted base URL, the live HTTP client and ServerConfig.domain together so
     * that new requests and the stored state point at the same domain.
     */
    private fun changeDomain(domain: ServerUrlBean) {
        AndroidHttpConfig.saveBaseUrl(domain.createApiUrl())
        HttpManager.instance.changeBaseUrl(domain.createApiUrl())
        ServerConfig.domain = domain
        LogUtils.log("复写域名 == 更换域名为：$domain")
    }

    private fun getAgreementConfigList() {
        // All five config groups come back from one request; each non-null group is written
        // locally and null entries are skipped.
        launch({
            LogUtils.log("复写域名 == 域名检查结束-- 请求字典各个配置short_agreement,short_share,configs,vip_config tv_config")
            val result = settingRepository.getConfigGroupsList(
                arrayOf("short_agreement", "short_share", "configs", "vip_config", "tv_config")
            )
            if (result is ResState.Success) {
                result.data?.forEach { it ->
                    it?.let {
                        ShareConfigUtil.saveAllConfigInfoToLocal(it)
                    }
                }
                LogUtils.log("复写域名 == 域名检查结束-- 请求接口各协议文档URL getAgreementConfigList() 成功")
            } else if (result is ResState.Error) {
                LogUtils.log(
                    "复写域名 == 域名检查结束-- 请求接口各协议文档URL getAgreementConfigList()  失败 ${
                        result.exception.localizedMessage
                    }"
                )
            }
        }, {

        }, {

        })
    }

    /**
     * 检查完毕后需要做的一系列操作
     */
    fun onCheckFinished() {
        // Each call below starts its own coroutine and returns at once, so the requests run
        // concurrently with no order between them; only the home-page preload is chained, through
        // getLanguageList.
        LogUtils.log("复写域名 == 域名检查结束--处理后续动作")
        getServerListAndSaveToLocal()
        getSystemTime()
        getAgreementConfigList()
        getLanguageList()
        getAdsState()
        getUserRole()
        if (AFUtils.isBrazil(DqApplication.instance)) {
            getBaxiVersionTeenagerSystemModel()
        }
    }


    /** The device's role (reset by initAllStatus): short-video mode when the server says so. */
    private fun getUserRole() {
        // Role becomes true only when shortVideoMode is exactly true; null data or a null field
        // saves false, and a failed request leaves the current value untouched.
        launch({
            val app = DqApplication.instance
            val body = UserRoleBody(AppInfoUtils.getChannel(app), DeviceInfo.getDeviceId(), app.packageName, AppInfoUtils.getVersionName(app))
            val result = settingRepository.getUserRole(body)
            if (result is ResState.Success) AndroidHttpConfig.saveUserRole(result.data?.shortVideoMode == true)
        }, {}, {})
    }

    private fun getServerListAndSaveToLocal() {
        // A missing UMENG_CHANNEL meta-data value makes !! throw, which ends this coroutine
        // through the empty error handler with nothing saved.
        launch({
            LogUtils.log("复写域名 == 获取服务器列表并保存到本地里面")
            val channel = AppInfoUtils.getMetaData(DqApplication.instance, "UMENG_CHANNEL")
            val serverInfoListState = settingRepository.getServerList(channel!!)
            if (serverInfoListState is ResState.Success) {
                LogUtils.log("复写域名 == 当前环境的域名${ServerConfig.domain}")
                LogUtils.log("复写域名 == 获取服务器列表成功 ${serverInfoListState.data}")
                // Set on any successful response, before the list is filtered.
                DqApplication.serverList = true
                //更新服务器域名列表
                serverInfoListState.data?.let { serverInfoList ->
                    val removeEnvironmentType = arrayListOf<ServerUrlBean>()
                    //去掉本地uat环境的域名
                    val arrays = DqApplication.instance.resources.getStringArray(R.array.server_list_uat)
                    // An empty local uat array makes arrays[0] throw, so the list is neither
                    // filtered nor cached.
                    LogUtils.log("复写域名 == 获取本地uat环境域名${arrays[0]}")

                    arrays.forEach {
                        serverInfoList.forEach { i ->
                            if (i.apiDomain == it) {
                                removeEnvironmentType.add(i)
                            }
                        }
                    }
                    // Removal runs as a second pass because removing from serverInfoList inside
                    // its own forEach would throw ConcurrentModificationException.
                    removeEnvironmentType.forEach {
                        if (serverInfoList.contains(it)) {
                            (serverInfoList as MutableList<ServerUrlBean>).remove(it)
                        }
                    }
                    LogUtils.log("复写域名 == 去掉本地uat环境域名后剩下的域名====${serverInfoList}")
                    val domain = ServerConfig.domain
                    serverInfoList.forEach {
                        // Example: if the selected domain's apiDomain equals an entry's apiDomain,
                        // that entry's h5, share and invite domains, protocol, name and
                        // environment type are copied into the selected bean, which is then saved
                        // again.
                        if (domain.apiDomain == it.apiDomain) { //如果选中对象在服务器列表中，更新选中域名的信息
                            domain.h5Domain = it.h5Domain
                            domain.protocol = it.protocol
                            domain.shareDomain = it.shareDomain
                            domain.name = it.name
                            domain.environmentType = it.environmentType
                            domain.inviteDomain = it.inviteDomain
                            ServerConfig.saveSelectedDomain(domain)
                        }
                    }
                    ServerConfig.saveCacheDomains(serverInfoList)
                    LogUtils.log("复写域名 == 最后存储到本地的域名列表====${serverInfoList}")
                }
            } else if (serverInfoListState is ResState.Error) {
                LogUtils.log(
                    "复写域名 == 获取服务器列表失败！！！！${serverInfoListState.exception.localizedMessage}"
                )
            }
        }, {

        }, {

        })
    }

    /**
     * Stores the server-minus-device offset; example: server "1700000000500" and a local clock of
     * 1700000000000 save 500. A non-numeric value stores nothing.
     */
    private fun getSystemTime() {
        launch({
            LogUtils.log("复写域名 == 域名检查结束-- 请求服务器时间 getSystemTime()")
            val systemTimeState = globalRepository.getSystemTime()
            if (systemTimeState is ResState.Success) {
                systemTimeState.data?.let {
                    try {
                        if (FormatUtils.isNumeric(it)) {
                            val diffTime = it.toLong() - System.currentTimeMillis()
                            AndroidHttpConfig.saveDifferenceTime(diffTime)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                LogUtils.log("复写域名 == 域名检查结束-- 请求服务器时间 getSystemTime() 成功")
            } else if (systemTimeState is ResState.Error) {
                LogUtils.log(
                    "复写域名 == 域名检查结束-- 请求服务器时间 getSystemTime() 失败 ${
                        systemTimeState.exception.localizedMessage
                    }"
                )
            }
        }, {

        }, {

        })
    }

    /**
     * Example: with three cached domains probes fire at 0, 2000 and 4000 ms, each switching the
     * base URL before its key request; an empty domain list posts nothing, so the status stays -1
     * and nothing is emitted.
     */
    fun startCheckDomain() {
        initAllStatus()
        val cacheDomains = ServerConfig.domains
        LogUtils.log("复写域名 == 原始域名domains===${cacheDomains.toMutableList()}  ")
        // 使用Handler和Runnable来延迟执行分支
        for (i in 0 until cacheDomains.size) {
            LogUtils.log("复写域名 == domains===i===$i${cacheDomains[i]}  ")
            val index = i
            val temp = cacheDomains
            // index and temp are captured per iteration, so each runnable probes its own domain;
            // changeDomain runs on the main thread while the key request runs on IO.
            handler.postDelayed({
                changeDomain(temp[index])
                getSecurityKey(index, temp)
                if (i == 1) {
                    LogUtils.log("复写域名 == 2秒内没有结束检查，则显示加载数据UI")
                }
            }, 2000L * i)
        }
    }

    // 通过获取密钥检测域名是否可用
    private fun getSecurityKey(index: Int, cacheDomains: List<ServerUrlBean>) {
        // Local to this probe; set in the block and read in complete of the same coroutine, so
        // only the probe that claimed the check emits and starts onCheckFinished.
        var won = false
        launch({
            LogUtils.log("复写域名 == getSecurityKey 获取密钥")
            val response = globalRepository.getSecurityKey()
            if (response is ResState.Success) {
                LogUtils.log("复写域名 == getSecurityKey 获取密钥成功")
                // A success arriving after another probe has claimed the check returns here; its
                // complete then sees status 1 with won false and does nothing.
                if (isDomainChecked.get() == 1) {
                    return@launch
                }
                isDomainChecked.set(1)
                won = true
                //密钥获取成功, 停止其他域名的检查
                LogUtils.log("复写域名 == getSecurityKey 停止待检查的域名")
                // Only probes not yet started are dropped; key requests already launched still
                // finish and reach their complete callbacks.
                handler.removeCallbacksAndMessages(null)

                // The winning bean gets priority 100 before it is saved as the selected domain and
                // applied again, since later probes may have changed the base URL meanwhile.
                val domain = cacheDomains[index].also { it.priority = 100 }
                ServerConfig.saveSelectedDomain(domain)
                changeDomain(domain)//指定新的域名
                response.data?.let { AndroidHttpConfig.saveSecurityKey(it) }
            } else {
                LogUtils.log("复写域名 == getSecurityKey 获取密钥失败")
            }
        }, {

        }) {
            // Example: with three domains all failing, the third completion makes the count 3,
            // sets status 0, restores ServerConfig.domains[0] and emits; onCheckFinished isn't
            // called on this path.
            if (isDomainChecked.get() == -1) {
                // 输出日志
                LogUtils.log("复写域名 == 逻辑走complete2")
                if (completedNum.incrementAndGet() == cacheDomains.size) {
                    LogUtils.log("复写域名 == 对所有域名都出错的情形进行处理 ")
                    val temp = ServerConfig.domains
                    isDomainChecked.set(0)
                    val originalDomain = temp[0]
                    LogUtils.log("复写域名 == 找不到对应的域名 用回最开始的高级别的域名 $originalDomain ")
                    changeDomain(originalDomain)
                    LogUtils.log("复写域名 == isDomainChecked.set(0) ")
                    domainSharedFlow.emit(true)
                }
            } else if (won) {
                // Emission happens before onCheckFinished, so collectors are released before the
                // follow-up requests start.
                isDomainChecked.set(1) // 标记检查已完成
                LogUtils.log("复写域名isDomainChecked.set(1) ")
                LogUtils.log("复写域名 == domainSharedFlow.emit(true) ")
                domainSharedFlow.emit(true)
                onCheckFinished() //初始化动作
            }
        }
    }

    companion object {
        /**
         * One synchronized lazy instance means the status counters, the handler and the flow are
         * shared across the whole process.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DomainLogicHelper()
        }
    }
}
