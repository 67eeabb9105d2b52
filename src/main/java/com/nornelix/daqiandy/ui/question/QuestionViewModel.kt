/*
 * Backs the feedback screen. It keeps a list of picked images plus an add-button placeholder,
 * publishes the list through LiveData, and sends text, contact email and images as one multipart
 * form. onItemClick either asks the UI to open a picker (clickedAddIndex) or to show a preview
 * (previewUrl). openPicker runs PictureSelector for camera or gallery with compression and UCrop
 * cropping, and the picked files land in selectedImages. submitFeedback validates input, builds
 * the form from selectedImages, calls the logged-in or anonymous endpoint, and on success resets
 * the list to one placeholder.
 */
package com.nornelix.daqiandy.ui.question

import com.nornelix.base.ext.isEmail
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.config.AndroidHttpConfig
import app.util.ImageEngineProvider
import app.util.MultipartBodyFactory
import com.bumptech.glide.Glide
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.SingleLiveEvent
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.QuestionSelectImgBean
import com.nornelix.daqiandy.ui.setting.SettingRepository
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import compress.CompressCallback
import compress.ImageCompressBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import com.nornelix.base.utils.AppInfoUtils
import app.util.DeviceInfo
import com.nornelix.base.utils.LogUtils
import java.io.File

class QuestionViewModel : BaseViewModel() {

    /**
     * Created on first use by the companion factory; submitFeedback uses it for both endpoints.
     */
    val feedbackRepository by lazy { createFeedbackRepository() }
    private val settingRepository by lazy { createSettingRepository() }

    /**
     * Backing list for the image grid. Type 0 entries are the add placeholder and type 1 entries
     * carry a file path in url. When a placeholder is present it sits at index 0, because images
     * are appended after it and removeImage reinserts it at 0.
     */
    var selectedImages = mutableListOf<QuestionSelectImgBean>()
    /**
     * Always set to the same list instance, not a copy, so observers holding it also see later
     * mutations.
     */
    var selectedImagesLive = MutableLiveData<List<QuestionSelectImgBean>>()

    var submitSuccess = MutableLiveData<Boolean>() // 提交成功
    var previewUrl = MutableLiveData<String?>()  //预览
    var invalidEmailEvent = SingleLiveEvent<Boolean>() // 联系人邮箱错误
    var dismissDialog = MutableLiveData<Boolean>() // 提交结果
    var clickedAddIndex = MutableLiveData<Int?>()  // 添加按钮被点击


    /**
     * Checks run in order: empty content, empty email, then email format. Each check returns
     * before any request is built. Only a bad format goes through invalidEmailEvent; the two empty
     * cases show a toast instead.
     */
    fun submitFeedback(context: Context, content: String, emailStr: String, userName: String) {
        // 基础校验：空输入提示
        if (content.isEmpty()) {
            toastStr.value = context.getString(R.string.question_tip1)
            return
        }
        if (emailStr.isEmpty()) {
            toastStr.value = context.getString(R.string.question_email_tip1)
            return
        }

        if (!emailStr.isEmail()) {
            invalidEmailEvent.postValue(true)
            return
        }

        // 构建 multipart 请求体
        val builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)

        // 添加文本字段
        builder.addFormDataPart("content", content)
        LogUtils.logVerbose("AppInfoUtils.getVersionName(context)===" + AppInfoUtils.getVersionName(context))
        builder.addFormDataPart("version", AppInfoUtils.getVersionName(context))
        if (emailStr.isNotEmpty()) {
            builder.addFormDataPart("contact", emailStr)
        }

        // 添加已选择的图片
        selectedImages.forEach { imgBean ->
            if (imgBean.type != 0) { // 非占位图
                // url is treated as a local file path, and each image becomes one "files" part
                // named after its file.
                val file = File(imgBean.url)
                val fileName = file.name
                val requestFile = MultipartBodyFactory.createFileBody(file)
                builder.addFormDataPart("files", fileName, requestFile)
            }
        }

        // userName and the fixed clientType are sent even when empty, unlike contact and token.
        builder.addFormDataPart("userName", userName)

        builder.addFormDataPart("clientType", "1")
        builder.addFormDataPart("deviceModel", DeviceInfo.getModel())
        // The token part is added only when a non-empty token is stored.
        AndroidHttpConfig.fireBaseToken?.let {
            if (it.isNotEmpty()) {
                builder.addFormDataPart("token", it)
            }
        }



        val requestBody = builder.build()


        // The request runs inside BaseViewModel's launch. Thrown errors go to the error lambda as
        // a toast, and the finally lambda posts dismissDialog so the UI can close its dialog.
        launch(block = {


            //不管登录不登录有两个接口可以用
            val result = if (!isLogin()) {
                // Anonymous endpoint when isLogin() is false, otherwise the logged-in one; both
                // receive the same body.
                feedbackRepository.feedbackWithoutLogin(requestBody)
            } else {
                feedbackRepository.feedbackWithLogin(requestBody)
            }
            when (result) {
                is ResState.Success -> {
                    // 提交成功后重置为只有一个占位图
                    withContext(Dispatchers.Main) {
                        // Done inside withContext(Main) because addPlaceholder assigns
                        // LiveData.value, which must happen on the main thread. The grid goes back
                        // to a single placeholder.
                        selectedImages.clear()
                        addPlaceholder()
                    }

                    // postValue is used from here on because this code may run off the main
                    // thread.
                    toastStr.postValue(context.getString(R.string.question_confirm))
                    submitSuccess.postValue(true)
                }

                is ResState.Error -> {

                    // A server-side failure shows the repository's error message; submitSuccess is
                    // not posted and the images stay selected.
                    toastStr.postValue(result.exception.msg)

                }
            }

        }, error = {
            toastStr.postValue(it.message ?: it.toString())
        }, finally = {

            dismissDialog.postValue(true)

        })
    }

    /**
     * 添加占位按钮（类型为 0）
     */
    fun addPlaceholder() {
        val item = QuestionSelectImgBean(0)
        // Appends at the end, so the placeholder lands at index 0 only when the list is empty, as
        // it is right after clear() in submitFeedback.
        selectedImages.add(item)
        selectedImagesLive.value = selectedImages // 通知 UI
    }

    fun onItemClick(index: Int) {
        // The index comes from the grid; an out-of-range index throws.
        val item = selectedImages[index]
        if (item.type == 0) {
            // 触发打开图片选择器
            clickedAddIndex.value = index
        } else {
            // 预览已选中的图片
            previewUrl.value = item.url
        }
    }

    /**
     * With no placeholder present the list was full, so removing one image frees a slot and a
     * placeholder is put back at index 0. Example: [img, img, img] with index 1 becomes
     * [placeholder, img, img]. When a placeholder exists, only the item at index is removed.
     */
    fun removeImage(questionActivity: QuestionActivity, index: Int) {
        val listD = mutableListOf<QuestionSelectImgBean>()
        selectedImages.forEach {
            if (it.type == 0) {
                listD.add(it)
            }
        }
        if (listD.isEmpty()) {
            // 移除图片，并在开头补回占位图
            selectedImages.removeAt(index)
            selectedImages.add(0, QuestionSelectImgBean(0))
        } else {
            // 移除图片
            selectedImages.removeAt(index)
        }

        selectedImagesLive.value = selectedImages  // 更新 LiveData 以通知 UI
    }

    fun openPicker(
        activity: Activity,
        index: Int,
        clickCamera: Boolean
    ) {
        if (clickCamera) {
            openCamera2(activity)
        } else {
            openGalleryPicker(activity)
        }
    }

    fun openCamera2(activity: Activity) {

        // Captures one image. PictureSelector calls the compress and crop engines set here before
        // the result arrives, and the result joins the list through addMediaResults.
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(CompressFileEngine { interContext, source, call ->

                compressCameraImages(interContext, source, call)


            })
            .setCropEngine { fragment, srcUri, destinationUri, dataSource, requestCode ->

                startCameraCrop(activity, fragment, srcUri, destinationUri, dataSource, requestCode)

            }
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // 回调的结果集合
                    result?.let {

                        addMediaResults(it)
                    }
                }

                // Cancelling leaves the list unchanged.
                override fun onCancel() {
                    // 取消

                }
            })

    }


    fun openGalleryPicker(activity: Activity) {
        // The pick limit follows the list size. Size 1 (only the placeholder) allows 3, size 2
        // (placeholder plus one image) allows 2, and any other size allows 1. Example: with
        // [placeholder, img], picking 2 gives 4 entries, and addMediaResults drops the placeholder
        // at index 0, leaving 3 images.
        var maxNum = 1
        if (selectedImages.size == 1) {
            maxNum = 3
        } else if (selectedImages.size == 2) {
            maxNum = 2
        }

        // Opens the gallery without the in-grid camera tile and uses the shared image engine for
        // thumbnails.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(maxNum)
            .isDisplayCamera(false)
            .setCompressEngine(CompressFileEngine { interContext, source, call ->


                compressGalleryImages(interContext, source, call)

            })
            .setCropEngine { fragment, srcUri, destinationUri, dataSource, requestCode ->

                startGalleryCrop(activity, fragment, srcUri, destinationUri, dataSource, requestCode)

            }
            .setImageEngine(ImageEngineProvider.createEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // 回调的结果集合
                    result?.let {

                        addMediaResults(it)
                    }
                }

                override fun onCancel() {
                    // 取消
                }
            })
    }

    private fun addMediaResults(result: List<LocalMedia?>) {
        for (media in result) {
            if (media == null) {
                continue
            }
            val url = (if (media.isCompressed) media.compressPath // 优先使用压缩后的图片
            else if (media.isCut) media.cutPath  // 如果有裁剪过，使用裁剪后的图片
            else media.path // 否则使用原图路径
                    )
            selectedImages.add(QuestionSelectImgBean(type = 1, url = url))
        }
        // Only one entry is dropped, and it is taken from index 0, which holds the placeholder
        // when one is present. This keeps the grid at three as long as the pick limit from
        // openGalleryPicker is respected.
        if (selectedImages.size > 3) {
            selectedImages.removeAt(0)
        }
        // Assigns value directly, so this must run on the main thread.
        selectedImagesLive.value = selectedImages
    }

    /**
     * Same trimming as addMediaResults, for one file stored by its absolute path.
     */
    fun addFile(file: File) {
        val url = file.absolutePath
        selectedImages.add(QuestionSelectImgBean(type = 1, url = url))
        if (selectedImages.size > 3) {
            selectedImages.removeAt(0)
        }
        selectedImagesLive.value = selectedImages
    }

    fun addFiles(files: List<File>) {
        files.forEach {
            // Uses File.path, which keeps a relative path as given, unlike addFile's absolutePath.
            val url = it.path
            selectedImages.add(QuestionSelectImgBean(type = 1, url = url))
        }

        // Only one entry is trimmed here, however many files were added.
        if (selectedImages.size > 3) {
            selectedImages.removeAt(0)
        }
        selectedImagesLive.value = selectedImages
    }

    companion object {

        /**
         * Compresses the captured Uris and reports each result to PictureSelector by key. On
         * success the key maps to the compressed file's absolute path; on error it maps to null.
         */
        private fun compressCameraImages(
            interContext: Context?,
            source: ArrayList<Uri>?,
            call: OnKeyValueResultCallbackListener?
        ) {


            ImageCompressBuilder.with(interContext)
                .load(source)
                .ignoreBy(100)
                .setCompressListener(object : CompressCallback {
                    override fun onStart() {

                    }

                    override fun onSuccess(key: String?, compressFile: File?) {
                        call?.onCallback(key, compressFile?.absolutePath)

                    }

                    override fun onError(key: String?, throwable: Throwable?) {
                        call!!.onCallback(key, null)
                    }
                })
                .launch()
        }


        /**
         * 配置 UCrop 的图片加载引擎（用于从相机选图后裁剪）
         */
        private fun startCameraCrop(
            activity: Activity, fragment: Fragment, srcUri: Uri,
            destinationUri: Uri,
            dataSource: ArrayList<String?>?,
            requestCode: Int
        ) {
            // Started with the fragment and requestCode that PictureSelector supplies, so the crop
            // result comes back to that fragment.
            val uCrop = UCrop.of(srcUri, destinationUri, dataSource)
            uCrop.setImageEngine(object : UCropImageEngine {
                override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
                    // Nothing is loaded when either the context or the view is null.
                    if (imageView != null && context != null) {
                        Glide.with(context).load(url).into(imageView)
                    }
                }

                override fun loadImage(
                    context: Context?,
                    url: Uri?,
                    maxWidth: Int,
                    maxHeight: Int,
                    call: UCropImageEngine.OnCallbackListener<Bitmap?>?
                ) {

                }
            })
            uCrop.start(activity, fragment, requestCode)
        }


        /**
         * Same compression and callback contract as compressCameraImages, used for gallery picks.
         */
        private fun compressGalleryImages(
            interContext: Context?,
            source: ArrayList<Uri>?,
            call: OnKeyValueResultCallbackListener?
        ) {

            ImageCompressBuilder.with(interContext)
                .load(source)
                .ignoreBy(100)
                .setCompressListener(object : CompressCallback {
                    override fun onStart() {

                    }

                    override fun onSuccess(key: String?, compressFile: File?) {
                        call?.onCallback(key, compressFile?.absolutePath)

                    }

                    override fun onError(key: String?, throwable: Throwable?) {
                        call!!.onCallback(key, null)
                    }
                })
                .launch()
        }


        /**
         * 配置 UCrop 的图片加载引擎（用于从相册选图后裁剪）
         */
        private fun startGalleryCrop(
            activity: Activity, fragment: Fragment, srcUri: Uri,
            destinationUri: Uri,
            dataSource: ArrayList<String?>?,
            requestCode: Int
        ) {
            // Same setup as startCameraCrop; only the caller differs.
            val uCrop = UCrop.of(srcUri, destinationUri, dataSource)
            uCrop.setImageEngine(object : UCropImageEngine {


                override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
                    if (imageView != null && context != null) {
                        Glide.with(context).load(url).into(imageView)
                    }
                }

                override fun loadImage(
                    context: Context?,
                    url: Uri?,
                    maxWidth: Int,
                    maxHeight: Int,
                    call: UCropImageEngine.OnCallbackListener<Bitmap?>?
                ) {

                }
            })
            uCrop.start(activity, fragment, requestCode)
        }


        /**
         * Factories behind the lazy repository properties. createFeedbackRepository is public, so
         * other code can also build its own instance.
         */
        private fun createSettingRepository() = SettingRepository()

        fun createFeedbackRepository() = FeedbackRepository()


    }


}
