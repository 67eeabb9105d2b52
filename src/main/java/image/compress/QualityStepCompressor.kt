/*
 * Re-encodes the image at a quality lowered by step on each call, until the file fits maxSize or
 * maxAttempts calls have run.
 */
package image.compress

import image.util.ImageFiles
import java.io.File

/**
 * 逐步降低压缩质量，当目标图片小于要求值时，结束运行，
 * @param step 质量递减步进
 * @param maxAttempts 尝试最大次数
 * @param minQuality 最低的压缩质量值
 */
class QualityStepCompressor(
    private val maxSize: Long,
    private val step: Int = 10,
    private val maxAttempts: Int = 10,
    private val minQuality: Int = 10,
) : ImageCompressor {
    private var attempts = 0

    override fun isTargetReached(file: File): Boolean {
        // Checks the file passed in, so the caller must pass the latest output for the size test
        // to mean anything.
        return file.length() <= maxSize || attempts >= maxAttempts
    }

    override fun compress(file: File): File {
        attempts++
        //逐步降低压缩质量
        var quality = 100 - step * attempts
        // With the defaults, calls 1 to 9 use quality 90 down to 10. The clamp keeps call 10 and
        // later at minQuality 10 instead of 0 or below.
        if (quality < minQuality) {
            quality = minQuality
        }
        val originalFile = file
        val compressedFile = ImageFiles.tempFile(file)
        return ImageFiles.compressQuality(originalFile, compressedFile, quality = quality)
    }
}
