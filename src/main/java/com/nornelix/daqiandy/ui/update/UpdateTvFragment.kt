/*
 * Shows a dialog fragment whose only input, the download URL, is stored in its arguments by
 * newInstance. onCreateView records the update-phone flag through AdsConfigManager, fills the
 * shared message layout with update texts, and wires both buttons to dismiss, the download one
 * after opening the link.
 */
package com.nornelix.daqiandy.ui.update

import ads.AdsConfigManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.nornelix.daqiandy.R

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Tells that this build is not the one for the device (TV / phone) and offers the right one: the
 * download link ([ARG_PARAM1]) opens in the browser.
 */
class UpdateTvFragment : DialogFragment() {

    companion object {
        fun newInstance(downloadUrl: String) = UpdateTvFragment().apply {
            arguments = Bundle().apply { putString(ARG_PARAM1, downloadUrl) }
        }
    }

    /**
     * Shows the dialog under a fixed tag in the given manager.
     */
    fun show(manager: FragmentManager) = show(manager, "UpdateTvFragment")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set whenever the view is created, so it is stored as soon as the dialog is displayed,
        // whether or not the user downloads.
        AdsConfigManager.saveUpdatePhoneState(true)
        val view = inflater.inflate(R.layout.dialog_message, container, false)
        view.findViewById<TextView>(R.id.tv_dialog_title)!!
            .setText(R.string.update_tv_title)
        view.findViewById<TextView>(R.id.tv_dialog_message)!!
            .setText(R.string.update_tv_message)
        view.findViewById<View>(R.id.btn_dialog_close)!!.setOnClickListener { dismiss() }
        val ok = view.findViewById<Button>(R.id.btn_dialog_ok)!!
        ok.setText(R.string.update_tv_download)
        ok.setOnClickListener {
            val url = arguments?.getString(ARG_PARAM1)
            // A missing or empty URL skips the browser launch, but the dialog is still dismissed.
            if (!url.isNullOrEmpty()) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            dismiss()
        }
        return view
    }
}
