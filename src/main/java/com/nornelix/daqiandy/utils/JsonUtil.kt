/*
 * Reads single typed values out of JSON text with org.json, and checks whether text parses as
 * JSON. The public getJsonObjectValue parses the string into a JSONObject and hands it to the
 * private overload, which picks a getter from the requested class. Parse failures, missing keys
 * and unsupported classes all come back as null rather than throwing.
 */
package com.nornelix.daqiandy.utils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonUtil {
    private fun <T> getJsonObjectValue(
        jsonObject: JSONObject, key: String?, clazz: Class<T>
    ): T? {
        try {
            // Matching is by exact Class equality, so only Int, Boolean, String, Double,
            // JSONObject, JSONArray and Long are served; any other class reaches the null branch.
            return if (clazz == Int::class.java) {
                jsonObject.getInt(key) as T
            } else if (clazz == Boolean::class.java) {
                jsonObject.getBoolean(key) as T
            } else if (clazz == String::class.java) {
                jsonObject.getString(key).toString() as T
            } else if (clazz == Double::class.java) {
                jsonObject.getDouble(key) as T
            } else if (clazz == JSONObject::class.java) {
                jsonObject.getJSONObject(key) as T
            } else if (clazz == JSONArray::class.java) {
                jsonObject.getJSONArray(key) as T
            } else if (clazz == Long::class.java) {
                jsonObject.getLong(key) as T
            } else {
                null
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

    fun <T> getJsonObjectValue(
        json: String?,
        key: String?,
        clazz: Class<T>
    ): T? {
        try {
            val jsonObject = JSONObject(json ?: return null)
            return getJsonObjectValue(jsonObject, key, clazz)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

    fun isJSONValid(json: String?): Boolean {
        if (json.isNullOrEmpty()){
            return false
        }
        try {
            // Object is tried first and array second, so "[1,2]" fails as an object, parses as an
            // array and returns true.
            JSONObject(json)
        } catch (e: JSONException) {
            try {
                JSONArray(json)
            } catch (e2: JSONException) {
                return false
            }
        }
        return true
    }
}
