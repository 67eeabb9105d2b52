/*
 * Formats byte counts as text and reads the free and total space of the app's external files
 * directory through StatFs. formatFileSize picks the largest 1024-based unit not above the size
 * and prints two decimals in the US locale. The space readers return 0 when the directory is
 * absent or StatFs throws, so 0 means either no space or unknown.
 */
package app.util

import android.os.StatFs
import com.nornelix.daqiandy.app.DqApplication
import java.util.Locale

object StorageUtils {
    fun formatFileSize(size: Long): String {
        val KB = 1024L
        val MB = KB * KB
        val GB = KB * MB
        val TB = KB * GB

        // Each branch takes the first unit the size reaches: 1536 gives "1.50 KB", 1023 gives
        // "1023 Bytes", and negative sizes fall into the Bytes branch.
        return when {
            // TB 级别
            size >= TB -> {
                val value = size.toFloat() / TB
                String.format(Locale.US, "%.2f TB", value)
            }
            // GB 级别
            size >= GB -> {
                val value = size.toFloat() / GB
                String.format(Locale.US, "%.2f GB", value)
            }
            // MB 级别
            size >= MB -> {
                val value = size.toFloat() / MB
                String.format(Locale.US, "%.2f MB", value)
            }
            // KB 级别
            size >= KB -> {
                val value = size.toFloat() / KB
                String.format(Locale.US, "%.2f KB", value)
            }
            // 小于 1KB 直接显示 Bytes
            else -> {
                String.format(Locale.US, "%d Bytes", size)
            }
        }
    }

    // 格式化为 GB 数字
    fun formatGigabytes(size: Long): String {
        val KB = 1024L
        val MB = KB * KB
        val GB = KB * MB
        // Always prints in GB whatever the size, so 512 MB gives "0.50 GB".
        return String.format(
            Locale.US, "%.2f GB", size.toDouble() / GB
        )
    }

    fun getAvailableExternalBytes(): Long {
        val externalDir = DqApplication.getAppContext().getExternalFilesDir(null)
        // A null external directory returns 0 without calling StatFs.
        return getAvailableBytesAt(externalDir?.path ?: return 0L)
    }

    fun getAvailableBytesAt(path: String): Long {
        try {
            // availableBytes counts only the space an app may use, which can be less than the free
            // space.
            return StatFs(path).availableBytes
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0L
    }

    fun getTotalExternalBytes(): Long {
        val externalDir = DqApplication.getAppContext().getExternalFilesDir(null)
        return getTotalBytesAt(externalDir?.path ?: return 0L)
    }

    fun getTotalBytesAt(path: String): Long {
        try {
            return StatFs(path).totalBytes
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0L
    }
}
