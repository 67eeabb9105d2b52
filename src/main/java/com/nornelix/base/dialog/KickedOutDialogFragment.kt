/*
 * Shows a non-cancelable dialog that displays a message passed in under "mArg0" and reports the
 * close tap to a ClickListener. create builds the arguments, onCreate reads them into message, and
 * initData puts the message in the content view. show adds the fragment under TAG and then calls
 * sendEvent(1, 0) on the application context.
 */
package com.nornelix.base.dialog

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.nornelix.base.BaseApplication
import com.nornelix.base.databinding.DialogLogOutBinding
import com.nornelix.base.view.BaseDialogFragment

class KickedOutDialogFragment : BaseDialogFragment<DialogLogOutBinding>() {

    var listener: ClickListener? = null
    var message: String = ""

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
        binding.content.text = message
    }

    override fun initListener() {
        super.initListener()
        // The dialog is dismissed before listener.click runs. With no listener set, the tap only
        // dismisses.
        binding.close.setOnClickListener { v ->
            dismiss()
            listener?.click()
        }
    }


    override fun onResume() {
        super.onResume()
        CanceledOnTouchOutside()
        if (dialog != null) {
            // The window is resized in onResume, so it wraps its content each time the fragment
            // resumes.
            dialog!!.window!!.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    interface ClickListener{
        fun click()
    }

    companion object {
        const val TAG = "LogOutDialogF"

        fun create(arg0: String = "") =
            KickedOutDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("mArg0", arg0)
                }
            }
    }
}
