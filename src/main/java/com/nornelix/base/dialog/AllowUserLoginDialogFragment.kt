package com.nornelix.base.dialog

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.nornelix.base.R
import com.nornelix.base.ResState
import com.nornelix.base.bean.AllowUserLoginApply
import com.nornelix.base.bean.PushOriginLoginBean
import com.nornelix.base.databinding.DialogAllowUserLoginBinding
import com.nornelix.base.view.BaseDialogFragment
import kotlinx.coroutines.launch

/**
 * Another device asks to log in to this account (push 36): names the device and the account, and
 * sends the user's answer through [AllowUserLoginApplyService]. Only the buttons close it.
 */
class AllowUserLoginDialogFragment : BaseDialogFragment<DialogAllowUserLoginBinding>() {

    private val loginBean: PushOriginLoginBean?
        get() = arguments?.getSerializable(ARG_BEAN) as? PushOriginLoginBean

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        isCancelable = false
    }

    override fun initData() {
        binding.content.text = getString(R.string.allow_login_content, loginBean?.deviceName ?: "", loginBean?.account ?: "")
    }

    override fun initListener() {
        binding.allow.setOnClickListener { submit(1) }
        binding.refuse.setOnClickListener { submit(0) }
    }

    /** The answer is sent from the activity's scope, so it goes on after the dialog closes. */
    private fun submit(allow: Int) {
        val apply = AllowUserLoginApply(loginBean?.applyId, loginBean?.uid, allow)
        val activity = requireActivity()
        activity.lifecycleScope.launch {
            val res = AllowUserLoginApplyService.submitAllowUserLoginApply(apply)
            if (res is ResState.Error) Toast.makeText(activity.applicationContext, res.exception.msg, Toast.LENGTH_SHORT).show()
        }
        dismiss()
    }

    companion object {
        const val TAG = "AllowUserLoginDialog"
        private const val ARG_BEAN = "login_bean"

        fun create(bean: PushOriginLoginBean) = AllowUserLoginDialogFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_BEAN, bean) }
        }
    }
}
