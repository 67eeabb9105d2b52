package com.nornelix.daqiandy.widgets

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The player's sound button. Selected means muted: a tap flips the state and mutes or unmutes the
 * music stream; the drawable's selected state shows which.
 */
class AudioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var isMute: Boolean
        get() = isSelected
        set(value) {
            isSelected = value
            val audio = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            audio?.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                if (value) AudioManager.ADJUST_MUTE else AudioManager.ADJUST_UNMUTE,
                0
            )
        }

    init {
        setOnClickListener { isMute = !isMute }
    }
}
