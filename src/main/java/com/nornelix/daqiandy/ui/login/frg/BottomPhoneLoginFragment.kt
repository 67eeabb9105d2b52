/*
 * A bottom-sheet dialog that takes a phone number, shows a country dial code, asks the view model
 * for a verification code and then opens BottomLoginCodeFragment so the code can be entered.
 * initView builds the label and the privacy text and subscribes to the country list, code errors
 * and country-selection events. initListener connects the input watcher, the paste flag, the send
 * button, the countdown and the login-success bus. Shared state is phoneAir and countryBean: the
 * country data sets them, and the paste trimming and the code request read them. Both the watcher
 * and the countdown observer drive setLoginBtn.
 */
package com.nornelix.daqiandy.ui.login.frg

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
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
import com.nornelix.base.ext.isPhoneNum
import app.util.DeviceInfo
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.utils.SoftKeyBoardUtil
import com.nornelix.base.view.BaseBootSheetDialogMvvmFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CountryBean
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.databinding.FragmentBottomPhoneLoginBinding
import com.nornelix.daqiandy.event.SelectCountryEvent
import com.nornelix.daqiandy.ui.country.SelectCountryActivity
import com.nornelix.daqiandy.ui.web.WebViewActivity
import com.nornelix.daqiandy.utils.AFUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.delay

class BottomPhoneLoginFragment : BaseBootSheetDialogMvvmFragment<FragmentBottomPhoneLoginBinding, BottomPhoneLoginViewModel>() {
    override val viewModel: BottomPhoneLoginViewModel by viewModels()
    /**
     * Told on every dismissal, whether it goes through the fragment's dismiss or through the
     * dialog's own dismiss override.
     */
    private var listner: OnBottomPhoneLoginListener? = null

    /**
     * Read from "param1" in onCreate and handed on to BottomLoginCodeFragment. newInstance always
     * stores a value, 1 when none is given.
     */
    private var requestCode: Int? = null
    /**
     * Null until the country list yields a match for the device country or the user picks one. Its
     * regexRule gates the paste trimming and is sent with the code request.
     */
    private var countryBean: CountryBean? = null

    /**
     * Set by the paste callback and cleared by the watcher on its next run.
     */
    private var isClickPaste = false
    /**
     * Never set back to true, so the dial-code trimming can happen at most once in this fragment's
     * life.
     */
    private var isClickPasteFirst = true
    /**
     * Dial code without the plus sign. initView overwrites it from R.string.phone_code, and a
     * resolved or picked country overwrites it again.
     */
    var phoneAir = "91"
        set(value) {
            field = value
        }

    companion object {
        @JvmStatic
        fun newInstance(requestCode:Int? = null): BottomPhoneLoginFragment {
            val fragment = BottomPhoneLoginFragment()
            val args = Bundle()
            args.putInt("param1", requestCode ?: 1)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Hides the error on every edit, trims the dial code from the first paste and enables the send
     * button for any non-empty text.
     */
    private val watcher =object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // 输入内容变化时隐藏错误提示
            binding.tvError.visibility = View.GONE
            // 首次粘贴带区号的号码时去掉区号
            if(isClickPaste && isClickPasteFirst){
                // Both flags are cleared before setText below, because that call runs
                // afterTextChanged again and must not trim a second time.
                isClickPasteFirst = false
                isClickPaste = false
                var phoneNum = binding.etPhone.text.toString()
                if(countryBean != null && countryBean!!.regexRule != null && phoneNum.isPhoneNum(countryBean!!.regexRule!!) && phoneNum.startsWith(phoneAir)){
                    // Drops as many leading characters as the current dial code has. With phoneAir
                    // "91", a pasted "919876543210" becomes "9876543210". It runs only when a
                    // country with a regex rule is set and the pasted text matches that rule and
                    // starts with the dial code.
                    phoneNum = phoneNum.substring(phoneAir.length, phoneNum.length)
                    LogUtils.d("phoneNum===$phoneNum")
                    binding.etPhone.setText(phoneNum)
                }
            }
            // While the resend countdown runs, the timerData observer alone decides the button
            // state.
            if(viewModel.countdown){
                return
            }
            val phone = binding.etPhone.text.toString()
            // Any non-empty text enables the button. The format check happens in getCode, and the
            // isPhoneNum result here is only logged.
            if (phone.isNotEmpty()) {
                LogUtils.d("phone.isPhoneNum()===${phone.isPhoneNum()}")
                setLoginBtn(true)
            } else {
                setLoginBtn(false)
            }
        }
    }

    interface OnBottomPhoneLoginListener {
        fun dismiss()
    }

    /**
     * A missing "param1" key would give getInt's default of 0 rather than null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            requestCode = it.getInt("param1")
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This override runs when the dialog itself is dismissed rather than the fragment. It
        // hides the keyboard and tells the listener before closing.
        return object:BottomSheetDialog(requireContext(), theme) {
            override fun dismiss() {
                SoftKeyBoardUtil.hintKeyBoards(requireView())
                listner?.dismiss()
                super.dismiss()
            }
        }.apply {
            // Expands the sheet once the dialog is shown, when its design_bottom_sheet view
            // exists.
            setOnShowListener {
                setupBottomSheet(it as BottomSheetDialog)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.initTime()
    }

    override fun dismiss() {
        SoftKeyBoardUtil.closeKeybord(binding.etPhone, context)
        listner?.dismiss()
        super.dismiss()
    }

    override fun initView() {
        super.initView()
        phoneAir = getString(R.string.phone_code)
        LogUtils.d("requestCode===${requestCode}")
        binding.title.tvTitle.text = getString(R.string.sign_up)
        // A fallback label chosen by AFUtils.isBrazil. It is replaced when the country list
        // resolves a match.
        binding.tvCountryCode.text = if(AFUtils.isBrazil(requireContext())) "BR +${phoneAir}" else "IN +${phoneAir}"
        viewModel.getCountryCode()
        val phoneFormat = getString(R.string.bottom_phone_login_tip1)
        val appName = getString(R.string.app_name)
        val privacyStr1 = getString(R.string.web_title_service_regalations)
        val tips1 = getString(R.string.user_message_complete_privacy_tip2)
        val privacyStr2 = getString(R.string.web_title_privacy_agreement)
        val tips2 = getString(R.string.bottom_phone_login_tip2)

        // The text reads phoneTip + privacyStr1 + tips1 + privacyStr2 + tips2. With lengths of 40,
        // 16, 5 and 14, the first link covers 40..56 and the second covers 61..75.
        val phoneTip = String.format(phoneFormat, appName)
        val privacyTip = "${phoneTip}${privacyStr1}${tips1}${privacyStr2}"
        val strPrivacy = "${privacyTip}${tips2}"

        val ssbPhrase = SpannableString(strPrivacy)

        val colorSpan1 = ForegroundColorSpan(requireContext().getCompatColor(R.color.bottom_login_privacy_policy))
        val colorSpan2 = ForegroundColorSpan(requireContext().getCompatColor(R.color.bottom_login_privacy_policy))

        // Opens the agreement page only when AppConfig.agreement is set; otherwise a tap does
        // nothing.
        val clickSpan1 = object : ClickableSpan() {

            override fun onClick(widget: View) {
                AppConfig.agreement?.let {
                    WebViewActivity.open(
                        requireContext(),
                        it.value,
                        getString(R.string.web_title_service_regalations)
                    )
                }
            }

            // The empty body drops ClickableSpan's default link colour and underline, so only the
            // separate spans below style the links.
            override fun updateDrawState(ds: TextPaint) {

            }
        }
        val clickSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                AppConfig.agreementPrivacyPolicy?.let {
                    WebViewActivity.open(
                        requireContext(),
                        it.value,
                        getString(R.string.web_title_privacy_agreement)
                    )
                }
            }
            override fun updateDrawState(ds: TextPaint) {

            }
        }
        // Colour, click and underline all use the same two ranges, so changing any string's length
        // moves all three together.
        ssbPhrase.setSpan(colorSpan1, phoneTip.length, phoneTip.length + privacyStr1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssbPhrase.setSpan(colorSpan2, phoneTip.length + privacyStr1.length + tips1.length, privacyTip.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        ssbPhrase.setSpan(clickSpan1, phoneTip.length, phoneTip.length + privacyStr1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssbPhrase.setSpan(clickSpan2, phoneTip.length + privacyStr1.length + tips1.length, privacyTip.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        ssbPhrase.setSpan(UnderlineSpan(), phoneTip.length, phoneTip.length + privacyStr1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssbPhrase.setSpan(
            UnderlineSpan(),
            phoneTip.length + privacyStr1.length + tips1.length,
            privacyTip.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvPrivacy.text = ssbPhrase
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        // Waits until the fragment is resumed and then 500 ms more before raising the keyboard on
        // the phone field.
        lifecycleScope.launchWhenResumed {
            delay(500)
            SoftKeyBoardUtil.showKeyBord(binding.etPhone, context)
        }
        // The error stays visible until the next edit, when the watcher hides it.
        viewModel.codeErrorLiveData.observe(this) {
            binding.tvError.text = it
            binding.tvError.visibility = View.VISIBLE
        }
        viewModel.countryLiveData.observe(this) {
            // The first list entry whose countryCode equals the device country, ignoring case,
            // becomes countryBean. With no match or an empty device code, the defaults stay.
            if (it != null && it.isNotEmpty()) {
                // The device's country in lower case, as the list's codes are compared below (getCountryCode answers upper case).
                var loFirstStr = DeviceInfo.getCountryCode(context ?: return@observe).lowercase()
                if (loFirstStr.isNullOrEmpty()) {
                    return@observe
                }
                val countryListNew = mutableListOf<CountryBean>()
                // map is used only to collect matches; its result is discarded.
                it.map { item ->
                    if (item.countryCode?.lowercase() == loFirstStr) {
                        countryListNew.add(item)
                    }
                }
                if (countryListNew.isEmpty()) {
                    return@observe
                }
                countryBean = countryListNew[0]
                binding.tvCountryCode.text = "${countryBean!!.countryCode} +${countryBean!!.phoneCode}"
                this.phoneAir = countryBean?.phoneCode.toString()
                // The rule goes to the view model as well as being passed directly to getCode.
                viewModel.regexRule = countryBean!!.regexRule
            }
        }
        // The payload is cast to SelectCountryEvent, so any other payload type on "select_country"
        // throws ClassCastException.
        LiveEventBus.get<Any>("select_country").observe(this) {
            updateCountry(it as SelectCountryEvent)
        }
    }

    override fun initListener() {
        binding.title.llBack.click {
            dismiss()
        }

        binding.llCountryCode.click {
            context?.let { SelectCountryActivity.open(it) }
        }
        binding.rootView.click {
            SoftKeyBoardUtil.closeKeybord(binding.etPhone,context)
        }
        binding.etPhone.addTextChangedListener(watcher)
        // Marks only that a paste happened; the watcher does the trimming afterwards.
        binding.etPhone.setOnPasteCallback {
            isClickPaste = true
        }
        binding.llClearNum.click {
           binding.etPhone.text?.clear()
        }
        binding.tvLogin.click {
            context?.let {
                // Sends the trimmed number, the dial code and the country rule, which is null if
                // no country was resolved or picked.
                viewModel.getCode(it, binding.etPhone.text?.toString()?.trim().toString(), phoneAir, countryBean?.regexRule)
            }
        }
        // Only a true value opens the code sheet as a child, with the same trimmed number,
        // phoneAir and requestCode. When that sheet closes through its listener, this sheet closes
        // too.
        viewModel.codeSuccessLiveData.observe(this) {
            if (!it) return@observe
            BottomLoginCodeFragment.newInstance(binding.etPhone.text?.toString()?.trim().toString(), phoneAir, requestCode).also { fragment ->
                fragment.show(childFragmentManager, "BottomLoginCodeFragment")
                fragment.setOnBottomLoginCodeListener(object : BottomLoginCodeFragment.BottomLoginCodeListener {
                    override fun dismiss() {
                        this@BottomPhoneLoginFragment.dismiss()
                    }
                })
            }
        }
        // At 0 the button becomes enabled even if the field is empty. Any other value shows the
        // remaining count and disables the button.
        viewModel.timerData.observe(this) {
            if (it == 0) {
                binding.tvLogin.text = getString(R.string.login_get_code)
                setLoginBtn(true)
            } else {
                binding.tvLogin.text = String.format(getString(R.string.login_countdown), it)
                setLoginBtn(false)
            }
        }
        // Any "login_success" post closes this sheet.
        LiveDataBus.get().with("login_success", Int::class.java).observe(this){
            dismiss()
        }
        // Starts disabled until the watcher sees text.
        setLoginBtn(false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as BottomSheetDialog
        val bottomSheet = dialog.delegate.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
        val layoutParams = bottomSheet.layoutParams
        // Integer division runs first: 2400 / 3 * 2 = 1600, while 2000 / 3 * 2 = 1332, not 1333.
        layoutParams.height = requireActivity().resources.displayMetrics.heightPixels / 3 * 2
        val contentView = view!!
        // Posted so that measuredHeight is known after layout.
        contentView.post { setPeekHeight(contentView) }

    }

    /**
     * 选择国家后更新区号
     */
    private fun updateCountry(event: SelectCountryEvent){
        // Applies a picked country the same way the country-list observer does: label, phoneAir
        // and view-model rule.
        countryBean = event.data
        binding.tvCountryCode.text = "${countryBean!!.countryCode} +${countryBean!!.phoneCode}"
        this.phoneAir = countryBean?.phoneCode.toString()
        viewModel.regexRule = countryBean!!.regexRule
    }
    private fun setupBottomSheet(bs: BottomSheetDialog) {
        // Throws if the dialog has no design_bottom_sheet view.
        val bottomSheet = bs.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout
        val behavior = BottomSheetBehavior.from(
            bottomSheet!!
        )
        // Opening expanded shows the whole form at once; the callback below ignores every state
        // change.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {

            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
    }

    private fun setPeekHeight(view: View) {
        // The view's parent is taken to be the sheet inside a CoordinatorLayout with a
        // BottomSheetBehavior; otherwise the casts throw.
        val bottomSheetBehavior = ((view.parent as View).layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>
        // A peek height equal to the content height makes the collapsed state show the full
        // content.
        bottomSheetBehavior.peekHeight = view.measuredHeight
    }

    /**
     * The clear-number button follows the same flag, so it is hidden whenever sending is disabled,
     * including during the countdown.
     */
    private fun setLoginBtn(click: Boolean) {
        if (click) {
            binding.tvLogin.isClickable = true
            binding.tvLogin.isSelected = true
            binding.tvLogin.setTextColor(requireActivity().getCompatColor(R.color.black))
            binding.llClearNum.visibility = View.VISIBLE
        } else {
            binding.llClearNum.visibility = View.GONE
            binding.tvLogin.isClickable = false
            binding.tvLogin.isSelected = false
            binding.tvLogin.setTextColor(requireActivity().getCompatColor(R.color.color_565664))
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnBottomPhoneLoginListener(listner: OnBottomPhoneLoginListener) {
        this.listner = listner
    }
}
