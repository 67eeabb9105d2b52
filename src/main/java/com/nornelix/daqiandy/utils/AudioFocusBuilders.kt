package com.nornelix.daqiandy.utils

import android.media.AudioFocusRequest
import android.os.Build
import androidx.annotation.RequiresApi

/** Small steps of building an [AudioFocusRequest]. */
object AudioFocusBuilders {

    /** Sets whether the request accepts focus that is granted later (delayed focus gain). */
    @RequiresApi(Build.VERSION_CODES.O)
    @JvmStatic
    fun withFlag(builder: AudioFocusRequest.Builder, acceptsDelayedFocusGain: Boolean): AudioFocusRequest.Builder =
        builder.setAcceptsDelayedFocusGain(acceptsDelayedFocusGain)
}
