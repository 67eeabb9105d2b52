package com.nornelix.daqiandy.widgets.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.util.UnstableApi
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.LayoutNormalPlayerBinding
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.ui.localplay.LocalPlayViewModel

/**
 * The player of downloaded films, and the base of the film detail player: the standard player
 * with its layout reached through [binding], and the hooks the detail player overrides (lock
 * preview, full screen ads, bad network tip).
 */
open class LocalPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NormalPlayer(context, attrs) {

    lateinit var binding: LayoutNormalPlayerBinding

    /** Preview length after which playback locks; the local player never locks. */
    private var lockPg = 0L

    override fun initBind() {
        binding = LayoutNormalPlayerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    open fun isShowLockPbView(): Boolean = false

    open fun isLocalPlayer(): Boolean = true

    open fun playFullScreenAds(): Boolean = false

    /** Shows the full screen ad where [playFullScreenAds] asks for one. */
    open fun showFullScreenAds() {}

    override fun onPrepared() {
        super.onPrepared()
        if (filmAudioLanguage.isNotEmpty()) setFilmAudioLanguage(filmAudioLanguage)
        if (playFullScreenAds()) showFullScreenAds()
    }

    override fun setScreenFullscreen() {
        super.setScreenFullscreen()
        if (playFullScreenAds()) showFullScreenAds()
    }

    open fun getLockPg(): Long = lockPg

    open fun setLockPg(lockPg: Long) {
        this.lockPg = lockPg
    }

    open fun showNetworkBadTip(show: Boolean) {}

    /** The local play screen's view model, set by that screen. */
    private var viewModelLocal: LocalPlayViewModel? = null

    /** Audio language (abbreviation) the downloaded film was saved in; chosen once prepared. */
    private var filmAudioLanguage = ""

    /** The play progress (0-100) of the seek bar. */
    val currentProgress: Int
        get() = progressBar.progress

    override fun getBottomFullScreenRes(): Int = R.layout.layout_detail_player_bottom_controller

    override fun getFrontFullScreenRes(): Int = R.layout.layout_detail_player_front_view

    override fun initOnFullScreen() {
        super.initOnFullScreen()
        ivPlayNext?.setOnClickListener { jzVideoListener?.playNext() }
        findViewById<View>(R.id.tv_audio_and_subtitles)?.setOnClickListener { jzVideoListener?.onTrackClick() }
    }

    fun setViewModelLocal(viewModel: LocalPlayViewModel) {
        viewModelLocal = viewModel
    }

    /** The track button shows while the film has subtitle files on the device. */
    fun initObserver() {
        val owner = context as? LifecycleOwner ?: return
        viewModelLocal?.subtitleAvailableLiveData?.observe(owner) { available ->
            findViewById<View>(R.id.tv_audio_and_subtitles)?.visibility = if (available == true) VISIBLE else GONE
        }
    }

    /** Looks up [film]'s subtitle files; [showMenu] true also opens the subtitle menu with them. */
    fun checkSelectTrackVisibility(film: FilmEntity, showMenu: Boolean = false) {
        viewModelLocal?.loadSubtitles(context, film.userId, film.movieId, film.type, film.episodeId, showMenu)
    }

    fun setLocaleSubtitleViewVisible(visible: Boolean) {
        findViewById<View>(R.id.svSubtitleView)?.visibility = if (visible) VISIBLE else INVISIBLE
    }

    fun setPlayNextVisibility(visibility: Int) {
        ivPlayNext?.visibility = visibility
        setCastPlayNextVisibility(visibility)
    }

    @androidx.annotation.OptIn(UnstableApi::class)
    fun setFilmAudioLanguage(language: String) {
        filmAudioLanguage = language
        val player = (mediaInterface as? JZMediaExo)?.exoPlayer ?: return
        if (language.isNotEmpty()) {
            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                .setPreferredAudioLanguage(language).build()
        }
    }

    /** The screen went to the background: the player's toast is dropped. */
    fun onPause() {
        hideToast()
    }

    /** The screen is back: the start button shows the player's state again. */
    fun onResume() {
        post { updateStartImage() }
    }
}
