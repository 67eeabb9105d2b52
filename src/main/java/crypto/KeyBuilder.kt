package crypto

import java.security.MessageDigest

/** Derives the local event-store key from a seed: the MD5 hex of the seed, 32 characters when [long], else 16. */
object KeyBuilder {
    @JvmStatic
    fun build(seed: String, long: Boolean): String {
        val hex = MessageDigest.getInstance("MD5").digest(seed.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
        return if (long) hex else hex.substring(0, 16)
    }
}
