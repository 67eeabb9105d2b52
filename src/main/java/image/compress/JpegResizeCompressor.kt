/*
 * Scales, rotates and re-encodes an image in one pass, then reports done whatever the resulting
 * file size.
 */
package image.compress

import android.graphics.Bitmap
import image.util.ImageFiles
import java.io.File

/**
 * 缩小jpeg文件的尺寸
 */
class JpegResizeCompressor(
    private val maxWidth: Int = 612,
    private val maxHeight: Int = 816,
    private val format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    private val quality: Int = 80
) : ImageCompressor {
    /**
     * Set after the first compress call and never reset, so any later isTargetReached call on this
     * instance returns true.
     */
    private var compressed: Boolean = false

    override fun isTargetReached(file: File): Boolean {
        return compressed
    }

    override fun compress(file: File): File {
        // Each ImageFiles step is given the source file along with the previous step's output.
        val scaledFile = ImageFiles.scale(file, maxWidth, maxHeight)
        val rotatedFile = ImageFiles.rotate(file, scaledFile)
        val result = ImageFiles.compressJpeg(file, rotatedFile, format, quality)
        compressed = true
        return result
    }
}
