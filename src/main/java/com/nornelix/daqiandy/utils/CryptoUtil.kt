package com.nornelix.daqiandy.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** AES encryption of request payloads, as Base64 text. */
object CryptoUtil {

    /** The key or IV bytes: UTF-8, zero-padded or cut to 16 bytes (AES-128). */
    private fun bytes16(text: String): ByteArray = text.toByteArray(Charsets.UTF_8).copyOf(16)

    /** AES/CBC/PKCS5Padding of [text] with [key] and [iv]; Base64 without line breaks. */
    @JvmStatic
    fun encrypt(text: String, key: String, iv: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(bytes16(key), "AES"), IvParameterSpec(bytes16(iv)))
        return Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    /** AES/ECB/PKCS5Padding of [text] with [key], as Base64. */
    @JvmStatic
    fun encryptToBase64(text: String, key: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(bytes16(key), "AES"))
        return Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.DEFAULT)
    }
}
