package app.util

import java.io.File
import java.net.URLDecoder

/** File and folder helpers. */
object FileUtils {
    /** Deletes the file or folder (with its contents) at [path]; true when nothing is left there. */
    @JvmStatic
    fun deleteFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return !file.exists() || file.deleteRecursively()
    }

    /** Bytes of a file, or of every file under a folder; 0 for null or a missing path. */
    @JvmStatic
    fun getFileSize(file: File?): Long {
        if (file == null || !file.exists()) return 0
        return if (file.isDirectory) file.walkTopDown().filter { it.isFile }.sumOf { it.length() } else file.length()
    }

    @JvmStatic
    fun fileSize(file: File): Long = getFileSize(file)

    /** Creates the folder at [path] with its parents; true when it exists afterwards. */
    @JvmStatic
    fun ensureDirectory(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val dir = File(path)
        return dir.isDirectory || dir.mkdirs()
    }

    /** A stored file name with its URL escapes (%20 etc.) undone; "" for null. */
    @JvmStatic
    fun decodeFileName(name: String?): String {
        if (name.isNullOrEmpty()) return ""
        return try {
            URLDecoder.decode(name, "UTF-8")
        } catch (e: IllegalArgumentException) {
            name
        }
    }
}
