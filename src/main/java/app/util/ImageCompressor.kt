/*
 * Turns an image Uri into a JPEG file in the cache directory, trying to stay under a size limit. A
 * bounds-only decode reads the dimensions, and calculateInSampleSize picks a power-of-two
 * downsampling factor for the second, real decode. The bitmap is then re-encoded at falling
 * quality until it fits. getFileSize separately reports the size the content provider gives for a
 * Uri.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageCompressor {

    @Throws(IOException::class)
    fun compressImage(
        context: Context,
        imageUri: Uri,
        maxSizeInBytes: Long = 2 * 1024 * 1024
    ): File {
        val contentResolver = context.contentResolver
        // 第一次解码：只获取图片尺寸
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        contentResolver.openInputStream(imageUri)?.use { inputStream ->
            BitmapFactory.decodeStream(inputStream, null, options)
        }
        val reqWidth = 1080
        val reqHeight = 1080
        // For 4000x3000 the halves are 2000 and 1500, both at least 1080, so the factor becomes 2.
        // At 2, 1000 is below 1080, so it stops at 2 and the decode is about 2000x1500.
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        // 第二次解码：生成实际压缩后的 Bitmap
        options.inJustDecodeBounds = false
        // A null stream or an undecodable image ends in an IOException.
        val bitmap = contentResolver.openInputStream(imageUri)?.use { inputStream ->
            BitmapFactory.decodeStream(inputStream, null, options)
        } ?: throw IOException("Decode bitmap failed")

        // A timestamped name gives each call its own file. This method does not delete it, so the
        // caller owns it.
        val file = File(context.cacheDir, "compress_${System.currentTimeMillis()}.jpg")
        var quality = 90
        // Quality is written at 90, 80 and so on down to 30. After the write at 30 it drops to 20,
        // which ends the loop, so the result can still exceed maxSizeInBytes.
        do {
            // 压缩并输出到文件
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)
            }
            quality -= 10
        } while (file.length() > maxSizeInBytes && quality > 20) // 避免过度降质

        bitmap.recycle()
        return file
    }


    /**
     * Expects options already filled with outWidth and outHeight by a bounds decode. Because the
     * halves must stay at or above the target, the decoded sides stay at least reqWidth and
     * reqHeight.
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        // An image within both limits keeps a factor of 1.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / inSampleSize >= reqHeight &&
                halfWidth / inSampleSize >= reqWidth
            ) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Returns 0 when there is no cursor or no row. It throws if the provider's result lacks the
     * SIZE column.
     */
    fun getFileSize(context: Context, uri: Uri): Long {
        val cursor = context.contentResolver.query(
            uri,
            arrayOf(OpenableColumns.SIZE),
            null,
            null,
            null
        )
        return cursor?.use { c ->
            if (c.moveToFirst()) {
                val sizeIndex = c.getColumnIndexOrThrow(OpenableColumns.SIZE)
                c.getLong(sizeIndex)
            } else 0L
        } ?: 0L
    }
}
