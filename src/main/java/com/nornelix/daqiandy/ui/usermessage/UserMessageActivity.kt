/*
 * Collects the form's state in the gender and avatarFile fields, and Save sends them with the
 * trimmed nickname to saveProfile. The MediaPicker results are registered in initView, before any
 * launch. The avatar sheet's choice goes through an SDK-specific WithPermissionCheck call (34 and
 * up, 33, older), and the request classes call back into the public take/select, rationale, denied
 * and never-ask-again methods here. Gender arrives over the select_gender bus. Server name
 * suggestions overwrite the nickname field, and a finished save closes the screen.
 */
package com.nornelix.daqiandy.ui.usermessage

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import app.storage.UserStorage
import app.util.MediaPicker
import com.bumptech.glide.Glide
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.onViewClick
import com.nornelix.base.ext.toast
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.BottomSelectItemBean
import com.nornelix.daqiandy.databinding.ActivityUserMessageBinding
import com.nornelix.daqiandy.ui.usermessage.frg.GenderSelectBottomFragment
import com.nornelix.daqiandy.ui.videofeature.frg.BottomSelectListFragment
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import permissions.dispatcher.PermissionRequest
import java.io.File

/**
 * Edits the user's profile: avatar (camera or album, after the permission checks), nickname and
 * gender, saved with updateUserProfile.
 */
class UserMessageActivity : BaseMvvmActivity<ActivityUserMessageBinding, UserMessageViewModel>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserMessageActivity::class.java))
        }

        fun open(context: Context) = start(context)
    }

    override val viewModel: UserMessageViewModel by viewModels()

    // 1 man, 2 women, 0 neither (GenderSelectBottomFragment's codes).
    private var gender = 0

    /**
     * Stays null until a picture is picked or taken. saveProfile adds a file part only when it is
     * set, so an unchanged avatar is never uploaded.
     */
    private var avatarFile: File? = null

    override fun initView() {
        // Both the album result and the camera result end in onAvatarPicked. They are registered
        // here, before any launch call below can run.
        MediaPicker.registerPicker(this, this) { onAvatarPicked(it) }
        MediaPicker.registerCamera(this, this) { onAvatarPicked(it) }
        UserStorage.getUser()?.let {
            binding.etNickname.setText(it.nickname)
            // A missing or failing image URL falls back to the empty placeholder.
            Glide.with(this).load(it.userImg).error(R.drawable.app_img_empty).into(binding.imgAvatar)
            // Sets the gender field as well as the label, so Save sends the stored gender unless
            // the user changes it.
            showGender(it.gender)
        }
    }

    override fun initData() {
        // The sheet posts 0 for man and 1 for women, one less than its view codes.
        LiveDataBus.getInstance().getLiveData("select_gender", Int::class.java).observe(this) {
            // For example, the sheet's 0 becomes 1 (man) and its 1 becomes 2 (women).
            showGender(it + 1)
        }
        viewModel.nameCommendLiveData.observe(this) { names ->
            binding.etNickname.setText(names.first())
        }
        // Any posted value, true or not, closes the screen.
        viewModel.doneLiveData.observe(this) { finish() }
    }

    override fun initListener() {
        binding.tvBack.onViewClick { finish() }
        binding.imgAvatar.onViewClick {
            val items = listOf(
                BottomSelectItemBean(getString(R.string.user_message_take_photo), 0),
                BottomSelectItemBean(getString(R.string.user_message_select_image), 1)
            )
            BottomSelectListFragment.newInstance().show(supportFragmentManager, getString(R.string.user_message_avatar_title), items,
                object : BottomSelectListFragment.OnItemSelectedListener {
                    override fun onItemSelected(itemBean: BottomSelectItemBean) {
                        // Value 0 is the take-photo row built above. Any other value goes to the
                        // album.
                        if (itemBean.value == 0) requestTakePhoto() else requestSelectImage()
                    }
                })
        }
        binding.tvGender.onViewClick {
            // The current code is passed in. The answer comes back through the select_gender bus
            // observed in initData.
            GenderSelectBottomFragment.create(gender).show(supportFragmentManager, "GenderSelectBottomFragment")
        }
        binding.tvSave.onViewClick {
            // Trimmed, so a nickname of only spaces counts as empty and is rejected before any
            // request is made.
            val nickname = binding.etNickname.text.toString().trim()
            if (nickname.isEmpty()) {
                toast(R.string.user_message_nickname_empty)
            } else {
                viewModel.saveProfile(nickname, gender, avatarFile)
            }
        }
    }

    /**
     * Any code other than 1 or 2, such as 0, shows the hint, but the code itself is still stored
     * and sent on Save.
     */
    private fun showGender(value: Int) {
        gender = value
        when (value) {
            1 -> binding.tvGender.setText(R.string.user_message_gender_man)
            2 -> binding.tvGender.setText(R.string.user_message_gender_women)
            else -> binding.tvGender.setText(R.string.user_message_gender_hint)
        }
    }

    private fun onAvatarPicked(file: File) {
        avatarFile = file
        Glide.with(this).load(file).into(binding.imgAvatar)
    }

    private fun requestTakePhoto() {
        when {
            // Checked from newest to oldest, so an API 34 device takes the 34 variant and not the
            // 33 one. Each variant has its own permission set and request code.
            Build.VERSION.SDK_INT >= 34 -> takePhoto34WithPermissionCheck()
            Build.VERSION.SDK_INT >= 33 -> takePhoto33WithPermissionCheck()
            else -> takePhotoWithPermissionCheck()
        }
    }

    private fun requestSelectImage() {
        when {
            Build.VERSION.SDK_INT >= 34 -> selectImage34WithPermissionCheck()
            Build.VERSION.SDK_INT >= 33 -> selectImage33WithPermissionCheck()
            else -> selectImageWithPermissionCheck()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the request code and grants to the two-argument overload, so a request started
        // by a proceed() call can complete or fall to its denial callback.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Each SDK branch above ends in one of these. The three camera variants launch the same
     * camera, and the three album variants launch the same single-image picker.
     */
    fun takePhoto() = MediaPicker.launchCamera()
    fun takePhoto33() = MediaPicker.launchCamera()
    fun takePhoto34() = MediaPicker.launchCamera()
    fun selectImage() = MediaPicker.launchSingleImagePicker()
    fun selectImage33() = MediaPicker.launchSingleImagePicker()
    fun selectImage34() = MediaPicker.launchSingleImagePicker()

    fun showRationalePermission(request: PermissionRequest) {
        // Cancel refuses the pending request and confirm asks the system again. For example, the
        // take-photo request's cancel ends in onPermissionDenied1.
        CommonDialogFragment.newInstance().show(supportFragmentManager, getString(R.string.permission_show),
            { request.cancel() }, { request.proceed() })
    }

    fun showRationalePermission1(request: PermissionRequest) = showRationalePermission(request)
    fun showRationalePermission2(request: PermissionRequest) = showRationalePermission(request)
    fun showRationalePermission3(request: PermissionRequest) = showRationalePermission(request)
    fun showRationalePermission4(request: PermissionRequest) = showRationalePermission(request)
    fun showRationalePermission5(request: PermissionRequest) = showRationalePermission(request)

    /**
     * Every numbered denied and never-ask-again variant shows this same toast, whichever
     * permission was refused.
     */
    fun onPermissionDenied() = toast(R.string.permission_denied)
    fun onPermissionDenied1() = onPermissionDenied()
    fun onPermissionDenied2() = onPermissionDenied()
    fun onPermissionDenied3() = onPermissionDenied()
    fun onPermissionDenied4() = onPermissionDenied()
    fun onPermissionDenied5() = onPermissionDenied()

    fun onPermissionNeverAskAgain() = toast(R.string.permission_denied)
    fun onPermissionNeverAskAgain1() = onPermissionNeverAskAgain()
    fun onPermissionNeverAskAgain2() = onPermissionNeverAskAgain()
    fun onPermissionNeverAskAgain3() = onPermissionNeverAskAgain()
    fun onPermissionNeverAskAgain4() = onPermissionNeverAskAgain()
    fun onPermissionNeverAskAgain5() = onPermissionNeverAskAgain()
}
