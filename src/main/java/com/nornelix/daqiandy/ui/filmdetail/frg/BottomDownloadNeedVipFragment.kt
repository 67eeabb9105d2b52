/*
 * Shows a fixed two-button message in the shared dialog_message_buttons layout, filling the title,
 * body and both buttons from string resources. Confirm calls vipPurchaseListener first and only
 * then closes, so the listener runs while the sheet is still attached; with no listener set, the
 * button only closes. The listener is a plain public field, so the caller sets it after creation
 * and it is not kept across recreation.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nornelix.daqiandy.R

/**
 * Bottom sheet telling that downloading this quality needs Premium: "Get Premium" goes to
 * [vipPurchaseListener] and closes the sheet, "Cancel" only closes it.
 */
class BottomDownloadNeedVipFragment : BottomSheetDialogFragment() {

    var vipPurchaseListener: VipPurchaseListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_message_buttons, container, false)
        root.findViewById<TextView>(R.id.tvTitle)!!.setText(R.string.download_need_vip_title)
        root.findViewById<TextView>(R.id.tvContent)!!.setText(R.string.download_need_vip_content)
        root.findViewById<TextView>(R.id.tvCancel)!!.apply {
            setText(R.string.dialog_cancel)
            setOnClickListener { dismissAllowingStateLoss() }
        }
        root.findViewById<TextView>(R.id.tvConfirm)!!.apply {
            setText(R.string.get_premium)
            setOnClickListener {
                vipPurchaseListener?.onPurchaseRequested()
                dismissAllowingStateLoss()
            }
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        // Clears the Material sheet container's background so only the inflated layout's own
        // background shows.
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)
    }
}
