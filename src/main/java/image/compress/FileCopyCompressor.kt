/*
 * Copies a file to target, overwriting it; a file whose path equals target counts as done.
 */
package image.compress

import java.io.File

class FileCopyCompressor(val target: File) : ImageCompressor {
    override fun isTargetReached(file: File): Boolean = file.absolutePath == target.absolutePath

    override fun compress(file: File): File = file.copyTo(target, overwrite = true)
}
