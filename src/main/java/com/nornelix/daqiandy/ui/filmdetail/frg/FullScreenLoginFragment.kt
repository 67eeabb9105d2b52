/*
 * Fills the shared two-button message layout with the full-screen login texts and wires its
 * buttons. Confirm starts the one-key login and then closes the dialog; cancel only closes it.
 * onStart makes the window background transparent and fixes its width.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.commonmodel.LoginModelModel

/**
 * Asks a guest watching in full screen to log in: "Log in" starts the login, "Cancel" closes.
 */
class FullScreenLoginFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_message_buttons, container, false)
        root.findViewById<TextView>(R.id.tvTitle)!!.setText(R.string.full_screen_login_title)
        root.findViewById<TextView>(R.id.tvContent)!!.setText(R.string.full_screen_login_content)
        root.findViewById<TextView>(R.id.tvCancel)!!.apply {
            setText(R.string.dialog_cancel)
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the
            // activity state has been saved.
            setOnClickListener { dismissAllowingStateLoss() }
        }
        root.findViewById<TextView>(R.id.tvConfirm)!!.apply {
            setText(R.string.full_screen_login_button)
            setOnClickListener {
                LoginModelModel.getInstance().oneKeyLogin(requireActivity())
                dismissAllowingStateLoss()
            }
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            // The width is 300 dp in pixels: at a density of 2.0 that is 600 px; the height
            // follows the content.
            it.setLayout((resources.displayMetrics.density * 300).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
