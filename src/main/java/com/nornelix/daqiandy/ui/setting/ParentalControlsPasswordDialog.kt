/*
 * Collects a four-digit parental-controls password in one of three modes: setting a new one,
 * confirming it, or checking it against a stored one. newInstance packs the mode, the stored
 * password and an optional rating into arguments, and onCreate reads them back. initView and
 * updateViewsForMode then draw the title, tip and error views for the current mode. The dialog is
 * its own TextWatcher, so each complete four-digit entry drives the flow: SET moves to CONFIRM,
 * and a match in CONFIRM or VERIFY reports to listener and dismisses. listener is nulled in
 * onDismiss, so it must be assigned after creation and before any input.
 */
package com.nornelix.daqiandy.ui.setting

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.nornelix.base.view.BaseDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.databinding.DialogParentalControlsPasswordBinding
import com.nornelix.daqiandy.widgets.player.Utils
import kotlinx.coroutines.delay
import com.nornelix.base.utils.SoftKeyBoardUtil

class ParentalControlsPasswordDialog : BaseDialogFragment<DialogParentalControlsPasswordBinding>(),
    TextWatcher {

    companion object {
        const val TAG = "ParentalControlsPassword"
        const val MODE_SET = 0
        const val MODE_CONFIRM = 1
        const val MODE_VERIFY = 2

        /**
         * The rating is only written when non-null; otherwise onCreate falls back to 18.
         */
        fun newInstance(mode: Int, password: String, rating: Int?) =
            ParentalControlsPasswordDialog().apply {
                this.arguments = Bundle().apply {
                    this.putInt("mType", mode)
                    this.putString("mPassword", password)
                    rating?.let {
                        this.putInt("rating", it)
                    }
                }
            }
    }

    var mode: Int = MODE_SET
    var rating: Int = 18
    var password: String = ""
    /**
     * Set to true only just before a successful dismiss in CONFIRM or VERIFY.
     */
    var verified: Boolean = false
    /**
     * Holds the entry typed in SET mode, so the second entry in CONFIRM can be compared against
     * it.
     */
    var firstPassword: String = ""
    var listener: PasswordEntryListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener = null
    }

    fun showError(isShow: Boolean) {
        if (isShow) {
            binding.tipError.visibility = View.VISIBLE
            binding.tipError.text = errorText
        } else {
            binding.tipError.visibility = View.GONE
        }
    }

    /**
     * SET and CONFIRM show the same views and differ only in title. The error is hidden on every
     * mode change so that a message from the previous step does not linger.
     */
    fun updateViewsForMode() {
        binding.titleTip.text = titleText
        showError(false)
        when (mode) {
            MODE_SET -> {
                binding.tipContent.visibility = View.VISIBLE
                binding.forgetPassword.visibility = View.GONE
            }
            MODE_CONFIRM -> {
                binding.tipContent.visibility = View.VISIBLE
                binding.forgetPassword.visibility = View.GONE
            }
            MODE_VERIFY -> {
                binding.tipContent.visibility = View.GONE
                binding.forgetPassword.visibility = View.VISIBLE
                binding.forgetPassword.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            }
        }
    }

    val titleText: String
        get() {
            return when (mode) {
                MODE_CONFIRM -> {
                    DqApplication.getContext().getString(R.string.confirm_4_digit_password)
                }
                MODE_VERIFY -> {
                    DqApplication.getContext().getString(R.string.enter_4_digit_password)
                }
                else -> {
                    DqApplication.getContext().getString(R.string.set_a_4_digit_password)
                }
            }
        }


    /**
     * SET has no error text because any four digits are accepted there.
     */
    val errorText: String
        get() {
            return when (mode) {
                MODE_CONFIRM -> {
                    DqApplication.getContext().getString(R.string.password_are_not_ma)
                }
                MODE_VERIFY -> {
                    DqApplication.getContext().getString(R.string.incorrect_password)
                }
                else -> ""
            }
        }

    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    // A complete 4-digit entry advances the set / confirm / verify flow
    override fun afterTextChanged(editable: Editable?) {
        // The error stays visible after a mismatch until the field is emptied.
        if (editable == null || editable.isEmpty()) {
            showError(false)
        }
        // Example: typing 1234 in SET stores "1234", clears the field and switches to CONFIRM.
        // Typing 1235 then shows the mismatch error, while typing 1234 calls
        // onPasswordChanged("1234", rating).
        if (editable != null && editable.length == 4) {
            when (mode) {
                MODE_SET -> {
                    mode = MODE_CONFIRM
                    firstPassword = binding.passWordInput.text.toString()
                    // Clearing fires afterTextChanged again with empty text, which only hides the
                    // error, because mode is already CONFIRM by then.
                    binding.passWordInput.text?.clear()
                    updateViewsForMode()
                }
                MODE_CONFIRM -> {
                    if (firstPassword == binding.passWordInput.text.toString()) {
                        verified = true
                        listener?.onPasswordChanged(firstPassword, rating)
                        dismiss()
                    } else {
                        // On a mismatch, firstPassword and mode stay unchanged, so the user
                        // retries the confirmation rather than starting over.
                        showError(true)
                    }
                }
                MODE_VERIFY -> {
                    if (password == binding.passWordInput.text.toString()) {
                        verified = true
                        listener?.onPasswordEntered(binding.passWordInput.text.toString(), rating)
                        dismiss()
                    } else {
                        showError(true)
                    }
                }
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The keyboard is closed only while the fragment still has a context.
        context?.let {
            SoftKeyBoardUtil.closeKeyboard(it)
        }
    }


    override fun initListener() {
        super.initListener()
        binding.close.setOnClickListener {
            this@ParentalControlsPasswordDialog.dismiss()
        }
        binding.forgetPassword.setOnClickListener {
            listener?.onForgetPassword()
        }
        binding.passWordInput.addTextChangedListener(this@ParentalControlsPasswordDialog)
    }

    override fun initView() {
        super.initView()
        binding.tipContent.text = getString(
            R.string.parental_controls_tip1,
            getString(R.string.app_name)
        )
        updateViewsForMode()
        // Runs once the lifecycle reaches resumed and waits 500 ms before opening the keyboard on
        // the input field.
        lifecycleScope.launchWhenResumed {
            delay(500)
            SoftKeyBoardUtil.showKeyBord(binding.passWordInput, context)
        }
    }

    override fun onResume() {
        super.onResume()
        CanceledOnTouchOutside()
        if (dialog != null) {
            val metric = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(metric)
            // Fixes the width at 300 dp converted to pixels, with the height wrapping its content.
            dialog!!.window!!.setLayout(Utils.dp2px(300f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to SET mode, an empty stored password and rating 18.
        mode = arguments?.getInt("mType", MODE_SET) ?: MODE_SET
        password = arguments?.getString("mPassword", "") ?: ""
        rating = arguments?.getInt("rating", 18) ?: 18
    }
}
