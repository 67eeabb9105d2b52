/*
 * Builds the share-to-unlock dialog on the dialog_message_buttons layout, taking the cover and
 * title from the arguments that newInstance sets. onShared is a plain field that the caller sets
 * before showing. The confirm button shares, calls onShared and dismisses, while the cancel button
 * only dismisses. onStart then sizes the window.
 */
package com.nornelix.daqiandy.ui.charactertopic.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.utils.ShareUtil

/**
 * Share-to-unlock offer for a film: its cover and title with a tip; "Share" opens the system
 * share sheet with the title and the app's store link, then runs [onShared] (the film's unlock);
 * "Later" closes the dialog.
 */
class ShareUnlockFragment : DialogFragment() {

    /** Runs once the film has been shared. */
    var onShared: (() -> Unit)? = null

    companion object {
        private const val KEY_COVER = "cover"
        private const val KEY_TITLE = "title"
        private const val KEY_MOVIE_ID = "movieId"
        private const val KEY_TYPE = "type"

        @JvmStatic
        fun newInstance(cover: String?, title: String?, movieId: Long?, type: Int) = ShareUnlockFragment().apply {
            arguments = bundleOf(KEY_COVER to cover, KEY_TITLE to title, KEY_MOVIE_ID to movieId, KEY_TYPE to type)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_message_buttons, container, false)
        val title = arguments?.getString(KEY_TITLE)
        // The !! calls fail fast if the layout lacks one of these views; the picture is made
        // visible before Glide loads the cover into it.
        root.findViewById<ImageView>(R.id.ivPicture)!!.apply {
            visibility = View.VISIBLE
            Glide.with(this).load(arguments?.getString(KEY_COVER)).into(this)
        }
        root.findViewById<TextView>(R.id.tvTitle)!!.text = title
        root.findViewById<TextView>(R.id.tvContent)!!.setText(R.string.share_unlock_tip)
        root.findViewById<TextView>(R.id.tvCancel)!!.apply {
            setText(R.string.dialog_later)
            setOnClickListener { dismissAllowingStateLoss() }
        }
        root.findViewById<TextView>(R.id.tvConfirm)!!.apply {
            setText(R.string.share_unlock_button)
            setOnClickListener {
                // Built from the running app's package name, so the store link follows whatever
                // package id the build has.
                val link = "https://play.google.com/store/apps/details?id=${requireContext().packageName}"
                ShareUtil.shareText(requireContext(), title, listOfNotNull(title, link).joinToString("\n"))
                // Called as soon as the share sheet has been started; nothing here waits for a
                // result from it.
                onShared?.invoke()
                dismissAllowingStateLoss()
            }
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            // The width is 300 dp turned into pixels, so density 2.75 gives 825 px; the height
            // wraps the content.
            it.setLayout((resources.displayMetrics.density * 300).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
