package qc

import cn.jzvd.Jzvd

/** Stops video playback app-wide, as the main screen does before the app is left. */
class PlaybackManager private constructor() {

    /** Releases every player the JiaoZi player holds, the way the player screens do on destroy. */
    fun release() {
        Jzvd.releaseAllVideos()
    }

    companion object {
        @get:JvmName("instance")
        val instance: PlaybackManager by lazy { PlaybackManager() }

        @JvmStatic
        fun getInstance(): PlaybackManager = instance
    }
}
