/*
 * Caches network data as JSON text in a Room table keyed by string, with a save timestamp. Writes
 * serialize with Gson, while reads parse with fastjson into the requested class. Each call fetches
 * the DAO through the application context. A save checks for an existing row to choose between
 * insert and update.
 */
package app.util

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.NetCacheEntity

/**
 * 网络数据本地缓存
 */
object NetCacheStore {
    suspend fun saveCache(key: String, value: Any?) {
        // A blank key or null value stores nothing and leaves any existing entry unchanged.
        if (key.isNullOrBlank() || value == null) {
            return
        }
        // Strings are stored as-is so that JSON already produced by saveList is not encoded a
        // second time as a quoted string.
        val json = if (value is String) {
            value
        } else {
            Gson().toJson(value)
        }

        val dao = AppDatabase.getInstance(DqApplication.context()).netCacheDao()
        // Every save refreshes the timestamp to the current time.
        val cache = NetCacheEntity(key, System.currentTimeMillis(), json)

        if (dao.query(key) == null) {
            dao.insert(cache)
        } else {
            dao.update(cache)
        }
    }

    suspend fun saveList(key: String, list: List<Any>?) {
        // A null list is serialized by Gson as the text "null" and still stored.
        saveCache(key, Gson().toJson(list))
    }

    suspend fun <T> getList(
        key: String,
        tClass: Class<T>,
    ): List<T>? {
        val cache = AppDatabase.getInstance(DqApplication.context())
            .netCacheDao()
            .query(key)
        if (cache != null) {
            val value = cache.value
            if (value != null) {
                // A parse failure is printed and returns null, the same result as a missing entry.
                try {
                    return JSON.parseArray(value, tClass)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return null
    }

    suspend fun <T> getObject(
        key: String,
        tClass: Class<T>,
    ): T? {
        val cache = AppDatabase.getInstance(DqApplication.context())
            .netCacheDao()
            .query(key)
        if (cache != null) {
            val value = cache.value
            if (value != null) {
                try {
                    return JSON.parseObject(value, tClass)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return null
    }

    suspend fun clearAll() {
        AppDatabase.getInstance(DqApplication.context()).netCacheDao().deleteAll()
    }

    suspend fun deleteEntry(key: String) {
        // The entity is built from the key alone to identify the row to delete.
        AppDatabase.getInstance(DqApplication.context()).netCacheDao().delete(NetCacheEntity(key))
    }
}
