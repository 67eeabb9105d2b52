/*
 * Backs the comment editor for a film: it lets the user pick images from the gallery or camera
 * through PictureSelector, with compression and cropping hooked in, and publishes the chosen file
 * paths on imagePaths. On submit it first checks the shared silenced flag on FilmDetailViewModel.
 * It then uploads each image as a multipart form, one after another, to get a numeric id. Those
 * ids go into a SaveFilmCommentBody that is saved through commentService, and the outcome is
 * posted on submitResult. After every save attempt, refreshSilenceState re-reads the user's
 * silence state into UserStorage and FilmDetailViewModel, so the next submit sees any change.
 */
package com.nornelix.daqiandy.ui.filmdetail.comment

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import compress.CompressCallback
import compress.ImageCompressBuilder
import com.nornelix.base.ResState
import app.storage.UserStorage
import app.util.ImageEngineProvider
import app.util.MultipartBodyFactory
import com.bumptech.glide.Glide
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.requestBody.CommentImage
import com.nornelix.daqiandy.requestBody.SaveFilmCommentBody
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailViewModel
import com.nornelix.daqiandy.ui.rewardcenter.RewardCenterRepository
import com.nornelix.daqiandy.ui.setting.SettingRepository
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import okhttp3.MultipartBody
import com.nornelix.base.utils.AppInfoUtils
import java.io.File

class EditCommentViewModel : BaseViewModel() {

    /**
     * Created on first access, which is the first upload or save, and then reused for the life of
     * this ViewModel.
     */
    val commentService by lazy {
        createCommentService()
    }

    private val rewardService by lazy {
        createRewardService()
    }
    private val userService by lazy { createUserService() }
    /**
     * Holds the paths from the latest pick only; each pick replaces the list rather than adding to
     * it.
     */
    var imagePaths: MutableLiveData<List<String>> = MutableLiveData()
    /**
     * Receives true only when the save call succeeds; silence, a failed upload, a server error or
     * a thrown error all post false.
     */
    var submitResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Allows up to nine images, runs them through compressForGallery and cropForGallery, and hands
     * the results to collectImagePaths.
     */
    fun pickImageFromGallery(activity: Activity) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(9)
            .setCompressEngine(CompressFileEngine { context, list, listener ->
                compressForGallery(context, list, listener)
            })
            .setCropEngine { fragment, srcUri, destinationUri, dataSource, requestCode ->
                cropForGallery(
                    activity,
                    fragment,
                    srcUri,
                    destinationUri,
                    dataSource,
                    requestCode
                )
            }
            .setImageEngine(ImageEngineProvider.getImageEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Cancelling leaves imagePaths as it was.
                override fun onCancel() {}
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    result?.let {
                        collectImagePaths(result)
                    }
                }
            })
    }

    /**
     * Unlike the gallery path, this sets no selection limit and no image engine.
     */
    fun pickImageFromCamera(activity: Activity) {
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(CompressFileEngine { context, list, listener ->
                compressForCamera(context, list, listener)
            })
            .setCropEngine { fragment, srcUri, destinationUri, dataSource, requestCode ->
                cropForCamera(
                    activity,
                    fragment,
                    srcUri,
                    destinationUri,
                    dataSource,
                    requestCode
                )
            }
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {}
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    result?.let {
                        collectImagePaths(result)
                    }
                }
            })
    }

    /**
     * Picks one path per item: the compressed path first, then the cropped path, then the
     * original. For example, an item with isCompressed false and isCut true yields its cutPath.
     * Null items are skipped, and a null list posts an empty list. If the chosen path is null, the
     * !! throws.
     */
    fun collectImagePaths(data: List<LocalMedia?>?) {
        val imagePaths = ArrayList<String>()
        data?.let {
            for (media in it) {
                media?.let {
                    val path = if (media.isCompressed) {
                        media.compressPath
                    } else if (media.isCut) {
                        media.cutPath
                    } else {
                        media.path
                    }
                    imagePaths.add(path!!)
                }
            }
        }
        // postValue lets this run from the picker's result callback without being on the main
        // thread.
        this.imagePaths.postValue(imagePaths)
    }

    /**
     * Sends the file as a single form part named "image" under its own file name. On success it
     * passes the returned data as a Long to onResult. On error it toasts the message and passes
     * null. If success carries no data, onResult is not called at all.
     */
    suspend fun uploadImageFile(path: String, onResult: (Long?) -> Unit) {
        val imageMultipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val imageFile = File(path)
        val imageFileName = imageFile.name
        val imageFileBody = MultipartBodyFactory.createFileBody(imageFile)
        imageMultipartBuilder.addFormDataPart("image", imageFileName, imageFileBody)
        val imageMultipartBody = imageMultipartBuilder.build()
        val result = commentService.uploadImage(imageMultipartBody)
        when (result) {
            is ResState.Success -> {
                val imagePathId = result.data?.toLong()
                imagePathId?.let { onResult(imagePathId) }
            }

            is ResState.Error -> {
                toastStr.postValue(result.exception.msg.toString())
                onResult(null)
            }
        }
    }

    /**
     * Does nothing for logged-out users. It runs without a loading indicator or error toast, and
     * on success writes the state to both UserStorage and the static flag on FilmDetailViewModel.
     */
    fun refreshSilenceState() {
        if (!isLogin()) {
            return
        }
        launch(
            block = {
                val result = userService.getUserVoiceState()
                if (result is ResState.Success) {
                    result.data?.let { silence ->
                        UserStorage.saveVoiceState(silence)
                        FilmDetailViewModel.setSilenced(silence)
                    }
                }
            },
            error = {

            },
            finally = {

            }, showLoading = false, showErrorToast = false
        )
    }
    fun submitComment(
        movieId: Long,
        title: String,
        content: String,
        pathMap: Map<String, List<CommentImage>>
    ) {
        // Relies on the cached flag, so no network call is needed before rejecting. The refresh
        // lets a lifted silence apply on the next attempt.
        if(FilmDetailViewModel.isSilenced()){
            toastCenterStr.postValue(DqApplication.instance.getString(R.string.bullet_chat_silence_toast))
            refreshSilenceState()
            submitResult.postValue(false)
            return
        }
        // With no images the body carries null for the image list, and no upload is done.
        if (pathMap.isEmpty()) {
            val body = SaveFilmCommentBody(
                null,
                content,
                null,
                movieId,
                title,
                null,
                AppInfoUtils.getDeviceId(DqApplication.instance)
            )
            postComment(body)
        } else {
            // Both the error and finally handlers are empty, so a thrown error here posts nothing
            // on submitResult.
            launch({
                val images = ArrayList<com.nornelix.daqiandy.requestBody.CommentImage>()
                var uploadSucced = true
                // Upload each image file, then attach the returned id to every image entry of that path
                for (path in pathMap.keys) {
                    // uploadImageFile suspends, so uploads run one at a time in key order. Its
                    // callback runs inside that call, which means images and uploadSucced are up
                    // to date before the next key.
                    uploadImageFile(path) { imagePathId ->
                        if (imagePathId == null) {
                            uploadSucced = false
                        } else {
                            pathMap[path]?.let { imageList ->
                                for (item in imageList) {
                                    // Entries missing points, width or height are dropped without
                                    // notice. For example, a path with three entries, one of which
                                    // has a null width, adds two CommentImage objects that share
                                    // the same uploaded id.
                                    if (item.points != null && item.width != null && item.height != null) {
                                        val comment = com.nornelix.daqiandy.requestBody.CommentImage(
                                            imagePathId,
                                            item.points!!,
                                            item.width,
                                            item.height
                                        )
                                        images.add(comment)
                                    }
                                }

                            }
                        }
                    }
                }
                // A single failed upload aborts the whole comment. Images already uploaded in this
                // loop are not referenced by any save.
                if (uploadSucced) {
                    val body = SaveFilmCommentBody(
                        null,
                        content,
                        images,
                        movieId,
                        title,
                        null,
                        AppInfoUtils.getDeviceId(DqApplication.instance)
                    )
                    postComment(body)
                } else {
                    submitResult.postValue(false)
                }
            }, {

            }, {

            })
        }
    }

    /**
     * Server errors toast their message, and both server errors and thrown errors post false. The
     * finally step refreshes the silence state whatever the outcome, so a silence applied during
     * this save is picked up.
     */
    fun postComment(body: SaveFilmCommentBody) {
        launch(
            block = {
                val result = commentService.saveComment(body)
                if (result is ResState.Success) {
                    submitResult.postValue(true)
                } else if (result is ResState.Error) {
                    toastStr.postValue(result.exception.msg.toString())
                    submitResult.postValue(false)
                }
            },
            error = {
                submitResult.postValue(false)
            },
            finally = {
                refreshSilenceState()
            })
    }

    companion object {

        private fun cropForGallery(
            activity: Activity,
            fragment: Fragment,
            srcUri: Uri,
            destinationUri: Uri,
            dataSource: ArrayList<String>,
            requestCode: Int
        ) {
            // Builds the crop request from the picker's source and destination URIs plus its
            // dataSource list, then launches it from the given fragment with the picker's request
            // code.
            val options = UCrop.of(srcUri, destinationUri, dataSource)
            options.setImageEngine(object : UCropImageEngine {
                // This bitmap overload is left empty and never invokes its callback.
                override fun loadImage(
                    context: Context?,
                    uri: Uri?,
                    maxWidth: Int,
                    maxHeight: Int,
                    callback: UCropImageEngine.OnCallbackListener<Bitmap?>?
                ) {
                }

                // Glide loads the URL only when both a context and a target view are present;
                // otherwise nothing is loaded.
                override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
                    if (imageView != null && context != null) {
                        Glide.with(context).load(url).into(imageView)
                    }
                }
            })
            options.start(activity, fragment, requestCode)
        }

        /**
         * Compresses the picked URIs at quality 100. For each key it reports the compressed file's
         * absolute path on success, and null on error.
         */
        private fun compressForGallery(
            context: Context,
            list: ArrayList<Uri>?,
            listener: OnKeyValueResultCallbackListener
        ) {
            ImageCompressBuilder.with(context)
                .load(list)
                .setCompressQuality(100)
                .setCompressListener(object : CompressCallback {
                    override fun onStart() {

                    }

                    override fun onSuccess(key: String, file: File?) {
                        listener?.onCallback(key, file?.absolutePath)
                    }

                    override fun onError(key: String, error: Throwable?) {
                        listener.onCallback(key, null)
                    }
                }).launch()
        }

        /**
         * Behaves the same as cropForGallery, building the same UCrop request and the same
         * Glide-backed preview loading.
         */
        private fun cropForCamera(
            activity: Activity,
            fragment: Fragment,
            srcUri: Uri,
            destinationUri: Uri,
            dataSource: ArrayList<String>,
            requestCode: Int
        ) {
            val options = UCrop.of(srcUri, destinationUri, dataSource)
            options.setImageEngine(object : UCropImageEngine {
                override fun loadImage(
                    context: Context?,
                    uri: Uri?,
                    maxWidth: Int,
                    maxHeight: Int,
                    callback: UCropImageEngine.OnCallbackListener<Bitmap?>?
                ) {
                }

                override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
                    if (imageView != null && context != null) {
                        Glide.with(context).load(url).into(imageView)
                    }
                }
            })
            options.start(activity, fragment, requestCode)
        }

        /**
         * Behaves the same as compressForGallery: quality 100, a path per key on success and null
         * on error.
         */
        private fun compressForCamera(
            context: Context,
            list: ArrayList<Uri>?,
            listener: OnKeyValueResultCallbackListener
        ) {
            ImageCompressBuilder.with(context)
                .load(list)
                .setCompressQuality(100)
                .setCompressListener(object : CompressCallback {
                    override fun onStart() {

                    }

                    override fun onSuccess(key: String, file: File?) {
                        listener?.onCallback(key, file?.absolutePath)
                    }

                    override fun onError(key: String, error: Throwable?) {
                        listener.onCallback(key, null)
                    }
                }).launch()
        }

        /**
         * Each ViewModel gets its own repository instances through the lazy properties above.
         */
        private fun createCommentService() = CommentService()
        private fun createRewardService() = RewardCenterRepository()
        private fun createUserService() = SettingRepository()
    }

}
