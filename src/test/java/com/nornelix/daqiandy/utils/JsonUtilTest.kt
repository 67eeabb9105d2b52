/*
 * Checks JsonUtil's typed lookup of one key in an object string, which gives null for a missing
 * key or unparsable text, and its validity test, which accepts only an object or an array.
 */
package com.nornelix.daqiandy.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JsonUtilTest {

    @Test
    fun readsTypedValuesAndGivesNullForMissingOrMalformed() {
        val json = """{"code":200,"ok":true,"msg":"hi","list":[1,2]}"""
        assertEquals(200, JsonUtil.getJsonObjectValue(json, "code", Int::class.java))
        assertEquals(true, JsonUtil.getJsonObjectValue(json, "ok", Boolean::class.java))
        assertEquals("hi", JsonUtil.getJsonObjectValue(json, "msg", String::class.java))
        // An array value is returned as a JSONArray; [1,2] has length 2.
        assertEquals(2, JsonUtil.getJsonObjectValue(json, "list", org.json.JSONArray::class.java)?.length())
        assertNull(JsonUtil.getJsonObjectValue(json, "absent", String::class.java))
        // Unparsable text gives null rather than throwing.
        assertNull(JsonUtil.getJsonObjectValue("{broken", "code", Int::class.java))
    }

    @Test
    fun validJsonIsAnObjectOrAnArray() {
        assertTrue(JsonUtil.isJSONValid("{}"))
        assertTrue(JsonUtil.isJSONValid("[1]"))
        // A bare number is valid JSON text, yet it is refused because it is neither an object nor
        // an array; an empty string is refused as well.
        assertFalse(JsonUtil.isJSONValid("1"))
        assertFalse(JsonUtil.isJSONValid(""))
    }
}
