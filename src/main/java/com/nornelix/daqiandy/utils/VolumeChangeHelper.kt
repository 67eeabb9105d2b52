/*
 * Turns system volume-change broadcasts for the music stream into two events: a drop to zero and a
 * rise. setVolumeChangeListener registers one broadcast receiver for the first non-null listener
 * and unregisters it when given null. The receiver reads the current music volume and hands it to
 * onVolume, which compares it with lastVolume.
 */
package com.nornelix.daqiandy.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager

/**
 * Listens for changes of the music volume: turning it down to zero reports [VolumeChangeListener.onVolumeDownToMin],
 * any rise reports [VolumeChangeListener.onVolumeUp].
 */
class VolumeChangeHelper(private val context: Context) {

    interface VolumeChangeListener {
        fun onVolumeDownToMin()
        fun onVolumeUp()
    }

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    private var listener: VolumeChangeListener? = null
    /**
     * Seeded from the volume at construction, so the first broadcast is compared with that level
     * rather than with zero.
     */
    private var lastVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
    private var receiver: BroadcastReceiver? = null

    fun setVolumeChangeListener(listener: VolumeChangeListener?) {
        this.listener = listener
        if (listener == null) {
            receiver?.let { context.unregisterReceiver(it) }
            receiver = null
            return
        }
        // Only one receiver is registered; a later non-null listener just replaces where events
        // go.
        if (receiver == null) {
            receiver = object : BroadcastReceiver() {
                override fun onReceive(c: Context?, intent: Intent?) {
                    if (intent?.action != ACTION_VOLUME_CHANGED) return
                    // The broadcast fires for every stream, so events for other streams are
                    // ignored.
                    if (intent.getIntExtra(EXTRA_STREAM_TYPE, -1) != AudioManager.STREAM_MUSIC) return
                    onVolume(audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0)
                }
            }
            context.registerReceiver(receiver, IntentFilter(ACTION_VOLUME_CHANGED))
        }
    }

    internal fun onVolume(volume: Int) {
        // Example: 5 then 0 reports down-to-min; 3 then 4 reports up; 4 then 3, or 0 then 0,
        // reports nothing. lastVolume is updated in every case.
        if (volume == 0 && lastVolume != 0) listener?.onVolumeDownToMin()
        else if (volume > lastVolume) listener?.onVolumeUp()
        lastVolume = volume
    }

    companion object {
        private const val ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION"
        private const val EXTRA_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE"
    }
}
