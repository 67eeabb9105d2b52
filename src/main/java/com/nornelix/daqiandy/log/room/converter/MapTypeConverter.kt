/*
 * Room converter that stores a String-to-String map as one JSON text column and reads it back with
 * Gson.
 */
package com.nornelix.daqiandy.log.room.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object MapTypeConverter {
    private val gson: Gson = Gson()

    @TypeConverter
    @JvmStatic
    fun mapToString(map: Map<String, String>): String = gson.toJson(map)

    /**
     * The anonymous TypeToken keeps the generic map type that Gson needs despite erasure.
     */
    @TypeConverter
    @JvmStatic
    fun stringToMap(data: String): Map<String, String> =
        gson.fromJson(data, object : TypeToken<Map<String, String>>() {}.type)
}
