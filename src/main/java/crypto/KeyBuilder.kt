package crypto

import com.nornelix.base.utils.SignUtils

/** Derives the local event-store key from a seed: the MD5 hex of the seed, 32 characters when [long], else 16. */
object KeyBuilder {
    @JvmStatic
    fun build(seed: String, long: Boolean): String {
        val hex = SignUtils.md5(seed)
        return if (long) hex else hex.substring(0, 16)
    }
}
