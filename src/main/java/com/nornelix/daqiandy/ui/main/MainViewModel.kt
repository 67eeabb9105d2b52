/*
 * The main screen's ViewModel: it starts the screen's background requests and hands their results
 * to the UI through LiveData fields, LiveEventBus events and StateFlowHub updates, or stores them
 * in UserStorage, VipConfig, ShareConfigUtil and similar stores. initMainPage starts most startup
 * loads at once; the screen calls the other entry points on login, logout, resume and its dialog
 * checks. Each request goes through BaseViewModel.launch with a task lambda plus an error and a
 * done lambda, most built by small private factory functions near the end of the class. Several
 * loads are guarded by AtomicBoolean flags, set before launch and cleared by an error path, so
 * repeat calls are dropped while the flag is set. The repositories are created lazily on first use
 * of their getters.
 */
package com.nornelix.daqiandy.ui.main

import app.ads.NativeAdsInitializer
import analytics.AnalyticsHelper
import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.LanguageBean
import com.nornelix.base.bean.ServerUrlBean
import com.nornelix.daqiandy.bean.UpdatePhoneBean
import com.nornelix.base.bean.VipInfo
import com.nornelix.base.event.UserInviteEvent
import com.nornelix.base.exption.HandleException
import com.nornelix.base.utils.SingleLiveEvent
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.app.ReportHelper
import com.nornelix.daqiandy.bean.InviteUserBean
import com.nornelix.daqiandy.bean.LocalVipPermissions
import com.nornelix.daqiandy.bean.VersionBean
import com.nornelix.daqiandy.bean.VipPermission
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.devicefeature.RegionCheckPhoneDataFeatureBody
import com.nornelix.daqiandy.requestBody.AdUserGroupBody
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.ui.download.DownloadRepository
import com.nornelix.daqiandy.ui.filmlibrary.FilmLibraryRepository
import com.nornelix.daqiandy.ui.mine.MineRepository
import com.nornelix.daqiandy.ui.rewardcenter.RewardCenterViewModel
import com.nornelix.daqiandy.ui.setting.SettingRepository
import com.nornelix.daqiandy.ui.usermessageComplete.UserMessageCompleteActivity
import com.nornelix.daqiandy.ui.vip.VipRepository
import com.jeremyliao.liveeventbus.LiveEventBus
import com.liwf.basedqso.DqNativeSignUtil
import hub.StateFlowHub
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import com.nornelix.daqiandy.dataplatform.DataPlatformManager
import com.nornelix.daqiandy.requestBody.ShowEntryAndIsAgentBody
import com.nornelix.daqiandy.ui.rewardcenter.RewardCenterRepository
import com.jeremyliao.liveeventbus.core.Observable
import jc.TrackManager
import com.nornelix.daqiandy.commonrepository.AdsRepository
import com.nornelix.base.ResState
import app.safemode.PhoneDataFeatureRepository
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.config.NetCacheConfig
import com.nornelix.base.config.AndroidHttpConfig
import app.storage.UserStorage
import com.nornelix.daqiandy.utils.ShareConfigUtil
import com.nornelix.daqiandy.utils.CryptoUtil
import com.nornelix.daqiandy.utils.DateUtil
import app.util.NetCacheStore
import app.util.SignatureHasher
import com.nornelix.base.utils.AppInfoUtils
import app.util.DeviceInfo
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.config.TeenagerUtil
import app.analytics.AnalyticsEvents
import utils.NetworkUtils
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.daqiandy.member.VipHelper

class MainViewModel : BaseViewModel() {

    var inviteEnabled: Boolean = false

    var lastUpdateTime: Long = 0

    /**
     * Set by saveFcmToken just before it launches an upload. While true, calls without isReStart
     * return early, so one upload per ViewModel happens unless a restart is asked for. It is never
     * cleared, so a failed upload is not retried by a plain call.
     */
    var tokenReported: Boolean = false

    // Version update
    var versionLiveData: MutableLiveData<VersionBean> = MutableLiveData()

    // Language selection
    var languageListLiveData: MutableLiveData<List<LanguageBean>> = MutableLiveData()
    /**
     * Posted by selectLanguage with the bean the user picked.
     */
    var languageSelectEvent: SingleLiveEvent<LanguageBean> = SingleLiveEvent()

    // Set while the server list is being loaded
    var loadingGuard = AtomicBoolean(false)

    /**
     * Fed from three places: loadAgentFlag posts the server's isAgent flag, refreshAgentState
     * posts the stored user's flag, and setLogin(false) posts false.
     */
    var agentLiveData: MutableLiveData<Boolean> = MutableLiveData()

    // Vip Pages
    var vipDialogLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Posted by checkPhoneUpdate only when the server returns non-null data.
     */
    var updatePhoneLiveData: MutableLiveData<UpdatePhoneBean> = MutableLiveData()

    /**
     * Guards loadWoolUserGroup. It is set before launch and cleared only on a ResState.Error
     * result or by loadWoolUserGroupError, so after a successful request later calls in this
     * ViewModel return at once.
     */
    var woolGroupRequesting = AtomicBoolean(false)
    /**
     * Guards loadWoolUserConfig in the same way: it is cleared only on an Error result or by
     * loadWoolUserConfigError.
     */
    var woolConfigRequesting = AtomicBoolean(false)

    /**
     * Carries the first pay-config entry's content text, posted by loadVipPaySomeConfig only when
     * that entry is switched on.
     */
    var vipTipLiveData = MutableLiveData<String>()

    // Set while the redeem code configuration is being loaded
    val clearingConfigRunning = AtomicBoolean(false)

    /**
     * Guards getUserInviteInfo. It is cleared on an Error result from the invite-info request or
     * by getUserInviteInfoError. When the invite config is disabled or the request succeeds, it
     * stays set.
     */
    var inviteRequesting = AtomicBoolean(false)


    /**
     * Start Loading Page
     */
    fun initMainPage(context: Activity) {
        // The third-party ads are initialised first and need the Activity. The loads below only
        // start coroutines, so initMainPage returns without waiting for any of them.
        NativeAdsInitializer.initThirdPartyAds(context)
        loadPayPageConfig()
        // Opens the profile-completion screen when the stored user has userInfoIsInitialized equal
        // to 0.
        openUserMessageCompleteIfNeeded(context)
        // Only the analytics id and the agent flag are gated here. loadUserStatus and
        // getAgentState check login themselves, and the other loads run for guests too.
        if (isLogin()) {
            bindUserIdToAnalytics()
            loadAgentFlag()
        }
        loadServerList()
        loadUserContactsInterval()
        loadDownloadTasks()
        getAgentState()
        loadUserStatus()
        loadServerState()
    }


    /**
     * Checks the phone data and shows the vip dialog unless content safe mode is on
     */
    fun loadFilmsIfNeeded() {
        // When the phone-data feature repository is disabled, no dialog is shown and no request is
        // sent.
        if (!configRepository.isEnabled()) {
            return
        }
        if (!isLogin()) {
            return
        }
        // When VipHelper already asks for the dialog, it is shown without checking the phone
        // data.
        if (VipHelper.getInstance().shouldShowVipDialog()) {
            vipDialogLiveData.postValue(true)
            return
        }
        // The region body is encrypted by getRegionParams and sent. The dialog is shown on success
        // when data is null or contentSafeMode is not exactly true. For example, contentSafeMode
        // null or false shows it, true does not, and an Error result shows nothing.
        launch({
            val body = configRepository.buildRegionCheckBody()
            val sign = getRegionParams(body)
            val it = configRepository.requestAinit(sign)
            if (it is ResState.Success) {
                val data = it.data
                if (data == null || data.contentSafeMode != true) {
                    vipDialogLiveData.postValue(true)
                }
            }
        }, loadFilmsError(), loadFilmsDone(), false, false)

    }

    /**
     * Two platform reports go out: reportFcmTokenOnce sends loginType 0 after forcing a token
     * upload, then loginType 1 is sent here.
     */
    fun onAppPrepared(context: Context) {
        reportFcmTokenOnce(context)
        reportThirdPartyPlatform(context, 1)
    }

    /**
     * vip / flag
     */
    fun loadVipPaySomeConfig() {
        launch({
            // The response list is read by position. The first entry drives the tip text and the
            // second entry drives the pay switch.
            val it = vipRepository.getVipPaySomeConfig(arrayListOf(3, 4))
            if (it is ResState.Success) {
                val data = it.data
                if (!data.isNullOrEmpty()) {
                    val vipData = data[0]
                    val content = vipData.content
                    // The tip is posted only when onOff is exactly true and the content is
                    // non-empty. A null onOff counts as off.
                    if (vipData.onOff == true && content != null && content.isNotEmpty()) {
                        vipTipLiveData.postValue(content)
                    }
                    // With a one-element response, or when the second entry's onOff is null,
                    // AppConfig's pay switch keeps its earlier value.
                    if (data.size > 1) {
                        val s = data[1]
                        s.onOff?.let { AppConfig.setVipPaySwitch(it) }
                    }
                }
            }
        }, loadVipPaySomeConfigError(), loadVipPaySomeConfigDone(), false, false)


    }


    /**
     * Redeem code configuration
     */
    fun loadRedeemCodeConfig() {
        // Returns while an earlier load is pending. The flag is cleared in redeemCodeDone, not in
        // the error lambda.
        if (clearingConfigRunning.get()) return
        clearingConfigRunning.set(true)
        launch({
            val it = settingRepository.getConfigGroupsList(arrayOf("redeemCodeSales"))
            if (it is ResState.Success) {
                val data = it.data
                if (data != null) {
                    // Each non-null group item in the response is saved through ShareConfigUtil.
                    // Null entries and a null list are skipped.
                    for (item in data) {
                        if (item != null) {
                            ShareConfigUtil.saveRedeemConfig(item)
                        }
                    }
                }
            }
        }, redeemCodeError(), redeemCodeDone(), false)


    }

    /**
     * Server configuration
     */
    fun loadServerList() {
        // Returns while loadingGuard is set. It is cleared only by a failed server-list result or
        // by loadingGuardError, so one successful load blocks later calls.
        if (loadingGuard.get()) return
        loadingGuard.set(true)
        launch({
            // Waits 2 seconds before doing anything. When a custom server is selected, the list is
            // not fetched at all.
            delay(2000)
            if (DqApplication.isCustomServer()) {
                return@launch
            }
            setupServerList()
        }, loadingGuardError(), loadingGuardDone(), false, false)
    }

    private suspend fun setupServerList() {
        // The channel comes from the manifest meta-data key "UMENG_CHANNEL". The !! below throws a
        // NullPointerException when it is missing.
        val channel = AppInfoUtils.getAppMetaData(DqApplication.getContext(), "UMENG_CHANNEL")
        val it = settingRepository.getServerList(channel!!)
        if (it is ResState.Success) {
            val serverList = it.data
            if (serverList != null) {
                // target collects the server entries whose apiDomain matches an entry of the local
                // UAT array. For example, UAT [a, b] and server [b, c] give target [b], and
                // serverList ends as [c].
                val target = ArrayList<ServerUrlBean>()
                val defList =
                    DqApplication.getContext().resources.getStringArray(R.array.server_list_uat)
                // The log reads defList[0], so the resource array must hold at least one entry or
                // this throws.
                LogUtils.debug("getServerListAndSaveToLocal====" + defList[0])
                for (i in defList.indices) {
                    for (j in serverList.indices) {
                        if (serverList[j].apiDomain == defList[i]) {
                            target.add(serverList[j])
                        }
                    }
                }
                // Drop the servers that are in the local UAT list
                for (item in target) {
                    if (serverList.contains(item)) {
                        (serverList as MutableList<ServerUrlBean>).remove(item)
                    }
                }
                // ServerConfig.domain is the selected environment. A server entry with the same
                // apiDomain copies its fields onto it and saves it. If several entries match, each
                // one saves, and the last one wins.
                val env = ServerConfig.domain
                for (item in serverList) {
                    if (env.apiDomain == item.apiDomain) {
                        env.h5Domain = item.h5Domain
                        env.protocol = item.protocol
                        env.shareDomain = item.shareDomain
                        env.name = item.name
                        env.environmentType = item.environmentType
                        env.inviteDomain = item.inviteDomain
                        ServerConfig.saveSelectedDomain(env)
                    }
                }
                // The cached list is the filtered one, without the UAT domains.
                ServerConfig.saveCacheDomains(serverList)
            }
        } else {
            // Only the non-success path clears the guard here. Success leaves it set.
            loadingGuard.set(false)
        }
    }


    /**
     * Language settings
     */
    fun loadLanguageList() {
        // A response cached under the API path is used first. When it is non-empty it is posted
        // and then deleted, so it serves one call and the next call goes to the network.
        launch({
            val lang = NetCacheStore.getList(
                "film-api/v1.1.0/language/getSupportList",
                LanguageBean::class.java
            )
            if (!lang.isNullOrEmpty()) {
                LogUtils.info("getLanguageList===$lang")
                languageListLiveData.postValue(lang as MutableList<LanguageBean>)
                NetCacheStore.deleteEntry("film-api/v1.1.0/language/getSupportList")
                return@launch
            }
            // On the network path, a null list or an Error result makes StateFlowHub refresh the
            // language instead of posting a list.
            val it = settingRepository.getLanguageList()
            if (it is ResState.Success) {
                val list = it.data
                if (list != null) {
                    languageListLiveData.postValue(list as MutableList<LanguageBean>)
                } else {
                    StateFlowHub.getInstance().updateLanguage()
                }
            } else if (it is ResState.Error) {
                StateFlowHub.getInstance().updateLanguage()
            }
        }, loadLanguageListError(), loadLanguageListDone())
    }

    fun loadUserStatus() {
        if (!isLogin()) {
            return
        }
        // Does nothing for guests. loadUserStatusTask stores the VIP-state result on the user.
        launch(loadUserStatusTask(), loadUserStatusError(), loadUserStatusDone())
    }


    /**
     * Needs a signed-in user and a non-empty fireBaseToken. For example, the first call with false
     * uploads and sets tokenReported, a second call with false returns early, and a call with true
     * uploads again. A missing token leaves tokenReported unchanged.
     */
    fun saveFcmToken(isReStart: Boolean = false) {
        LogUtils.info("saveFcmToken===222===reportToken.get()==$tokenReported===restart==$isReStart")
        if (!isLogin()) {
            LogUtils.info("saveFcmToken===333")
            return
        }
        val token: String? = AndroidHttpConfig.fireBaseToken
        if (token != null && token.isNotEmpty()) {
            LogUtils.info("saveFcmToken===111")
            if (tokenReported && !isReStart) return
            tokenReported = true
            launch(fcmTokenTask(token), fcmTokenError(), fcmTokenDone(), false, false)
        } else {
            LogUtils.warn("fcm token is null")
            LogUtils.info("saveFcmToken===444")
        }

    }

    /**
     * Calls saveFcmToken with its default false, so the token is uploaded only if none was
     * uploaded before. The phone-data feature manager is then refreshed whether or not an upload
     * ran.
     */
    fun refreshFcmToken() {
        saveFcmToken()
        LogUtils.debug("fcm token " + AndroidHttpConfig.fireBaseToken)
        PhoneDataFeatureManager.getInstance().refresh()
    }


    /**
     * Select Language
     */
    fun selectLanguage(languageBean: LanguageBean) {
        languageSelectEvent.postValue(languageBean)
    }


    /**
     * Phone update information
     */
    fun checkPhoneUpdate() {
        // Posts the update info only on success with non-null data. Failures are swallowed by the
        // empty error lambda.
        launch({
            val it = settingRepository.getUpdatePhoneVersion()
            if (it is ResState.Success) {
                val data = it.data
                if (data != null) {
                    updatePhoneLiveData.postValue(data)
                }
            }
        }, checkPhoneUpdateError(), checkPhoneUpdateDone(), false, false)

    }


    /**
     * Runs only for a stored user whose userInfoIsInitialized is exactly 0. A null value or any
     * other number skips it.
     */
    fun openUserMessageCompleteIfNeeded(context: Context) {
        val user = UserStorage.getUser()
        if (user != null) {
            val initialized = user.userInfoIsInitialized
            if (initialized != null && initialized == 0) {
                UserMessageCompleteActivity.launch(context)
            }
        }
    }


    fun bindUserIdToAnalytics() {
        val user = UserStorage.getUser()
        if (user != null) {
            // The numeric uid is passed to analytics as a string. With no stored user, nothing is
            // set.
            AnalyticsHelper.getInstance().setUserId(user.uid.toString())
        }
    }


    fun refreshUserDetail() {
        if (!isLogin()) {
            return
        }
        // The profile is merged into the stored user rather than replacing it, so fields that are
        // not copied keep their local values.
        launch({
            val it = mineRepository.getUserProfile()
            if (it is ResState.Success) {
                // Stops without saving when the response has no data or no user is stored.
                val r = it.data ?: return@launch
                val userTemp = UserStorage.getUser() ?: return@launch
                userTemp.userImg = r.userImg
                // gender and level are only overwritten when the server sends them. The !! on
                // status throws when it is null.
                r.gender?.let { userTemp.gender = it.toInt() }
                userTemp.nickname = r.nickname.toString()
                r.level?.let { userTemp.level = it.toInt() }
                userTemp.status = r.status!!
                userTemp.mobile = r.mobile
                userTemp.fansCount = r.fansCount
                userTemp.followedCount = r.followedCount
                userTemp.expireDays = r.expireDays
                userTemp.registerTime = r.registerTime
                userTemp.vipInfos = r.vipInfo
                // A missing isAgent becomes false and a missing secrecy rating becomes 0.
                userTemp.isAgent = r.isAgent ?: false
                userTemp.hasOpenedVip = r.hasOpenedVip
                userTemp.rating = r.userSecrecyConfig?.rating ?: 0

                // The user is saved before StateFlowHub is told it changed, so listeners read the
                // merged user.
                UserStorage.saveUser(userTemp)
                StateFlowHub.getInstance().updateUser()
            } else if (it is ResState.Error) {
                LogUtils.error("loadProjectTree: ResState.===${it.exception}")
            }
        }, refreshUserDetailError(), refreshUserDetailDone(), false)
    }


    fun loadServerState() {
        launch(loadServerStateTask(), loadServerStateError(), loadServerStateDone(), false, false)
    }


    fun reportInviteUser() {
        // Returns without a request when DqApplication holds no invite user.
        val bean = DqApplication.getInviteUser() ?: return
        launch(inviteUserTask(bean), inviteUserError(), inviteUserDone(), false, false)
    }

    fun loadUserContactsInterval() {
        // Resumes downloads only when NetworkUtils reports a connection. Offline calls do nothing.
        if (NetworkUtils.isConnected(DqApplication.getContext())) {
            launch(
                { paymentRepository.resumeDownloads() },
                loadUserContactsIntervalError(),
                loadUserContactsIntervalDone(),
                false,
                false
            )
        }
    }

    fun getUserInviteInfo() {
        // Stops before touching the guard when the invite feature is switched off in AppConfig.
        if (!AppConfig.isInviteOpen()) {
            LogUtils.info("getUserInviteInfo===111")
            return
        }
        LogUtils.info("getUserInviteInfo===222===" + inviteRequesting.get())
        if (inviteRequesting.get()) return
        inviteRequesting.set(true)
        launch({
            var enabled = false
            // The remote configuration is only requested when no cached one is available
            var fetchRemote = true
            // NetCacheConfig is asked for a cached invite config, passing 600_000L. A non-null
            // result replaces the remote request, and its enabled flag decides what happens next.
            val cachedConfig = NetCacheConfig.getInviteConfig(600_000L)
            if (cachedConfig != null) {
                fetchRemote = false
                enabled = cachedConfig.enabled == true
            }

            if (fetchRemote) {
                // The device id must be non-null: the !! on the next line throws otherwise.
                val deviceId = AppInfoUtils.getDeviceId(DqApplication.getContext())
                val configResult = rewardRepository.getInviteConfig(deviceId!!)
                if (configResult is ResState.Success) {
                    val config = configResult.data
                    if (config != null) {
                        // The fetched config is stamped with the current time in milliseconds
                        // before it is cached, so the next call can take the cached branch.
                        config.cacheTime = System.currentTimeMillis()
                        NetCacheConfig.saveInviteConfig(config)
                        enabled = config.enabled == true
                    }
                }
            }

            // Only an enabled flag equal to true continues. For a disabled config, no invite info
            // is requested and inviteRequesting stays set.
            if (!enabled) {
                LogUtils.info("getUserInviteInfo===4444===$enabled")
                return@launch
            }

            val it = settingRepository.getUserInviteInfo()
            if (it is ResState.Success) {
                val state = it.data
                LogUtils.info("getUserInviteInfo===333===$state")
                if (state != null) {
                    // A non-null state is broadcast on LiveEventBus as UserInviteEvent, so any
                    // screen observing USER_INVITE_SHOW_EVENT can react.
                    LiveEventBus.get<Any>(UserInviteEvent.USER_INVITE_SHOW_EVENT).post(UserInviteEvent(state))
                }
            } else if (it is ResState.Error) {
                inviteRequesting.set(false)
            }
        }, getUserInviteInfoError(), getUserInviteInfoDone(), false, false)
    }

    fun onAppLaunchedFromPush(context: Context) {
        // The task reports the notification click for the push bean stored in DqApplication, if it
        // has an id.
        launch(
            onAppLaunchedFromPushTask(context),
            onAppLaunchedFromPushError(),
            onAppLaunchedFromPushDone(),
            false,
            false
        )
    }

    /**
     * Member Information
     */
    fun loadVipInfo() {
        launch({
            val it = getVipInfo()
            // Any non-success member-info result ends the load: nothing is saved and no change is
            // signalled.
            if (it !is ResState.Success) {
                return@launch
            }
            val info = it.data
            val user = UserStorage.getUser()
            if (user != null) {
                // The VIP info, which may be null, is written onto the stored user and saved.
                user.vipInfos = info
            }
            UserStorage.saveUser(user)
            LogUtils.info("vip getVipInfo===" + (info != null) + "  vipInfo.vipType===" + info?.vipType)
            // A null info or vipType gives 0. For example, a response without vipType requests the
            // permission list for "0".
            val vipType = (info?.vipType ?: 0)

            val permissions = fetchVipPermissions(vipType)
            if (permissions is ResState.Success) {
                val records = permissions.data
                if (records != null) {
                    // The permission records are saved only when that request succeeds with data.
                    // Otherwise, the earlier saved list stays.
                    VipConfig.savePermissionList(LocalVipPermissions(records))
                }
            }

            // Runs whenever member info succeeded, whether or not the permission request did.
            VipHelper.getInstance().notifyVipChanged()
        }, loadVipInfoError(), loadVipInfoDone(), false, false)

    }

    suspend fun getVipInfo(): ResState<VipInfo> {
        return vipRepository.getMemberInfo()
    }

    suspend fun fetchVipPermissions(vipType: Int): ResState<List<VipPermission>> {
        // The VIP type is sent as its decimal string.
        return vipRepository.getVipPremiumPermissionList(vipType.toString())
    }

    fun loadWoolUserConfig() {
        // Returns while woolConfigRequesting is set. See the field for when it clears.
        LogUtils.info("WoolUserGroup====getWoolUserConfig===isWoolUserConfigRequest==$woolConfigRequesting")
        if (woolConfigRequesting.get()) return
        woolConfigRequesting.set(true)
        launch({
            val requestMap = hashMapOf<String, String>()
            // Only page 1 with size 30 is requested, so at most the first 30 rows of the
            // "wool_user_config" group are saved.
            requestMap["group"] = "wool_user_config"
            requestMap["page"] = "1"
            requestMap["size"] = "30"
            val it = settingRepository.getConfigList(requestMap)
            if (it is ResState.Success) {
                val response = it.data
                if (response != null) {
                    val rows = response.rows
                    rows?.forEach { item ->
                        ShareConfigUtil.saveWoolConfig(item)
                    }
                    // The group ids are read from VipHelper after the rows are saved, and the
                    // group check starts only when there is at least one id.
                    val groups = VipHelper.getInstance().getWoolGroupIds()
                    if (groups.isNotEmpty()) {
                        loadWoolUserGroup(groups)
                    }
                }
            } else if (it is ResState.Error) {
                LogUtils.error("ResState.===${it.exception}")
                woolConfigRequesting.set(false)
            }
        }, loadWoolUserConfigError(), loadWoolUserConfigDone(), false, false)
    }

    fun loadAdConfig() {
        // The task's result is not read here, and failures are swallowed by the empty error
        // lambda.
        launch({ commonRepository.getAllQueryIds() }, loadAdConfigError(), loadAdConfigDone())
    }


    fun loadPayPageConfig() {
        launch({
            // A fetch happens when the stored payment type is 0, or when the stored time is not
            // the same date as now. For example, type 2 saved yesterday fetches, type 2 saved
            // today skips, and type 0 always fetches.
            val shouldFetch = run {
                val originOn = VipConfig.getPaymentType()
                if (originOn == 0) true else !DateUtil.isSameData(
                    VipConfig.getPaymentTypeTime(),
                    System.currentTimeMillis()
                )
            }
            if (!shouldFetch) return@launch

            // A missing channel is sent as an empty string.
            val marketChannel: String = AppInfoUtils.getAppMetaData(DqApplication.getContext(), "UMENG_CHANNEL") ?: ""
            val it = vipRepository.payPageType(marketChannel)
            if (it is ResState.Success) {
                val payPageBean = it.data
                // A null payPageBean or paymentType is stored as 2, and the timestamp is
                // refreshed, so the next fetch waits for another date. A failed request changes
                // neither value.
                VipConfig.setPaymentType(payPageBean?.paymentType ?: 2)
                VipConfig.updatePaymentTypeTime()
            }
        }, loadPayPageConfigError(), loadPayPageConfigDone(), false, false)
    }

    fun loadWoolUserGroup(groupIsd: List<Int>) {
        LogUtils.info("WoolUserGroup====getWoolUserGroup===isWoolUserGroupRequest==$woolGroupRequesting===groupIsd===$groupIsd")
        if (woolGroupRequesting.get()) return
        woolGroupRequesting.set(true)
        launch({
            val uniqueId = DeviceInfo.getUniqueId(DqApplication.getContext())
            // The body carries a mutable copy of the group ids and the device's unique id.
            val adUserGroupBody = AdUserGroupBody(groupIsd.toMutableList(), uniqueId)
            val it = commonRepository.getAdUserGroup(adUserGroupBody)
            if (it is ResState.Success) {
                val isWoolUser = it.data
                if (isWoolUser != null) {
                    // A non-null answer is handed to VipHelper. A null answer leaves the earlier
                    // wool-user state and keeps the guard set.
                    VipHelper.getInstance().setWoolUser(isWoolUser)
                    LogUtils.info("WoolUserGroup====getWoolUserGroup===isWoolUserGroup==$isWoolUser")
                }
            } else if (it is ResState.Error) {
                LogUtils.info(it.exception.msg.toString())
                woolGroupRequesting.set(false)
            }
        }, loadWoolUserGroupError(), loadWoolUserGroupDone(), false, false)
    }

    fun loadAgentFlag() {
        launch({
            val context = DqApplication.getContext()
            // The body carries the app channel, the device id and the unique id.
            val it = vipRepository.showEntryAndIsAgent(ShowEntryAndIsAgentBody(AppInfoUtils.getChannel(context), DeviceInfo.getDeviceId(context), DeviceInfo.getUniqueId(context)))
            if (it is ResState.Success) {
                val user = UserStorage.getUser()
                if (user != null) {
                    // The server's isAgent, or false when absent, is saved on the stored user and
                    // posted to agentLiveData, so the UI matches what was stored.
                    user.isAgent = it.data?.isAgent ?: false
                }
                UserStorage.saveUser(user)
                agentLiveData.postValue(it.data?.isAgent ?: false)
            }
        }, loadAgentFlagError(), loadAgentFlagDone())
    }

    fun loadDownloadTasks() {
        launch({ paymentRepository.refreshDownloads() }, loadDownloadTasksError(), loadDownloadTasksDone(), false, false)
    }

    fun initDownloadRepository() {
        // The task only reads paymentRepository, which creates the lazy DownloadRepository inside
        // the coroutine.
        launch({ paymentRepository }, initDownloadRepositoryError(), initDownloadRepositoryDone())
    }


    /**
     * Stops all running downloads
     */
    fun stopAllDownloads(activity: MainActivity) {
        if (!isLogin()) {
            return
        }
        launch({
            val user = UserStorage.getUser()
            // Films are looked up for the stored user's uid, or 0 when no user is stored. A null
            // or empty list ends the task.
            val dowList = paymentRepository.getDownloadingFilms(activity, user?.uid ?: 0L) as MutableList<FilmEntity>?
            if (dowList.isNullOrEmpty()) return@launch

            LogUtils.warn("LiveBusConstant.DOWNLOAD_TASK_STOP===stopAllDownloadStat===" + dowList.size)
            for (dow in dowList) {
                // Entries whose state is 0 are left as they are. Every other entry is set to state
                // 3 and written back through the repository one by one.
                if (dow.state != 0) {
                    dow.state = 3
                    paymentRepository.updateFilm(activity, dow)
                }
            }
        }, stopAllDownloadsError(), stopAllDownloadsDone(), false, false)

    }


    fun reportFcmTokenOnce(context: Context) {
        // Passes isReStart = true, so the token is uploaded even if tokenReported is already set.
        // The report that follows uses loginType 0.
        saveFcmToken(true)
        reportThirdPartyPlatform(context, 0)
    }


    fun reportThirdPartyPlatform(context: Context, loginType: Int) {
        // Delegates to ReportHelper with the caller's loginType and the fixed
        // "main_thirdPartyPlatform" tag.
        ReportHelper.instance.sendTimingReport(context, loginType, "main_thirdPartyPlatform")
    }


    fun getAgentState() {
        if (!isLogin()) {
            return
        }
        launch({
            // The server's user voice state is stored through UserStorage. A null value keeps the
            // stored one.
            val it = settingRepository.getUserVoiceState()
            if (it is ResState.Success) {
                val open = it.data
                if (open != null) {
                    UserStorage.saveVoiceState(open)
                }
            }
        }, getAgentStateError(), getAgentStateDone(), false, false)
    }

    fun refreshAgentState() {
        // Reposts the stored user's isAgent flag without a request. No stored user gives false.
        agentLiveData.postValue(UserStorage.getUser()?.isAgent ?: false)
    }

    fun reportAppInfo(context: Context) {
        val name = AppInfoUtils.getAppName(context)
        val channel = AppInfoUtils.getAppMetaData(context, "UMENG_CHANNEL")
        val code = AppInfoUtils.getVersionCode(context)
        // shsh ends as the last hash the loop sees, with its colons removed. For example, hashes
        // "AB:CD" then "EF:01" give "EF01", and no hashes leave it null.
        var shsh: String? = null
        for (signature in SignatureHasher.getSignatureHashes(
            DqApplication.getContext(),
            "SHA1"
        )) {
            shsh = signature!!.replace(":", "")
        }
        LogUtils.info("appName====$name appVersionCode===$code appMetaData===$channel")
        // name, code and shsh are only logged by the task. The register report receives the
        // context and the channel.
        launch(reportAppInfoTask(channel ?: "", context, name, code, shsh, this), reportAppInfoError(), reportAppInfoDone(), false)
    }

    fun reportEventTypeThree(value: Int, context: Context) {
        // Sends event type 3 with the value as a decimal string. The context is not used.
        DataPlatformManager.getInstance().reportEvent(3, value.toString())
    }

    fun reportEventTypeOne(value: Int, context: Context) {
        // Sends event type 1 in the same way as reportEventTypeThree.
        DataPlatformManager.getInstance().reportEvent(1, value.toString())
    }


    /**
     * Each repository getter reads a Kotlin lazy, so the instance is built on first access and
     * reused for the life of this ViewModel.
     */
    val paymentRepository: DownloadRepository
        get() {
            return paymentRepositoryLazy.value
        }

    val configRepository: PhoneDataFeatureRepository
        get() {
            return configRepositoryLazy.value
        }

    private val commonRepository: AdsRepository
        get() {
            return homeRepositoryLazy.value
        }

    private val filmRepository: FilmLibraryRepository
        get() {
            return filmRepositoryLazy.value
        }
    private val mineRepository: MineRepository
        get() {
            return mineRepositoryLazy.value
        }
    private val rewardRepository: RewardCenterViewModel
        get() {
            return rewardRepositoryLazy.value
        }
    private val settingRepository: SettingRepository
        get() {
            return settingRepositoryLazy.value
        }
    private val vipRepository: VipRepository
        get() {
            return vipRepositoryLazy.value
        }

    /**
     * Kotlin's default lazy is synchronized, so coroutines that touch a repository at the same
     * time still get a single instance.
     */
    private val filmRepositoryLazy: Lazy<FilmLibraryRepository> = lazy { createFilmRepository() }


    private fun createFilmRepository(): FilmLibraryRepository {
        return FilmLibraryRepository()
    }

    private fun createRewardRepository(): RewardCenterViewModel {
        return RewardCenterViewModel()
    }


    private val rewardRepositoryLazy: Lazy<RewardCenterViewModel> = lazy { createRewardRepository() }

    private val settingRepositoryLazy: Lazy<SettingRepository> = lazy { createSettingRepository() }


    private fun createSettingRepository(): SettingRepository {
        return SettingRepository()
    }


    private val vipRepositoryLazy: Lazy<VipRepository> = lazy { createVipRepository() }

    private fun createVipRepository(): VipRepository {
        return VipRepository()
    }


    private val homeRepositoryLazy: Lazy<AdsRepository> = lazy { createCommonRepository() }

    private fun createCommonRepository(): AdsRepository {
        return AdsRepository()
    }


    private val mineRepositoryLazy: Lazy<MineRepository> = lazy { createMineRepository() }

    private fun createMineRepository(): MineRepository {
        return MineRepository()
    }

    private val configRepositoryLazy: Lazy<PhoneDataFeatureRepository> = lazy { createConfigRepository() }

    private fun createConfigRepository(): PhoneDataFeatureRepository {
        return PhoneDataFeatureRepository()
    }

    private val paymentRepositoryLazy: Lazy<DownloadRepository> = lazy { createPaymentRepository() }

    private fun createPaymentRepository(): DownloadRepository {
        return DownloadRepository()
    }

    // Encrypts the phone data body into the signed "val" request parameter
    private fun getRegionParams(body: RegionCheckPhoneDataFeatureBody): HashMap<String, String> {
        // The body is serialised with Gson, encrypted with the native sign key and Base64-encoded.
        // Line breaks are then removed so the single "val" parameter holds one unbroken string.
        val sign: String = CryptoUtil.encryptToBase64(Gson().toJson(body), DqNativeSignUtil.signParamKeyFromJNI())
        val sign2 = sign.replace("\n", "")
        val params = HashMap<String, String>()
        params["val"] = sign2
        return params
    }

    /**
     * Clears the invite guard after a thrown failure, so getUserInviteInfo can run again.
     */
    private fun getUserInviteInfoError(): suspend (HandleException) -> Unit = {
        inviteRequesting.set(false)
    }

    private fun getUserInviteInfoDone(): suspend (() -> Unit) = {}

    /** The server's default teenager mode for this region, kept for the content filters. */
    private fun loadServerStateTask(): suspend CoroutineScope.() -> Unit = {
        val result = settingRepository.getBaxiVersionTeenagerSystemModel()
        if (result is ResState.Success) result.data?.let {
            // The value is kept both in the in-memory TeenagerUtil field and in storage. A null
            // result or a failed request leaves both unchanged.
            TeenagerUtil.mCommonTeenagerNormal = it
            TeenagerUtil.saveBaxiNetTeenagerNormal(it)
        }
    }
    private fun loadServerStateError(): suspend (HandleException) -> Unit = {}
    private fun loadServerStateDone(): suspend (() -> Unit) = {}

    private fun inviteUserTask(bean: InviteUserBean): suspend CoroutineScope.() -> Unit = {}
    private fun inviteUserError(): suspend (HandleException) -> Unit = {}
    private fun inviteUserDone(): suspend (() -> Unit) = {}

    private fun loadUserContactsIntervalError(): suspend (HandleException) -> Unit = {}
    private fun loadUserContactsIntervalDone(): suspend (() -> Unit) = {}

    private fun loadVipInfoError(): suspend (HandleException) -> Unit = {}
    private fun loadVipInfoDone(): suspend (() -> Unit) = {}

    private fun loadPayPageConfigError(): suspend (HandleException) -> Unit = {}
    private fun loadPayPageConfigDone(): suspend (() -> Unit) = {}

    /**
     * Clears the wool-config guard after a thrown failure.
     */
    private fun loadWoolUserConfigError(): suspend (HandleException) -> Unit = {
        woolConfigRequesting.set(false)
    }

    private fun loadWoolUserConfigDone(): suspend (() -> Unit) = {}

    private fun loadAdConfigError(): suspend (HandleException) -> Unit = {}
    private fun loadAdConfigDone(): suspend (() -> Unit) = {}

    /**
     * Clears the wool-group guard after a thrown failure.
     */
    private fun loadWoolUserGroupError(): suspend (HandleException) -> Unit = {
        woolGroupRequesting.set(false)
    }

    private fun loadWoolUserGroupDone(): suspend (() -> Unit) = {}

    private fun loadAgentFlagError(): suspend (HandleException) -> Unit = {}
    private fun loadAgentFlagDone(): suspend (() -> Unit) = {}

    private fun loadFilmsError(): suspend (HandleException) -> Unit = {}
    private fun loadFilmsDone(): suspend (() -> Unit) = {}

    /**
     * Clears the server-list guard after a thrown failure, so loadServerList can run again.
     */
    private fun loadingGuardError(): suspend (HandleException) -> Unit = {
        loadingGuard.set(false)
    }

    private fun loadingGuardDone(): suspend (() -> Unit) = {}

    private fun loadDownloadTasksError(): suspend (HandleException) -> Unit = {}
    private fun loadDownloadTasksDone(): suspend (() -> Unit) = {}

    private fun initDownloadRepositoryError(): suspend (HandleException) -> Unit = {}
    private fun initDownloadRepositoryDone(): suspend (() -> Unit) = {}

    private fun stopAllDownloadsError(): suspend (HandleException) -> Unit = {}
    private fun stopAllDownloadsDone(): suspend (() -> Unit) = {}


    private fun reportAppInfoTask(
        channel: String,
        act: Context,
        name: String,
        code: Int,
        shsh: String?,
        mainViewModel: MainViewModel
    ): suspend CoroutineScope.() -> Unit = {
        LogUtils.info("reportAppInfo $name $code $shsh")
        settingRepository.reportRegister(ReportHelper.instance.activityReportBody(act, 0, channel.ifEmpty { null }))
    }

    private fun reportAppInfoError(): suspend (HandleException) -> Unit = {}
    private fun reportAppInfoDone(): suspend (() -> Unit) = {}

    private fun getAgentStateError(): suspend (HandleException) -> Unit = {}
    private fun getAgentStateDone(): suspend (() -> Unit) = {}

    /** Whether the user ever bought VIP, kept on the stored user. */
    private fun loadUserStatusTask(): suspend CoroutineScope.() -> Unit = {
        val result = vipRepository.getUserVipState()
        if (result is ResState.Success) {
            // The flag is written only when both a stored user and a non-null result exist.
            // Otherwise, the stored user is left untouched.
            val user = UserStorage.getUser()
            if (user != null && result.data != null) {
                user.hasOpenedVip = result.data
                UserStorage.saveUser(user)
            }
        }
    }
    private fun loadUserStatusError(): suspend (HandleException) -> Unit = {}
    private fun loadUserStatusDone(): suspend (() -> Unit) = {}

    /** Binds the push token to the signed-in user. */
    private fun fcmTokenTask(token: String): suspend CoroutineScope.() -> Unit = {
        settingRepository.saveFcmToken(hashMapOf("token" to token))
    }
    private fun fcmTokenError(): suspend (HandleException) -> Unit = {}
    private fun fcmTokenDone(): suspend (() -> Unit) = {}

    private fun loadLanguageListError(): suspend (HandleException) -> Unit = {}
    private fun loadLanguageListDone(): suspend (() -> Unit) = {}

    private fun loadVipPaySomeConfigError(): suspend (HandleException) -> Unit = {}
    private fun loadVipPaySomeConfigDone(): suspend (() -> Unit) = {}

    private fun redeemCodeError(): suspend (HandleException) -> Unit = {}
    /**
     * This is the only guard cleared in a done lambda rather than in an error lambda.
     */
    private fun redeemCodeDone(): suspend (() -> Unit) = {
        clearingConfigRunning.set(false)
    }

    private fun checkPhoneUpdateError(): suspend (HandleException) -> Unit = {}
    private fun checkPhoneUpdateDone(): suspend (() -> Unit) = {}

    private fun refreshUserDetailError(): suspend (HandleException) -> Unit = {}
    private fun refreshUserDetailDone(): suspend (() -> Unit) = {}

    /** A start from a notification: its click is reported with the notification's id. */
    private fun onAppLaunchedFromPushTask(context: Context): suspend CoroutineScope.() -> Unit = {
        DqApplication.getPushBean()?.id?.let { AnalyticsEvents.trackNotificationClick(it) }
    }
    private fun onAppLaunchedFromPushError(): suspend (HandleException) -> Unit = {}
    private fun onAppLaunchedFromPushDone(): suspend (() -> Unit) = {}

    // ---- Members the main screen calls ----

    /** Emits when the app switched into content safe mode ("refresh_safe_mode"). */
    val safeModeChanged: Observable<String> = LiveEventBus.get("refresh_safe_mode", String::class.java)

    /** Text of the reward-task badge on the third tab. */
    val taskBadgeCount = MutableLiveData<String>()

    private var registerTa: Boolean = false

    /** The analytics user registration may start once the language choice is done. */
    fun setRegisterTa(registered: Boolean) {
        registerTa = registered
        // Only true starts TrackManager. false just records the flag.
        if (registered) TrackManager.getInstance().start()
    }

    /** After a logout the sellers' entry (agents only) is hidden. */
    fun setLogin(login: Boolean) {
        // A login (true) changes nothing. A logout posts false so the agent-only entry disappears.
        if (!login) agentLiveData.postValue(false)
    }

    /** Asks the server for a newer version; [versionLiveData] gets the answer. */
    fun checkVersion(activity: Activity) {
        // The application context is used, so the launched request holds no reference to the
        // Activity.
        val context = activity.applicationContext
        launch({
            val result = settingRepository.checkAppVersion(
                "1", AppInfoUtils.getVersionCode(context), AppInfoUtils.getChannel(context), null
            )
            // Only a successful, non-null answer is posted. A failed check leaves versionLiveData
            // unchanged.
            if (result is ResState.Success) result.data?.let { versionLiveData.postValue(it) }
        })
    }

    /** Home came back to the front: the logged-in user's profile is read again. */
    fun checkLoginAndPushWarnStatus(activity: Activity) {
        // The activity is not used. Only the login state decides whether the profile is reloaded.
        if (isLogin()) refreshUserDetail()
    }

    /** After a login: analytics id, agent flag and the FCM token of the new user. */
    fun requestLoginData() {
        // Runs in this order: the analytics id first, then the agent flag, then a forced token
        // upload for the new user.
        bindUserIdToAnalytics()
        loadAgentFlag()
        saveFcmToken(true)
    }

    /** Tells the screens that listen for the user that it changed. */
    fun syncLoginState() {
        StateFlowHub.getInstance().updateUser()
    }

    /** The dialogs that wait for the main screen: the VIP dialog check, the invite prompt and the movie-ticket notice. */
    fun checkPendingDialogs() {
        // Each of the three checks returns early on its own conditions, so any of them may show
        // nothing.
        loadFilmsIfNeeded()
        getUserInviteInfo()
        getTicketNotice()
    }

    /** The number of movie tickets a signed-in user received since last told; posted when there are any. */
    val ticketNoticeLiveData = MutableLiveData<Int>()

    fun getTicketNotice() {
        // Guests get no request.
        if (!isLogin()) return
        launch({
            val it = vipRepository.getTicketNoticeCount()
            // Only a positive count is posted. A null count counts as 0 and posts nothing.
            if (it is ResState.Success && (it.data ?: 0) > 0) ticketNoticeLiveData.postValue(it.data)
        })
    }

    /** Configuration the main screen loads once: VIP pay texts, wool-user config, ads, invite report. */
    fun requestAppConfig() {
        // Each of these four loads applies its own guards and conditions.
        loadVipPaySomeConfig()
        loadWoolUserConfig()
        loadAdConfig()
        reportInviteUser()
    }

    fun refreshOnResume() {
        // Reposts the stored agent flag and does not contact the server.
        refreshAgentState()
    }

    /** Shows the badge when the reward centre has gold to collect. */
    fun requestTaskBadge() {
        launch({
            // A new RewardCenterRepository is created on each call. Only a true answer posts "1",
            // and false or a failure leaves the badge value as it was.
            val it = RewardCenterRepository().getRewardGold()
            if (it is ResState.Success && it.data == true) taskBadgeCount.postValue("1")
        })
    }

    fun refreshTabsByIds(ids: List<Int>) {
        // Asks StateFlowHub to update each tab id in the list's order. An empty list does nothing.
        ids.forEach { StateFlowHub.getInstance().updateState(it) }
    }

    fun refreshAllTabs() {
        // Refreshes every tab through StateFlowHub in one call.
        StateFlowHub.getInstance().refresh()
    }
}
