/*
 * A bottom-sheet dialog collects an email address, enables its send-code button only for text that
 * passes isEmail, and asks the view model for a code. When the view model reports success, it
 * opens BottomLoginEmailCodeFragment as a child. initView builds the agreement sentence with two
 * clickable, coloured, underlined ranges and raises the keyboard, and initListener wires the text
 * watcher, the button and three observers. The view model's timerData drives the button label and
 * enabled state. Its countdown flag stops the watcher from re-enabling the button while a
 * countdown runs.
 */
package com.nornelix.daqiandy.ui.login.frg

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nornelix.base.ext.click
import com.nornelix.base.ext.getCompatColor
import com.nornelix.base.ext.isEmail
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.utils.SoftKeyBoardUtil
import com.nornelix.base.view.BaseBootSheetDialogMvvmFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.databinding.FragmentBottomEmailLoginBinding
import com.nornelix.daqiandy.ui.web.WebViewActivity

import kotlinx.coroutines.delay

class BottomEmailSendCodeFragment : BaseBootSheetDialogMvvmFragment<FragmentBottomEmailLoginBinding, BottomEmailSendAndLoginViewModel>() {
    override val viewModel: BottomEmailSendAndLoginViewModel by viewModels()

    /**
     * Read from arguments in onCreate and forwarded to BottomLoginEmailCodeFragment; newInstance
     * always stores a value, turning null into 1.
     */
    private var requestCode: Int? = null
    /**
     * Set by the paste callback and consumed by the next afterTextChanged call.
     */
    private var isClickPaste: Boolean = false
    /**
     * Cleared after the first paste is handled, so the pasted-text check runs only once per
     * fragment instance.
     */
    private var isClickPasteFirst: Boolean = true

    override fun initView() {
        super.initView()
        binding.title.tvTitle.text = getString(R.string.sign_up)
        val tip1 = String.format(
            getString(R.string.bottom_phone_login_tip1),
            getString(R.string.app_name)
        )
        val tip2 = getString(R.string.web_title_service_regalations)
        val tip3 = getString(R.string.user_message_complete_privacy_tip2)
        val tip4 = getString(R.string.web_title_privacy_agreement)
        val tip5 = getString(R.string.bottom_phone_login_tip2)
        // tip6 ends exactly where the privacy link ends, so tip6.length is the privacy range's end
        // and tip5 follows as plain text.
        val tip6 = "$tip1$tip2$tip3$tip4"

        val ss = SpannableString("$tip6$tip5")

        // Two span instances are needed because attaching the same span object again only moves it
        // to the new range.
        val serviceSpan = ForegroundColorSpan(
            requireContext().getCompatColor(R.color.bottom_login_privacy_policy)
        )
        val privacySpan = ForegroundColorSpan(
            requireContext().getCompatColor(R.color.bottom_login_privacy_policy)
        )

        val serviceClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // If AppConfig.agreement is null, tapping the link does nothing.
                AppConfig.agreement?.apply {
                    WebViewActivity.open(
                        requireContext(),
                        value,
                        getString(R.string.web_title_service_regalations)
                    )
                }
            }

            // Left empty so ClickableSpan's default link styling is not drawn; colour and
            // underline come from the separate spans below.
            override fun updateDrawState(ds: TextPaint) {}
        }
        val privacyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppConfig.agreementPrivacyPolicy?.apply {
                    WebViewActivity.open(
                        requireContext(),
                        value,
                        getString(R.string.web_title_privacy_agreement)
                    )
                }
            }

            override fun updateDrawState(ds: TextPaint) {
            }
        }
        // Service range is [tip1.length, tip1.length + tip2.length); with lengths 10, 8, 5 and 6
        // for tip1 to tip4, the service link covers 10..18 and the privacy link covers 23..29.
        ss.setSpan(
            serviceClick,
            tip1.length,
            tip1.length + tip2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            privacyClick,
            tip1.length + tip2.length + tip3.length,
            tip6.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            serviceSpan,
            tip1.length,
            tip1.length + tip2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            privacySpan,
            tip1.length + tip2.length + tip3.length,
            tip6.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val spanServiceUnderline = UnderlineSpan()
        ss.setSpan(
            spanServiceUnderline,
            tip1.length,
            tip1.length + tip2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val spanPrivacyUnderline = UnderlineSpan()
        ss.setSpan(
            spanPrivacyUnderline,
            tip1.length + tip2.length + tip3.length,
            tip6.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //可以设置文本的点击事件
        binding.tvPrivacy.text = ss

        //可以点击文字 ,主要用于设置textView的setText是一个SpannableString时。
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()

        // Runs once the fragment reaches the resumed state; the keyboard is requested half a
        // second after the input type is set.
        lifecycleScope.launchWhenResumed {
            binding.etEmail.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            delay(500)
            SoftKeyBoardUtil.showKeyBord(binding.etEmail, context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance always puts ARG_PARAM1, so requestCode is set for instances created through
        // it.
        arguments?.let {
            requestCode = it.getInt(ARG_PARAM1)
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, and again when the child code sheet reports dismissal.
        viewModel.initTime()
    }

    override fun dismiss() {
        //关闭键盘
        SoftKeyBoardUtil.closeKeybord(binding.etEmail, context)
        super.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Gives the sheet container two thirds of the screen height; for 2401 px, 2401 / 3 = 800
        // by integer division, then 800 * 2 = 1600.
        val parent =
            (dialog as BottomSheetDialog).delegate.findViewById<View>(R.id.design_bottom_sheet)
        val layoutParams = parent!!.layoutParams
        layoutParams.height = (requireActivity().resources.displayMetrics.heightPixels / 3) * 2
        // Throws if the fragment has no view at this point.
        val contentView = view!!
        // Once laid out, let the bottom sheet peek at the content's full height
        contentView.post {
            val viewList = contentView.parent as View
            val params = viewList.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior as BottomSheetBehavior<*>?
            behavior!!.peekHeight = contentView.measuredHeight
        }
    }

    /**
     * The clear button's visibility follows the button state, so it is hidden whenever the button
     * is disabled, including during a countdown.
     */
    private fun setLoginBtn(isClick: Boolean) {
        if (isClick) {
            binding.tvLogin.isClickable = true
            binding.tvLogin.isSelected = true
            binding.tvLogin.setTextColor(
                requireActivity().getCompatColor(
                    R.color.black
                )
            )
            binding.llClearNum.visibility = View.VISIBLE
        } else {
            binding.llClearNum.visibility = View.GONE
            binding.tvLogin.isClickable = false
            binding.tvLogin.isSelected = false
            binding.tvLogin.setTextColor(
                requireActivity().getCompatColor(
                    R.color.color_565664
                )
            )
        }
    }

    override fun initListener() {
        super.initListener()

        binding.title.llBack.click {
            dismiss()
        }

        binding.rootView.click {
            //关闭键盘
            SoftKeyBoardUtil.closeKeybord(binding.etEmail, context)
        }

        binding.etEmail.addTextChangedListener(watcher)
        binding.etEmail.setOnPasteCallback {
            isClickPaste = true
        }

        //清空按钮
        binding.llClearNum.click {
            binding.etEmail.text?.clear()
        }

        //获取验证码
        binding.tvLogin.click {
            // The untrimmed text is sent here, while the code sheet later receives the trimmed
            // text.
            val num = binding.etEmail.text.toString()
            // Skips the request if the fragment is no longer attached to a context.
            if (context == null) {
                return@click
            }
            viewModel.getCode(num)
        }

        //请求验证码success
        viewModel.codeSuccessLiveData.observe(this) {
            // Only a true value opens the code sheet; false emissions are ignored.
            if (!it) {
                return@observe
            }
            //弹出验证码弹窗
            val fragment =
                BottomLoginEmailCodeFragment.newInstance(binding.etEmail.text?.trim().toString(), requestCode)
            // Shown through childFragmentManager, so the code sheet is tied to this fragment's
            // lifecycle.
            fragment.show(childFragmentManager, "BottomLoginEmailCodeFragment")
            fragment.setBottomEmailSendCodeListener(object :
                BottomLoginEmailCodeFragment.BottomEmailSendCodeListener {
                // When the code sheet closes, initTime runs again on the view model.
                override fun dismiss() {
                    viewModel.initTime()
                }
            })
        }

        //验证码时计时
        viewModel.timerData.observe(this) {
            // Zero means no countdown is running, so the label returns to the get-code text and
            // the button is enabled.
            if (it == 0) {
                binding.tvLogin.text = getString(R.string.login_get_code)
                //倒计时结束按钮可点击
                setLoginBtn(true)
            } else {
                // Any other value is shown as remaining time through the login_countdown format,
                // and the button stays disabled.
                binding.tvLogin.text = String.format(getString(R.string.login_countdown), it)
                setLoginBtn(false)
            }
        }

        // A login_success event on the bus closes this sheet as well.
        LiveDataBus
            .getInstance()
            .with("login_success", Int::class.java).observe(
                this
            ) {
                dismiss()
            }

        // The button starts disabled until a valid email is entered.
        setLoginBtn(false)
    }

    private val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            // Any edit hides the previous error message.
            binding.tvError.visibility = View.GONE
            if (isClickPaste && isClickPasteFirst) {
                // Both flags are cleared before setText, so the nested afterTextChanged call that
                // setText triggers skips this block.
                isClickPasteFirst = false
                isClickPaste = false
                val startSelection = binding.etEmail.text.toString()
                //判断粘贴的信息是否可用
                if (startSelection.isEmail()) {
                    binding.etEmail.setText(startSelection)
                }
            }
            // While a countdown runs, the timer observer alone controls the button.
            if (viewModel.countdown) {
                return
            }
            val s = binding.etEmail.text.toString()
            // The button is enabled only for non-empty text that passes isEmail; anything else
            // disables it.
            if ((s.isNotEmpty()) && s.isEmail()) {
                LogUtils.log("email.isEmail()===${s.isEmail()}")
                setLoginBtn(true)
            } else {
                setLoginBtn(false)
            }
        }
    }

    companion object {
        private const val ARG_PARAM1 = "param1"

        @JvmStatic
        fun newInstance(requestCode: Int? = null) =
            BottomEmailSendCodeFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, requestCode ?: 1)
                }
            }
    }
}
