/*
 * Shows the account state from AccountViewModel. A posted user brings up the name, avatar and
 * log-out entry, and logoutSuccess reverts to the guest text with the log-out entry hidden. The
 * "logout" bus reuses that path by reloading the local user and then setting logoutSuccess.
 * onResume refreshes the state and user details each time, and the rows hand their taps to the
 * view model.
 */
package com.nornelix.daqiandy.ui.mine.account

import android.view.View
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.FragmentAccountBinding

/**
 * The account tab of short-video mode: the user (a tap logs in), check for updates, cache size,
 * privacy and user agreements, and log out for a logged-in user.
 */
class AccountFragment : BaseMvvmFragment<FragmentAccountBinding, AccountViewModel>() {

    override val viewModel: AccountViewModel by viewModels()

    override fun initData() {
        viewModel.userLiveData.observe(viewLifecycleOwner) { user ->
            binding.tvAccountName.text = user.nickname
            Glide.with(this).load(user.userImg).into(binding.ivAccountHead)
            // The log-out entry appears only once a user is shown.
            binding.tvAccountLogout.visibility = View.VISIBLE
        }
        viewModel.cacheSize.observe(viewLifecycleOwner) {
            binding.tvAccountCache.text = getString(R.string.account_cache_size, it)
        }
        viewModel.updateVersion.observe(viewLifecycleOwner) {
            binding.tvAccountUpdate.text = getString(R.string.account_new_version, it.version)
        }
        viewModel.logoutSuccess.observe(viewLifecycleOwner) {
            binding.tvAccountName.setText(R.string.account_login)
            // Clearing the drawable leaves the avatar empty rather than showing a placeholder.
            binding.ivAccountHead.setImageDrawable(null)
            binding.tvAccountLogout.visibility = View.GONE
        }
        // A sign-out elsewhere (a forced logout) posts "logout": back to the guest state, as Mine does.
        LiveDataBus.get().with("logout", String::class.java).observe(viewLifecycleOwner) {
            viewModel.loadLocalUser()
            // Setting the value runs the logoutSuccess observer above at once if the view is
            // active.
            viewModel.logoutSuccess.value = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to the tab, so the cache and version text follow changes made
        // elsewhere.
        viewModel.refreshState(requireContext())
        viewModel.loadUserDetail()
    }

    override fun initListener() {
        binding.tvAccountName.setOnClickListener { viewModel.onLoginClick(requireActivity()) }
        binding.ivAccountHead.setOnClickListener { viewModel.onLoginClick(requireActivity()) }
        binding.tvAccountUpdate.setOnClickListener { viewModel.checkUpdate(requireContext()) }
        binding.tvAccountCache.setOnClickListener { viewModel.calculateCacheSize(requireActivity()) }
        // 0 from the privacy row and 1 from the agreement row select the document.
        binding.tvAccountPrivacy.setOnClickListener { viewModel.openAgreement(requireContext(), 0) }
        binding.tvAccountAgreement.setOnClickListener { viewModel.openAgreement(requireContext(), 1) }
        // The tap is handed to checkDeviceLogout; the view only switches back to the guest state
        // when logoutSuccess posts.
        binding.tvAccountLogout.setOnClickListener { viewModel.checkDeviceLogout(requireActivity()) }
    }

    companion object {
        fun newInstance(): AccountFragment = AccountFragment()
    }
}
