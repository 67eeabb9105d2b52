package com.nornelix.base.utils

import androidx.lifecycle.MutableLiveData

/**
 * An app-wide bus of LiveData channels, one per key: `LiveDataBus.get().with("login_success", Int::class.java)`.
 */
class LiveDataBus private constructor() {
    private val bus = HashMap<String, MutableLiveData<Any?>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> =
        bus.getOrPut(key) { MutableLiveData() } as MutableLiveData<T>

    fun <T> getLiveData(key: String, type: Class<T>): MutableLiveData<T> = with(key, type)

    companion object {
        private val INSTANCE by lazy { LiveDataBus() }

        @JvmStatic
        fun get(): LiveDataBus = INSTANCE

        @JvmStatic
        fun getInstance(): LiveDataBus = INSTANCE
    }
}
