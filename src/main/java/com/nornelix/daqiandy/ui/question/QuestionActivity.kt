/*
 * Wires the feedback form to QuestionViewModel, which holds the chosen images, the preview and the
 * submit result; the activity only forwards taps and renders what the LiveData post. Tapping an
 * add slot posts its index to clickedAddIndex, which opens a camera-or-album choice. That choice
 * goes through a permission check that depends on the SDK level, and once allowed it ends in
 * openPicker with the index kept in clickIndex.
 */
package com.nornelix.daqiandy.ui.question

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.click
import com.nornelix.base.ext.loadCommonNet
import com.nornelix.base.ext.toast
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.QuestionImgAdapter
import com.nornelix.daqiandy.databinding.ActivityQuestionBinding
import permissions.dispatcher.PermissionRequest

/** Feedback form: text, email, name and up to three images; submits through [QuestionViewModel]. */
class QuestionActivity : BaseMvvmActivity<ActivityQuestionBinding, QuestionViewModel>() {
    private val viewModelLazy by viewModels<QuestionViewModel>()
    /**
     * The base class's viewModel is served from the viewModels() delegate above, so both names
     * give the same instance.
     */
    override val viewModel get() = viewModelLazy
    private val imgAdapter = QuestionImgAdapter(mutableListOf())
    /**
     * The slot last tapped. It is kept here because the picker entry points below take no argument
     * once the permission check has passed.
     */
    private var clickIndex = 0

    override fun initData() {
        binding.title.tvTitle.text = getString(R.string.question_title)
        binding.title.llBack.click { finish() }
        binding.rlvImg.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rlvImg.adapter = imgAdapter
        // A tap on a slot goes to onItemClick, while a tap on a child view of the slot removes
        // that image.
        imgAdapter.setOnItemClickListener { _, _, position -> viewModel.onItemClick(position) }
        imgAdapter.setOnItemChildClickListener { _, _, position -> viewModel.removeImage(this, position) }
        // Tapping the enlarged image hides it again.
        binding.llImgBig.click { binding.llImgBig.visibility = View.GONE }
        binding.tvCommit.click {
            viewModel.submitFeedback(
                this, binding.etQuestion.text.toString(), binding.etEmail.text.toString(), binding.etName.text.toString()
            )
        }
        // The adapter gets its own copy of the list.
        viewModel.selectedImagesLive.observe(this) { imgAdapter.setList(it.toList()) }
        viewModel.previewUrl.observe(this) { url ->
            if (url != null) {
                binding.imgBig.loadCommonNet(this, url)
                binding.llImgBig.visibility = View.VISIBLE
            }
        }
        viewModel.invalidEmailEvent.observe(this) { toast(getString(R.string.question_email_tip1)) }
        viewModel.dismissDialog.observe(this) { dismissLoadingDialog() }
        // Only a true result closes the form.
        viewModel.submitSuccess.observe(this) { if (it) finish() }
        viewModel.clickedAddIndex.observe(this) { index -> if (index != null) showPickChoice(index) }
        viewModel.addPlaceholder()
    }

    private fun showPickChoice(index: Int) {
        clickIndex = index
        val items = arrayOf(getString(R.string.question_take_photo), getString(R.string.question_choose_album))
        AlertDialog.Builder(this).setItems(items) { _, which ->
            when {
                // Item 0 is the camera and item 1 the album. Each splits into SDK 34 and above,
                // exactly 33, and older, with its own permission entry.
                which == 0 && Build.VERSION.SDK_INT >= 34 -> takePhoto34WithPermissionCheck()
                which == 0 && Build.VERSION.SDK_INT == 33 -> takePhoto33WithPermissionCheck()
                which == 0 -> takePhotoWithPermissionCheck()
                Build.VERSION.SDK_INT >= 34 -> selectImg34WithPermissionCheck()
                Build.VERSION.SDK_INT == 33 -> selectImg33WithPermissionCheck()
                else -> selectImgWithPermissionCheck()
            }
        }.show()
    }

    /**
     * Every SDK variant ends in one of two calls, whose last argument is true for the camera and
     * false for the album.
     */
    fun selectImg() = viewModel.openPicker(this, clickIndex, false)
    fun selectImg33() = selectImg()
    fun selectImg34() = selectImg()
    fun takePhoto() = viewModel.openPicker(this, clickIndex, true)
    fun takePhoto33() = takePhoto()
    fun takePhoto34() = takePhoto()

    /**
     * Each rationale callback proceeds at once without showing an explanation.
     */
    fun showRationalePermission(request: PermissionRequest) = request.proceed()
    fun showRationalePermission1(request: PermissionRequest) = request.proceed()
    fun showRationalePermission3(request: PermissionRequest) = request.proceed()
    fun showRationalePermission4(request: PermissionRequest) = request.proceed()
    fun showRationalePermission5(request: PermissionRequest) = request.proceed()
    fun showRationalePermission6(request: PermissionRequest) = request.proceed()

    /**
     * Every denial variant shows the same toast, as every never-ask-again variant below does with
     * its own.
     */
    fun onPermissionDenied() = toast(getString(R.string.question_permission_denied))
    fun onPermissionDenied1() = onPermissionDenied()
    fun onPermissionDenied3() = onPermissionDenied()
    fun onPermissionDenied4() = onPermissionDenied()
    fun onPermissionDenied5() = onPermissionDenied()
    fun onPermissionDenied6() = onPermissionDenied()

    fun onPermissionNeverAskAgain() = toast(getString(R.string.question_permission_settings))
    fun onPermissionNeverAskAgain1() = onPermissionNeverAskAgain()
    fun onPermissionNeverAskAgain3() = onPermissionNeverAskAgain()
    fun onPermissionNeverAskAgain4() = onPermissionNeverAskAgain()
    fun onPermissionNeverAskAgain5() = onPermissionNeverAskAgain()
    fun onPermissionNeverAskAgain6() = onPermissionNeverAskAgain()

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // After super, the request code and grant results go to the two-argument
        // onRequestPermissionsResult.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, QuestionActivity::class.java))
        }
    }
}
