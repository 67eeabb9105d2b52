/*
 * A bottom-sheet comment box. It collects text and an optional camera photo, then hands both to
 * the callback given to show(manager, onSend). The camera result handler is registered in onCreate
 * and stores the returned file in photo. Taps on the camera button go through
 * checkAndRequestPermissions. The permission outcome then arrives in openCamera, onCameraDenied,
 * onCameraNeverAskAgain or showRationaleForCamera. Send refuses an empty comment; otherwise it
 * passes the trimmed text and the photo path to the callback and dismisses the sheet.
 */
package com.nornelix.daqiandy.ui.sportvideo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.util.MediaPicker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nornelix.base.ext.toast
import com.nornelix.daqiandy.R
import permissions.dispatcher.PermissionRequest
import java.io.File

/**
 * The comment box of the sport screens: text, and a photo from the camera once its permissions
 * are granted (see SportCommentPermissions); send hands both to the screen that opened it.
 */
class SportCommentSendFragment : BottomSheetDialogFragment() {

    /**
     * Set only by show(manager, onSend). If the sheet is created any other way it stays null, and
     * send just dismisses the sheet.
     */
    private var onSend: ((content: String?, imagePath: String?) -> Unit)? = null

    /**
     * Stays null until the camera returns a file, so a text-only comment sends a null image path.
     */
    private var photo: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result handler is registered when the fragment is created. It stores the file and,
        // if the view exists, relabels the camera button to show that a photo was taken.
        MediaPicker.registerCamera(this, requireContext()) { file ->
            photo = file
            view?.findViewById<TextView>(R.id.tvSportCommentCamera)?.text = getString(R.string.sport_comment_photo_taken)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sport_comment_send, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The camera opens only once the permission flow reaches openCamera.
        view.findViewById<View>(R.id.tvSportCommentCamera)!!.setOnClickListener { checkAndRequestPermissions() }
        view.findViewById<View>(R.id.tvSportCommentSend)!!.setOnClickListener {
            val content = view.findViewById<EditText>(R.id.etSportComment)!!.text.toString().trim()
            // Trimming makes text of only spaces count as empty. Such text with no photo shows the
            // tip and sends nothing.
            if (content.isEmpty() && photo == null) {
                toast(getString(R.string.sport_video_comment_tip))
                return@setOnClickListener
            }
            // content may be an empty string when only a photo is sent. imagePath is null when
            // there is no photo.
            onSend?.invoke(content, photo?.path)
            dismiss()
        }
    }

    fun show(manager: FragmentManager, onSend: (content: String?, imagePath: String?) -> Unit) {
        this.onSend = onSend
        show(manager, "SportCommentSendFragment")
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the grant results on to the two-argument permission handler that decides which
        // callback below runs.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    fun openCamera() {
        MediaPicker.launchCamera()
    }

    fun onCameraDenied() {
        toast(getString(R.string.sport_comment_camera_denied))
    }

    fun onCameraNeverAskAgain() {
        toast(getString(R.string.sport_comment_camera_never))
    }

    /**
     * OK continues the pending permission request and Cancel abandons it.
     */
    fun showRationaleForCamera(request: PermissionRequest) {
        androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setMessage(R.string.sport_comment_camera_rationale)
            .setPositiveButton(android.R.string.ok) { _, _ -> request.proceed() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> request.cancel() }
            .show()
    }

    companion object {
        fun newInstance() = SportCommentSendFragment()
    }
}
