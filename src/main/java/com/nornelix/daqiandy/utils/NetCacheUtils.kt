/*
 * Caches JSON text in a Room table by string key, stamped with the save time, and reads it back as
 * an object or a list. Writes serialize with Gson, while reads parse with fastjson into the
 * requested class. Each call fetches the database through the application instance, and every
 * function suspends around the DAO calls.
 */
package com.nornelix.daqiandy.utils

import com.alibaba.fastjson.JSON
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.NetCacheEntity

/**
 * 网络请求缓存工具
 * 可用于缓存网络的Json数据；
 */
object NetCacheUtils {

    suspend fun save(
        key: String,
        value: Any?
    ) {
        if (key.isBlank() || value == null) return
        // Strings are stored unchanged, so text that is already JSON is not quoted again.
        val newValue = when (value) {
            is String -> value
            else -> com.google.gson.Gson().toJson(value)
        }
        val database = AppDatabase.getInstance(DqApplication.getInstance())
        val dao = database.netCacheDao()
        val entity = NetCacheEntity(key, System.currentTimeMillis(), newValue!!)
        // An existing key is overwritten, which also refreshes its timestamp.
        if (dao.query(key) == null) {
            dao.insert(entity)
        } else {
            dao.update(entity = entity)
        }
    }

    suspend fun save(
        key: String,
        value: List<Any>?
    ) {
        // The Gson result is a String, so this call lands in the Any? overload and is stored as
        // is.
        this.save(key, com.google.gson.Gson().toJson(value))
    }

    suspend fun <T> query(
        key: String,
        clazz: Class<T>
    ):
            T? {
            val database = AppDatabase.getInstance(DqApplication.getInstance())
            val dao = database.netCacheDao()
            val cache = dao.query(key) ?: return null
            return try {
                val value = cache.value ?: return null
                // Any parse failure is logged and turned into null, the same result as a missing
                // key.
                JSON.parseObject(value, clazz)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
    }

    suspend fun <T> queryList(
        key: String,
        clazz: Class<T>
    ):
            List<T>? {
            val database = AppDatabase.getInstance(DqApplication.getInstance())
            val dao = database.netCacheDao()
            val cache = dao.query(key) ?: return null
            return try {
                val value = cache.value ?: return null
                JSON.parseArray(value, clazz)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
    }

    suspend fun delete(key: String) {
        val database = AppDatabase.getInstance(DqApplication.getInstance())
        val dao = database.netCacheDao()
        dao.delete(NetCacheEntity(cacheKey = key))
    }

}
