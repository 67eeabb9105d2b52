/*
 * Converts bitmaps to Base64 text and back, encoding them as full-quality JPEG. Decoding what
 * bitmapToBase64 produced therefore gives a JPEG-decoded image, not the original pixel buffer.
 */
package com.nornelix.daqiandy.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.IOException

object Base64BitmapUtil {
    fun bitmapToBase64(bitmap: Bitmap?): String? {
         var result: String? = null
        var baos: ByteArrayOutputStream? = null
        try {
            if (bitmap != null) {
                baos = ByteArrayOutputStream()
                // Quality 100 is the highest JPEG setting; JPEG does not store alpha, so
                // transparency is lost.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)

                baos.flush()
                baos.close()
                val bitmapBytes: ByteArray = baos.toByteArray()
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                baos?.flush()
                baos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Stays null when the bitmap is null or when an IOException is caught.
        return result
    }

    fun base64ToBitmap(base64Data: String?): Bitmap? {
        // Uses the same DEFAULT flag as the encoder; text that is not valid Base64 makes decode
        // throw IllegalArgumentException.
        val bytes = Base64.decode(base64Data, Base64.DEFAULT)
        // Returns null when the bytes do not form a decodable image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
