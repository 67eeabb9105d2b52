/*
 * Hosts the app's main screen: a bottom navigation bar whose items drive a ViewPager2 of tab
 * fragments, with Lottie icons that play when a tab is selected. navigationDatas is the single
 * source for pages, titles and icons, and each menu item id is set to its list index, so
 * mPreClickPosition serves as both the selected item id and the pager page. On creation the screen
 * restores or builds the tabs and routes any stored push payload. initData then subscribes to
 * app-wide event buses that switch tabs, refresh user state, show dialogs or recreate the
 * activity. First-open links that arrive while the activity is stopped wait in pendingInitBean and
 * are replayed in onResume, and stored flags gate the language, update, renew and notification
 * prompts.
 */
package com.nornelix.daqiandy.ui.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cd.LanguageListener
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.nornelix.base.BaseApplication
import com.nornelix.base.adapter.FragmentPager2Adapter
import com.nornelix.base.base.BackPressedListener
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.bean.LanguageBean
import com.nornelix.base.bean.PushOriginLoginBean
import com.nornelix.base.event.LogOutDialogShowEvent
import com.nornelix.base.event.LoginAuthorizationEvent
import com.nornelix.base.event.UnAvailableShowEvent
import com.nornelix.base.event.UserInviteClickEvent
import com.nornelix.base.event.UserInviteEvent
import com.nornelix.base.dialog.InviteUserDialogFragment
import com.nornelix.base.ext.onClickExt
import com.nornelix.base.ext.setDebouncedNavigationSelectedListener
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.ActivityStackManager
import manager.AppStateManager
import com.nornelix.daqiandy.app.ApplicationLifecycleController
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.app.ReportHelper
import com.nornelix.daqiandy.bean.BannerId
import com.nornelix.daqiandy.bean.FInitBean
import com.nornelix.daqiandy.bean.FilmUnlockExtendBean
import com.nornelix.daqiandy.bean.InviteConfigBean
import com.nornelix.daqiandy.bean.MessageMatchExtendBean
import com.nornelix.daqiandy.bean.PushBean
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.databinding.ActivityMainBinding
import com.nornelix.daqiandy.download.DownloadService
import com.nornelix.daqiandy.event.DownloadDestroyEvent
import com.nornelix.daqiandy.event.FcmTokenEvent
import com.nornelix.daqiandy.event.HomeUpdateEvent
import com.nornelix.daqiandy.event.RewardCenterTaskEvent
import com.nornelix.daqiandy.event.UserRegisterEvent
import com.nornelix.daqiandy.event.VipUserInfoEvent
import com.nornelix.daqiandy.ui.charactertopic.CharacterTopicActivity
import com.nornelix.daqiandy.ui.download.DownloadFragment
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.filter.FilterFragment
import com.nornelix.daqiandy.ui.home.HomeFragment
import com.nornelix.daqiandy.ui.homepage.HomePageFragment
import com.nornelix.daqiandy.ui.language.dialog.AppLanguageFragmentDialog
import com.nornelix.daqiandy.ui.livetv.LiveTvNewFragment
import com.nornelix.daqiandy.ui.message.reply.MessageReplyActivity
import com.nornelix.daqiandy.ui.mine.MineFragment
import com.nornelix.daqiandy.ui.mine.account.AccountFragment
import com.nornelix.daqiandy.ui.notification.NotificationPromptManager
import com.nornelix.daqiandy.ui.notification.NotificationAllowDialog
import com.nornelix.daqiandy.ui.rewardcenter.RewardCenterActivity
import com.nornelix.daqiandy.ui.shortplay.ShortVideoPlayActivity
import com.nornelix.daqiandy.ui.shortvideo.ShortVideoFragment
import com.nornelix.daqiandy.ui.splash.SplashActivity
import com.nornelix.daqiandy.ui.sportcircketdetail.CricketContentActivity
import com.nornelix.daqiandy.ui.sportlive.SportLiveTVActivity
import com.nornelix.daqiandy.ui.update.UpdateActivity
import com.nornelix.daqiandy.ui.update.UpdateFragment
import com.nornelix.daqiandy.ui.update.UpdateTvFragment
import com.nornelix.daqiandy.ui.videofeature.VideoFeatureActivity
import com.nornelix.daqiandy.ui.vip.MovieTicketGetDialogFragment
import com.nornelix.daqiandy.ui.vip.PremiumPurchaseWebViewActivity
import com.nornelix.daqiandy.ui.vip.RenewPremiumDiscountDialogFragment
import com.nornelix.daqiandy.ui.web.InviteUserWebViewActivity
import com.nornelix.daqiandy.ui.web.WebViewActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import permissions.dispatcher.RuntimePermissions
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import h8.CrashReporter
import ads.AdsConfigManager
import com.nornelix.daqiandy.config.NetCacheConfig
import ads.TaskBadgePrefs
import jc.TaHelper
import jc.TrackManager
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import kotlinx.coroutines.launch
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.utils.DateUtil
import com.nornelix.daqiandy.utils.JsonUtil
import com.nornelix.daqiandy.utils.LanguageUtil
import com.nornelix.daqiandy.utils.DeviceUtils
import app.util.NavBarInsetsHelper
import app.util.UrlEncoder
import app.util.WindowHeightAdjuster
import qc.PlaybackManager
import com.nornelix.base.config.AndroidHttpConfig
import app.storage.UserStorage
import com.nornelix.daqiandy.member.VipConfig
import app.vip.SellerManager
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.utils.ToastUtils
import hub.StateFlowHub
import source.PageSourceHelper
import java.util.Locale

@RuntimePermissions
class MainActivity : BaseMvvmActivity<ActivityMainBinding, MainViewModel>(), LanguageListener {

    /**
     * Each value holds the asset file name that createLottieIcon loads; the Home tab uses
     * HOME_BRAZIL while the live tab uses HOME, so the enum names do not match the tabs one to
     * one.
     */
    enum class LottieAnimation(val value: String) {
        HOME("index_icon.json"),
        FILTER("movie_icon.json"),
        LOOKQUICKLY("quickmovie.json"),
        SPORTS("matches_icon.json"),
        MY("mine_icon.json"),
        HOME_BRAZIL("home_brazil.json"),
        DOWNLOAD("down_icon.json")
    }

    /**
     * One tab: its page fragment, icon animation and menu title. The entry's position in
     * navigationDatas becomes both its menu item id and its pager page index.
     */
    data class NavigationData(
        val fragment: Fragment,
        val anim: LottieAnimation,
        @StringRes val title: Int
    )

    val tag = "MainActivity"

    /**
     * 导航项数据列表
     */
    private lateinit var navigationDatas: ArrayList<NavigationData>
    override val viewModel by viewModels<MainViewModel>()
    /**
     * Kept across version results so the same UpdateFragment is reused and a second notice is
     * skipped while its dialog shows; onNewIntent and onDestroy dismiss it.
     */
    var updateDialog: UpdateFragment? = null
    /**
     * Index of the selected tab, which is also its menu item id; written to the bundle in
     * onSaveInstanceState and read back, clamped, in onCreate.
     */
    var mPreClickPosition = 0
    /**
     * Badge views on the third tab; they stay null until addBadgeView runs, which only happens
     * with more than two tabs, so every use goes through ?.
     */
    var badgeText: TextView? = null
    var badgeImage : ImageView? = null
    override fun swipeBackEnable(): Boolean {
        return false
    }

    /**
     * First-open link that arrived while the activity was stopped; onResume hands it to
     * handleFInitClick, whose finally block clears it so the same bean runs once.
     */
    var pendingInitBean: FInitBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.getInstance().attachActivity(this)
        // Finishes any SplashActivity still on the activity stack, skipping one that is already
        // both finishing and destroyed.
        ActivityStackManager.instance.activityStack?.forEach { activity ->
            if (activity is SplashActivity) {
                if (activity.isFinishing && activity.isDestroyed) {
                    return@forEach
                }
                activity.finish()
            }
        }
        // After recreation the tab index comes from the saved bundle, and a value above 4 is
        // clamped to 3, so a saved 5 becomes 3. The tabs are rebuilt without resetNavigation here
        // because that method would reset the index to 0.
        if (savedInstanceState != null) {
            mPreClickPosition = savedInstanceState.getInt("mPreClickPosition")
            if (mPreClickPosition > 4) {
                mPreClickPosition = 3
            }
            LogUtils.debug("savedInstanceState   mPreClickPosition ===" + mPreClickPosition)
            loadNavigationForLoginState()
            setupTabs()
            binding.flMainLayout.setCurrentItem(mPreClickPosition, false)
            selectMenuItem(binding.bnvMainNavigation.menu.getItem(mPreClickPosition))
        } else {
            // Fresh start: clears the menu, loads the tab set for the current mode and selects the
            // first tab.
            resetNavigation(false)
        }
        // Consumes any push payload stored on DqApplication; see handlePushRedirect.
        handlePushRedirect()
        viewModel.initMainPage(this)
        // An API level above 32 is Android 13 or later, where posting notifications needs a
        // runtime permission; the outcome comes back through onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT > 32) {
            MainActivityPermissionHelper.requestNotificationPermission(this)
        }
        // Tracking is started from here only once the language step has already been done, using
        // the same stored flag that gates the language dialog in initData.
        if (AdsConfigManager.isLanguageDialogShown()) {
            TrackManager.getInstance().start()
        }
    }

    override fun initData() {
        // Passes the language-step flag to the view model so its registration matches the dialog
        // gate below.
        viewModel.setRegisterTa(AdsConfigManager.isLanguageDialogShown())
        binding.bnvMainNavigation.setDebouncedNavigationSelectedListener()

        // Sticky observation also delivers a bean posted before this subscription. The manager's
        // handled flag is set before acting, so later deliveries, such as the replay when the
        // activity is recreated, return at the top.
        LiveEventBus.get<FInitBean>("face_book_user_first_open").observeSticky(this) { bean ->
            if (PhoneDataFeatureManager.getInstance().isFirstOpenHandled()) {
                return@observeSticky
            }
            PhoneDataFeatureManager.getInstance().setFirstOpenHandled(true)
            LogUtils.info("finit get movie observeSticky " + bean)
            // isStopped is set in onStop and cleared in onResume, so a jump that arrives in the
            // background is deferred until the activity is visible again.
            if (isStopped) {
                pendingInitBean = bean
                LogUtils.info("finit get movie acitvity tempFInitBean=" + pendingInitBean)
            } else {
                handleFInitClick(bean)
            }
        }

        // Acts only when the requested visibility differs from the current one; on becoming
        // visible with no management URL stored, it loads the redeem code config, the same
        // fallback the container's click handler uses.
        viewModel.agentLiveData.observe(this@MainActivity) { aBoolean ->
            if ((binding.sellersManagementContainer.visibility == View.VISIBLE) != aBoolean) {
                binding.sellersManagementContainer.visibility = if (aBoolean) View.VISIBLE else View.GONE
                if (aBoolean && SellerManager.getManagementUrl().isEmpty()) {
                    viewModel.loadRedeemCodeConfig()
                }
            }
        }
        AppStateManager.getInstance().bind(this)
        // After a VIP recharge, user details refresh only when the user is logged in.
        LiveEventBus.get<Any>("recharge_vip_success_notification")
            .observe(this@MainActivity) {
                if (viewModel.isLogin()) {
                    viewModel.refreshUserDetail()
                }
            }
        // Jumps to the third tab, index 2. Assigning selectedItemId behaves like a tap on that
        // item, so the selected listener also updates icons and mPreClickPosition.
        LiveDataBus.get().with("home_sports", Boolean::class.java).observe(
            this@MainActivity
        ) {
            binding.flMainLayout.setCurrentItem(2, false)
            binding.bnvMainNavigation.selectedItemId = binding.bnvMainNavigation.menu.getItem(2).itemId
        }
        // On logout the Mine tab is shown, login state and the stored user are cleared, other
        // screens are told through the logout channel, and the crash reporter's user is blanked.
        LiveDataBus.get().with(LOG_OUT_HOME_MINE, Boolean::class.java)
            .observe(this@MainActivity) {
                // Mine is the last tab, of five or of short-video mode's two.
                val mine = binding.bnvMainNavigation.menu.size() - 1
                binding.flMainLayout.setCurrentItem(mine, false)
                viewModel.setLogin(false)
                UserStorage.clearUser()
                LiveDataBus.get().with("logout", String::class.java).postValue("1")
                CrashReporter.getInstance().setUser("")
                binding.bnvMainNavigation.selectedItemId = binding.bnvMainNavigation.menu.getItem(mine).itemId
            }

        LiveDataBus.get().with("back_home", Boolean::class.java)
            .observe(this@MainActivity) {
                binding.flMainLayout.setCurrentItem(0, false)
                // Menu item ids equal list indices, so id 0 is the first tab.
                binding.bnvMainNavigation.selectedItemId = 0
            }

        // Same jump to index 2 as the home_sports handler.
        LiveDataBus.get().with("open_yowin_tab", Boolean::class.java)
            .observe(this@MainActivity) {
                binding.flMainLayout.setCurrentItem(2, false)
                binding.bnvMainNavigation.selectedItemId = binding.bnvMainNavigation.menu.getItem(2).itemId
            }

        // 处理语言切换事件
        LiveDataBus.get().with("change_language", Boolean::class.java)
            .observe(this@MainActivity) { changed ->
                if (changed) {
                    // Rebuilds the tabs so fragments are created anew and titles are read again
                    // with getString after a language switch.
                    resetNavigation(false)
                }
            }


        // Starts the version check; its result arrives on versionLiveData just below.
        viewModel.checkVersion(this)
        viewModel.versionLiveData.observe(this) { bean ->
            if (bean.updateType != 0) {
                if (updateDialog == null) {
                    updateDialog = UpdateFragment.newInstance()
                }
                if (updateDialog?.dialog?.isShowing == true) {
                    return@observe
                }
                updateDialog?.showUpdate(supportFragmentManager, bean)
            }
        }

        // Leaves content safe mode only when the feature manager reports safe mode, then posts
        // exit_safe_mode so listeners can reload.
        viewModel.safeModeChanged.observe(this) {
            LogUtils.info("content safe mode : start check safe mode")
            if (PhoneDataFeatureManager.getInstance().isSafeMode()) {
                viewModel.configRepository.setContentSafeMode(false)
                LogUtils.info("content safe mode : refresh safe mode")
                LiveDataBus.get().with("exit_safe_mode", String::class.java).postValue("1")
            }
        }
        WindowHeightAdjuster.attach(this.findViewById(android.R.id.content))

        // Type 0 only reports app info; type 1 stores the new-user state and runs the prepared and
        // user-status loads; any other type does nothing.
        LiveEventBus.get<UserRegisterEvent>("app_new_user").observe(this@MainActivity) { event ->
            when (event.type) {
                0 -> viewModel.reportAppInfo(this@MainActivity)
                1 -> {
                    PhoneDataFeatureManager.getInstance().setNewUserState(PhoneDataFeatureManager.newUserState())
                    viewModel.onAppPrepared(this@MainActivity)
                    viewModel.loadUserStatus()
                }
            }
        }

        // When the home page resumes, login and push warning status are checked and the tabs
        // refresh, by cached ids when there are any.
        LiveEventBus.get<HomeUpdateEvent>("home_resume_update")
            .observe(this@MainActivity) {
                viewModel.checkLoginAndPushWarnStatus(this@MainActivity)
                refreshTabStatus()
            }


        // Returns to the first tab only when data is 1 and another tab is selected; selectMenuItem
        // runs first so the old tab's icon is rebuilt before mPreClickPosition becomes 0.
        LiveEventBus.get("reward_center_task", RewardCenterTaskEvent::class.java).observe(this@MainActivity) {
            if (it.data == 1 && mPreClickPosition != 0) {
                binding.flMainLayout.setCurrentItem(0, false)
                selectMenuItem(binding.bnvMainNavigation.menu.getItem(0))
                binding.bnvMainNavigation.selectedItemId = binding.bnvMainNavigation.menu.getItem(0).itemId
            }
        }

        // Any posted login value reloads login data, user detail and VIP info, then syncs the
        // login state.
        LiveDataBus.get().with("login_success", Int::class.java)
            .observe(this@MainActivity) {
                viewModel.requestLoginData()
                viewModel.refreshUserDetail()
                viewModel.loadVipInfo()
                viewModel.syncLoginState()
            }

        // Refreshes user details only when the event asks for an update.
        LiveEventBus.get("vip_user_pre_info", VipUserInfoEvent::class.java).observe(this@MainActivity) {
            if (it.update) {
                viewModel.refreshUserDetail()
            }
        }

        // Opens UnAvailableActivity only for true; onResume posts the manager's current flag on
        // every resume, so this check repeats each time the screen returns.
        LiveEventBus.get(UnAvailableShowEvent.UNAVAILABLE_SHOW_EVENT, Boolean::class.java)
            .observe(this) { unavailable ->
                if (unavailable) {
                    UnAvailableActivity.start(this@MainActivity)
                }
            }

        // Records the first launch time once; a stored 0 means none has been recorded yet.
        if (PhoneDataFeatureManager.getInstance().getFirstLaunchTime() == 0L) {
            PhoneDataFeatureManager.getInstance().recordFirstLaunchTime()
        }
        // The language list is handled once: the shown flag is set before anything else, so a
        // second emission returns at the top. With one language or none the dialog is skipped and
        // the refresh and pending-dialog checks run directly; otherwise the dialog reports back
        // through onLanguageSelected and onLanguageDialogDismiss.
        viewModel.languageListLiveData.observe(this) { list ->
            if (AdsConfigManager.isLanguageDialogShown()) {
                return@observe
            }
            AdsConfigManager.markLanguageDialogShown()
            if (list.size <= 1) {
                StateFlowHub.getInstance().refresh()
                viewModel.checkPendingDialogs()
                return@observe
            }
            AppLanguageFragmentDialog.newInstance(list, this).show(supportFragmentManager)
        }

        // The list is requested only while the language step is still undone. On Android 13 or
        // later the notification prompt can also appear at that point, if the permission is
        // missing and the prompt manager allows it.
        if (!AdsConfigManager.isLanguageDialogShown()) {
            viewModel.loadLanguageList()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val prompt = NotificationPromptManager.getInstance(DqApplication.getInstance())
                if (!prompt.checkPermission() && prompt.shouldShow()) {
                    NotificationAllowDialog.newInstance(NotificationAllowDialog.NotificationType.TYPE_DISCOVER)
                        .show(supportFragmentManager, "NotificationAllowDialog")
                }
            }
        }

        // Saves the choice, then checks whether its value contains the current locale's lowercased
        // language code. With a current "pt", the value "pt-BR" matches, so only pending dialogs
        // are checked; "en-US" does not match, so the app language changes, change_language is set
        // and the activity is recreated.
        viewModel.languageSelectEvent.observe(this) { bean ->
            AndroidHttpConfig.saveAppLanguageSetting(bean)
            val language = LanguageUtil.getNowLocale().language.lowercase(Locale.getDefault())
            TrackManager.getInstance().setLanguageChanged(true)
            val value = bean.value
            if (value != null && value.contains(language)) {
                viewModel.checkPendingDialogs()
            } else {
                LanguageUtil.setAppLanguage(bean)
                LanguageUtil.changeAppLanguage(this, bean)
                LiveDataBus.get().with("change_language", Boolean::class.java).setValue(true)
                recreate()
            }
        }


        // Sticky, so a token posted before this subscription is still handled. App info is
        // reported when no report time is saved (0) or DateUtil.isSameData rejects the saved time
        // against now, and the current time is then stored; the token itself is saved on every
        // delivery.
        LiveEventBus.get("fcm_token", FcmTokenEvent::class.java).observeSticky(this@MainActivity) {
            val reportTime = AdsConfigManager.getTokenReportTime()
            if (reportTime == 0L || !DateUtil.isSameData(reportTime, System.currentTimeMillis())) {
                viewModel.reportAppInfo(this@MainActivity)
                AdsConfigManager.saveTokenReportTime(System.currentTimeMillis())
            }
            viewModel.saveFcmToken()
        }

        // Device signatures and the TA info string are sent on every initData run, not only on
        // first launch.
        ReportHelper.instance.reportDeviceSignatures()
        PhoneDataFeatureManager.getInstance().setTaInfo("ta :${TaHelper.getInfo()}")

        PhoneDataFeatureManager.getInstance().refresh()
        PhoneDataFeatureManager.getInstance().attach(this)

        // 显示更新TV Fragment
        viewModel.updatePhoneLiveData.observe(this@MainActivity) { bean ->
            bean.downloadUrl?.let { downloadUrl ->
                UpdateTvFragment.newInstance(downloadUrl).show(supportFragmentManager)
            }
        }

        // The phone update check runs only when DeviceUtils reports no running phone and the
        // stored update-phone state is false; a result carrying a download URL opens
        // UpdateTvFragment through the observer above.
        val runningQuickPhoneState = DeviceUtils.isPhoneRunning(this)
        val serviceUpdateNotification = AdsConfigManager.getUpdatePhoneState()
        LogUtils.debug("UpdateTvFragment===phoneRunning===" + runningQuickPhoneState + "==updatePhoneState==" + serviceUpdateNotification)
        if ((!runningQuickPhoneState) && (!serviceUpdateNotification)) {
            viewModel.checkPhoneUpdate()
        }

        // With no management URL stored yet, a tap loads the config instead of opening a page;
        // otherwise the URL opens in WebViewActivity.
        binding.sellersManagementContainer.onClickExt {
            val url = SellerManager.getManagementUrl()
            if (url.isEmpty()) {
                viewModel.loadRedeemCodeConfig()
            } else {
                WebViewActivity.start(this@MainActivity, url)
            }
        }

        // 初始化续费提醒检查
        VipConfig.checkRenewRemind { renewRemindBean ->
            if (renewRemindBean.getRemind() == true) {
                // The renew dialog shows once: the shown flag is set before the dialog, so a
                // repeated callback returns early.
                if (VipConfig.isRenewRemindShown()) {
                    return@checkRenewRemind
                }
                VipConfig.setRenewRemindShown(true)
                RenewPremiumDiscountDialogFragment.newInstance(renewRemindBean)
                    .show(supportFragmentManager, "RenewPremiumDiscountDia")
            }
        }

        lifecycleScope.launch {
            StateFlowHub.getInstance().getEventFlow().collect {
            }
        }

        viewModel.requestAppConfig()
        // Sticky, so a stop request posted before this subscription still stops all downloads when
        // the activity subscribes.
        LiveEventBus.get<DownloadDestroyEvent>("download_task_stop").observeSticky(this@MainActivity) {
            viewModel.stopAllDownloads(this@MainActivity)
        }

        // The ticket dialog shows only when no fragment with its tag is present, so repeated
        // notices do not stack copies.
        viewModel.ticketNoticeLiveData.observe(this@MainActivity) {
            if (supportFragmentManager.findFragmentByTag(MovieTicketGetDialogFragment.TAG) == null) {
                MovieTicketGetDialogFragment.newInstance().show(supportFragmentManager, MovieTicketGetDialogFragment.TAG)
            }
        }
        // Only the first invite in the event's list is shown, and an empty list shows nothing.
        LiveEventBus.get<UserInviteEvent>(UserInviteEvent.USER_INVITE_SHOW_EVENT).observe(this@MainActivity) { event ->
            event.data.firstOrNull()?.let { InviteUserDialogFragment.newInstance(it).show(supportFragmentManager, "InviteUserDialogFragment") }
        }
        // Opens the invite page only when NetCacheConfig returns a config for the 600_000L
        // argument; with null the click does nothing.
        LiveEventBus.get<UserInviteClickEvent>("user_invite_dialog_click_event").observe(this@MainActivity) {
            LogUtils.debug("getUserInviteInfo===main jump===")
            val bean: InviteConfigBean? = NetCacheConfig.getInviteConfig(600_000L)
            if (bean != null) {
                val inviteUrl = InviteUserWebViewActivity.pageUrl(bean.path)
                InviteUserWebViewActivity.start(this@MainActivity, inviteUrl)
            }
        }
    }

    /**
     * Rebuilds the bottom menu and pager from scratch at tab 0. With isClear false the data is
     * first reloaded for the current mode; with true the existing navigationDatas is reused, so it
     * must already be set.
     */
    fun resetNavigation(isClear:Boolean){
        LogUtils.debug("getQuickPhoneState"+" main")
        binding.bnvMainNavigation.menu.clear()
        mPreClickPosition = 0
        if (!isClear) {
            loadNavigationForLoginState()
        }
        setupTabs()
    }

    /**
     * 拦截后退键事件处理
     */
    fun handleFragmentBackPressed(): Boolean {
        // Gives each fragment that implements BackPressedListener and is visible and resumed a
        // chance to consume back, in fragment manager order; the first that returns true ends the
        // loop.
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is BackPressedListener &&
                fragment.isVisible &&
                fragment.isResumed &&
                (fragment as BackPressedListener).handleBackPressed()
            ) {
                return true
            }
        }
        return false
    }

    override fun onBackPressed() {
        val interceptBackPressed = handleFragmentBackPressed()
        LogUtils.debug("LiveTvHelper===interceptBackPressed==" +interceptBackPressed)
        if (interceptBackPressed) {
            return
        }
            // Double press to exit: a press more than 2000 ms after the recorded one only shows
            // the toast and records its time. Presses at 10,000 and 11,500 ms are 1,500 ms apart,
            // so the second exits, first stopping DownloadService if it runs and releasing
            // playback.
            if (System.currentTimeMillis() - mPreClickTime > 2000L) {
                val appName = getString(R.string.app_name)
                ToastUtils.show(String.format(getString(R.string.app_exti), appName))
                mPreClickTime = System.currentTimeMillis()
            } else {//退出
                if(AppInfoUtils.isServiceRunning(this,
                        DownloadService::class.java.name))
                    DownloadService.stop(this)
                PlaybackManager.getInstance().release()
                super.onBackPressed()
            }
    }

    override fun onLanguageSelected(mLanguageBean: LanguageBean) {
        viewModel.selectLanguage(mLanguageBean)
    }

    /**
     * Marks the language dialog closed and refreshes the home page fragment when one is set.
     */
    override fun onLanguageDialogDismiss() {
        AdsConfigManager.markLanguageDialogClosed()
        homePageFragment?.refreshContent()
    }

    /**
     * Time of the last back press that showed the exit toast; 0 until the first.
     */
    private var mPreClickTime: Long = 0

    /**
     * Icons are updated before mPreClickPosition changes, because updateMenuItemIcon reads the old
     * position to rebuild the previous tab's icon.
     */
    fun selectMenuItem(menuItem: MenuItem) {
        updateMenuItemIcon(menuItem)
        mPreClickPosition = menuItem.itemId
    }

    /**
     * Restores the selection, wires the tap and reselect listeners, turns off long presses on
     * every item, and hooks navigation-bar insets on the bottom bar.
     */
    fun setupNavigationListeners() {
        binding.bnvMainNavigation.selectedItemId = mPreClickPosition
        binding.bnvMainNavigation
            .setOnNavigationItemSelectedListener { item ->
                selectMenuItem(item)
                LogUtils.debug("it.itemId==" + item.itemId)
                binding.flMainLayout.setCurrentItem(item.itemId, false)
                // Runs after selectMenuItem, so mPreClickPosition already holds the new index and
                // the tracked title belongs to the tab just selected.
                AnalyticsEvents.trackTabClick(mPreClickPosition, getString(navigationDatas[mPreClickPosition].title))
                true
            }
        binding.bnvMainNavigation
            .setOnNavigationItemReselectedListener { item ->
                selectMenuItem(item)
                // A reselect keeps the page and broadcasts the tapped index on main_tab_click.
                LiveDataBus.get().with("main_tab_click", Int::class.java).postValue(item.itemId)
            }

        val menu = binding.bnvMainNavigation.menu
        val menuSize = menu.size()
        // Each item view is found by its item id, and a long-click listener that returns true
        // consumes the long press so no default long-press action runs.
        for (i in 0 until menuSize) {
            val menuItem = menu.getItem(i)
            val itemView = binding.bnvMainNavigation.findViewById<View>(menuItem.getItemId()) as BottomNavigationItemView
            itemView.setOnLongClickListener { true }
        }
        NavBarInsetsHelper.attachInsetsListener(this, binding.bnvMainNavigation)
    }

    override fun onResume() {
        super.onResume()
        isStopped = false
        NavBarInsetsHelper.requestInsets(binding.bnvMainNavigation)

        // 如果有 pendingInitBean，在 Activity 恢复时执行点击处理
        pendingInitBean?.let { bean ->
            handleFInitClick(bean)
        }

        // A logged-out user does not keep the sellers entry visible when the screen returns.
        if (!viewModel.isLogin() && binding.sellersManagementContainer.visibility == View.VISIBLE) {
            binding.sellersManagementContainer.visibility = View.GONE
        }

        LogUtils.d("PhoneDataFeatureManager", "MainActivity onResume() " + PhoneDataFeatureManager.loadState().get())
        // The feature manager is loaded here only while its load state is 0.
        if (PhoneDataFeatureManager.loadState().get() == 0) {
            PhoneDataFeatureManager.getInstance().load(this)
        }

        viewModel.refreshOnResume()
        // Posting the unavailable flag on each resume feeds the initData observer, which opens
        // UnAvailableActivity when the flag is true.
        LiveEventBus.get(UnAvailableShowEvent.UNAVAILABLE_SHOW_EVENT, Boolean::class.java)
                .post(PhoneDataFeatureManager.getInstance().isUnavailable())


        viewModel.checkPendingDialogs()
    }

    override fun onPause() { super.onPause() }

    /**
     * Marks the activity stopped so first-open links are held in pendingInitBean until onResume.
     */
    override fun onStop() {
        super.onStop()
        isStopped = true
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) { super.onWindowFocusChanged(hasFocus) }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Also passes the request code and results to the permissions library, which calls
        // requestPostNotificationPermission or requestPostNotificationPermissionOnce.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * A push intent only records the click and keeps the current state; any other new intent
     * recreates the activity. A showing update dialog is dismissed first in both cases.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val isPushExtra = intent.getExtras()?.getBoolean("push_extra")
        updateDialog?.apply {
            if (dialog != null && dialog!!.isShowing && isAdded) {
                dismiss()
            }
        }
        if (isPushExtra == true) {
            intent.getStringExtra("notification_id")?.let { id ->
                AnalyticsEvents.trackNotificationClick(id)
            }
        } else {
            recreate()
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the selected tab for onCreate, which clamps values above 4 when it reads them
        // back.
        outState.putInt("mPreClickPosition", mPreClickPosition)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the update dialog if it is still showing when the activity is destroyed.
        if (updateDialog != null && updateDialog!!.dialog != null && updateDialog!!.dialog!!.isShowing) {
            updateDialog?.dismiss()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On a finger-up, while the selected banner page is current and the home page shows its
        // history view with clicking not yet enabled, a lift inside the home fragment's on-screen
        // bounds enables clicking; the event is always passed on afterwards.
        if (ev.action == MotionEvent.ACTION_UP){
            if (currentPageId == BannerId.SELETED.value) {
                if (homePageFragment != null && homePageFragment?.getViewModel()?.clickViewAndCanClick?.value != true) {
                    if (homePageFragment?.isHistoryShowing()==true){
                        LogUtils.d(
                            "HomePageFragment",
                            "ctHistory dispatchTouchEvent isClickViewAndCanClick11=" + homePageFragment?.getViewModel()?.clickViewAndCanClick?.value.toString() + " "
                        )
                        // Bounds are half-open in screen pixels: with left 0, top 200, width 1080
                        // and height 1800, rawY 1999 is inside and rawY 2000 is not.
                        val location = IntArray(2)
                        homePageFragment!!.requireView().getLocationOnScreen(location)
                        val left = location[0]
                        val top = location[1]
                        val width = homePageFragment!!.requireView().width
                        val height = homePageFragment!!.requireView().height
                        val rawX = ev.rawX.toInt()
                        val rawY = ev.rawY.toInt()
                        // 抬起点落在首页 Fragment 区域内
                        if (left <= rawX && rawX < left + width && top <= rawY && rawY < top + height) {
                            homePageFragment?.getViewModel()?.clickViewAndCanClick?.value = true
                            LogUtils.d(
                                "HomePageFragment",
                                "ctHistory dispatchTouchEvent isClickViewAndCanClick=" + homePageFragment?.getViewModel()?.clickViewAndCanClick?.value.toString() + " "
                            )
                        }
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Plays the chosen item's Lottie icon. If another tab was selected, that item gets a fresh,
     * unplayed drawable from createLottieIcon, so moving from tab 1 to tab 3 plays icon 3 and
     * rebuilds icon 1.
     */
    fun updateMenuItemIcon(menuItem: MenuItem) {
        val drawable = menuItem.icon
        if (drawable is LottieDrawable) {
            drawable.playAnimation()
        }

        if (menuItem.itemId != mPreClickPosition) {
            val preItem = binding.bnvMainNavigation
                .getMenu()
                .findItem(mPreClickPosition)

            val preIcon = getAnimations().get(mPreClickPosition)

            preItem.setIcon(createLottieIcon(preIcon, binding.bnvMainNavigation))
        }
    }

    /**
     * Consumes the push payload stored on DqApplication and opens the screen its redirectCategory
     * selects, adding notification_id where the target takes it. While the feature manager reports
     * unavailable it returns and leaves the payload in place; an empty category clears it; the
     * other paths, unknown categories included, clear it at the end.
     */
    fun handlePushRedirect() {
        if (PhoneDataFeatureManager.getInstance().isUnavailable()){
            return
        }
        val bean = DqApplication.getPushBean() ?: return
        val id = bean.id ?: ""
        val redirectCategory = bean.redirectCategory

        if (TextUtils.isEmpty(redirectCategory)) {
            DqApplication.setPushBean(null)
            return
        }
        // Every launched intent sets FLAG_ACTIVITY_NEW_TASK, and a case whose required field is
        // null launches nothing.
        when (bean.redirectCategory) {
            "0", "28", "31" -> {
                // These categories only record the click and stay on this screen.
                AnalyticsEvents.trackNotificationClick(bean.id ?: "")
            }
            "1" -> {
                // Opens the link URL-encoded in the in-app web view.
                bean.androidLink?.let { androidLink ->
                    val intent = Intent(this, WebViewActivity::class.java)
                    intent.putExtra("url_key", UrlEncoder.encode(androidLink))
                    intent.putExtra("notification_id", id)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
            "2" -> {
                // Hands the link to whatever app handles it; when none does, the
                // ActivityNotFoundException is logged and nothing opens.
                bean.androidLink?.let { androidLink ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(androidLink))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        LogUtils.info("push 2 ${e.localizedMessage}")
                    }
                }
            }
            "3" -> {
                bean.linkTargetId?.let { linkTargetId ->
                    val intent = Intent(this, VideoFeatureActivity::class.java)
                    intent.putExtra("id", linkTargetId.toLong())
                    intent.putExtra("notification_id", id)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
            "4", "32" -> {
                // With valid JSON extras, movieType 4 opens the short video player and any other
                // or missing movieType opens film detail; invalid or null extras also open film
                // detail. So {"movieType":4} goes to ShortVideoPlayActivity and {"movieType":1} to
                // FilmDetailActivity.
                bean.linkTargetId?.let { linkTargetId ->
                    DqApplication.setPushBean(
                        PushBean(
                            redirectCategory = redirectCategory,
                            linkTargetId = linkTargetId,
                            extParamStr = bean.extParamStr
                        )
                    )
                    if (JsonUtil.isJSONValid(bean.extParamStr)) {
                        val movieType = JsonUtil.getJsonObjectValue(bean.extParamStr!!, "movieType", Int::class.java)
                        if (movieType == null || movieType != 4) {
                            val intent = Intent(this, FilmDetailActivity::class.java)
                            intent.putExtra("film_id", linkTargetId.toLong())
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        } else {
                            val intent = Intent(this, ShortVideoPlayActivity::class.java)
                            intent.putExtra("film_id", linkTargetId.toLong())
                            intent.putExtra("notification_id", id)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        }
                    } else {
                        val intent = Intent(this, FilmDetailActivity::class.java)
                        intent.putExtra("film_id", linkTargetId.toLong())
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                }
            }
            "5", "21" -> {
                // The message categories map to fixed ids and titles: categoryId 1 with
                // message_reply_title here, then 2 with message_like_title, 4 with
                // message_app_title and 5 with message_active_title below.
                val intent = Intent(this, MessageReplyActivity::class.java)
                intent.putExtra("categoryId", 1L)
                intent.putExtra("title", getString(R.string.message_reply_title))
                intent.putExtra("notification_id", id)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            "6" -> {
                val intent = Intent(this, MessageReplyActivity::class.java)
                intent.putExtra("categoryId", 2L)
                intent.putExtra("title", getString(R.string.message_like_title))
                intent.putExtra("notification_id", id)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            "7" -> {
                val intent = Intent(this, UpdateActivity::class.java)
                intent.putExtra("notification_id", id)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            "8", "9", "17", "19" -> {
                val intent = Intent(this, MessageReplyActivity::class.java)
                intent.putExtra("categoryId", 4L)
                intent.putExtra("title", getString(R.string.message_app_title))
                intent.putExtra("notification_id", id)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            "10" -> {
                val intent = Intent(this, MessageReplyActivity::class.java)
                intent.putExtra("categoryId", 5L)
                intent.putExtra("title", getString(R.string.message_active_title))
                intent.putExtra("notification_id", id)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            "12" -> {
                bean.linkTargetId?.let { linkTargetId ->
                    DqApplication.setPushBean(
                        PushBean(
                            redirectCategory = redirectCategory,
                            linkTargetId = linkTargetId
                        )
                    )
                    val intent = Intent()
                    // Here the id stays a string and redirectType is fixed to "2".
                    intent.putExtra("id", linkTargetId)
                    intent.putExtra("redirectType", "2")
                    intent.putExtra("notification_id", id)
                    intent.setClass(this, CharacterTopicActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
            "18" -> {
                bean.linkTargetId?.let { linkTargetId ->
                    val intent = Intent(this, FilmDetailActivity::class.java)
                    intent.putExtra("film_id", linkTargetId.toLong())
                    // An episode id is parsed from the extras only when they are present.
                    if (bean.extParamStr != null) {
                        intent.putExtra(
                            "episode_id",
                            Gson().fromJson(bean.extParamStr, FilmUnlockExtendBean::class.java).episodeId
                        )
                    }
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
            "20" -> {
                // Needs both extras and a target id; matchType is read from the parsed extras.
                if (!TextUtils.isEmpty(bean.extParamStr) && !TextUtils.isEmpty(bean.linkTargetId)) {
                    val matchBean = Gson().fromJson(bean.extParamStr, MessageMatchExtendBean::class.java)
                    val intent = Intent(this, SportLiveTVActivity::class.java)
                    intent.putExtra("matchType", matchBean.matchType)
                    intent.putExtra("matchId", bean.linkTargetId)
                    intent.putExtra("notification_id", id)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
            "22" -> {
                bean.linkTargetId?.let { linkTargetId ->
                    val intent = Intent(this, RewardCenterActivity::class.java)
                    // The MAIN action and LAUNCHER category with
                    // FLAG_ACTIVITY_RESET_TASK_IF_NEEDED make this intent look like a launcher
                    // start; the target id travels as task_id.
                    intent.action = Intent.ACTION_MAIN
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    intent.putExtra("notification_id", id)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    intent.putExtra("task_id", linkTargetId)
                    startActivity(intent)
                }
            }
            "23" -> {
            }
            "24", "26" -> {
                bean.linkTargetId?.let { linkTargetId ->
                    val intent = Intent(this, CricketContentActivity::class.java)
                    // Both categories open cricket content with the target id converted to a Long.
                    intent.putExtra("match_id", linkTargetId.toLong())
                    intent.putExtra("notification_id", id)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
            "27" -> {
                // The parsed event is posted one second later on the main thread.
                val event = Gson().fromJson(bean.extParamStr, LogOutDialogShowEvent::class.java)
                Handler(Looper.getMainLooper()).postDelayed({
                    LiveEventBus.get<LogOutDialogShowEvent>(LogOutDialogShowEvent.LOG_OUT_DIALOG).post(event)
                }, 1000L)
            }
            "29" -> {
                val intent = Intent(this, PremiumPurchaseWebViewActivity::class.java)
                // Categories 29 and 30 differ only in the type_input value.
                intent.putExtra("type_input", 16)
                intent.putExtra("notification_id", id)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            "30" -> {
                val intent = Intent(this, PremiumPurchaseWebViewActivity::class.java)
                intent.putExtra("type_input", 14)
                intent.putExtra("notification_id", id)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            "33", "34" -> {
                // Only a non-empty link opens, wrapped by InviteUserWebViewActivity.pageUrl before
                // encoding.
                val androidLink = bean.androidLink
                if (!androidLink.isNullOrEmpty()) {
                    val intent = Intent(this, InviteUserWebViewActivity::class.java)
                    intent.putExtra(
                        "url_key",
                        UrlEncoder.encode(InviteUserWebViewActivity.pageUrl(bean.androidLink))
                    )
                    intent.putExtra("notification_id", id)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
            "35" -> {
                val androidLink = bean.androidLink
                if (!androidLink.isNullOrEmpty()) {
                    val intent = Intent(this, WebViewActivity::class.java)
                    // The link is treated as a path and appended to the H5 base URL from
                    // ServerConfig.
                    intent.putExtra(
                        "url_key",
                        UrlEncoder.encode(ServerConfig.domain.createH5Url() + bean.androidLink)
                    )
                    intent.putExtra("notification_id", id)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
            "36" -> {
                val extParamStr = bean.extParamStr
                if (extParamStr != null) {
                    // Parse failures are caught; the authorization event is posted on a later
                    // main-loop pass and only while the app is in the foreground.
                    try {
                        val loginBean = Gson().fromJson(extParamStr, PushOriginLoginBean::class.java)
                        Handler(Looper.getMainLooper()).post {
                            // 仅在应用处于前台时发送授权登录事件
                            if (ApplicationLifecycleController.getInstance().getForegroundState().get()) {
                                LiveEventBus.get<LoginAuthorizationEvent>(LoginAuthorizationEvent.LOGIN_AUTHORIZATION_EVENT)
                                    .post(LoginAuthorizationEvent(loginBean))
                            }
                        }
                    } catch (e: Exception) {
                        e.message
                    }
                }
            }
            "38" -> {
                val androidLink = bean.androidLink
                if (!androidLink.isNullOrEmpty()) {
                    // Replaces the #locale placeholder with the saved app language value, or en-US
                    // if none, before encoding; a link ending in ?lang=#locale with pt-BR saved
                    // becomes ?lang=pt-BR.
                    val url = ServerConfig.domain.createH5Url() + bean.androidLink
                    val language = AndroidHttpConfig.appLanguageSetting?.value ?: "en-US"
                    val normalUrl = UrlEncoder.encode(url.replace("#locale", language))
                    LogUtils.info("Notification 38 normalUrl=" + normalUrl)
                    val intent = Intent(this, WebViewActivity::class.java)
                    intent.putExtra("url_key", normalUrl)
                    intent.putExtra("category_id", 7L)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
        }
        DqApplication.setPushBean(null)
    }

    /**
     * 根据 linkType 处理首次打开的跳转
     */
    fun handleFInitClick(bean: FInitBean) {
        // Routes a first-open link by linkType: 10 and unknown types do nothing, 60 opens the
        // purchase page with a fixed request type. Any exception is logged, and the finally block
        // clears pendingInitBean so the same bean is not replayed.
        try {
            when (bean.linkType) {
                10 -> {
                }
                20 ->{
                    bean.linkTarget?.let {
                        WebViewActivity.start(this@MainActivity, it)
                    }
                }
                30 ->{
                    // 打开系统浏览器
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(bean.linkTarget))
                        startActivity(intent)
                    }catch (e:Exception){
                        LogUtils.d("extraFacebookUserFirstOpenHandleClick", "30 ${e.localizedMessage}")
                    }
                }
                40 -> {
                    // A non-numeric target gives null and opens nothing; the match branch below
                    // behaves the same way.
                    val videoId = bean.linkTarget?.toLongOrNull()
                    videoId?.let {
                        FilmDetailActivity.open(
                            this, videoId
                        )
                    }
                }
                50 -> {
                    bean.linkTarget?.let { matchId ->
                        matchId.toLongOrNull()?.let {
                            CricketContentActivity.start(
                                this,
                                it
                            )
                        }
                    }
                }
                60 -> {
                    PremiumPurchaseWebViewActivity.open(
                        this@MainActivity,
                        requestType = 50
                    )
                }
                70->{
                    bean.linkTarget?.let { inviteUrl ->
                        val uri = InviteUserWebViewActivity.pageUrl(inviteUrl)
                        InviteUserWebViewActivity.start(this@MainActivity, uri)
                    }
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            LogUtils.info("finit get movie ${e.localizedMessage}")
        } finally {
            pendingInitBean = null
        }
    }

    /**
     * 隐藏tab红点显示
     */
    fun dismissBadge() {
        // Records the dismiss time in TaskBadgePrefs and hides only the count text; badgeImage
        // keeps its visibility.
        TaskBadgePrefs.setDismissTime(System.currentTimeMillis())
        badgeText?.visibility = View.GONE
    }

    /**
     * 获取对应按钮选中的 lottie 动画
     */
    fun getAnimations(): ArrayList<LottieAnimation> {
        // Icons in navigationDatas order, so index i matches menu item id i.
        val animations = arrayListOf<LottieAnimation>()
        navigationDatas.forEach {
            animations.add(it.anim)
        }
        return animations
    }

    /**
     * True between onStop and onResume; the first-open observer reads it.
     */
    var isStopped = false

    /**
     * 设置底部导航和 ViewPager
     */
    fun setupTabs() {
        // The adapter receives the fragments in list order, so page i shows navigationDatas[i].
        val fragment = navigationDatas.mapTo(ArrayList<Fragment>()) { it.fragment }
        val adapter = FragmentPager2Adapter(
            fragment,
            this@MainActivity
        )
        binding.flMainLayout.adapter = adapter

        // 禁用 ViewPager 的用户滑动
        binding.flMainLayout.isUserInputEnabled = false
        binding.flMainLayout.setCurrentItem(mPreClickPosition, false)
        val fl = binding.flMainLayout
        // A ViewPager2's first child is its internal RecyclerView; a cache of 5 keeps up to five
        // page views, the whole normal tab set, without rebinding.
        val recyclerView = fl.getChildAt(0) as RecyclerView
        recyclerView.setItemViewCacheSize(5)
        val menu: Menu = binding.bnvMainNavigation.getMenu()
        for (i in navigationDatas.indices) {
            // Using i as both item id and order ties each menu item to page i.
            menu.add(Menu.NONE, i, Menu.NONE, getString(navigationDatas[i].title))
        }

        menu.applyNavigationIcons(getAnimations())

        // Plays the selected tab's icon when the index fits the new menu.
        if (menu.size() > mPreClickPosition) {
            updateMenuItemIcon(menu.getItem(mPreClickPosition))
        }
        // 设置事件监听
        setupNavigationListeners()
        // The badge sits on the third item, which exists only with more than two tabs; short-video
        // mode has two.
        if (navigationDatas.size > 2){
            addBadgeView()
        }
        // Each count shows both badge views; requestTaskBadge asks the view model for the count.
        viewModel.taskBadgeCount.observe(this) { taskCount ->
            badgeText?.text = taskCount
            badgeText?.visibility = View.VISIBLE
            badgeImage?.visibility = View.VISIBLE
        }
        viewModel.requestTaskBadge()
    }

    /**
     * Read by dispatchTouchEvent and onLanguageDialogDismiss, and both only act when it is not
     * null.
     */
    var homePageFragment: HomePageFragment? = null

    /**
     * 添加角标
     */
    fun addBadgeView() {
        val bnve = binding
        // The menu view is the navigation view's first child and the third item view hosts the
        // badge; clipping is turned off on both so the badge can draw past the item's bounds.
        val menuView = bnve.bnvMainNavigation.getChildAt(0) as BottomNavigationMenuView
        val itemView = menuView.getChildAt(2) as BottomNavigationItemView
        val badgeView = LayoutInflater.from(this).inflate(R.layout.layout_badge_view, menuView, false)
        itemView.clipChildren = false
        itemView.clipToPadding = false
        menuView.clipChildren = false
        menuView.clipToPadding = false
        itemView.addView(badgeView)
        badgeText = badgeView.findViewById(R.id.tv_badge)
        badgeImage = badgeView.findViewById(R.id.img)
        // 默认隐藏
        badgeText?.visibility = View.GONE
        badgeImage?.visibility = View.GONE
    }

    /**
     * Compared with BannerId.SELETED.value in dispatchTouchEvent.
     */
    var currentPageId = 0

    /**
     * 根据当前模式加载导航数据
     */
    fun loadNavigationForLoginState() {
        // The mode flag from AndroidHttpConfig picks the two-tab or five-tab set.
        val isShortVideoMode = AndroidHttpConfig.isShortVideoMode()
        setupNavigationData(isShortVideoMode)
    }

    /**
     * 初始化导航项数据
     * @param isShortVideoMode 为 true 时只加载短视频和账号两个导航项
     */
    fun setupNavigationData(
        isShortVideoMode: Boolean
    ) {
        navigationDatas = if (isShortVideoMode) {
            arrayListOf(
                NavigationData(
                    ShortVideoFragment(),
                    LottieAnimation.LOOKQUICKLY,
                    R.string.main_look
                ),
                NavigationData(
                    AccountFragment.newInstance(),
                    LottieAnimation.MY,
                    R.string.main_my
                )
            )
        } else {
            // Normal mode has five tabs in the order Home, Filter, live, Download, Mine; index 2
            // is the live tab that home_sports and open_yowin_tab select.
            arrayListOf(
                NavigationData(
                    HomeFragment(),
                    LottieAnimation.HOME_BRAZIL,
                    R.string.main_home
                ),
                NavigationData(
                    FilterFragment(),
                    LottieAnimation.FILTER,
                    R.string.main_filter
                ),
                NavigationData(
                    LiveTvNewFragment.newInstance(1),
                    LottieAnimation.HOME,
                    R.string.home_live
                ),
                NavigationData(
                    DownloadFragment(),
                    LottieAnimation.DOWNLOAD,
                    R.string.detail_download
                ),
                NavigationData(
                    MineFragment.newInstance(),
                    LottieAnimation.MY,
                    R.string.main_my
                )
            )
        }
    }

    /**
     * 刷新 Tab 状态
     */
    fun refreshTabStatus() {
        // Non-empty cached ids limit the refresh to those tabs; null or empty refreshes all of
        // them.
        val needTab = VipConfig.getCachedTabIds()
        if (!needTab.isNullOrEmpty() ) {
            viewModel.refreshTabsByIds(needTab)
        } else {
            viewModel.refreshAllTabs()
        }
    }

    /**
     * The granted and denied paths report to the feature manager in the same way.
     */
    @NeedsPermission("android.permission.POST_NOTIFICATIONS")
    fun requestPostNotificationPermission() {
        PhoneDataFeatureManager.getInstance().onNotificationPermissionResult()
    }

    @OnPermissionDenied("android.permission.POST_NOTIFICATIONS")
    fun requestPostNotificationPermissionOnce() {
        PhoneDataFeatureManager.getInstance().onNotificationPermissionResult()
    }

    /**
     * Looks each item up by its index as id and sets the icon from the matching animation, so the
     * list passed in must be at least as long as navigationDatas.
     */
    fun Menu.applyNavigationIcons(animations: ArrayList<LottieAnimation>) {
        navigationDatas.forEachIndexed { index, _ ->
            val item = findItem(index)
            val icon = animations[index]

            item.icon = createLottieIcon(icon, binding.bnvMainNavigation)
        }
    }

    /**
     * 创建 Lottie 图标 Drawable
     */
    fun createLottieIcon(
        animation: LottieAnimation,
        navView: BottomNavigationView
    ): LottieDrawable {
        // Loads the composition synchronously from assets on the calling thread; the navigation
        // view is set as the drawable's callback so animation frames invalidate and redraw it.
        val lotDraw = LottieDrawable()
        val composition = LottieCompositionFactory.fromAssetSync(
            navView.context.applicationContext,
            animation.value
        )
        lotDraw.callback = navView
        lotDraw.setComposition(composition.value)
        return lotDraw
    }

}
