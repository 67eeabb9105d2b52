package utils

import android.media.MediaDrm
import java.security.MessageDigest
import java.util.UUID

/** The Widevine device id, a fingerprint that survives reinstalls. */
object MediaDrmUtil {
    private val WIDEVINE = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)

    /** SHA-256 hex of the Widevine deviceUniqueId; null when Widevine is unavailable. */
    @JvmStatic
    fun getMediaDrmId(): String? {
        var drm: MediaDrm? = null
        return try {
            drm = MediaDrm(WIDEVINE)
            val id = drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            MessageDigest.getInstance("SHA-256").digest(id).joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            null
        } finally {
            drm?.close()
        }
    }
}
