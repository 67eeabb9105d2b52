package com.nornelix.daqiandy.ui.setting

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.ActivitySettingBinding
import kotlinx.coroutines.launch

/**
 * Settings: privacy / user agreement, device management, clearing downloads, update check,
 * deleting the account and logging out (the last ones for a logged-in user).
 */
class SettingActivity : BaseMvvmActivity<ActivitySettingBinding, SettingViewModel>() {

    override val viewModel: SettingViewModel by viewModels()

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvPrivacy.setOnClickListener { viewModel.openAgreement(this, 0) }
        binding.tvAgreement.setOnClickListener { viewModel.openAgreement(this, 1) }
        binding.tvDevices.setOnClickListener { viewModel.openDeviceManager(this) }
        binding.tvClearDownloads.setOnClickListener { viewModel.clearDownloadFiles(this) }
        binding.tvCheckVersion.setOnClickListener { viewModel.checkAppVersion(this) }
        binding.tvLogOff.setOnClickListener { viewModel.openLogOff(this) }
        binding.tvLogout.setOnClickListener { lifecycleScope.launch { UploadDeviceInfo(this@SettingActivity, viewModel) } }
    }

    override fun initData() {
        val loggedIn = viewModel.isLogin()
        binding.tvClearDownloads.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.tvLogout.visibility = if (loggedIn) View.VISIBLE else View.GONE
        viewModel.versionLiveData.observe(this) {
            viewModel.toastStr.value = if (it.isUpdate == 1) {
                getString(R.string.setting_r10_new_version, it.version ?: "")
            } else {
                getString(R.string.setting_version_tip)
            }
        }
        viewModel.logoutLiveData.observe(this) { if (it) finish() }
    }
}
