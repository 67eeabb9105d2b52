/*
 * Shows the rating levels and a button that turns parental controls on or off, as a bottom sheet
 * backed by SettingViewModel. initView relabels the levels for Brazil, wires the button and loads
 * the current rating for logged-in users. initData asks the view model for the privacy-password
 * state, and the observer in initListener turns that state into the button text. A tap either asks
 * for login, shows a password dialog when the stored user is locked, or resolves the rating, opens
 * ParentalControlActivity and closes the sheet. onStart sizes the sheet to its content once layout
 * has run.
 */
package com.nornelix.daqiandy.ui.parental

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nornelix.base.bean.UserPrivacyPsBean
import com.nornelix.base.ext.setOnClick
import com.nornelix.base.view.BaseBootSheetDialogMvvmFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.databinding.DialogParentalDetailLayoutBinding
import com.nornelix.daqiandy.ui.setting.ParentalControlsPasswordDialog
import com.nornelix.daqiandy.ui.setting.PasswordEntryListener
import com.nornelix.daqiandy.ui.setting.SettingRepository
import com.nornelix.daqiandy.ui.setting.SettingViewModel
import app.storage.UserStorage
import app.textspan.DialogDismisser
import app.util.CurrencyFormatter
import com.nornelix.daqiandy.member.VipConfig
import kotlinx.coroutines.launch
import com.nornelix.base.ResState

class ParentalDetailFragment :
    BaseBootSheetDialogMvvmFragment<DialogParentalDetailLayoutBinding, SettingViewModel>() {

    /**
     * Stays 18 whenever neither the server response nor the stored user supplies a rating; this
     * value is what ParentalControlActivity receives.
     */
    var rating: Int = 18

    private val helper by lazy { SettingRepository() }

    companion object {
        @JvmStatic
        fun newInstance() = ParentalDetailFragment()
    }

    override val viewModel: SettingViewModel by viewModels()

    fun loadRating(dismiss: Boolean = false){
            // Loads the current rating; when dismiss is set, opens the parental control screen and closes this sheet
            viewLifecycleOwner.lifecycleScope.launch {
                // Any result other than Success, including an error, falls back to the rating of
                // the locally stored user.
                when (val rs = helper.getUserPrivacyPassWord()) {
                    is ResState.Success -> {
                        // A Success with null data also keeps the default of 18.
                        val vipExpireData = rs.data as UserPrivacyPsBean?
                        rating = vipExpireData?.rating ?: 18
                    }

                    else -> {
                        rating = UserStorage.getUser()?.rating ?: 18
                    }
                }
                // Navigation waits until the rating is resolved, so the activity gets the fresh
                // value rather than the field's earlier one.
                if (dismiss){
                    activity?.apply {
                        ParentalControlActivity.start(this, rating)
                    }
                    DialogDismisser.dismissDialog(this@ParentalDetailFragment)
                }
            }
    }


    @SuppressLint("SetTextI18n")
    private fun bindLevelLabels() {
        binding.tvLevel1.text = "L"
        binding.tvLevel2.text = "10"
        binding.tvLevel3.text = "14"
        binding.tvLevel4.text = "16"
        binding.tvLevel5.text = "18"

        binding.tvDes1.text = getString(R.string.parental_detail_brazil_l)
        binding.tvDes2.text = getString(R.string.parental_detail_brazil_10)
        binding.tvDes3.text = getString(R.string.parental_detail_brazil_14)
        binding.tvDes4.text = getString(R.string.parental_detail_brazil_16)
        binding.tvDes5.text = getString(R.string.parental_detail_brazil_18)
    }

    private fun onLockClicked() {
        val user = UserStorage.getUser()
        // Only a lock status of exactly 1 counts as locked; a null user or any other value skips
        // the password dialog.
        val needPassword = user?.userPrivacyLockStatus == 1
        if (needPassword) {
            // The dialog is seeded with the view model's current password and rating.
            val dialog = ParentalControlsPasswordDialog.newInstance(2, viewModel.password, viewModel.rating).apply {
                listener = object : PasswordEntryListener {
                    override fun onPasswordEntered(password: String, rating: Int) {
                        // Entering a password sends a null rating with flag 0, while changing it
                        // sends the chosen rating with flag 1.
                        viewModel.updatePrivacyPassword(password, null, 0)
                    }

                    override fun onPasswordChanged(password: String, rating: Int) {
                        viewModel.updatePrivacyPassword(password, rating, 1)
                    }

                    override fun onForgetPassword() {
                        // Opens the contact link in any app that handles ACTION_VIEW; with no
                        // contact config, nothing happens.
                        VipConfig.getContactUs()?.let {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.value))
                            startActivity(intent)
                        }
                    }
                }
            }
            DialogDismisser.showDialog(dialog, childFragmentManager, "ParentalControlsPassword")
        }else{
            // loadRating runs only while an activity is attached.
            activity?.apply {
                loadRating(true)
            }
        }
    }

    override fun initData() {
        viewModel.fetchPrivacyPassword()
    }
    override fun initListener() {
        viewModel.passwordChangeLiveData.observe(this) {
            // A first value of 1 means controls are on, so the button offers to cancel them; null
            // or any other value offers to set them.
            val open = it?.first
            binding.tvParentalSetting.text = if (open == 1) getString(R.string.cancel_parental_controls) else getString(R.string.set_parental_controls)
        }
    }
    override fun initView() {
        if (CurrencyFormatter.isBrazil(DqApplication.instance)){
            bindLevelLabels()
        }
        binding.tvParentalSetting.setOnClick {
            if (!viewModel.isLogin()){
                // Once login completes, the callback loads the rating and opens the activity
                // directly, without the password check.
                activity?.let { viewModel.requireLogin(it) { loadRating(true) } }
            }else{
                onLockClicked()
            }
        }
        // Logged-out users keep the default of 18 until they log in.
        if (viewModel.isLogin()){
            loadRating()
        }
    }

    override fun onStart() {
        super.onStart()
        // Stretch the bottom sheet to the content height and open it fully expanded
        dialog?.let { d ->
            val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let { bs ->
                view?.post {
                    // Posting defers this until the view is measured; before layout the height
                    // would read 0.
                    val parentHeight = this.view?.height ?: 0
                    bs.layoutParams.height = parentHeight
                    // Reassigning the same layoutParams makes the sheet request a new layout with
                    // the new height.
                    bs.layoutParams = bs.layoutParams
                    BottomSheetBehavior.from(bs).apply {
                        peekHeight = parentHeight
                        state = BottomSheetBehavior.STATE_EXPANDED
                        // With skipCollapsed set, dragging down hides the sheet instead of
                        // stopping at the peek height.
                        skipCollapsed = true
                    }
                }
            }
        }
    }
}
