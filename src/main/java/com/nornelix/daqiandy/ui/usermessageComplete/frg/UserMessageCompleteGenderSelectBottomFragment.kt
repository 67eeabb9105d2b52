/*
 * Shows a bottom sheet with three gender choices. Tapping one calls the matching
 * GenderSelectListener method and then closes the sheet, while cancel closes it without any
 * callback.
 */
package com.nornelix.daqiandy.ui.usermessageComplete.frg

import com.nornelix.base.ext.onClick
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.databinding.FragmentUserMessageCompleteGenderSelectBottomBinding

class UserMessageCompleteGenderSelectBottomFragment :
    BaseBootSheetDialogFragment<FragmentUserMessageCompleteGenderSelectBottomBinding>() {

    /**
     * This is nullable, so if nothing was set, a choice still closes the sheet but reports
     * nothing.
     */
    var listener: GenderSelectListener? = null

    companion object {
        @JvmStatic
        fun newInstance() = UserMessageCompleteGenderSelectBottomFragment()
    }

    override fun initListener() {
        binding.llMan.onClick {
            listener?.onMan()
            dismiss()
        }
        binding.llWomen.onClick {
            listener?.onWomen()
            dismiss()
        }
        binding.llOther.onClick {
            listener?.onOther()
            dismiss()
        }

        binding.tvCancel.onClick {
            dismiss()
        }
    }

    /**
     * This has the same effect as assigning listener directly, and the last value set wins.
     */
    fun setGenderSelectListener(listener: GenderSelectListener) {
        this.listener = listener
    }

    interface GenderSelectListener {
        fun onWomen()
        fun onOther()
        fun onMan()
    }
}
