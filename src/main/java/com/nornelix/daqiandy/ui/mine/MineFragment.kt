/*
 * Drives the Mine tab from MineViewModel's LiveData. initView gives five horizontal rows their
 * adapters, and initData binds every observable to the cards and rows. onResume reloads the user,
 * history, library, collections, likes, invite, ads and unread data each time the tab resumes.
 * Sign-in state is kept in viewModel.isLogin, which the "logout" bus clears and the QR and invite
 * entries check; the profile entry reads UserStorage instead. Actions that need a permission go
 * through the dispatcher's WithPermissionCheck wrappers, whose rationale and denial callbacks are
 * the public methods at the end. The scan result returns through onActivityResult to the QR login
 * view model.
 */
package com.nornelix.daqiandy.ui.mine

import com.nornelix.daqiandy.widgets.ads.NativeAdsView
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.CaptureActivity
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.base.ext.toast
import com.nornelix.daqiandy.R
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.adapter.FilmLikeAdapter
import com.nornelix.daqiandy.adapter.GamesAdapter
import com.nornelix.daqiandy.adapter.MineCollectionAdapter
import com.nornelix.daqiandy.adapter.MineHistoryAdapter
import com.nornelix.daqiandy.adapter.MineWatchLibAdapter
import com.nornelix.daqiandy.bean.ThematicCollectionBean
import com.nornelix.daqiandy.bean.WatchListBean
import com.nornelix.daqiandy.databinding.FragmentMineBinding
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.personal.PersonalHomePageActivity
import com.nornelix.daqiandy.ui.qrcodelogin.QRCodeLoginViewModel
import com.nornelix.daqiandy.ui.setting.SettingActivity
import com.nornelix.daqiandy.ui.vip.PremiumPurchaseWebViewActivity
import com.nornelix.daqiandy.ui.vip.VipLayoutListener
import com.nornelix.daqiandy.bean.ActivitiesBean
import androidx.lifecycle.lifecycleScope
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import app.storage.UserStorage
import permissions.dispatcher.PermissionRequest
import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import com.nornelix.daqiandy.bean.InviteConfigBean
import com.nornelix.daqiandy.bean.InviteUserCenterConfig
import com.nornelix.daqiandy.config.NetCacheConfig
import com.nornelix.daqiandy.ui.web.InviteUserWebViewActivity

/**
 * The "Mine" tab (tab 4): the user card (a tap logs in or opens the profile), watch history with
 * resume, the watchlist, collection and liked rows, games, unread messages, and the entries to
 * the QR login scanner, messages, downloads and settings.
 */
class MineFragment : BaseMvvmFragment<FragmentMineBinding, MineViewModel>() {

    override val viewModel: MineViewModel by viewModels()
    /**
     * A separate fragment-scoped view model that handles only the TV QR login; initData toasts its
     * messages.
     */
    private val qrViewModel: QRCodeLoginViewModel by viewModels()

    private val historyAdapter = MineHistoryAdapter(mutableListOf())
    private val gamesAdapter = GamesAdapter(mutableListOf())
    private val watchAdapter = MineWatchLibAdapter(mutableListOf())
    private val collectionAdapter = MineCollectionAdapter(mutableListOf())
    private val likeAdapter = FilmLikeAdapter(mutableListOf())

    override fun initView() {
        // All five rows scroll sideways, and each gets its own layout manager, since a
        // RecyclerView cannot share one.
        for ((list, adapter) in listOf(binding.rlvHistory to historyAdapter, binding.rlvGames to gamesAdapter,
            binding.rlvWatch to watchAdapter, binding.rlvCollection to collectionAdapter, binding.rlvLike to likeAdapter)) {
            list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            list.adapter = adapter
        }
    }

    override fun initData() {
        qrViewModel.toastStr.observe(viewLifecycleOwner) { toast(it) }
        // A posted user switches the card to the logged-in layout and hands the user to the VIP
        // card.
        viewModel.user.observe(viewLifecycleOwner) { user ->
            binding.tvName.text = user.nickname
            Glide.with(this).load(user.userImg).placeholder(R.drawable.mine_avatar_placeholder).into(binding.imgHead)
            binding.llUnLoginView.visibility = View.GONE
            binding.llUnLoginUser.visibility = View.VISIBLE
            binding.mineVipLayout.showUser(user)
        }
        // Signing out (settings, account deletion, a forced logout) posts "logout": back to the guest card.
        LiveDataBus.get().with("logout", String::class.java).observe(viewLifecycleOwner) {
            // Resets to the guest state: clears the flag, the card, the liked row and the unread
            // badge. The badge count is set directly, since LiveData observers run on the main
            // thread.
            viewModel.isLogin = false
            binding.tvName.text = ""
            binding.imgHead.setImageResource(R.drawable.mine_avatar_placeholder)
            binding.llUnLoginView.visibility = View.VISIBLE
            binding.llUnLoginUser.visibility = View.GONE
            binding.mineVipLayout.showUser(null)
            likeAdapter.setList(emptyList())
            viewModel.unreadMessageCount.value = 0
        }
        // The VIP card: a guest's offer until a stored user shows (loadLocalUser); the tips, benefits and report as they load.
        binding.mineVipLayout.showUser(null)
        viewModel.buyVipTipLiveData.observe(viewLifecycleOwner) { binding.mineVipLayout.showBuyVipTip(it) }
        // Both the tip LiveData and the one-off tip event feed the same card method.
        viewModel.buyVipTipEvent.observe(viewLifecycleOwner) { binding.mineVipLayout.showBuyVipTip(it) }
        viewModel.vipPermissions.observe(viewLifecycleOwner) { binding.mineVipLayout.showPermissions(it) }
        viewModel.vipReport.observe(viewLifecycleOwner) { binding.mineVipLayout.showVipReport(it) }
        // Opens the purchase page with request type 5, the same as the special-price banner.
        binding.mineVipLayout.setOnOpenPurchase { PremiumPurchaseWebViewActivity.open(requireContext(), requestType = 5) }
        viewModel.inviteConfig.observe(viewLifecycleOwner) { showInvite(it) }
        // Only true shows the history title and row; false or null hides both.
        viewModel.hasWatchHistory.observe(viewLifecycleOwner) { has ->
            val visibility = if (has == true) View.VISIBLE else View.GONE
            (binding.itemHistoryTitle.root.parent as View).visibility = visibility
            binding.rlvHistory.visibility = visibility
        }
        viewModel.watchLibs.observe(viewLifecycleOwner) { showWatchLibs(it) }
        // Appends a type-0 entry with no data as the closing entry, which opens the film library.
        // For example, two saved films give three items and the row stays visible. watchLibs above
        // is shown as posted, with nothing appended.
        viewModel.watchLibsLiveData.observe(viewLifecycleOwner) { showWatchLibs(it + WatchListBean(0, null)) }
        viewModel.collectionPreview.observe(viewLifecycleOwner) { showCollections(it) }
        // Same for collections: the appended type-0 entry opens the collection page.
        viewModel.collectionsLiveData.observe(viewLifecycleOwner) { showCollections(it + ThematicCollectionBean(0, null)) }
        // An empty or null list hides the liked title and row; the adapter is given the list
        // either way.
        viewModel.likeVideos.observe(viewLifecycleOwner) { likes ->
            likeAdapter.setList(likes)
            val visibility = if (likes.isNullOrEmpty()) View.GONE else View.VISIBLE
            (binding.itemMyVideoLikeList.root.parent as View).visibility = visibility
            binding.rlvLike.visibility = visibility
        }
        viewModel.watchHistoryTypes.observe(viewLifecycleOwner) { historyAdapter.setList(it) }
        viewModel.gamesLiveData.observe(viewLifecycleOwner) { gamesAdapter.setList(it) }
        viewModel.ownAdLiveData.observe(viewLifecycleOwner) { ad ->
            binding.adsView.visibility = if (ad == null) View.GONE else View.VISIBLE
            ad ?: return@observe
            // The video URL is preferred as content, falling back to the image URL; the image URL
            // is also passed as the last argument.
            binding.adsView.setOwnAdsContent(ad.videoUrl ?: ad.imageUrl, null, null, ad.imageUrl)
            binding.adsView.setOnAdsListener(NativeAdsView.OnAdsListener { viewModel.clickOwnAd(requireContext(), ad) })
        }
        viewModel.unreadMessageCount.observe(viewLifecycleOwner) { count ->
            binding.tvRed.text = count.toString()
            // The badge shows only for a positive count; at 0 it is hidden, though its text is
            // still set.
            binding.tvRed.visibility = if (count > 0) View.VISIBLE else View.GONE
        }
        // The special-price banner: the running offer with its countdown (hidden for VIP users); a tap opens the purchase page.
        binding.specialPriceMineLayout.bindLifecycle(viewLifecycleOwner.lifecycleScope, object : VipLayoutListener {
            override fun onLayoutHidden(hidden: Boolean) {}
            override fun onSpecialPriceClick(activitiesBean: ActivitiesBean?) {
                PremiumPurchaseWebViewActivity.open(requireContext(), requestType = 5)
            }
        })
        // Requests the offer after the listener is bound, so the hide and click callbacks are
        // already in place.
        binding.specialPriceMineLayout.getDataFormService()
    }

    override fun onResume() {
        super.onResume()
        // Everything reloads on every resume, so changes made on other screens show on return; the
        // stored user is loaded before the remote refresh.
        viewModel.loadLocalUser(activity)
        viewModel.loadUserInfo(activity)
        viewModel.loadWatchHistory()
        viewModel.loadFilmLibrary()
        viewModel.loadCollections()
        viewModel.loadLikedVideos()
        viewModel.loadInviteConfig()
        viewModel.loadAdsState()
        viewModel.checkAdsEnabled(requireContext())
    }

    /**
     * At most one invite countdown is kept: showInvite replaces it and onDestroyView cancels it.
     */
    private var inviteTimer: CountDownTimer? = null

    /** The invite-and-earn entry: shown when the user centre says so, with the balance and the time the activity has left. */
    private fun showInvite(config: InviteUserCenterConfig) {
        // Only visible == true shows the entry.
        binding.ctEarnMoneyCenter.visibility = if (config.visible == true) View.VISIBLE else View.GONE
        // A missing balance shows as 0.0.
        viewModel.setNumberText(binding.tvBalance, config.balance ?: 0.0)
        binding.tvWithDraw.setText(if (config.withdrawing == true) R.string.mine_invite_withdrawing else R.string.mine_invite_withdraw)
        // Cancels the running countdown first, so a reload does not leave two timers writing the
        // same digits.
        inviteTimer?.cancel()
        // A null or non-positive time hides the countdown, and no timer starts.
        val seconds = config.activityExpireSeconds ?: 0
        binding.ctEarnMoneyTopTime.visibility = if (seconds > 0) View.VISIBLE else View.GONE
        if (seconds <= 0) return
        // Fills the digits at once, before the timer's ticks.
        showInviteTime(seconds.toLong())
        // Multiplying by 1000L gives a Long millisecond count that ticks every second; for
        // example, 3725 s becomes 3,725,000 ms.
        inviteTimer = object : CountDownTimer(seconds * 1000L, 1000L) {
            // Integer division drops the partial second; for example, 3,724,400 ms shows as 3724
            // s.
            override fun onTick(millisUntilFinished: Long) = showInviteTime(millisUntilFinished / 1000)
            override fun onFinish() {
                // At zero the time row hides, while the entry itself stays.
                binding.ctEarnMoneyTopTime.visibility = View.GONE
            }
        }.start()
    }

    private fun showInviteTime(seconds: Long) {
        // For example, 3725 s shows "01", "02", "05". Hours are not wrapped, so 90000 s shows "25"
        // hours.
        binding.tvEarnMoneyHour.text = "%02d".format(seconds / 3600)
        binding.tvEarnMoneyMinute.text = "%02d".format(seconds / 60 % 60)
        binding.tvEarnMoneySecond.text = "%02d".format(seconds % 60)
    }

    /** The invite page at the cached invite config's [path] (as film detail opens it); a guest logs in first. */
    private fun openInvite(path: (InviteConfigBean) -> String?) {
        // A guest is sent to login instead of the page.
        if (!viewModel.isLogin) {
            onKeyLogin()
            return
        }
        // With no cached invite config, the tap does nothing.
        NetCacheConfig.getInviteEarnMoneyConfigCache()?.let {
            InviteUserWebViewActivity.open(requireContext(), InviteUserWebViewActivity.pageUrl(path(it)))
        }
    }

    override fun onDestroyView() {
        // Stops the timer's ticks from writing to the binding after the view is gone.
        inviteTimer?.cancel()
        super.onDestroyView()
    }

    /** A row with only the closing entry (or none) shows the "add" hint instead. */
    private fun showWatchLibs(items: List<WatchListBean>) {
        watchAdapter.setList(items)
        // The hint shows when no entry is type 1. So a list holding only the closing entry, or an
        // empty list, hides the row and shows the hint.
        binding.llWatchAdd.visibility = if (items.none { it.type == 1 }) View.VISIBLE else View.GONE
        binding.rlvWatch.visibility = if (items.none { it.type == 1 }) View.GONE else View.VISIBLE
    }

    private fun showCollections(items: List<ThematicCollectionBean>) {
        collectionAdapter.setList(items)
        binding.llCollectionAdd.visibility = if (items.none { it.type == 1 }) View.VISIBLE else View.GONE
        binding.rlvCollection.visibility = if (items.none { it.type == 1 }) View.GONE else View.VISIBLE
    }

    override fun initListener() {
        historyAdapter.setOnItemClickListener { _, _, position ->
            val item = historyAdapter.getItem(position)
            // A history row with a bean resumes through playWatchHistory with its position;
            // otherwise the stored entity is opened.
            if (item.bean != null) {
                viewModel.playWatchHistory(requireContext(), position, item.bean!!)
            } else {
                viewModel.openPlayerHistory(requireContext(), item.entity)
            }
        }
        gamesAdapter.setOnItemClickListener { _, _, position ->
            viewModel.launchGame(gamesAdapter.getItem(position), context)
        }
        watchAdapter.setOnItemClickListener { _, _, position ->
            val item = watchAdapter.getItem(position)
            when {
                // A saved film opens by movieId, falling back to id; a type-1 entry with neither
                // falls to the else branch.
                item.type == 1 && (item.data?.movieId ?: item.data?.id) != null -> FilmDetailActivity.open(context, item.data?.movieId ?: item.data?.id)
                item.type == 0 -> viewModel.openFilmLibrary(requireActivity())
                // The popular films shown while the library is short: their list.
                else -> viewModel.openWatchlistHistory(activity)
            }
        }
        collectionAdapter.setOnItemClickListener { _, _, position ->
            val item = collectionAdapter.getItem(position)
            when {
                // Only type-1 entries with a target type open directly; other type-1 entries fall
                // through to the watchlist main page.
                item.type == 1 && item.bean?.targetType != null -> viewModel.openCollectionItem(context, item)
                item.type == 0 -> viewModel.openCollection(requireActivity())
                else -> viewModel.openWatchlistMain(activity)
            }
        }
        likeAdapter.setOnItemClickListener { _, _, position ->
            FilmDetailActivity.open(context, likeAdapter.getItem(position).mid)
        }
        // These three taps go through a permission check first; when it passes, the dispatcher
        // runs onKeyLogin or openPersonal.
        binding.llUnLoginView.setOnClickListener { onKeyLoginWithPermissionCheck() }
        binding.imgHead.setOnClickListener { openPersonalWithPermissionCheck() }
        binding.ctPersonal.setOnClickListener { openPersonalWithPermissionCheck() }
        binding.tvName.setOnClickListener { viewModel.openUserMessage(requireActivity()) }
        binding.ctMenu.setOnClickListener { scanQrWithPermissionCheck() }
        binding.ctMessage.setOnClickListener { viewModel.openMessages(requireActivity()) }
        binding.ctDownload.setOnClickListener { viewModel.openDownloadCache(requireActivity()) }
        binding.ivSetting.setOnClickListener { startActivity(Intent(requireContext(), SettingActivity::class.java)) }
        (binding.ivSetting.parent as View).setOnClickListener { binding.ivSetting.performClick() }
        binding.flCollection.setOnClickListener { viewModel.openCollection(requireActivity()) }
        binding.itemCollectionTitle.root.setOnClickListener { viewModel.openCollection(requireActivity()) }
        binding.llCollectionAdd.setOnClickListener { viewModel.openWatchlistMain(activity) }
        binding.flWatch.setOnClickListener { viewModel.openWatchlistHistory(activity) }
        binding.itemWatchTitle.root.setOnClickListener { viewModel.openFilmLibrary(requireActivity()) }
        binding.llWatchAdd.setOnClickListener { viewModel.openWatchlistHistory(activity) }
        binding.itemHistoryTitle.root.setOnClickListener { viewModel.openWatchlistHistory(activity) }
        binding.itemMyVideoLikeList.root.setOnClickListener { openPersonalWithPermissionCheck() }
        // The entry opens the invite page's path, and the withdraw text opens its withdraw path.
        binding.ctEarnMoneyCenter.setOnClickListener { openInvite { it.path } }
        binding.tvWithDraw.setOnClickListener { openInvite { it.withdrawPath } }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the dispatcher's handler for this fragment, which runs either the
        // checked action or a denial callback.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /** Logs in with one key when no user is stored. */
    fun onKeyLogin() {
        viewModel.isLoginRequired(requireActivity())
    }

    /** Opens the user's own profile page, or logs in first. */
    fun openPersonal() {
        // Decides by the stored user, not by viewModel.isLogin.
        val user = UserStorage.getUser()
        if (user == null) {
            onKeyLogin()
        } else {
            PersonalHomePageActivity.open(requireContext(), 1, user.uid)
        }
    }

    /** Scans the QR code a TV shows (zxing's capture screen); the result logs that TV in, see onActivityResult. */
    fun scanQr() {
        // Scanning is only for a logged-in user; a guest goes to login.
        if (!viewModel.isLogin) {
            onKeyLogin()
            return
        }
        // Launches the capture screen with the help prompt, no beep and unlocked orientation.
        val scan = Intent(requireContext(), CaptureActivity::class.java).setAction(Intents.Scan.ACTION)
            .putExtra(Intents.Scan.PROMPT_MESSAGE, getString(R.string.new_helper_center_content5_2))
            .putExtra(Intents.Scan.BEEP_ENABLED, false)
            .putExtra(Intents.Scan.ORIENTATION_LOCKED, false)
        @Suppress("DEPRECATION")
        startActivityForResult(scan, REQUEST_SCAN_TV_QR)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes get the default handling.
        if (requestCode != REQUEST_SCAN_TV_QR) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        // Only an OK result with scanned text logs the TV in; a cancelled scan, or one without
        // text, does nothing.
        data?.getStringExtra(Intents.Scan.RESULT)?.takeIf { resultCode == Activity.RESULT_OK }
            ?.let { qrViewModel.loginTv(requireActivity(), it) }
    }

    fun showRationalePermission(request: PermissionRequest) {
        // The dialog's two callbacks cancel the request or let it go on to the system prompt.
        CommonDialogFragment.newInstance().show(childFragmentManager, getString(R.string.permission_show),
            { request.cancel() }, { request.proceed() })
    }

    fun showRationalePermission1(request: PermissionRequest) {
        // The second rationale entry shows the same dialog.
        showRationalePermission(request)
    }

    fun onPermissionDenied() {
        toast(getString(R.string.permission_denied))
    }

    fun onPermissionNeverAskAgain() {
        // Denial and never-ask-again show the same toast for both permission sets.
        toast(getString(R.string.permission_denied))
    }

    fun onPermissionDenied1() {
        toast(getString(R.string.permission_denied))
    }

    fun onPermissionNeverAskAgain1() {
        toast(getString(R.string.permission_denied))
    }

    companion object {
        /** The request code of zxing's capture screen (its own IntentIntegrator.REQUEST_CODE). */
        private const val REQUEST_SCAN_TV_QR = 0x0000c0de

        fun newInstance(): MineFragment = MineFragment()
    }
}
