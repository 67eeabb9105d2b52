/*
 * Lets a screen pick one image, pick several, or take a camera photo, and returns files after each
 * is sized against a byte limit and passed through ImageCompressor. A register function must run
 * first: it stores the application context, the size limit and a result handler in this singleton
 * and creates a launcher on the owner. The matching launch function then opens the system picker
 * or camera. Context and maxSizeBytes are shared by every path, so the latest registration's limit
 * applies to all of them.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import com.nornelix.base.utils.LogUtils

/**
 * The suppression rests on each register function storing only context.applicationContext, never
 * the passed Activity or Fragment.
 */
@SuppressLint("StaticFieldLeak")
object MediaPicker
{
    private lateinit var context: Context
    // Shared by every path and overwritten on each registration; both multi-image registrations
    // reset it to 2,097,152 bytes (2 * 1024 * 1024).
    private var maxSizeBytes: Long = 2 * 1024 * 1024 // 默认2MB

    // Written by both registerPicker and registerCamera, so whichever registered last receives
    // both single-pick and camera files.
    private var onFileResult: ((File) -> Unit)? = null
    // Shared by registerSinglePicker and registerPicker; a later call replaces it, and launching
    // before either has run throws because it is lateinit.
    private lateinit var launcher: ActivityResultLauncher<PickVisualMediaRequest>
    private var onFilesResult: ((List<File>) -> Unit)? = null
    private lateinit var multiImageLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    // Empty means the picker returned no selection; Error carries the exception raised while
    // sizing or compressing.
    sealed class PickResult
    {
        data class Success(val files: List<File>) : PickResult()
        data class Error(val throwable: Throwable) : PickResult()
        object Empty : PickResult()
    }

    // ================= 单图 =================
    fun registerSinglePicker(
        owner: ActivityResultCaller,
        context: Context,
        maxBytes: Long = 2 * 1024 * 1024,
        onResult: (PickResult) -> Unit
    ) {
        this.context = context.applicationContext
        maxSizeBytes = maxBytes

        // registerForActivityResult has to be called before the owner is started, so this belongs
        // in the owner's setup code.
        launcher = owner.registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri ->
            handlePickedUri(onResult, uri)
        }
    }

    private fun handlePickedUri(
        onResult: (PickResult) -> Unit,
        uri: Uri?
    ) {

        if (uri == null) {
            onResult(PickResult.Empty)
            return
        }
        try {
            val bytes = ImageCompressor.getFileSize(context, uri)
            // Every image goes through compressImage: above the limit it gets maxSizeBytes as the
            // target, otherwise its own size; e.g. 3,000,000 bytes against 2,097,152 uses
            // 2,097,152, while 1,500,000 uses 1,500,000.
            val file = if (bytes > maxSizeBytes) {
                ImageCompressor.compressImage(context, uri, maxSizeBytes)
            } else {
                ImageCompressor.compressImage(context, uri, bytes)
            }

            onResult(PickResult.Success(mutableListOf(file)))

        } catch (e: Exception) {
            LogUtils.logCrash(e)
            // Failures from sizing or compression are logged and reported as Error instead of
            // being thrown to the caller.
            onResult(PickResult.Error(e))
        }
    }

    private fun onSinglePicked(uri: Uri?)
    {
        // A null Uri, meaning nothing was chosen, is dropped without calling onFileResult.
        uri?.let { copyUriAndNotify(it) }
    }

    private fun copyUriAndNotify(uri: Uri)
    {
        try {
            val bytes = ImageCompressor.getFileSize(context, uri)
            val file = if (bytes > maxSizeBytes) {
                ImageCompressor.compressImage(context, uri, maxSizeBytes)
            } else {
                ImageCompressor.compressImage(context, uri, bytes)
            }
            onFileResult?.invoke(file)
        } catch (e: Exception) {
            // On failure the exception is only logged and the caller receives no callback.
            LogUtils.logCrash(e)
        }
    }

    // File-callback variant of registerSinglePicker; it writes the shared onFileResult, which
    // registerCamera also writes.
    fun registerPicker(
        owner: ActivityResultCaller,
        context: Context,
        maxBytes: Long = 2 * 1024 * 1024, // 默认2MB
        onResult: (File) -> Unit
    ) {
        this.context = context.applicationContext
        maxSizeBytes = maxBytes
        onFileResult = onResult
        launcher = owner.registerForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        )
        { uri ->
            onSinglePicked(uri)
        }
    }

    fun launchSingleImagePicker()
    {
        launcher.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build()
        )
    }

    // ================= 多图 =================
    fun registerMultiPickerWithCallback(
        owner: ActivityResultCaller,
        context: Context,
        maxCount: Int, // 最大选择数量
        onResult: (PickResult) -> Unit
    ) {
        this.context = context.applicationContext
        // Ignores any maxBytes set earlier and fixes the limit at 2 * 1024 * 1024 for later picks,
        // including single and camera.
        maxSizeBytes = 2 * 1024 * 1024

        // maxCount caps how many items the system picker lets the user select.
        multiImageLauncher =
            owner.registerForActivityResult(
                ActivityResultContracts.PickMultipleVisualMedia(maxCount)
            ) { uris ->
                handleMultiPicked(onResult, uris)
            }
    }

    private fun handleMultiPicked(
        onResult: (PickResult) -> Unit,
        uris: List<Uri>
    ) {
        if (uris.isEmpty()) {
            onResult(PickResult.Empty)
            return
        }

        try {
            // One failing Uri aborts the whole map, so Success only holds a complete list; unlike
            // the single path, this branch does not log the exception.
            val files = copyUris(uris)
            onResult(PickResult.Success(files))
        } catch (e: Exception) {
            onResult(PickResult.Error(e))
        }
    }

    @Throws(IOException::class)
    private fun copyUris(uris: List<Uri>): List<File> {
        return uris.map { uri ->
            val bytes =
                ImageCompressor.getFileSize(context, uri)

            if (bytes > maxSizeBytes) {
                ImageCompressor
                    .compressImage(context, uri, maxSizeBytes)
            } else {
                ImageCompressor
                    .compressImage(context, uri, bytes)
            }
        }
    }

    fun registerMultiPicker(
        owner: ActivityResultCaller,
        context: Context,
        maxCount: Int,
        onResult: (List<File>) -> Unit
    ) {

        this.context = context.applicationContext
        maxSizeBytes = 2 * 1024 * 1024
        onFilesResult = onResult

        multiImageLauncher =
            owner.registerForActivityResult(
                ActivityResultContracts.PickMultipleVisualMedia(maxCount)
            ) { uris ->
                onMultiPicked(uris)
            }
    }

    private fun onMultiPicked(uris: List<Uri>) {
        if (uris.isEmpty()) return
        copyUrisAsync(uris)
    }

    // Runs on the thread delivering the picker result, sizing and compressing each image in turn
    // before one callback with all files. If any image fails, none are delivered and the error is
    // only logged.
    private fun copyUrisAsync(uris: List<Uri>) {
        try {
            val files = mutableListOf<File>()

            for (uri in uris) {
                val bytes =
                    ImageCompressor.getFileSize(context, uri)

                val file = if (bytes > maxSizeBytes) {
                    ImageCompressor
                        .compressImage(context, uri, maxSizeBytes)
                } else {
                    ImageCompressor
                        .compressImage(context, uri, bytes)
                }

                files.add(file)
            }

            // 最后统一回调
            onFilesResult?.invoke(files)

        } catch (e: Exception) {
            LogUtils.logCrash(e)
        }
    }

    fun launchMultiImagePicker()
    {
        multiImageLauncher.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build()
        )
    }


    // ================= 相机 =================
    private lateinit var takePictureLauncher: ActivityResultLauncher<Uri>
    // Set by launchCamera before launching and read back in onCameraCaptured, because TakePicture
    // reports only success, not the file.
    private lateinit var cameraFile: File

    fun registerCamera(
        owner: ActivityResultCaller,
        context: Context,
        maxBytes: Long = 2 * 1024 * 1024, // 默认2MB
        onResult: (File) -> Unit
    ) {
        this.context = context.applicationContext
        maxSizeBytes = maxBytes
        onFileResult = onResult
        // The callback gets true only when the camera saved an image to the Uri; false, from a
        // cancel or failure, is ignored.
        takePictureLauncher = owner.registerForActivityResult(
            ActivityResultContracts.TakePicture()
        )
        { success ->
            onCameraResult(success)
        }
    }

    private fun onCameraResult(success: Boolean)
    {
        if (success) onCameraCaptured()
    }

    fun launchCamera() {
        // Requires registerCamera first, which sets context and takePictureLauncher; each launch
        // makes a new file named by the current millisecond.
        cameraFile = createCameraFile(context)
        val uri = getUriForCameraFile(context, cameraFile)
        takePictureLauncher.launch(uri)
    }

    private fun createCameraFile(ctx: Context): File {
        val dir = File(ctx.cacheDir, "camera").apply {
            if (!exists()) mkdirs()
        }
        return File(dir, "camera_${System.currentTimeMillis()}.jpg")
    }

    private fun getUriForCameraFile(ctx: Context, file: File): Uri {
        // The authority must match a FileProvider declared in the manifest whose paths cover
        // cache/camera, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(
            ctx,
            "${ctx.packageName}.fileprovider",
            file
        )
    }

    private fun onCameraCaptured() {
        try {
            var file = cameraFile
            // Unlike the pickers, a photo at or under the limit is returned as taken; e.g.
            // 1,800,000 bytes against 2,097,152 skips compressImage.
            if (file.length() > maxSizeBytes) {
                file = ImageCompressor.compressImage(context, Uri.fromFile(file), maxSizeBytes) // 复用压缩逻辑
            }
            onFileResult?.invoke(file)

        } catch (e: Exception) {
            LogUtils.logCrash(e)
        }
    }
}
