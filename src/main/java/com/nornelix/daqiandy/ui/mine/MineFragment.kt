package com.nornelix.daqiandy.ui.mine

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.base.ext.toast
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.GamesAdapter
import com.nornelix.daqiandy.adapter.MineHistoryAdapter
import com.nornelix.daqiandy.databinding.FragmentMineBinding
import com.nornelix.daqiandy.ui.personal.PersonalHomePageActivity
import com.nornelix.daqiandy.ui.vip.PremiumPurchaseWebViewActivity
import com.nornelix.daqiandy.ui.vip.VipLayoutListener
import com.nornelix.daqiandy.bean.ActivitiesBean
import androidx.lifecycle.lifecycleScope
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import app.storage.UserStorage
import permissions.dispatcher.PermissionRequest

/**
 * The "Mine" tab (tab 4): the user card (a tap logs in or opens the profile), watch history with
 * resume, games, unread messages, and the entries to messages, downloads, collections and the
 * watchlist.
 */
class MineFragment : BaseMvvmFragment<FragmentMineBinding, MineViewModel>() {

    override val viewModel: MineViewModel by viewModels()

    private val historyAdapter = MineHistoryAdapter(mutableListOf())
    private val gamesAdapter = GamesAdapter(mutableListOf())

    override fun initView() {
        binding.rlvHistory.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rlvHistory.adapter = historyAdapter
        binding.rlvGames.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rlvGames.adapter = gamesAdapter
    }

    override fun initData() {
        viewModel.user.observe(viewLifecycleOwner) { user ->
            binding.tvName.text = user.nickname
            Glide.with(this).load(user.userImg).into(binding.imgHead)
            binding.llUnLoginView.visibility = View.GONE
            binding.llUnLoginUser.visibility = View.VISIBLE
        }
        viewModel.hasWatchHistory.observe(viewLifecycleOwner) { has ->
            val visibility = if (has == true) View.VISIBLE else View.GONE
            binding.itemHistoryTitle.root.visibility = visibility
            binding.rlvHistory.visibility = visibility
        }
        viewModel.watchHistoryTypes.observe(viewLifecycleOwner) { historyAdapter.setList(it) }
        viewModel.gamesLiveData.observe(viewLifecycleOwner) { gamesAdapter.setList(it) }
        viewModel.unreadMessageCount.observe(viewLifecycleOwner) { count ->
            binding.tvRed.text = count.toString()
            binding.tvRed.visibility = if (count > 0) View.VISIBLE else View.GONE
        }
        // The special-price banner: the running offer with its countdown (hidden for VIP users); a tap opens the purchase page.
        binding.specialPriceMineLayout.bindLifecycle(viewLifecycleOwner.lifecycleScope, object : VipLayoutListener {
            override fun onLayoutHidden(hidden: Boolean) {}
            override fun onSpecialPriceClick(activitiesBean: ActivitiesBean?) {
                PremiumPurchaseWebViewActivity.open(requireContext(), requestType = 5)
            }
        })
        binding.specialPriceMineLayout.getDataFormService()
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadLocalUser(activity)
        viewModel.loadUserInfo(activity)
        viewModel.loadWatchHistory()
        viewModel.loadAdsState()
    }

    override fun initListener() {
        historyAdapter.setOnItemClickListener { _, _, position ->
            val item = historyAdapter.getItem(position)
            if (item.bean != null) {
                viewModel.playWatchHistory(requireContext(), position, item.bean!!)
            } else {
                viewModel.openPlayerHistory(requireContext(), item.entity)
            }
        }
        gamesAdapter.setOnItemClickListener { _, _, position ->
            viewModel.launchGame(gamesAdapter.getItem(position), context)
        }
        binding.llUnLoginView.setOnClickListener { onKeyLoginWithPermissionCheck() }
        binding.imgHead.setOnClickListener { openPersonalWithPermissionCheck() }
        binding.tvName.setOnClickListener { openPersonalWithPermissionCheck() }
        binding.ctMessage.setOnClickListener { viewModel.openMessages(requireActivity()) }
        binding.ctDownload.setOnClickListener { viewModel.openDownloadCache(requireActivity()) }
        binding.flCollection.setOnClickListener { viewModel.openCollection(requireActivity()) }
        binding.flWatch.setOnClickListener { viewModel.openWatchlistMain(activity) }
        binding.itemHistoryTitle.root.setOnClickListener { viewModel.openWatchlistHistory(activity) }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /** Logs in with one key when no user is stored. */
    fun onKeyLogin() {
        viewModel.isLoginRequired(requireActivity())
    }

    /** Opens the user's own profile page, or logs in first. */
    fun openPersonal() {
        val user = UserStorage.getUser()
        if (user == null) {
            onKeyLogin()
        } else {
            PersonalHomePageActivity.open(requireContext(), 1, user.uid)
        }
    }

    /** The QR-code login scanner is not part of the app yet. */
    fun scanQr() {
        toast(getString(R.string.function_developing))
    }

    fun showRationalePermission(request: PermissionRequest) {
        CommonDialogFragment.newInstance().show(childFragmentManager, getString(R.string.permission_show),
            { request.cancel() }, { request.proceed() })
    }

    fun showRationalePermission1(request: PermissionRequest) {
        showRationalePermission(request)
    }

    fun onPermissionDenied() {
        toast(getString(R.string.permission_denied))
    }

    fun onPermissionNeverAskAgain() {
        toast(getString(R.string.permission_denied))
    }

    fun onPermissionDenied1() {
        toast(getString(R.string.permission_denied))
    }

    fun onPermissionNeverAskAgain1() {
        toast(getString(R.string.permission_denied))
    }

    companion object {
        fun newInstance(): MineFragment = MineFragment()
    }
}
