/*
 * Takes a code typed by the user and sends it to the repository in the fragment's lifecycle scope.
 * The request carries the package name, the device id, and the optional movie and VIP entry ids
 * from the arguments. A success toasts the granted days, posts true on the bus and closes the
 * dialog. An error toasts the server's message and leaves the dialog open for another try.
 */
package com.nornelix.daqiandy.ui.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.util.DeviceInfo
import com.nornelix.base.ResState
import com.nornelix.base.ext.toast
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.VipRedeemCodeBodyBean
import kotlinx.coroutines.launch

/**
 * Redeems a code for Premium on the server (VipRepository.redeemCodeVip). The server decides;
 * a success is announced on "vip_redeem_code_success" so the page fetches the member info again.
 */
class RedeemCodeVipDialogFragment : DialogFragment() {

    companion object {
        private const val SOURCE = "source"
        private const val MOVIE_ID = "movie_id"
        private const val VIP_ENTRY_ID = "vip_entry_id"

        /**
         * The entry id is put only when given, so a later containsKey check can tell an absent id
         * from 0.
         */
        fun newInstance(source: Int, movieId: String? = null, vipEntryId: Int? = null): RedeemCodeVipDialogFragment =
            RedeemCodeVipDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(SOURCE, source)
                    putString(MOVIE_ID, movieId)
                    vipEntryId?.let { putInt(VIP_ENTRY_ID, it) }
                }
            }
    }

    private val vipRepository by lazy { VipRepository() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_redeem_code_vip, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val input = view.findViewById<EditText>(R.id.et_redeem_code)!!
        view.findViewById<View>(R.id.tv_redeem_code_confirm)!!.setOnClickListener {
            // Surrounding spaces are trimmed, and an empty or all-blank code sends no request.
            val code = input.text.toString().trim()
            if (code.isEmpty()) return@setOnClickListener
            redeem(code)
        }
        view.findViewById<View>(R.id.tv_redeem_code_cancel)!!.setOnClickListener { dismiss() }
    }

    private fun redeem(code: String) {
        val context = requireContext().applicationContext
        // getInt returns 0 for a missing key, so the containsKey check is what turns an absent
        // entry id into null rather than 0.
        val body = VipRedeemCodeBodyBean(
            AppInfoUtils.getPackageName(context),
            code,
            DeviceInfo.getDeviceId(context),
            arguments?.getString(MOVIE_ID),
            if (arguments?.containsKey(VIP_ENTRY_ID) == true) arguments?.getInt(VIP_ENTRY_ID) else null
        )
        // The coroutine is cancelled with the fragment's lifecycle, so a dialog destroyed
        // mid-request drops the result and shows nothing.
        lifecycleScope.launch {
            when (val result = vipRepository.redeemCodeVip(body)) {
                is ResState.Success -> {
                    // A missing days value is shown as 0.
                    context.toast(getString(R.string.r9_3_redeem_code_success, "${result.data?.days ?: 0}"))
                    LiveDataBus.get().with("vip_redeem_code_success", Boolean::class.java).postValue(true)
                    dismiss()
                }
                is ResState.Error -> context.toast(result.exception.msg ?: getString(R.string.big_fail))
                else -> {}
            }
        }
    }
}
