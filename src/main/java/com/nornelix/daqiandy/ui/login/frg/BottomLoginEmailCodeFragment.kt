/*
 * Shows a bottom-sheet dialog where the user enters the code emailed to the given address, and
 * logs in through the view model once at least six characters are typed. onCreate reads the
 * arguments from newInstance. initView then fills the texts, raises the keyboard, starts the view
 * model's timer and subscribes to its timer, login-success and error LiveData. The countdown text
 * updates on each tick, and at zero it becomes a tappable resend link that restarts timing and
 * requests a new code. The sheet is two thirds of the screen tall and opens expanded, and the
 * dialog hides the keyboard before it closes.
 */
package com.nornelix.daqiandy.ui.login.frg

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nornelix.base.ext.click
import com.nornelix.base.ext.getCompatColor
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.utils.SoftKeyBoardUtil
import com.nornelix.base.view.BaseBootSheetDialogMvvmFragment
import com.nornelix.base.view.PasswordInputView
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.databinding.FragmentBottomEmailLoginCodeBinding
import com.nornelix.daqiandy.member.VipConfig
import app.textspan.setTargetTextColor
import com.nornelix.daqiandy.utils.setTargetUnderlineAndSetOnclickText
import kotlinx.coroutines.delay

class BottomLoginEmailCodeFragment :
    BaseBootSheetDialogMvvmFragment<FragmentBottomEmailLoginCodeBinding, BottomEmailSendAndLoginViewModel>() {

    /**
     * Passed unchanged to viewModel.login, and null when the caller gave none.
     */
    private var requestCode: Int? = null
    private var email: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // newInstance omits the key for a null requestCode, which then stays null.
            requestCode = if (it.containsKey(ARG_PARAM1)) it.getInt(ARG_PARAM1) else null
            email = it.getString(ARG_PARAM2)
        }
    }

    private var listener: BottomEmailSendCodeListener? = null

    override val viewModel: BottomEmailSendAndLoginViewModel by viewModels()

    fun setBottomEmailSendCodeListener(listener: BottomEmailSendCodeListener) {
        this.listener = listener
    }

    interface BottomEmailSendCodeListener {
        fun dismiss()
    }

    override fun onStart() {
        super.onStart()
        // The cast holds because onCreateDialog returns a BottomSheetDialog; the !! below throws
        // if the sheet container view is not found.
        val dialog = dialog as BottomSheetDialog
        val parentLayout =
            dialog.delegate.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        // 自己计算控件的高度
        val params = parentLayout!!.layoutParams
        // Division happens before multiplication, so a 2000px screen gives 666 * 2 = 1332, not
        // 1333.
        params.height = requireActivity().resources.displayMetrics.heightPixels / 3 * 2
        // 设置弹出的高度
        val contentView = view!!
        // Posting waits until layout has run, so measuredHeight is real when it becomes the peek
        // height.
        contentView.post {
            val parent = contentView.parent as View
            val layoutParams = parent.layoutParams as CoordinatorLayout.LayoutParams
            val bottomSheetBehavior = layoutParams.behavior as BottomSheetBehavior<*>?
            bottomSheetBehavior!!.peekHeight = contentView.measuredHeight
        }
    }

    override fun initView() {
        super.initView()
        LogUtils.log("requestCode===${requestCode}")
        binding.title.tvTitle.text = getString(R.string.title_enter_code)
        binding.tvTopTip.text =
            String.format(getString(R.string.bottom_login_code_tip4), email)

        // The keyboard opens half a second after the fragment is resumed; the coroutine pauses
        // while the fragment is not resumed.
        lifecycleScope.launchWhenResumed {
            delay(500)
            SoftKeyBoardUtil.showKeyBord(
                binding.piv, context
            )
        }
        // Tapping anywhere on the background closes the keyboard.
        binding.rootView.click {
            context?.let {
                SoftKeyBoardUtil.closeKeyboard(it)
            }
        }
        initTipStr()
        initQuestion()

        // The timer starts before the observers are added; LiveData hands its latest value to a
        // newly active observer, so the first tick is still shown.
        viewModel.initTime()
        initObserver()
    }

    private fun initTipStr() {

        val str1 = getString(R.string.spam_folder)
        val str2 = getString(R.string.ads_folder)
        val str0 = getString(
            R.string.if_you_have_not_receive_the_otp_code_please_s_in_your_mailbox,
            str1,
            str2
        )
        binding.tvCheckTheSpam.text = str0
        // Each folder name inside the formatted sentence gets its own colour treatment, and the
        // same call is repeated for each name.
        binding.tvCheckTheSpam.setTargetTextColor(
            str1, DqApplication.instance.getCompatColor(R.color.color_92929b)
            , DqApplication.instance.getCompatColor(R.color.white)
        )
        binding.tvCheckTheSpam.setTargetTextColor(
            str2, DqApplication.instance.getCompatColor(R.color.color_92929b)
            , DqApplication.instance.getCompatColor(R.color.white)
        )

    }

    private fun initQuestion() {
        val str0 = getString(R.string.bottom_login_code_tip2)
        val str1 = getString(R.string.contact_us)
        // The two strings are joined with a space so that only the contact-us part becomes the
        // underlined, clickable target.
        binding.tvQuestion.text = str0 + " " + str1
        binding.tvQuestion.setTargetUnderlineAndSetOnclickText(
            text = str1,
            underlineColor = DqApplication.instance.getCompatColor(R.color.bottom_login_privacy_policy),
            underlineWidth = true
        ) {
            // With no contact-us entry the tap does nothing; otherwise its value is opened as a
            // URI through ACTION_VIEW.
            VipConfig.getContactUs()?.let {
                val uri = Uri.parse(it.value)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                activity?.startActivity(intent)
            }

        }
    }

    override fun initListener() {
        super.initListener()
        binding.piv.setInputListener(object : PasswordInputView.InputListener {
            override fun setInputListener(str: String) {
                LogUtils.log("setInputListener==${str?.length ?: 0}")
                // Any edit hides the error left by a failed attempt.
                binding.tvError.visibility = View.INVISIBLE
                // Login is attempted on every change once the length reaches six, and a missing
                // email is sent as an empty string.
                if ((str?.length ?: 0) >= 6) {
                    context?.let {
                        viewModel.login(requireActivity(), email.orEmpty(), str.orEmpty(),requestCode)
                    }
                }
            }
        })
        // The back button closes the keyboard before dismissing.
        binding.title.llBack.click {
            context?.let {
                SoftKeyBoardUtil.closeKeyboard(it)
            }
            dismiss()
        }
    }

    private fun initObserver() {
        // A value of 0 turns the text into the resend link; any other value, such as 45, is
        // formatted into the countdown string.
        viewModel.timerData.observe(this) {
            if (it == 0) {
                resetSend()
            } else {
                binding.tvResend.text = String.format(getString(R.string.login_countdown), it)
            }
        }
        // The emitted value is ignored; any success closes the keyboard and the sheet.
        viewModel.loginSuccess.observe(this) {
            context?.let {
                SoftKeyBoardUtil.closeKeyboard(it)
            }
            this@BottomLoginEmailCodeFragment.dismiss()
        }
        // The message stays visible until the next input change hides it.
        viewModel.codeErrorLiveDataBus.observe(this@BottomLoginEmailCodeFragment) {
            binding.tvError.text = it
            binding.tvError.visibility = View.VISIBLE
        }
    }

    fun resetSend() {
        val str = getString(R.string.resend_code)
        binding.tvResend.text = str
        binding.tvResend.setTargetUnderlineAndSetOnclickText(
            text = str,
            underlineColor = DqApplication.instance.getCompatColor(R.color.white),
            underlineWidth = false
        ) {
            // The send time is stored and the countdown restarted before the new code is
            // requested, so the link is replaced by the countdown on the next tick.
            AppConfig.saveSendEmialCodeTime(System.currentTimeMillis())
            viewModel.startTiming()
            context?.let {
                viewModel.getCode(email.orEmpty())
            }

        }
    }

    companion object {
        /**
         * Bundle keys shared by newInstance and onCreate.
         */
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        @JvmStatic
        fun newInstance(email: String, requestCode: Int? = null) =
            BottomLoginEmailCodeFragment().apply {
                arguments = Bundle().apply {
                    requestCode?.let { putInt(ARG_PARAM1, it) }
                    putString(ARG_PARAM2, email)
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Closing this dialog in any way hides the keyboard first, using the fragment's view,
        // which must still exist at that point.
        val dialog = object : BottomSheetDialog(requireContext(), theme) {
            override fun dismiss() {
                // 关闭前先隐藏软键盘
                SoftKeyBoardUtil.hintKeyBoards(this@BottomLoginEmailCodeFragment.requireView())
                super.dismiss()
            }
        }
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val sheetContainer =
                (bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout)!!
            val bottomSheetBehavior = BottomSheetBehavior.from(sheetContainer)
            // The sheet opens fully expanded instead of stopping at the peek height set in
            // onStart.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.setBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Dragging the sheet fully away also dismisses the fragment, so its dialog
                    // does not linger hidden.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                    }
                }
            })
        }

        return dialog
    }
}
