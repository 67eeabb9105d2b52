/*
 * Builds the leave-or-stay dialog of the Premium purchase page from the shared
 * dialog_message_buttons layout. Its cancel and confirm buttons become Leave and Stay, and its
 * content text is hidden. newInstance puts the image URL and purchase id in the arguments and
 * keeps the bitmap on the instance. onCreateView prefers that bitmap and falls back to loading the
 * URL. Neither button dismisses the dialog, so the listener must be set before the user taps and
 * decides what happens next; onStart then sets the window size.
 */
package com.nornelix.daqiandy.ui.vip

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.textspan.DialogDismisser
import com.bumptech.glide.Glide
import com.nornelix.daqiandy.R

/**
 * Shown when the user leaves the Premium purchase page: the offer picture (the cached one of the
 * purchase when given, else loaded from its url) with "Stay" and "Leave"; each goes to the
 * [DismissListener].
 */
class VipChangeOfMindRechargeFragment : DialogFragment() {

    interface DismissListener {
        fun onStay()
        fun onLeave()
    }

    /**
     * Null until setOnDismissListener is called; until then both buttons do nothing.
     */
    private var dismissListener: DismissListener? = null
    private var picture: Bitmap? = null

    companion object {
        private const val KEY_IMAGE_URL = "imageUrl"
        private const val KEY_PURCHASE_ID = "purchaseId"

        @JvmStatic
        fun newInstance(imageUrl: String?, purchaseId: String?, picture: Bitmap?) =
            VipChangeOfMindRechargeFragment().apply {
                arguments = bundleOf(KEY_IMAGE_URL to imageUrl, KEY_PURCHASE_ID to purchaseId)
                // The bitmap is kept on the instance, not in the arguments bundle, so only the
                // instance built here carries it.
                this.picture = picture
            }
    }

    fun setOnDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    fun showDialog(manager: FragmentManager, tag: String?) {
        DialogDismisser.showDialog(this, manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_message_buttons, container, false)
        // The shared layout's picture view is made visible because this dialog shows the offer
        // picture.
        root.findViewById<ImageView>(R.id.ivPicture)!!.apply {
            visibility = View.VISIBLE
            if (picture != null) setImageBitmap(picture) else Glide.with(this).load(arguments?.getString(KEY_IMAGE_URL)).into(this)
        }
        root.findViewById<TextView>(R.id.tvTitle)!!.setText(R.string.change_of_mind_title)
        root.findViewById<View>(R.id.tvContent)!!.visibility = View.GONE
        root.findViewById<TextView>(R.id.tvCancel)!!.apply {
            setText(R.string.change_of_mind_leave)
            setOnClickListener { dismissListener?.onLeave() }
        }
        root.findViewById<TextView>(R.id.tvConfirm)!!.apply {
            setText(R.string.change_of_mind_stay)
            setOnClickListener { dismissListener?.onStay() }
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            // The width is 300 dp turned into pixels, e.g. density 2.75 gives 825 px, and the
            // height wraps the content. This is done in onStart because the dialog's window exists
            // by then.
            it.setLayout((resources.displayMetrics.density * 300).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
