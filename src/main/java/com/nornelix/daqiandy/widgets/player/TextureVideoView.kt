/*
 * Plays one video Uri through a MediaPlayer that renders to this view's own SurfaceTexture.
 * Preparation starts either in setVideoURI when the surface already exists or later in
 * onSurfaceTextureAvailable, and playback begins automatically once prepared. Destroying the
 * surface releases the player, and the control methods do nothing while no player exists.
 */
package com.nornelix.daqiandy.widgets.player

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView

class TextureVideoView : TextureView, TextureView.SurfaceTextureListener {
    var listener: OnListener? = null

    private var videoUri: Uri? = null
    private var mediaPlayer: MediaPlayer? = null

    constructor(context: Context) : super(context) {
        this.surfaceTextureListener = this
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.surfaceTextureListener = this
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.surfaceTextureListener = this
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // A surface that appears before any Uri is set is ignored; setVideoURI prepares on it
        // later.
        if (videoUri == null) return
        preparePlayer(surface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        mediaPlayer?.release()
        mediaPlayer = null
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true
    }

    private fun preparePlayer(surface: SurfaceTexture) {
        // Releasing first means a second setVideoURI replaces the running video instead of leaving
        // two players.
        mediaPlayer?.release()

        mediaPlayer = MediaPlayer().apply {
            setSurface(Surface(surface))
            setDataSource(context, videoUri!!)
            isLooping = false
            setOnPreparedListener {
                listener?.onPrepared(this)
                start()
            }
            setOnCompletionListener {
                listener?.onCompletion()
            }
            setOnErrorListener { _, _, _ ->
                listener?.onError()
                true
            }
            prepareAsync()
        }
    }

    fun setVideoURI(uri: Uri) {
        videoUri = uri
        if (isAvailable) {
            // When the surface is not yet available, only the Uri is stored and
            // onSurfaceTextureAvailable prepares it.
            preparePlayer(surfaceTexture!!)
        }
    }

    fun start() {
        mediaPlayer?.start()
    }

    fun pause() {
        mediaPlayer?.pause()
    }

    /**
     * After stop, the same player cannot be started again until it is prepared again.
     */
    fun stop() {
        mediaPlayer?.stop()
    }

    fun seekTo(position: Int) {
        mediaPlayer?.seekTo(position)
    }

    /**
     * Affects only the current player; preparing a new one resets looping to false and restores
     * the default volume.
     */
    fun setLooping(looping: Boolean) {
        mediaPlayer?.isLooping = looping
    }

    fun mute() {
        mediaPlayer?.setVolume(0f, 0f)
    }

    fun unmute() {
        mediaPlayer?.setVolume(1f, 1f)
    }

    interface OnListener {
        fun onPrepared(mp: MediaPlayer)
        fun onCompletion()
        fun onError()
    }
}
