/*
 * Opens a downloaded film in the embedded player, then handles subtitle choice, playback speed,
 * next-episode and playback analytics. initData sets up the player and then the LiveData
 * observers. initPlayerView reads the film from the intent and passes it to loadFilm. loadFilm
 * stores the film in both the activity and the view model, then waits for the view model's ad
 * check before startPlaybackWhenResumed. That method starts playback, attaches playerListener and
 * requests the subtitle and episode lists, whose results come back through the observers. Shared
 * mutable state (filmEntity, episodes, aiActive, aiStartTime, speedOptions) ties the subtitle
 * popup, the speed popup and the player callbacks together.
 */
package com.nornelix.daqiandy.ui.localplay

import com.nornelix.base.ext.deCodebase64ToString
import com.nornelix.daqiandy.ext.itemClick
import app.analytics.AnalyticsEvents
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.jzvd.Jzvd
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.SpeedAdapter
import com.nornelix.daqiandy.bean.SpeedBean
import com.nornelix.daqiandy.bean.TrackBean
import com.nornelix.daqiandy.databinding.ActivityLocalPlayBinding
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.widgets.player.NormalPlayer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import popup.ClarityPopup
import com.nornelix.daqiandy.dialog.PlayerTrackSelectPopWindow
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.nornelix.daqiandy.dataplatform.DataPlatformManager
import vc.DownloadTaskInfo
import com.nornelix.base.utils.LogUtils
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class LocalContentPlayActivity : BaseMvvmActivity<ActivityLocalPlayBinding, LocalPlayViewModel>() {
    /**
     * Assigned only in loadFilm. Most callbacks read it, so it must be set before any of them
     * runs; if the intent has no film, initPlayerView returns before assigning it.
     */
    private lateinit var filmEntity: FilmEntity
    /**
     * Stays null until filmListLiveData emits, so findNextEpisode returns null before then.
     */
    private var episodes: List<FilmEntity>? = null
    /**
     * True while the chosen subtitle has isAI == 1. aiStartTime holds the wall-clock start of that
     * span in milliseconds, and the span is logged in whole seconds when it ends.
     */
    var aiActive = false
    var aiStartTime = 0L
    /**
     * Id of the synthetic "off" row in the subtitle popup; turnOffSubtitles also writes it to
     * viewModel.selectedSubtitleId.
     */
    private val subtitleOffId = -99L

    override val viewModel: LocalPlayViewModel by viewModels()

    /**
     * Order matters: resetSpeed treats index 3 as the 1.0x default, and speedClick maps the
     * adapter position straight to an index here. Exactly one entry is meant to be selected.
     */
    private val speedOptions = mutableListOf(
        SpeedBean(2.0f, "2.0x", false),
        SpeedBean(1.5f, "1.5x", false),
        SpeedBean(1.25f, "1.25x", false),
        SpeedBean(1.0f, "1.0x", true),
        SpeedBean(0.75f, "0.75x", false)
    )

    /**
     * The player is wired to the view model before the observers are registered.
     */
    override fun initData() {
        initPlayerView()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.observeUploadErrors(this)
        // The episode list is cached for findNextEpisode before the play-next button is updated
        // from it.
        viewModel.filmListLiveData.observe(this) { tracks ->
            episodes = tracks
            updatePlayNextVisibility(tracks)
        }
        viewModel.subtitleResultLiveData.observe(this) { show ->
            onShowSubtitleMenu(show)
        }
    }

    /**
     * Builds the subtitle popup from a snapshot copy of viewModel.subtitles, so changes to that
     * list during the loop do not affect it. An "off" row is put first only when at least one
     * subtitle file exists; with none, the popup is shown with an empty list.
     */
    private fun onShowSubtitleMenu(show: Boolean) {
        val subtitleTracks = ArrayList<TrackBean>()
        var hasAi = false
        var hasSelected = false
        // Only subtitle files that still exist on disk are offered
        CopyOnWriteArrayList(viewModel.subtitles).forEach { subtitle ->
            val url = subtitle?.localPath
            LogUtils.logVerbose("localurl===${url ?: "null"}")
            val subtitleId = subtitle?.id
            val name = subtitle?.name
            val localUrl = subtitle?.localPath
            // An entry is skipped if it, its id, its name or its path is null, and then again if
            // the file is missing.
            if (subtitle != null && subtitleId != null && name != null && localUrl != null) {
                val file = File(localUrl)
                if (file.exists()) {
                    // A row is checked when its id equals the view model's selection; hasSelected
                    // records whether any row matched.
                    val isSelected = subtitleId == viewModel.selectedSubtitleId
                    if (isSelected) hasSelected = true
                    if (subtitle.ai == 1) hasAi = true
                    subtitleTracks.add(
                        TrackBean(
                            subtitleId,
                            name,
                            false,
                            isSelected,
                            localUrl,
                            subtitle,
                            isAI = subtitle.ai
                        )
                    )
                }
            }
        }
        val displayTracks = ArrayList<TrackBean>()
        // The off row is checked when no real row matched. For example, after turnOffSubtitles the
        // selection is -99, no subtitle id matches, and so "off" shows as checked.
        if (subtitleTracks.isNotEmpty()) {
            displayTracks.add(
                TrackBean(
                    subtitleOffId,
                    getString(R.string.player_subtitle_off),
                    false,
                    !hasSelected,
                    "",
                    ""
                )
            )
            displayTracks.addAll(subtitleTracks)
        }
        // Event type 0 is logged whenever at least one AI subtitle is offered, before the user
        // picks anything.
        if (hasAi) {
            AnalyticsEvents.logSubtitleEvent(0, filmEntity.movieId.toLong())
        }
        val subtitlePopup = PlayerTrackSelectPopWindow(this, displayTracks, null)
        subtitlePopup.showAtLocation(binding.lpPlayer, Gravity.TOP or Gravity.END, 0, 0)
        subtitlePopup.onSubtitleItemClick = OnItemClickListener { adapter, _, position ->
            subtitlePopup.dismiss()
            // Position 0 is always the off row, because it is added before the real tracks.
            if (position == 0) {
                // Turn off subtitle
                if (aiActive) {
                    // Closes an open AI span: the elapsed milliseconds are divided by 1000, so 95
                    // 400 ms is logged as 95 seconds, with event type 2 and the active subtitle's
                    // title.
                    val aiDuration = System.currentTimeMillis() - aiStartTime
                    val activeSubtitle = viewModel.selectActiveSubtitle()
                    val subtitleName = activeSubtitle?.title
                    AnalyticsEvents.logPlayerMainSubEvent(
                        2,
                        filmEntity.movieId.toLong(),
                        subtitleName,
                        aiDuration / 1000
                    )
                    LogUtils.logVerbose("aiTime==end===11====${aiDuration / 1000}===$subtitleName")
                }
                // Cleared before turning subtitles off so the span is not logged again at stop.
                aiActive = false
                turnOffSubtitles()
            } else {
                val item = adapter.getItem(position)
                if (item is TrackBean) {
                    // Only rows whose obj is a DownloadTaskInfo act; any other row just closes the
                    // popup.
                    val localSubtitle = item.obj as? DownloadTaskInfo
                    if (localSubtitle != null) {
                        // The current AI span is closed before switching, even when the new track
                        // is also AI, so each AI track gets its own duration event.
                        if (aiActive) {
                            val aiDuration = System.currentTimeMillis() - aiStartTime
                            val activeSubtitle = viewModel.selectActiveSubtitle()
                            val subtitleName = activeSubtitle?.title
                            AnalyticsEvents.logPlayerMainSubEvent(
                                2,
                                filmEntity.movieId.toLong(),
                                subtitleName,
                                aiDuration / 1000
                            )
                            LogUtils.logVerbose("aiTime==end===2222===${aiDuration / 1000}----$subtitleName")
                        }
                        // Event type 1 marks the start of an AI track. The start time below is
                        // reset on every pick but only matters while aiActive is true.
                        aiActive = item.isAI == 1
                        if (aiActive) {
                            val subtitleName = item.name
                            AnalyticsEvents.logSubtitleEvent(
                                1,
                                filmEntity.movieId.toLong(),
                                subtitleName
                            )
                            LogUtils.logVerbose("aiTime==click===111===----$subtitleName")
                        }
                        aiStartTime = System.currentTimeMillis()
                        LogUtils.logVerbose("aiTime==startTime===${aiStartTime}")
                        // The selection goes to the view model first, and then the subtitle view
                        // is shown.
                        selectSubtitleTrack(localSubtitle.id)
                        binding.lpPlayer.setLocaleSubtitleViewVisible(true)
                    }
                }
            }
        }
    }

    /**
     * Returns without further setup when the intent lacks a FilmEntity. The player gets the view
     * model before initObserver runs, and the view model gets a reference back to the player.
     */
    private fun initPlayerView() {
        val film = intent.getSerializableExtra("filmEntity") as? FilmEntity ?: return
        binding.lpPlayer.setViewModelLocal(viewModel)
        binding.lpPlayer.initObserver()
        viewModel.dpPlayer = binding.lpPlayer

        // Sends ADJUST_UNMUTE to the music stream 500 ms after setup.
        lifecycleScope.launch {
            delay(500)
            setSystemMute(false)
        }

        Jzvd.goOnPlayOnPause()
        loadFilm(film)

        // Any emission from loadingLiveData closes the screen, whatever its value.
        viewModel.loadingLiveData.observe(this) {
            finish()
        }
    }

    /**
     * launchWhenResumed suspends the block while the activity is not resumed. After a 1 s delay it
     * starts the film and attaches the listener. It then requests subtitles and the episode list,
     * whose results arrive through the observers.
     */
    private fun startPlaybackWhenResumed(film: FilmEntity) {
        lifecycleScope.launchWhenResumed {
            delay(1000)
            viewModel.playLocalFilm(film)
            binding.lpPlayer.setJzVideoListener(playerListener)
            binding.lpPlayer.checkSelectTrackVisibility(film)

            viewModel.refreshSubtitles(
                this@LocalContentPlayActivity,
                film.userId,
                film.movieId,
                film.type,
                film.episodeId
            )
            viewModel.fetchFilmList(this@LocalContentPlayActivity, film.userId, film.movieId)
        }
    }

    /**
     * Sets GONE for a null or empty list, VISIBLE if any episode number is greater than the
     * current one, and INVISIBLE otherwise, including when the current number is null. For
     * example, with current episode 3, the list [1, 2, 3] gives INVISIBLE and [1, 4] gives
     * VISIBLE.
     */
    fun updatePlayNextVisibility(tracks: List<FilmEntity>?) {
        if (tracks.isNullOrEmpty()) {
            binding.lpPlayer.setPlayNextVisibility(View.GONE)
            return
        }
        val currentNumber = filmEntity.number
        if (currentNumber != null) {
            val hasNext = tracks.any { track ->
                val trackNumber = track.number
                trackNumber != null && trackNumber > currentNumber
            }
            if (hasNext) {
                binding.lpPlayer.setPlayNextVisibility(View.VISIBLE)
            } else {
                binding.lpPlayer.setPlayNextVisibility(View.INVISIBLE)
            }
        } else {
            binding.lpPlayer.setPlayNextVisibility(View.INVISIBLE)
        }
    }

    /**
     * The coloured span starts at openText.length, which is the space after the opening text, and
     * runs for speedText.length + 1 characters. For example, with an opening text of length 4 and
     * "1.5x", the span covers indices 4 to 8, which is " 1.5x".
     */
    private fun buildSpeedToast(speedBean: SpeedBean): SpannableStringBuilder {
        val openText = getString(R.string.player_toast_open)
        val speedText = speedBean.text
        val speedTxt = getString(R.string.player_toast_speed)
        val fullText = "$openText $speedText $speedTxt"
        val builder = SpannableStringBuilder(fullText)
        val color = resources.getColor(R.color.player_speed_txt)
        val start = openText.length
        val end = start + speedText.length + 1
        builder.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * Adds the formatted episode number only for types 1, 5 and 6 when both totalNumber and number
     * are positive. For example, number 7 gives "<title> " followed by detail_film_number
     * formatted with 7; any other case returns the plain title.
     */
    fun formatTitle(film: FilmEntity): String {
        val episodeNumber = film.number
        return if (
            film.totalNumber > 0 &&
            episodeNumber != null &&
            episodeNumber > 0 &&
            (film.type == 1 || film.type == 5 || film.type == 6)
        ) {
            val episodeText = getString(R.string.detail_film_number)
            "${film.title} ${String.format(episodeText, episodeNumber)}"
        } else {
            film.title
        }
    }

    /**
     * Returns the episode with the smallest number strictly greater than the current one. For
     * example, with current 2 and numbers [5, 3, 4, 3], it picks the first 3, because a later tie
     * does not pass the strict less-than check. Returns null when the list is empty, the current
     * number is null, or nothing is greater.
     */
    private fun findNextEpisode(): FilmEntity? {
        val list = episodes
        if (list.isNullOrEmpty()) return null
        val currentNumber = filmEntity.number ?: return null
        var nextEpisode: FilmEntity? = null
        var nextNumber = Int.MAX_VALUE
        list.forEach { episode ->
            val number = episode.number
            if (number != null && number > currentNumber && number < nextNumber) {
                nextNumber = number
                nextEpisode = episode
            }
        }
        return nextEpisode
    }

    /**
     * Mutes STREAM_MUSIC with flags 0, so no volume UI is shown. Any exception is logged rather
     * than thrown.
     */
    fun muteSystemVolume() {
        try {
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            audioManager?.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_MUTE,
                0
            )
        } catch (e: Exception) {
            LogUtils.logCrash(e)
        }
    }

    /**
     * Counterpart of muteSystemVolume using ADJUST_UNMUTE, with the same error handling.
     */
    fun restoreSystemVolume() {
        try {
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            audioManager?.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_UNMUTE,
                0
            )
        } catch (e: Exception) {
            LogUtils.logCrash(e)
        }
    }

    /**
     * Shared by the first load and playNext. Both entity references are updated before the ad
     * check, and playback starts only from runAfterAdCheck's callback.
     */
    private fun loadFilm(film: FilmEntity) {
        filmEntity = film
        viewModel.filmEntity = film
        viewModel.runAfterAdCheck { startPlaybackWhenResumed(film) }
    }

    /**
     * Releases all player instances after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        Jzvd.releaseAllVideos()
    }

    /**
     * The player and Jzvd pause handling follow the activity's pause, and onResume mirrors it.
     */
    override fun onPause() {
        super.onPause()
        binding.lpPlayer.onPause()
        Jzvd.goOnPlayOnPause()
    }

    /**
     * restartBrandsVideo here pairs with stopBrandsVideo in onStop.
     */
    override fun onRestart() {
        super.onRestart()
        binding.lpPlayer.restartBrandsVideo()
    }

    override fun onResume() {
        super.onResume()
        binding.lpPlayer.onResume()
        Jzvd.goOnPlayOnResume()
    }

    override fun onStop() {
        super.onStop()
        binding.lpPlayer.stopBrandsVideo()
    }

    /**
     * Shows the toast on the player for 2000 ms.
     */
    private fun showToast(text: CharSequence) {
        binding.lpPlayer.playToast(text, 2000, true)
    }

    /**
     * Clears any selected non-1.0x option and, only if one was cleared, re-selects index 3. The
     * player's speed text is reset to 1.0x in every case.
     */
    private fun resetSpeed() {
        var hadNonDefault = false
        speedOptions.forEach {
            if (it.isSelected && it.text != "1.0x") {
                it.isSelected = false
                hadNonDefault = true
            }
        }
        if (hadNonDefault) {
            speedOptions[3].isSelected = true
        }
        binding.lpPlayer.updateSpeedText(speedOptions[3].speed, speedOptions[3].text)
    }

    /**
     * The new id is passed to the view model; showing the subtitle view is left to the caller.
     */
    fun selectSubtitleTrack(subtitleId: Long?) {
        viewModel.applySubtitleId(subtitleId)
    }

    /**
     * Hides the view, stores the off sentinel, then has the view model refresh its selection
     * state.
     */
    fun turnOffSubtitles() {
        binding.lpPlayer.setLocaleSubtitleViewVisible(false)
        viewModel.selectedSubtitleId = subtitleOffId
        viewModel.updateSubtitleSelectionState()
    }

    /**
     * Routes to muteSystemVolume or restoreSystemVolume; initPlayerView only calls it with false.
     */
    private fun setSystemMute(isMute: Boolean) {
        LogUtils.logVerbose("AudioImageView===SOUND_MUTE:isMute=setSystemMute===$isMute")
        if (isMute) {
            muteSystemVolume()
        } else {
            restoreSystemVolume()
        }
    }

    private val playerListener = object : NormalPlayer.JzVideoListener {
        override fun backClick() {
            finish()
        }

        // Saves the player's currentPositionWhenPlaying rather than the currentPosition argument.
        override fun onProgressChanged(totalDuration: Int, currentPosition: Int, duration: Int) {
            LogUtils.logVerbose(
                "onProgressChanged===position===$currentPosition  duration====$duration  " +
                    "total===$totalDuration  ===${binding.lpPlayer.currentPositionWhenPlaying}"
            )
            viewModel.savePlaybackProgress(totalDuration, binding.lpPlayer.currentPositionWhenPlaying, this@LocalContentPlayActivity)
        }

        // Finishing the episode closes the screen instead of moving on to the next one.
        override fun onStateComplete() {
            super.onStateComplete()
            finish()
        }

        override fun onStatePlaying() {
            super.onStatePlaying()
            // Content type code expected by the playback report
            val isTypeMovie = when (filmEntity.type) {
                // Any type not listed, for example 4, is reported as 0.
                1 -> 2
                2 -> 1
                3 -> 3
                5 -> 10
                6 -> 11
                else -> 0
            }
            var progress = 0
            // The title is base64-decoded only when titleHasEncode is exactly true.
            val title = if (filmEntity.titleHasEncode == true) filmEntity.title.deCodebase64ToString() else filmEntity.title
            // Progress is reported as 0 unless the player's value is positive.
            if (binding.lpPlayer.currentProgress > 0) {
                progress = binding.lpPlayer.currentProgress
            }
            val abbreviate = filmEntity.abbreviate
            val resolution = filmEntity.resolution
            var subtitleName: String? = null
            var isAiSubtitle = false
            val subtitleTracks = ArrayList<TrackBean>()
            // Uses the same existence filter as the subtitle popup, so only subtitles on disk can
            // be reported.
            CopyOnWriteArrayList(viewModel.subtitles).forEach { subtitle ->
                val url = subtitle?.localPath
                LogUtils.logVerbose("localurl===${url ?: "null"}")
                val subtitleId = subtitle?.id
                val name = subtitle?.name
                val localUrl = subtitle?.localPath
                if (subtitle != null && subtitleId != null && name != null && localUrl != null) {
                    val file = File(localUrl)
                    if (file.exists()) {
                        val isSelected = subtitleId == viewModel.selectedSubtitleId
                        subtitleTracks.add(
                            TrackBean(
                                subtitleId,
                                name,
                                false,
                                isSelected,
                                localUrl,
                                subtitle,
                                isAI = subtitle.ai
                            )
                        )
                    }
                }
            }
            if (subtitleTracks.isNotEmpty()) {
                // If several rows match the selection, the last one is reported; with none, name
                // stays null and the AI flag stays false.
                val selected = subtitleTracks.lastOrNull { it.isSelected }
                subtitleName = selected?.name
                isAiSubtitle = selected?.isAI == 1
            }
            // The second argument is true here and false in onStateStop; the other arguments are
            // built the same way in both.
            DataPlatformManager.getInstance().reportPlayback(
                isTypeMovie,
                true,
                filmEntity.movieId.toLong(),
                filmEntity.episodeId.toLong(),
                1,
                title,
                false,
                true,
                progress,
                subtitleName,
                isAiSubtitle,
                abbreviate,
                resolution
            )
            try {
                // Recomputed each time playback enters the playing state, so the AI timer restarts
                // after every pause. It is cleared to 0 when the active subtitle is not AI.
                aiActive = viewModel.selectActiveSubtitle()?.isAI == 1
                if (aiActive) {
                    aiStartTime = System.currentTimeMillis()
                    LogUtils.logVerbose("aiTime==start===11====$aiStartTime")
                } else {
                    aiStartTime = 0L
                }
            } catch (e: Exception) {
                LogUtils.logCrash(e)
            }
        }

        // Sends the same report with the playing flag false, then logs the open AI span. aiActive
        // is left as is, and onStatePlaying recomputes it.
        override fun onStateStop() {
            super.onStateStop()
            // Content type code expected by the playback report
            val isTypeMovie = when (filmEntity.type) {
                1 -> 2
                2 -> 1
                3 -> 3
                5 -> 10
                6 -> 11
                else -> 0
            }
            var progress = 0
            val title = if (filmEntity.titleHasEncode == true) filmEntity.title.deCodebase64ToString() else filmEntity.title
            if (binding.lpPlayer.currentProgress > 0) {
                progress = binding.lpPlayer.currentProgress
            }
            val abbreviate = filmEntity.abbreviate
            val resolution = filmEntity.resolution
            var subtitleName: String? = null
            var isAiSubtitle = false
            val subtitleTracks = ArrayList<TrackBean>()
            CopyOnWriteArrayList(viewModel.subtitles).forEach { subtitle ->
                val url = subtitle?.localPath
                LogUtils.logVerbose("localurl===${url ?: "null"}")
                val subtitleId = subtitle?.id
                val name = subtitle?.name
                val localUrl = subtitle?.localPath
                if (subtitle != null && subtitleId != null && name != null && localUrl != null) {
                    val file = File(localUrl)
                    if (file.exists()) {
                        val isSelected = subtitleId == viewModel.selectedSubtitleId
                        subtitleTracks.add(
                            TrackBean(
                                subtitleId,
                                name,
                                false,
                                isSelected,
                                localUrl,
                                subtitle,
                                isAI = subtitle.ai
                            )
                        )
                    }
                }
            }
            if (subtitleTracks.isNotEmpty()) {
                val selected = subtitleTracks.lastOrNull { it.isSelected }
                subtitleName = selected?.name
                isAiSubtitle = selected?.isAI == 1
            }
            DataPlatformManager.getInstance().reportPlayback(
                isTypeMovie,
                false,
                filmEntity.movieId.toLong(),
                filmEntity.episodeId.toLong(),
                1,
                title,
                false,
                true,
                progress,
                subtitleName,
                isAiSubtitle,
                abbreviate,
                resolution
            )
            if (aiActive) {
                val aiDuration = System.currentTimeMillis() - aiStartTime
                val activeSubtitle = viewModel.selectActiveSubtitle()
                val subtitleName2 = activeSubtitle?.title
                AnalyticsEvents.logPlayerMainSubEvent(
                    2,
                    filmEntity.movieId.toLong(),
                    subtitleName2,
                    aiDuration / 1000
                )
                LogUtils.logVerbose("aiTime==end===333====${aiDuration / 1000}----$subtitleName2")
            }
        }

        override fun onTrackClick() {
            // Passes true as the extra flag, unlike the call made when playback starts.
            binding.lpPlayer.checkSelectTrackVisibility(filmEntity, true)
        }

        // Does nothing when no later episode exists. Otherwise it logs event 10, reloads through
        // the ad check and resets the speed to 1.0x.
        override fun playNext() {
            val nextEpisode = findNextEpisode()
            if (nextEpisode != null) {
                AnalyticsEvents.logPlayNextEvent(10)
                loadFilm(nextEpisode)
                resetSpeed()
            }
        }

        override fun replayClick(position: Long, isAutoPlay: Boolean) {
            // Restarts through startVideo; the position and autoplay arguments are not used.
            binding.lpPlayer.startVideo()
        }

        override fun speedClick() {
            // A new adapter and popup are built on every click over the shared speedOptions list.
            // A click clears all selections, selects the tapped entry, applies its speed and shows
            // the coloured toast.
            val adapter = SpeedAdapter(speedOptions)
            val pop = ClarityPopup(this@LocalContentPlayActivity, adapter)
            pop.showAtLocation(binding.lpPlayer, Gravity.TOP or Gravity.END, 0, 0)
            adapter.itemClick { _, _, position ->
                val selected = speedOptions[position]
                speedOptions.forEach { it.isSelected = false }
                selected.isSelected = true
                binding.lpPlayer.setSpeed(selected.speed, selected.text)
                showToast(buildSpeedToast(selected))
                pop.dismiss()
            }
        }
    }

    companion object {
        /**
         * Holds the same key that start and initPlayerView use as a literal.
         */
        const val FILM_ENTITY = "filmEntity"

        /**
         * A null film is still put in the intent, and initPlayerView then returns early.
         */
        fun start(context: Context, film: FilmEntity?) {
            val intent = Intent(context, LocalContentPlayActivity::class.java)
            intent.putExtra("filmEntity", film)
            context.startActivity(intent)
        }
    }
}
