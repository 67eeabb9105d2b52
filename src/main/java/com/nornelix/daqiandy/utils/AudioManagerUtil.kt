/*
 * Holds one app-wide AudioManagerUtil that takes transient audio focus and later gives it up. The
 * AudioManager and, on Android O and later, the AudioFocusRequest are created on first use and
 * cached, so abandonAudioFocus releases the same request that requestAudioFocus made. Calling
 * abandon before any request does nothing.
 */
package com.nornelix.daqiandy.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

class AudioManagerUtil private constructor() {
    private var mAudioManager: AudioManager? = null
    private var mAudioFocusRequest: AudioFocusRequest? = null

    fun requestAudioFocus(context: Context) {
        if (mAudioManager == null) {
            mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        }
        // Before O the old stream API is used with a null listener, and the abandon path passes
        // null to match.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mAudioManager?.requestAudioFocus(null, AudioManager.STREAM_RING, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        } else {
            // Built once and reused, so repeat requests and the later abandon all refer to one
            // request object.
            if (mAudioFocusRequest == null) {
                mAudioFocusRequest =
                    AudioFocusBuilders.withFlag(AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setAudioAttributes(
                            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()),true)
                        .setOnAudioFocusChangeListener(object : AudioManager.OnAudioFocusChangeListener {
                            override fun onAudioFocusChange(focusChange: Int) {
                            }
                        })
                        .build()
            }
            mAudioManager?.requestAudioFocus(mAudioFocusRequest!!)
        }
    }

    fun abandonAudioFocus() {
        if (mAudioManager == null) return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mAudioManager?.abandonAudioFocus(null)
        } else {
            // On O and later, focus is released only when a request object was built earlier.
            mAudioFocusRequest?.let { focusRequest ->
                mAudioManager?.abandonAudioFocusRequest(focusRequest)
            }
        }
    }

    companion object {

        /**
         * Created lazily under a lock, so concurrent first callers get the same instance.
         */
        val instance: AudioManagerUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AudioManagerUtil()
        }
    }
}
