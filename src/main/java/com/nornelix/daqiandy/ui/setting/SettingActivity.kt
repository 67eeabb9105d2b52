/*
 * Wires each settings row to a SettingViewModel action and reacts to the view model's LiveData. A
 * version result either opens the update dialog or toasts that the app is current, and a true
 * logout result closes the screen. For language, the rows show the current one, offer a picker and
 * apply the choice. initData hides download clearing and logout for a guest and registers every
 * observer. Only then does it ask for the current language, so the first value reaches the label.
 */
package com.nornelix.daqiandy.ui.setting

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.ui.parental.ParentalDetailFragment
import com.nornelix.daqiandy.utils.LanguageUtil
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.ActivitySettingBinding
import com.nornelix.daqiandy.ui.update.UpdateFragment
import kotlinx.coroutines.launch

/**
 * Settings: privacy / user agreement, device management, clearing downloads, update check,
 * deleting the account and logging out (the last ones for a logged-in user).
 */
class SettingActivity : BaseMvvmActivity<ActivitySettingBinding, SettingViewModel>() {

    override val viewModel: SettingViewModel by viewModels()

    private var updateDialog: UpdateFragment? = null

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvPrivacy.setOnClickListener { viewModel.openAgreement(this, 0) }
        binding.tvAgreement.setOnClickListener { viewModel.openAgreement(this, 1) }
        binding.tvDevices.setOnClickListener { viewModel.openDeviceManager(this) }
        binding.tvClearDownloads.setOnClickListener { viewModel.clearDownloadFiles(this) }
        binding.tvCheckVersion.setOnClickListener { viewModel.checkAppVersion(this) }
        binding.tvLogOff.setOnClickListener { viewModel.openLogOff(this) }
        // Runs UploadDeviceInfo with this activity and its view model in the activity's lifecycle
        // scope, so the work is cancelled if the screen is destroyed. The screen itself closes
        // only when logoutLiveData later posts true.
        binding.tvLogout.setOnClickListener { lifecycleScope.launch { UploadDeviceInfo(this@SettingActivity, viewModel) } }
        findViewById<TextView>(R.id.tv_language)!!.setOnClickListener { viewModel.loadLanguages() }
        findViewById<TextView>(R.id.tv_parental)!!.setOnClickListener {
            ParentalDetailFragment.newInstance().show(supportFragmentManager, "ParentalDetailFragment")
        }
        findViewById<TextView>(R.id.tv_upload_log)!!.setOnClickListener { viewModel.uploadFeedback() }
        findViewById<TextView>(R.id.tv_feedback)!!.setOnClickListener { com.nornelix.daqiandy.ui.question.QuestionActivity.start(this) }
    }

    override fun initData() {
        val loggedIn = viewModel.isLogin()
        binding.tvClearDownloads.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.tvLogout.visibility = if (loggedIn) View.VISIBLE else View.GONE
        viewModel.versionLiveData.observe(this) {
            if (it.isUpdate == 1) {
                // The dialog is kept in updateDialog, so a second version result arriving while it
                // is still added opens no second copy.
                if (updateDialog?.isAdded != true) updateDialog = UpdateFragment.newInstance().apply { showUpdate(supportFragmentManager, it) }
            } else {
                viewModel.toastStr.value = getString(R.string.setting_version_tip)
            }
        }
        viewModel.logoutLiveData.observe(this) { if (it) finish() }
        // Language: the list offered in a plain picker; the chosen one is saved, applied and the main screen rebuilt.
        viewModel.selectedLanguageLiveData.observe(this) { bean ->
            findViewById<TextView>(R.id.tv_language)!!.text = bean?.name?.let { getString(R.string.setting_language_current, it) } ?: getString(R.string.setting_language)
        }
        // Each entry shows the name, else the value, else an empty label. The tapped index maps
        // back into the same list, so the labels and the list must keep one order.
        viewModel.languageListLiveData.observe(this) { list ->
            AlertDialog.Builder(this).setTitle(R.string.setting_language)
                .setItems(list.map { it.name ?: it.value ?: "" }.toTypedArray()) { _, which -> viewModel.changeLanguage(this, list[which]) }
                .show()
        }
        // The order is deliberate: the setting is stored before LanguageUtil applies it. The
        // change_language broadcast goes last, after the label already shows the new name.
        viewModel.languageChangeEvent.observe(this) { bean ->
            AndroidHttpConfig.saveAppLanguageSetting(bean)
            LanguageUtil.setAppLanguage(bean)
            viewModel.selectedLanguageLiveData.value = bean
            LiveDataBus.get().with("change_language", Boolean::class.java).postValue(true)
        }
        viewModel.initSelectedLanguage()
    }
}
