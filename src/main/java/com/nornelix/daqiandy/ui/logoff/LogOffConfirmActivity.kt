/*
 * Drives an account-deletion confirmation screen in which the user proves ownership either with a
 * verification code sent to a phone or by typing an email. Taps on the code, log-off and email
 * buttons are forwarded to LogOffViewModel. The screen reacts to what the view model publishes:
 * profile details, the countdown, the phone number or user record (each picks one of the two
 * panels), and a success flag that closes the screen. A single text watcher keeps both confirm
 * buttons enabled only while their input field holds text.
 */
package com.nornelix.daqiandy.ui.logoff

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.activity.viewModels
import androidx.core.view.isVisible

import app.storage.UserStorage
import app.textspan.ColorUtils
import app.textspan.ImageLoader

import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.singleClick
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.ActivityLogOffConfirmBinding

import com.nornelix.base.utils.LogUtils

class LogOffConfirmActivity : BaseMvvmActivity<ActivityLogOffConfirmBinding, LogOffViewModel>() {

    companion object {
        /**
         * Launches the screen with a plain intent and no extras, so it gets all its data from the
         * view model and UserStorage.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LogOffConfirmActivity::class.java))
        }
    }

    override val viewModel: LogOffViewModel by viewModels()

    override fun initData() {

        binding.title.tvTitle.text = ""
        binding.title.llBack.singleClick {
            finish()
        }
        // These three requests start before any observer below is registered, so their results
        // must still reach an observer that subscribes later.
        viewModel.loadUserDetail()
        viewModel.loadCurrentUser()
        viewModel.restoreCountdown()
        binding.tvCode.singleClick {
            viewModel.sendLogOffCode(this@LogOffConfirmActivity)
        }
        binding.tvLogOff.singleClick {
            // Sends the code text as typed, without trimming, unlike the email path below.
            viewModel.confirmLogOffWithCode(binding.edCode.text.toString(), this@LogOffConfirmActivity)
        }

        // Fills the profile card; the avatar is chosen from userDetail, while the login platform
        // comes from the locally stored user.
        viewModel.userDetail.observe(this) {
            // 加载头像
            when {
                // With a non-empty image URL the avatar is loaded and the letter placeholder is
                // hidden; otherwise the placeholder shows the first character of the nickname,
                // e.g. "Alice" gives "A".
                !it.userImg.isNullOrEmpty() -> {
                    it.userImg?.let { imgUrl ->
                        ImageLoader.loadImage(
                            binding.imgHead,
                            this,
                            imgUrl,
                            R.mipmap.icon_user_head,
                            40
                        )
                        binding.imgHead.isVisible = true
                    }
                    binding.tvDefaultHead.visibility = View.INVISIBLE
                }
                else -> {
                    // A null nickname makes take(1) yield null, so the placeholder text ends up
                    // empty.
                    binding.tvDefaultHead.text = it.nickname?.take(1)
                    binding.tvDefaultHead.isVisible = true
                }
            }

            // With no stored user the login type, name, id and copy icon keep their layout
            // defaults.
            val user = UserStorage.getUser()
            if (user != null) {
                // Platforms 1 to 3 show the email as the account name; 4 and every other value,
                // including 0, show the mobile number.
                when (user.loginPlatform) {
                    1 -> {
                        binding.tvLoginType.text = getString(R.string.login_Method, getString(R.string.google))
                        binding.tvLoginType.setBackgroundResource(R.drawable.shape_login_type_google_bg)
                        binding.tvAccountName.text = it.email
                    }
                    2 -> {
                        binding.tvLoginType.text = getString(R.string.login_Method, getString(R.string.facebook))
                        binding.tvLoginType.setBackgroundResource(R.drawable.shape_login_type_bg)
                        binding.tvAccountName.text = it.email
                    }

                    3 -> {
                        binding.tvLoginType.text = getString(R.string.login_Method, getString(R.string.email))
                        binding.tvLoginType.setBackgroundResource(R.drawable.shape_login_type_email_bg)
                        binding.tvAccountName.text = it.email
                    }
                    4 -> {
                        binding.tvLoginType.text = getString(R.string.login_Method, getString(R.string.share_whats_up))
                        binding.tvLoginType.setBackgroundResource(R.drawable.shape_login_type_whatsapp_bg)
                        binding.tvAccountName.text = it.mobile
                    }
                    else -> {
                        binding.tvLoginType.text = getString(R.string.login_Method, getString(R.string.phone))
                        binding.tvAccountName.text = it.mobile
                        binding.tvLoginType.setBackgroundResource(R.drawable.shape_login_type_bg)
                    }
                }
                binding.userName.text = getString(R.string.user_name_1_s, user.nickname)
                binding.userId.text = getString(R.string.user_id_1_s, "${user.uid}")
                // The copy icon is made visible only when a stored user is present.
                binding.ivCopy.visibility = View.VISIBLE
            }

        }

        // A value of 0 means the countdown is over: the button is re-enabled and the stored code
        // cleared; any other value, e.g. 30, disables it and shows that number through the
        // login_countdown format.
        viewModel.countdownData.observe(this) {
            when (it) {
                0 -> {
                    updateCodeButton(true)
                    binding.tvCode.text = getString(R.string.log_off_send_code)
                    // Clearing verifyCode once the countdown ends means a code from the previous
                    // send is no longer kept in the view model.
                    viewModel.verifyCode = ""
                }
                else -> {
                    updateCodeButton(false)
                    val textCode =
                        String.format(getString(R.string.login_countdown), it)
                    binding.tvCode.text = textCode
                }
            }
        }

        // The watcher only runs on later edits, so the button must also start in its disabled
        // state here.
        binding.edCode.addTextChangedListener(textWatcher)
        updateLogOffButton(false)

        // Receiving a phone number switches to the code-based panel.
        viewModel.mobileData.observe(this) {
            switchLoginPanel(true)
            binding.tvPhoneNumber.text = it
        }

        // Only a true value closes the screen; false leaves it open.
        viewModel.logOffSuccess.observe(this) {
            if (it) finish()
        }

        // Receiving a user record switches to the email panel; a platform outside 1 to 3 leaves
        // the platform icon unchanged.
        viewModel.userData.observe(this) { user ->
            binding.title.tvTitle.text = ""
            switchLoginPanel(false)
            binding.tvEmailName.text = user.nickname
            binding.tvEmail.text = user.email
            when (user.loginPlatform) {
                1 -> {
                    ImageLoader.loadDrawable(binding.imgEmail, this, R.drawable.ic_platform_google)
                }
                2 -> {
                    ImageLoader.loadDrawable(binding.imgEmail, this, R.drawable.ic_platform_fb)
                }
                3 -> {
                    ImageLoader.loadDrawable(binding.imgEmail, this, R.drawable.ic_platform_email)
                }
            }
        }
        binding.tvEmailLogOff.singleClick {
            // The typed email is trimmed before confirmation, so surrounding spaces do not reach
            // the view model.
            viewModel.confirmLogOffWithEmail(binding.edEmail.text.trim().toString(), this@LogOffConfirmActivity)
        }
        binding.edEmail.addTextChangedListener(textWatcher)
        updateEmailLogOffButton(false)
    }

    /**
     * One watcher serves both fields, so an edit in either one re-evaluates both confirm buttons
     * against the current contents of their own fields, not just the field that changed.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            val code: String = binding.edCode.text.toString()
            LogUtils.logVerbose("code length====${code.length}")
            // Any single character is enough to enable the button; length is not checked against a
            // code format.
            if (code.isNotEmpty()) {
                updateLogOffButton(true)
            } else {
                updateLogOffButton(false)
            }

            val email: String = binding.edEmail.text.toString()
            if (email.isNotEmpty()) {
                updateEmailLogOffButton(true)
            } else {
                updateEmailLogOffButton(false)
            }

        }


    }

    /**
     * Toggles whether the send-code button takes clicks; clicks are refused while a countdown is
     * running.
     */
    private fun updateCodeButton(enable: Boolean) {
        if (enable) {
            binding.tvCode.isClickable = true
            binding.tvCode.isSelected = true
            binding.tvCode.isSelected = false
        } else {
            binding.tvCode.isClickable = false
            binding.tvCode.isSelected = false
            binding.tvCode.isSelected = true
        }
    }

    /**
     * Enabled means clickable, selected and black text; disabled reverses all three and uses the
     * color_565664 grey.
     */
    private fun updateLogOffButton(enable: Boolean) {
        binding.apply {
            if (enable) {
                tvLogOff.isClickable = true
                tvLogOff.isSelected = true
                tvLogOff.setTextColor(ColorUtils.getColor(this@LogOffConfirmActivity, R.color.black))
            } else {
                tvLogOff.isClickable = false
                tvLogOff.isSelected = false
                tvLogOff.setTextColor(ColorUtils.getColor(this@LogOffConfirmActivity, R.color.color_565664))
            }
        }
    }

    private fun updateEmailLogOffButton(enable: Boolean) {
        binding.apply {
            if (enable) {
                tvEmailLogOff.isClickable = true
                tvEmailLogOff.isSelected = true
                tvEmailLogOff.setTextColor(ColorUtils.getColor(this@LogOffConfirmActivity, R.color.black))
            } else {
                tvEmailLogOff.isClickable = false
                tvEmailLogOff.isSelected = false
                tvEmailLogOff.setTextColor(ColorUtils.getColor(this@LogOffConfirmActivity, R.color.color_565664))
            }
        }
    }

    /**
     * Exactly one of the phone and email panels is visible after each call.
     */
    private fun switchLoginPanel(isPhone: Boolean) {
        if (isPhone) {
            binding.llPhone.visibility = View.VISIBLE
            binding.llEmail.visibility = View.GONE
        } else {
            binding.llPhone.visibility = View.GONE
            binding.llEmail.visibility = View.VISIBLE
        }
    }

}
