/*
 * Room type converter that stores a list of nullable strings as one Gson JSON text column and
 * reads it back. A null list is written as the JSON text null, which reads back as null.
 */
package com.nornelix.daqiandy.room.entity

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object StringConverter {
    private val gson: Gson = Gson()

    @TypeConverter
    @JvmStatic
    fun listToString(objects: MutableList<String?>?): String? {
        return gson.toJson(objects)
    }

    @TypeConverter
    @JvmStatic
    fun stringToList(data: String?): MutableList<String?>? {
        if (data == null) {
            return null
        }
        // The anonymous TypeToken subclass keeps the generic list type for Gson at runtime.
        val listType: Type = object : TypeToken<List<String>>() {}.type
        return gson.fromJson(data, listType)
    }
}
