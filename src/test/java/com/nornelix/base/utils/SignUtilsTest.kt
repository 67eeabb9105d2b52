/*
 * Checks SignUtils: sign sorts the non-null parameters by name, joins them as name=value pairs,
 * appends key and upper-cases the MD5; keyHash and encodeKey give the same lower-case MD5.
 */
package com.nornelix.base.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignUtilsTest {

    @Test
    fun signsTheSortedParametersWithTheKeyAsUppercaseMd5() {
        // The null value of c is left out of the signed string.
        val sign = SignUtils.sign(linkedMapOf("b" to "2", "a" to "1", "c" to null), "K")
        assertEquals(SignUtils.md5("a=1&b=2&key=K").uppercase(), sign)
        // Order of the map does not matter; the key does.
        assertEquals(sign, SignUtils.sign(mapOf("a" to "1", "b" to "2"), "K"))
        assertNotEquals(sign, SignUtils.sign(mapOf("a" to "1", "b" to "2"), "L"))
    }

    @Test
    fun keyHashIsLowercaseMd5() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignUtils.keyHash("abc"))
        assertEquals(SignUtils.keyHash("abc"), SignUtils.encodeKey("abc"))
    }
}
