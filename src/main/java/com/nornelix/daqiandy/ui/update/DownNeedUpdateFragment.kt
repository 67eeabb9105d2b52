/*
 * Builds a fixed-width dialog from a shared two-button layout and reads the cached version info
 * once in onCreateView. The confirm click logs an analytics event, passes the cached download URL
 * to GoToScoreUtils and then dismisses. Both buttons use dismissAllowingStateLoss, so a click that
 * comes after the activity has saved its state doesn't throw.
 */
package com.nornelix.daqiandy.ui.update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.analytics.AnalyticsEvents
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.NetCacheConfig
import com.nornelix.daqiandy.utils.GoToScoreUtils

/**
 * Tells that downloading needs the newer app version (with the cached version's notes):
 * "Update now" opens the new version's download link (the app's store page when there is none),
 * "Cancel" closes the dialog.
 */
class DownNeedUpdateFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = DownNeedUpdateFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_message_buttons, container, false)
        root.findViewById<TextView>(R.id.tvTitle)!!.setText(R.string.down_need_update_title)
        // Read once when the view is built. The content text and the confirm click both use this
        // same snapshot, so a cache change while the dialog is open isn't seen.
        val versionBean = NetCacheConfig.getVersionBeanCache()
        // A null bean or a null updateContent falls back to the generic string. An empty
        // updateContent is shown as it is.
        root.findViewById<TextView>(R.id.tvContent)!!.text =
            versionBean?.updateContent ?: getString(R.string.down_need_update_content)
        root.findViewById<TextView>(R.id.tvCancel)!!.apply {
            setText(R.string.dialog_cancel)
            setOnClickListener { dismissAllowingStateLoss() }
        }
        root.findViewById<TextView>(R.id.tvConfirm)!!.apply {
            setText(R.string.update_btn_txt3)
            setOnClickListener {
                AnalyticsEvents.downLimitUpAppVersionEvent(1)
                val url = versionBean?.downloadUrl
                // A null URL becomes "" here, and the flag is true for null or empty. For example,
                // a downloadUrl of "" gives ("", true), and a real URL gives (url, false).
                GoToScoreUtils.goToGooglePlayMark(requireContext(), url.orEmpty(), url.isNullOrEmpty())
                dismissAllowingStateLoss()
            }
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            // Runs after super.onStart, which shows the dialog. The width is 300 dp in pixels, so
            // density 2.75 gives 825 px, and the height wraps the content.
            it.setLayout((resources.displayMetrics.density * 300).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
