package com.nornelix.daqiandy.app

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * App-wide lifecycle state: whether the app is in the foreground (from the process lifecycle), the
 * channel of the share flow in progress, and a scope for work that must outlive a single screen.
 */
class ApplicationLifecycleController private constructor() : DefaultLifecycleObserver {
    private val foregroundState = AtomicBoolean(false)
    private val shareChannel = AtomicInteger(0)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        // The process lifecycle only accepts observers on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        } else {
            Handler(Looper.getMainLooper()).post { ProcessLifecycleOwner.get().lifecycle.addObserver(this) }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        foregroundState.set(true)
    }

    override fun onStop(owner: LifecycleOwner) {
        foregroundState.set(false)
    }

    fun getForegroundState(): AtomicBoolean = foregroundState

    fun getShareChannel(): AtomicInteger = shareChannel

    fun getScope(): CoroutineScope = scope

    companion object {
        private val INSTANCE by lazy { ApplicationLifecycleController() }

        @JvmStatic
        fun getInstance(): ApplicationLifecycleController = INSTANCE
    }
}
