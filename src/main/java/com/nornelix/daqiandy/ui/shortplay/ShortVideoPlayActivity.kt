/*
 * Loads one short drama by id, fills a six-column episode grid and plays an episode in the Jzvd
 * player. Data flows from getMovie to movieLiveData, then playEpisode, getVideo, videoLiveData and
 * finally the player. Each episode tap re-enters at playEpisode, which moves the grid's mark and
 * writes a history row. A locked episode, or one with no address, shows a tip instead of playing.
 * Jzvd's shared player state follows this activity through onResume, onPause and onDestroy.
 */
package com.nornelix.daqiandy.ui.shortplay

import android.content.Context
import android.content.Intent
import app.analytics.AnalyticsEvents
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import cn.jzvd.Jzvd
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.onViewClick
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.databinding.ActivityShortVideoPlayBinding
import com.nornelix.daqiandy.ext.itemClick

/**
 * The short-drama player: plays the chosen episode (the first when none is given) and lists the
 * drama's episodes; tapping one plays it.
 */
class ShortVideoPlayActivity : BaseMvvmActivity<ActivityShortVideoPlayBinding, ShortVideoPlayViewModel>() {

    companion object Launcher {
        const val EXTRA_FILM_ID = "film_id"
        const val EXTRA_EPISODE_ID = "episode_id"

        /**
         * Does nothing without a context or a film id. An episodeId of 0 lets the player fall back
         * to the first episode.
         */
        fun start(context: Context?, id: Long?, episodeId: Long = 0L) {
            if (context == null || id == null) return
            val intent = Intent(context, ShortVideoPlayActivity::class.java)
            intent.putExtra(EXTRA_FILM_ID, id)
            intent.putExtra(EXTRA_EPISODE_ID, episodeId)
            context.startActivity(intent)
        }
    }

    override val viewModel: ShortVideoPlayViewModel by viewModels()

    private val episodeAdapter = ShortEpisodeAdapter(mutableListOf())

    private var movieId = 0L

    private var title = ""

    private var movie: MovieResult.MovieBean? = null

    override fun initView() {
        binding.rlvEpisodes.layoutManager = GridLayoutManager(this, 6)
        binding.rlvEpisodes.adapter = episodeAdapter
    }

    override fun initData() {
        movieId = intent.getLongExtra(EXTRA_FILM_ID, 0L)
        // A notification id in the intent is reported as a notification click before loading
        // starts.
        intent.getStringExtra("notification_id")?.let { AnalyticsEvents.reportNotificationClick(it) }
        val episodeId = intent.getLongExtra(EXTRA_EPISODE_ID, 0L)
        viewModel.movieLiveData.observe(this) { movie ->
            this.movie = movie
            title = movie.title ?: ""
            binding.tvTitle.text = title
            val episodes = movie.episodes ?: emptyList()
            binding.tvEpisodes.text = getString(R.string.short_play_episodes, episodes.size)
            episodeAdapter.setList(episodes)
            (episodes.firstOrNull { it.id == episodeId } ?: episodes.firstOrNull())?.let { playEpisode(it) }
        }
        viewModel.videoLiveData.observe(this) { video ->
            val url = video?.videoUrl ?: video?.videoUrls?.firstOrNull()
            // The order matters: a permission refusal shows the locked tip even when an address
            // came back. Otherwise videoUrl wins over the first of videoUrls. With neither
            // present, or with a null video from a failed load, the unavailable tip shows.
            when {
                video?.permissionDenied == true -> showTip(getString(R.string.short_play_locked))
                url.isNullOrEmpty() -> showTip(getString(R.string.short_play_unavailable))
                else -> {
                    binding.tvTip.visibility = View.GONE
                    binding.player.setUp(url, title)
                    binding.player.startVideo()
                }
            }
        }
        viewModel.getMovie(movieId)
    }

    override fun initListener() {
        binding.tvBack.onViewClick { finish() }
        episodeAdapter.itemClick { _, _, position ->
            playEpisode(episodeAdapter.data[position])
        }
    }

    private fun playEpisode(episode: MovieResult.EpisodeBean) {
        // The observer sets movie before its first playEpisode, so a history row is written for
        // every play, the first one included, with the episode's position in the grid as its
        // index.
        episodeAdapter.selectedId = episode.id ?: 0L
        episodeAdapter.notifyDataSetChanged()
        viewModel.getVideo(movieId, episode.id ?: 0L)
        movie?.let { viewModel.saveHistory(this, it, episode, episodeAdapter.data.indexOf(episode)) }
    }

    private fun showTip(tip: String) {
        Jzvd.releaseAllVideos()
        binding.tvTip.text = tip
        binding.tvTip.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        Jzvd.goOnPlayOnResume()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onDestroy() {
        Jzvd.releaseAllVideos()
        super.onDestroy()
    }
}
