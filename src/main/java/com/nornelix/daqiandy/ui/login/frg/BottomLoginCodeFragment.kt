/*
 * Bottom-sheet dialog where the user types the verification code sent to phoneAir plus
 * phoneNumber, and the view model performs the login. onCreate reads the arguments written by
 * newInstance. initView fills the texts, opens the keyboard, starts the view model's timer and
 * registers the observers. Each code change clears the old error and, once the code is long
 * enough, calls viewModel.login; success dismisses the sheet and errors appear in tvError. The
 * timer's countdown replaces the resend text until it reaches zero, then resetSend turns it into a
 * link that requests a new code. phoneLanguageLiveData opens a selection list, then a confirmation
 * dialog before viewModel.callPhone.
 */
package com.nornelix.daqiandy.ui.login.frg

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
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
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.BottomSelectItemBean
import com.nornelix.daqiandy.bean.PhoneLanguageBean
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.databinding.FragmentBottomLoginCodeBinding
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.daqiandy.ui.videofeature.frg.BottomSelectListFragment
import com.nornelix.daqiandy.utils.setTargetUnderlineAndSetOnclickText
import com.nornelix.daqiandy.widgets.CommonKnowDialogFragment
import kotlinx.coroutines.delay

class BottomLoginCodeFragment : BaseBootSheetDialogMvvmFragment<FragmentBottomLoginCodeBinding, BottomLoginCodeViewModel>() {
    /**
     * Passed unchanged to viewModel.login and may stay null; phoneNumber and phoneAir are
     * dereferenced with !! at login and resend, so the fragment must be built through newInstance.
     */
    private var requestCode: Int? = null
    private var phoneNumber: String? = null
    private var phoneAir:String? = null

    /*** 状态监听*/
    private var listener: BottomLoginCodeListener? = null

    override val viewModel: BottomLoginCodeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // When newInstance was given no requestCode, "param1" is absent and requestCode
            // stays null.
            requestCode = if (it.containsKey("param1")) it.getInt("param1") else null
            phoneNumber = it.getString("param2")
            phoneAir = it.getString("param3")
        }
    }

    /**
     * Sizes the sheet to two thirds of the screen height, dividing first with integer math: a
     * height of 2000 gives 2000 / 3 = 666, then 666 * 2 = 1332 pixels.
     */
    override fun onStart() {
        super.onStart()
        val bottomSheet: View =
            (dialog as BottomSheetDialog).delegate.findViewById<View>(R.id.design_bottom_sheet)!!
        bottomSheet.layoutParams.height = requireActivity().resources.displayMetrics.heightPixels / 3 * 2
        val contentView = view!!
        // Posting defers the peek height until after layout, when the content view's
        // measuredHeight is no longer zero.
        contentView.post {
            applyPeekHeight(contentView)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog's own dismiss hides the keyboard first, so closing through the dialog also
        // cleans up input, not only through this fragment's dismiss.
        val bottomSheetDialog = object : BottomSheetDialog(requireContext(), theme) {
            override fun dismiss() {
                SoftKeyBoardUtil.hintKeyBoards(requireView())
                super.dismiss()
            }
        }
        bottomSheetDialog.setOnShowListener { onDialogShow(it) }
        return bottomSheetDialog
    }

    /**
     * Runs when the dialog is shown: it opens the sheet fully expanded, and dragging it to hidden
     * dismisses the fragment so the fragment and the sheet close together.
     */
    private fun onDialogShow(dialog: DialogInterface) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheetInternal!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }

    /**
     * Expects the fragment view's parent to be the bottom sheet inside a CoordinatorLayout; the
     * casts throw if the layout differs. The peek height becomes the content's measured height.
     */
    private fun applyPeekHeight(billingLayout: View) {
        val parent = billingLayout.parent as View
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        val bottomSheetBehavior = behavior as BottomSheetBehavior<*>
        bottomSheetBehavior.peekHeight = billingLayout.measuredHeight
    }

    /*** dismiss*/
    override fun dismiss() {
        // Closes the keyboard and notifies the listener before the dialog goes away; this path is
        // taken on back, on login success and when the sheet is dragged hidden.
        SoftKeyBoardUtil.closeKeybord(binding.piv, context)
        listener?.dismiss()
        super.dismiss()
    }

    override fun initListener() {
        super.initListener()
        binding.piv.setInputListener { code -> setInputListener(code) }

        //返回
        binding.title.llBack.click {
            dismiss()
        }
    }

    /**
     * Called on every change of the code input. Any earlier error is hidden first; "12345" stops
     * at the length check, while "123456" reaches viewModel.login.
     */
    private fun setInputListener(code: String) {
        LogUtils.debug("setInputListener==" + code.length)
        binding.tvError.visibility = View.INVISIBLE
        if (code.length < 6) return
        val context = this.context ?: return
        viewModel.login(context, phoneNumber!!, code, requestCode, phoneAir!!)
    }

    override fun initView() {
        super.initView()
        LogUtils.debug("requestCode===" + this.requestCode)
        binding.title.tvTitle.text = getString(R.string.title_enter_code)
        binding.tvTopTip.text =
            String.format(getString(R.string.bottom_login_code_tip3), phoneAir, phoneNumber)


        // The coroutine waits until the fragment is resumed plus 500 ms before focusing the
        // keyboard, and lifecycleScope cancels it if the fragment is destroyed first.
        lifecycleScope.launchWhenResumed {
            delay(500L)
            SoftKeyBoardUtil.showKeyBord(binding.piv, context)
        }
        binding.rootView.click {
            context?.let { SoftKeyBoardUtil.closeKeyboard(it) }
        }

        initQuestion()

        // LiveData hands its latest value to observers registered later, so a value set by
        // initTime still reaches the timer observer added by initObserver.
        viewModel.initTime()
        initObserver()
    }

    /**
     * Shows the tip followed by the contact-us text, and only that second part becomes a colored,
     * underlined click target. A click opens the configured contact value as a URI with
     * ACTION_VIEW, and does nothing when getContactUs returns null.
     */
    private fun initQuestion() {
        val login_code_tip2 = getString(R.string.bottom_login_code_tip2)
        val str1 = getString(R.string.contact_us)

        binding.tvQuestion.text = "$login_code_tip2 $str1"
        binding.tvQuestion.setTargetUnderlineAndSetOnclickText(
            str1,
            requireContext().getCompatColor(R.color.bottom_login_privacy_policy),
            true
        ) {
            val item = VipConfig.getContactUs()
            if (item != null) {
                val uri = Uri.parse(item.value)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                activity?.startActivity(intent)
            }
        }
    }

    /** 初始化监听 */
    private fun initObserver() {
        // Any value except exactly 0 (null included) shows the formatted countdown, for example
        // 59; only 0 swaps in the clickable resend link.
        viewModel.timerData.observe(this) { second: Int? ->
            if (second == null || second != 0) {
                binding.tvResend.text = String.format(getString(R.string.login_countdown), second)
            } else {
                resetSend()
            }
        }

        viewModel.loginSuccess.observe(this) {
            dismiss()
        }

        viewModel.codeErrorLiveDataBus.observe(this) {
            binding.tvError.text = it
            binding.tvError.visibility = View.VISIBLE
        }

        viewModel.phoneLanguageLiveData.observe(this) {
            context?.let { it1 -> SoftKeyBoardUtil.closeKeyboard(it1) }
            val list = ArrayList<BottomSelectItemBean>()
            // Each item's value is its index in the received list, so onItemSelected maps the
            // choice back with it[item.value].
            for (i in it.indices) {
                val ite = it[i]
                list.add(
                    BottomSelectItemBean(ite.name, i)
                )
            }
            val fragment = BottomSelectListFragment.newInstance()
            fragment.show(
                childFragmentManager,
                getString(R.string.call_phone_code),
                list,
                object : BottomSelectListFragment.OnItemSelectedListener {
                    override fun onItemSelected(item: BottomSelectItemBean) {
                        val phoneLanguageBean = it[item.value]
                        showPhoneDialog(phoneLanguageBean)
                    }
                })
        }
    }

    /**
     * Makes the whole resend text one clickable span, with an explicit color and underline. The
     * empty updateDrawState keeps ClickableSpan's default link styling from being applied on top.
     * LinkMovementMethod is needed for the span to receive clicks.
     */
    fun resetSend() {
        val str = getString(R.string.resend_code)
        val ss = SpannableString(str)
        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {

                // Saves the send time and restarts the timer before requesting the code; the
                // restarted countdown then replaces this link through the timerData observer,
                // which blocks repeated taps until it reaches zero again.
                AppConfig.saveSendCodeTime(System.currentTimeMillis())
                viewModel.startTiming()
                context?.let {
                    viewModel.getCode(it,phoneNumber!!, phoneAir!!)
                }

            }


            override fun updateDrawState(ds: TextPaint) {
                // 不使用 ClickableSpan 的默认链接样式
            }
        }
        ss.setSpan(privacySpan, 0, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(
            ForegroundColorSpan(requireContext().getCompatColor(R.color.bottom_login_privacy_policy)),
            0,
            str.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(UnderlineSpan(), 0, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvResend.text = ss
        binding.tvResend.movementMethod = LinkMovementMethod.getInstance()
    }

    /*** 关闭监听*/
    interface BottomLoginCodeListener {
        fun dismiss()
    }

    fun setOnBottomLoginCodeListener(listener: BottomLoginCodeListener) {
        this.listener = listener
    }

    /**
     * Shows an acknowledgement dialog naming the number; only its confirm button triggers
     * callPhone with the chosen entry. The listener is attached right after show().
     */
    fun showPhoneDialog(phoneLanguageBean: PhoneLanguageBean) {
        val content =
            String.format(getString(R.string.bottom_login_code_call_phone1), phoneAir, phoneNumber)
        val fragment = CommonKnowDialogFragment.newInstance(content, "OK")
        fragment.show(childFragmentManager, "CommonKnowDialogFragment")


        fragment.setOnCommonKnowDialogListener(object :
            CommonKnowDialogFragment.CommonKnowDialogListener {
            override fun confirm() {
                activity?.let {
                    viewModel.callPhone(it, phoneLanguageBean,phoneNumber,phoneAir)
                }
            }

        })


    }

    companion object {

        /**
         * requestCode is written only when non-null, so onCreate's containsKey check restores null
         * instead of getInt's default 0.
         */
        @JvmStatic
        fun newInstance(
            phoneNumber:String,
            phoneAir: String,
            requestCode: Int? = null,
        ) = BottomLoginCodeFragment().apply {
            arguments = Bundle().apply {
                requestCode?.let { putInt("param1", it) }
                putString("param2", phoneNumber)
                putString("param3", phoneAir)
            }
        }
    }
}
