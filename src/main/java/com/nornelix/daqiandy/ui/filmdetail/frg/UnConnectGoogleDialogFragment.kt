/*
 * Reuses the two-button message layout with the cast help texts and hides the cancel button, so
 * only one closing button remains. onStart sizes the window.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.nornelix.daqiandy.R

/**
 * Cast help: what to check when no TV shows up for casting (same Wi-Fi, Google Cast on the TV);
 * "Got it" closes it.
 */
class UnConnectGoogleDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_message_buttons, container, false)
        root.findViewById<TextView>(R.id.tvTitle)!!.setText(R.string.cast_help_title)
        root.findViewById<TextView>(R.id.tvContent)!!.setText(R.string.cast_help_content)
        // GONE rather than INVISIBLE, so the cancel button takes no room and the confirm button
        // stands alone.
        root.findViewById<View>(R.id.tvCancel)!!.visibility = View.GONE
        root.findViewById<TextView>(R.id.tvConfirm)!!.apply {
            setText(R.string.dialog_got_it)
            setOnClickListener { dismissAllowingStateLoss() }
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            // The window is 300 dp wide, for example 900 px at a density of 3.0, with a
            // transparent background and a height that follows the content.
            it.setLayout((resources.displayMetrics.density * 300).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
