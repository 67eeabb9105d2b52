/*
 * Shows three switches for the own personal page and sends each change to the view model; the
 * switches are filled once loadConfig posts the stored settings.
 */
package com.nornelix.daqiandy.ui.personal.setting

import androidx.activity.viewModels
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.daqiandy.databinding.ActivityPersonalHomePageSettingBinding

/** Privacy of the own personal page: whether others see the watch history, liked films and library. */
class PersonalHomePageSettingActivity :
    BaseMvvmActivity<ActivityPersonalHomePageSettingBinding, PersonalHomePageSettingViewModel>() {

    override val viewModel: PersonalHomePageSettingViewModel by viewModels()

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
    }

    override fun initData() {
        viewModel.secrecyConfig.observe(this) { config ->
            binding.swHistory.isChecked = config?.watchHistoryPower == 1
            binding.swLike.isChecked = config?.likeMoviePower == 1
            binding.swLib.isChecked = config?.movieLibraryPower == 1
            // Listeners go on after the switches are set, so filling in the loaded values does not
            // send them back. A stored 1 means on, and a null config leaves all three off. The
            // indices 0, 1 and 2 match setVisible.
            binding.swHistory.setOnCheckedChangeListener { _, checked -> viewModel.setVisible(0, checked) }
            binding.swLike.setOnCheckedChangeListener { _, checked -> viewModel.setVisible(1, checked) }
            binding.swLib.setOnCheckedChangeListener { _, checked -> viewModel.setVisible(2, checked) }
        }
        viewModel.loadConfig()
    }
}
