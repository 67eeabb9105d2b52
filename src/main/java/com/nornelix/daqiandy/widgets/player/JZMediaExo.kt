/*
 * Connects JiaoZi's player view to a media3 ExoPlayer and turns ExoPlayer callbacks into the
 * MediaPlayer-style onPrepared, onInfo, onError, onCompletion and onSeekComplete calls that Jzvd
 * expects. prepare posts work to the main thread, which tears down any old player and builds a new
 * one for the data source's current URL. Start, pause and seek are posted to the same main
 * handler, so they queue behind a pending prepare. The shared SAVED_SURFACE texture links the
 * view's TextureView to the player: the first texture to become available starts prepare, and
 * later textures have the saved one put back. Listeners added from outside are kept in a list so
 * each new player gets them again.
 */
package com.nornelix.daqiandy.widgets.player

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.Surface
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.TrackSelectionOverride
import com.nornelix.daqiandy.bean.SelectionBitRateBean
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import cn.jzvd.JZMediaInterface
import cn.jzvd.Jzvd

/**
 * JiaoZi's media engine on media3 ExoPlayer: plays the data source's current URL into the
 * player's texture and reports preparing, buffering, size, errors
 * and completion back to the Jzvd view, as JZMediaSystem does for MediaPlayer.
 */
@UnstableApi
class JZMediaExo(jzvd: Jzvd) : JZMediaInterface(jzvd), Player.Listener {

    var exoPlayer: ExoPlayer? = null
        private set
    /**
     * Tells the first STATE_READY, which means prepare has finished, apart from later READY states
     * that follow buffering.
     */
    private var prepared = false
    /**
     * Holds outside listeners so each new ExoPlayer built in prepare gets them added again.
     */
    private val extraListeners = mutableListOf<Player.Listener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val bufferTicker = object : Runnable {
        override fun run() {
            val player = exoPlayer ?: return
            jzvd.setBufferProgress(player.bufferedPercentage)
            // Polls every 300 ms until the buffer reaches 100 percent; release removes it, and a
            // null player ends it.
            if (player.bufferedPercentage < 100) mainHandler.postDelayed(this, 300)
        }
    }

    override fun prepare() {
        handler = mainHandler
        mainHandler.post {
            // prepare may run more than once, so the previous player and its buffer ticker are
            // torn down first.
            release()
            handler = mainHandler
            val player = ExoPlayer.Builder(jzvd.context).build()
            exoPlayer = player
            prepared = false
            player.addListener(this)
            extraListeners.forEach { player.addListener(it) }
            player.repeatMode = if (jzvd.jzDataSource.looping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
            player.setMediaItem(MediaItem.fromUri(jzvd.jzDataSource.currentUrl.toString()))
            // If no texture exists yet, onSurfaceTextureAvailable supplies it later and prepares
            // again.
            SAVED_SURFACE?.let { player.setVideoSurface(Surface(it)) }
            player.prepare()
            player.playWhenReady = true
            mainHandler.post(bufferTicker)
        }
    }

    /** The video tracks of the playing stream, each with its index for [changeUrl]. */
    fun getBitRates(): List<SelectionBitRateBean>? {
        val player = exoPlayer ?: return null
        val list = mutableListOf<SelectionBitRateBean>()
        // The index runs across all video groups in order. For example, two groups of three tracks
        // give indices 0 to 5, and changeUrl walks the same order. A 720-high track is labelled
        // "720P"; a track with no height uses its format id.
        var index = 0
        for (group in player.currentTracks.groups) {
            if (group.type != C.TRACK_TYPE_VIDEO) continue
            for (i in 0 until group.length) {
                val format = group.getTrackFormat(i)
                list.add(SelectionBitRateBean(if (format.height > 0) "${format.height}P" else format.id ?: "", index++))
            }
        }
        return list
    }

    /** Plays the video track at [groupIndex] of [getBitRates]. */
    fun changeUrl(groupIndex: Int) {
        val player = exoPlayer ?: return
        var index = 0
        for (group in player.currentTracks.groups) {
            if (group.type != C.TRACK_TYPE_VIDEO) continue
            for (i in 0 until group.length) {
                // The comparison uses the value before the increment, so the first video track
                // matches index 0.
                if (index++ == groupIndex) {
                    // Pins exactly this track of its group in place of adaptive selection.
                    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                        .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, i))
                        .build()
                    return
                }
            }
        }
    }

    /** Adds a listener of the ExoPlayer events (subtitles, tracks) now and for later players. */
    fun addListener(listener: Player.Listener) {
        if (!extraListeners.contains(listener)) extraListeners.add(listener)
        exoPlayer?.addListener(listener)
    }

    fun removeListener(listener: Player.Listener) {
        extraListeners.remove(listener)
        exoPlayer?.removeListener(listener)
    }

    override fun start() {
        mainHandler.post { exoPlayer?.playWhenReady = true }
    }

    override fun pause() {
        mainHandler.post { exoPlayer?.playWhenReady = false }
    }

    /**
     * Buffering reports false even while playback is wanted, because the state must be READY.
     */
    override fun isPlaying(): Boolean = exoPlayer?.playWhenReady == true && exoPlayer?.playbackState == Player.STATE_READY

    override fun seekTo(time: Long) {
        mainHandler.post { exoPlayer?.seekTo(time) }
    }

    override fun release() {
        mainHandler.removeCallbacks(bufferTicker)
        exoPlayer?.let {
            it.removeListener(this)
            it.release()
        }
        exoPlayer = null
        prepared = false
    }

    override fun getCurrentPosition(): Long = exoPlayer?.currentPosition ?: 0L

    /**
     * An unknown duration (C.TIME_UNSET, a negative value) comes out as 0.
     */
    override fun getDuration(): Long = exoPlayer?.duration?.takeIf { it > 0 } ?: 0L

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        // ExoPlayer has one volume, so the two channels are averaged; for example, 0.2 and 0.6
        // give 0.4.
        exoPlayer?.volume = (leftVolume + rightVolume) / 2
    }

    override fun setSpeed(speed: Float) {
        exoPlayer?.playbackParameters = PlaybackParameters(speed)
    }

    override fun setSurface(surface: Surface?) {
        exoPlayer?.setVideoSurface(surface)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> jzvd.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0)
            Player.STATE_READY -> {
                // Only the first READY after prepare counts as prepared; a later READY closes a
                // buffering spell started by STATE_BUFFERING.
                if (!prepared) {
                    prepared = true
                    jzvd.onPrepared()
                } else {
                    jzvd.onInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0)
                }
            }
            Player.STATE_ENDED -> jzvd.onCompletion()
            else -> Unit
        }
    }

    /** JiaoZi shows a video as playing once its first frame is drawn, as MediaPlayer reports it. */
    override fun onRenderedFirstFrame() {
        jzvd.onInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)
    }

    override fun onPlayerError(error: PlaybackException) {
        jzvd.onError(1000, error.errorCode)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // The width is scaled by the pixel aspect ratio so JiaoZi sizes for display pixels; for
        // example, 720 with ratio 1.5 gives 1080.
        jzvd.onVideoSizeChanged(
            (videoSize.width * videoSize.pixelWidthHeightRatio).toInt(),
            videoSize.height
        )
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Only user seeks end in onSeekComplete; looping and other position jumps do not.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) jzvd.onSeekComplete()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        val saved = SAVED_SURFACE
        // The first texture is kept and starts playback. A later texture, for example after the
        // view is rebuilt, is swapped for the saved one so the player keeps drawing into it.
        if (saved == null) {
            SAVED_SURFACE = surface
            prepare()
        } else {
            jzvd.textureView.setSurfaceTexture(saved)
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    /**
     * Returning false keeps the TextureView from releasing the texture, so it stays usable as
     * SAVED_SURFACE.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = false

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
