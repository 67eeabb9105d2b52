/*
 * Collects sources through chained setters. launch then handles them one by one on a new worker
 * thread and posts each result back to the main thread. compress opens each source through the
 * content resolver and reads it fully. It copies sources of at most ignoreKb unchanged and
 * re-encodes bigger ones as full-size JPEG at quality.
 */
package compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream

/**
 * Compresses images to JPEG files in the cache folder, off the main thread:
 * `ImageCompressBuilder.with(ctx).load(list).ignoreBy(100).setCompressListener(cb).launch()`.
 * Each source is a content/file Uri or a path; the callback gets the source's text as its key.
 */
class ImageCompressBuilder private constructor(private val context: Context) {
    private val sources = ArrayList<Any>()
    private var ignoreKb = 100
    private var quality = 80
    private var callback: CompressCallback? = null

    /**
     * Null entries are dropped, and each call appends, so calling load twice queues both lists.
     */
    fun load(list: List<*>?): ImageCompressBuilder = apply { list?.filterNotNull()?.let { sources.addAll(it) } }

    /** Sources of at most [kb] KB are passed on as they are. */
    fun ignoreBy(kb: Int): ImageCompressBuilder = apply { ignoreKb = kb }

    /** JPEG quality, 0 to 100. */
    fun setCompressQuality(quality: Int): ImageCompressBuilder = apply { this.quality = quality }

    fun setCompressListener(callback: CompressCallback?): ImageCompressBuilder = apply { this.callback = callback }

    fun launch() {
        val main = Handler(Looper.getMainLooper())
        // The snapshot keeps load calls made after launch out of this run.
        val items = ArrayList(sources)
        // onStart runs on the calling thread, before the worker starts.
        callback?.onStart()
        Thread {
            for (source in items) {
                // The key is the source's text, so two equal sources report under the same key.
                val key = source.toString()
                try {
                    // Failures are caught per source, so one bad source does not stop the rest,
                    // and results arrive in source order.
                    val file = compress(source)
                    main.post { callback?.onSuccess(key, file) }
                } catch (e: Exception) {
                    main.post { callback?.onError(key, e) }
                }
            }
        }.start()
    }

    private fun compress(source: Any): File {
        val uri = when (source) {
            is Uri -> source
            else -> source.toString().let { if (it.contains("://")) Uri.parse(it) else Uri.fromFile(File(it)) }
        }
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            ?: throw IllegalArgumentException("Cannot read $source")
        // The name comes from nanoTime, so each run writes new files and never overwrites earlier
        // ones.
        val out = File(context.cacheDir, "compress_${System.nanoTime()}.jpg")
        // The Long math gives 102400 bytes for the default 100. A source that size or smaller is
        // copied byte for byte and keeps its own format.
        if (bytes.size <= ignoreKb * 1024L) {
            out.writeBytes(bytes)
            return out
        }
        // The image is decoded at full size, so only the quality setting makes the file smaller.
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            ?: throw IllegalArgumentException("Not an image: $source")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        bitmap.recycle()
        return out
    }

    companion object {
        @JvmStatic
        fun with(context: Context?): ImageCompressBuilder = ImageCompressBuilder(requireNotNull(context))
    }
}
