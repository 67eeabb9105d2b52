package com.nornelix.daqiandy.ui.vip

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File

/** Hands each compressed picture's path (null on failure) back to the picture selector. */
class CompressCallback(private val call: OnKeyValueResultCallbackListener) : compress.CompressCallback {
    override fun onStart() {}

    override fun onSuccess(key: String, file: File) {
        call.onCallback(key, file.absolutePath)
    }

    override fun onError(key: String, error: Throwable) {
        call.onCallback(key, null)
    }
}
