/*
 * Keeps one EventLiveData per string key, created on first request and shared by every later
 * caller of that key; each observer is wrapped so it only hears values set after it registered.
 */
package com.nornelix.base.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * An app-wide bus of one-time events, one channel per key: `LiveDataBus.get().with("login_success", Int::class.java)`.
 * An observer receives only what is posted after it registers.
 */
class LiveDataBus private constructor() {
    private val bus = HashMap<String, MutableLiveData<Any?>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> =
        bus.getOrPut(key) { EventLiveData() } as MutableLiveData<T>

    fun <T> getLiveData(key: String, type: Class<T>): MutableLiveData<T> = with(key, type)

    private class EventLiveData<T> : MutableLiveData<T>() {
        // Counts the values set so far; each wrapped observer compares it with the count at its
        // registration.
        private var version = 0

        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            val registeredAt = version
            // A value already held at registration has version equal to registeredAt and is
            // skipped; the next setValue raises version and gets through.
            super.observe(owner) { if (version > registeredAt) observer.onChanged(it) }
        }
    }

    companion object {
        private val INSTANCE by lazy { LiveDataBus() }

        @JvmStatic
        fun get(): LiveDataBus = INSTANCE

        @JvmStatic
        fun getInstance(): LiveDataBus = INSTANCE
    }
}
