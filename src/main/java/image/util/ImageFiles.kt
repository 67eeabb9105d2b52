package image.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.File
import java.io.FileOutputStream

/** Bitmap and file steps of the image compressors (image.compress). */
object ImageFiles {

    /** Decodes [file] at the largest power-of-two reduction that still covers [maxWidth]×[maxHeight]. */
    @JvmStatic
    fun scale(file: File, maxWidth: Int, maxHeight: Int): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2
        }
        return BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IllegalArgumentException("Not an image: $file")
    }

    /** [bitmap] turned upright by the EXIF orientation of [file]. */
    @JvmStatic
    fun rotate(file: File, bitmap: Bitmap): Bitmap {
        val degrees = when (ExifInterface(file.absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Writes [bitmap] over [file] in [format] at [quality]. When the format changes the extension,
     * the result is a sibling file with the new extension and the original is deleted.
     */
    @JvmStatic
    fun compressJpeg(file: File, bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int): File {
        val ext = when (format) {
            Bitmap.CompressFormat.PNG -> "png"
            Bitmap.CompressFormat.JPEG -> "jpg"
            else -> "webp"
        }
        val target = if (file.extension.equals(ext, true) || (ext == "jpg" && file.extension.equals("jpeg", true))) file
        else File(file.parentFile, "${file.nameWithoutExtension}.$ext")
        FileOutputStream(target).use { bitmap.compress(format, quality, it) }
        if (target != file) file.delete()
        return target
    }

    /** A new empty file beside [file] to write a compressed copy to. */
    @JvmStatic
    fun tempFile(file: File): File = File(file.parentFile, "${file.nameWithoutExtension}_${System.nanoTime()}.jpg")

    /** Writes [originalFile] as a JPEG of [quality] into [compressedFile] and returns it. */
    @JvmStatic
    fun compressQuality(originalFile: File, compressedFile: File, quality: Int = 80): File {
        val bitmap = BitmapFactory.decodeFile(originalFile.absolutePath)
            ?: throw IllegalArgumentException("Not an image: $originalFile")
        FileOutputStream(compressedFile).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        bitmap.recycle()
        return compressedFile
    }
}
