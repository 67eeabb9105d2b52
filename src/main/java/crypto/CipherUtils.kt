/*
 * encrypt returns a fresh 16-byte IV followed by the cipher text, and decrypt splits that same
 * layout. The key must be 16, 24 or 32 bytes for AES.
 */
package crypto

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** AES/CBC for the local event store; the random IV is written before the cipher text. */
object CipherUtils {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    @JvmStatic
    fun encrypt(data: ByteArray, key: ByteArray): ByteArray {
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        // A 20-byte input pads to 32 bytes, giving 48 bytes in all.
        return iv + cipher.doFinal(data)
    }

    @JvmStatic
    fun decrypt(data: ByteArray, key: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // Input shorter than 16 bytes fails here, since the IV is cut from the start.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(data, 0, 16))
        return cipher.doFinal(data, 16, data.size - 16)
    }
}
