/*
 * Contract for one image compression step and its stop check.
 */
package image.compress

import java.io.File

interface ImageCompressor {
    /**
     * 该文件是否压缩完成
     */
    fun isTargetReached(file: File): Boolean

    fun compress(file: File): File
}
