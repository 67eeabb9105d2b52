/*
 * Shows a non-cancelable log-out dialog whose text is the R.string.log_out_dialog template filled
 * with message, and then colors that message inside the result. create stores the message under
 * "mArg0", onCreate copies it into message, and initData formats the text and calls highlightText.
 * show adds the fragment under TAG and calls sendEvent(1, 0). The close button dismisses the
 * dialog, calls rightBtnClick on the listener, then calls sendEvent(2, 0).
 */
package com.nornelix.base.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.nornelix.base.BaseApplication
import com.nornelix.base.R
import com.nornelix.base.databinding.DialogLogOutBinding
import com.nornelix.base.view.BaseDialogFragment

class LogOutDialogFragment : BaseDialogFragment<DialogLogOutBinding>() {

    var message: String = ""
    var listener: OnRightButtonClickListener? = null
    var type = 0


    /**
     * onCreate replaces message with the "mArg0" argument whenever arguments exist, and create
     * always sets them. A message given here before onCreate is therefore overwritten.
     */
    fun setTypeAndMessage(type:Int, arg0 : String){
        this.type = type
        this.message = arg0
    }


    fun show(transaction: FragmentManager) {
        super.show(transaction, TAG)
        BaseApplication.getAppContext().sendEvent(1, 0)
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        val arguments = arguments
        if (arguments != null) {
            message = arguments.getString("mArg0", "")
        }
    }

    override fun initData() {
        super.initData()
        binding.content.text = BaseApplication.getAppContext().getString(R.string.log_out_dialog,message)
        val message = message
        val color_white = BaseApplication.getAppContext().getColor(R.color.white)
        val color_ffe291 = BaseApplication.getAppContext().getColor(R.color.color_ffe291)
        highlightText(binding.content, message, color_white, color_ffe291)
    }

    /**
     * Sets the whole view to baseColor, then colors the first occurrence of target with
     * highlightColor. For "Account Bob logged out" and target "Bob", start is 8 and end is 11. If
     * target is absent, the text stays plain in baseColor.
     */
    fun highlightText(textView: TextView, target: String, baseColor: Int, highlightColor: Int) {
        textView.setTextColor(baseColor)
        val text: CharSequence = textView.getText()
        val start = text.indexOf(target)
        if (start == -1) {
            return
        }
        val end = start + target.length
        try {
            val spannableString = SpannableStringBuilder(text)
            // With INCLUSIVE_EXCLUSIVE, text inserted later at start takes the highlight, while
            // text inserted at end does not.
            spannableString.setSpan(
                ForegroundColorSpan(highlightColor),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            textView.text = spannableString
        } catch (e: Exception) {
            // The error message is built but not output anywhere
            "setTargetTextColor:异常${e.localizedMessage} "
        }
    }

    override fun initListener() {
        super.initListener()
        binding.close.setOnClickListener { v ->
            dismiss()
            listener?.rightBtnClick()

            // Called only after the dialog is dismissed and the listener callback has run.
            BaseApplication.getAppContext().sendEvent(2, 0)
        }
    }


    override fun onResume() {
        super.onResume()
        CanceledOnTouchOutside()
        if (dialog != null) {
            dialog!!.window!!.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    interface OnRightButtonClickListener {
        fun rightBtnClick()
    }

    companion object {
        const val TAG = "LogOutDialogF"

        fun create(arg0: String = "") =
            LogOutDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("mArg0", arg0)
                }
            }
    }
}
