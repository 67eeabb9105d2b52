/*
 * Shows a film's highlight clips in a vertical list and passes each play tap to the view model
 * with the player, the film id, the clip and the playback position. newInstance packs the film id,
 * clip list, an episode id and a title into the arguments. onCreate reads back only the film id
 * and the clips, before initView builds the adapter from them. The other player callbacks are left
 * empty.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.daqiandy.adapter.DetailNavHighlightAdapter
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.databinding.FragmentDetailNavHighlightsBinding
import com.nornelix.daqiandy.widgets.player.HighlightPlayer
import java.io.Serializable

/**
 * The trailers and highlights tab of the film detail screen: the film's highlights, each in its
 * own player, which plays its video when tapped.
 */
class DetailNavHighlightsFragment :
    BaseMvvmFragment<FragmentDetailNavHighlightsBinding, DetailNavHighlightsViewModel>() {

    override val viewModel: DetailNavHighlightsViewModel by viewModels()

    /**
     * Stays null when the arguments carry no film id, and is then passed on to the view model as
     * null.
     */
    private var movieId: Long? = null
    /**
     * Stays empty until onCreate restores the list; initView reads it, so it relies on onCreate
     * having run first.
     */
    private var titbits: ArrayList<MovieResult.TitbitBean> = ArrayList()

    companion object {
        private const val ARG_MOVIE_ID = "movieId"
        private const val ARG_TITBITS = "titbits"
        private const val ARG_EPISODE_ID = "episodeId"
        private const val ARG_TITLE = "title"

        @JvmStatic
        fun newInstance(
            movieId: Long?,
            titbits: ArrayList<MovieResult.TitbitBean>,
            currentEpisodeId: Long?,
            title: String?
        ) = DetailNavHighlightsFragment().apply {
            arguments = Bundle().apply {
                // A null id is left out rather than stored, so onCreate can detect its absence
                // with containsKey.
                movieId?.let { putLong(ARG_MOVIE_ID, it) }
                putSerializable(ARG_TITBITS, titbits as Serializable)
                currentEpisodeId?.let { putLong(ARG_EPISODE_ID, it) }
                putString(ARG_TITLE, title)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getLong returns 0 for a missing key, so containsKey is checked first to keep movieId
            // null.
            if (it.containsKey(ARG_MOVIE_ID)) movieId = it.getLong(ARG_MOVIE_ID)
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            (it.getSerializable(ARG_TITBITS) as? ArrayList<MovieResult.TitbitBean>)?.let { list -> titbits = list }
        }
    }

    override fun initView() {
        val adapter = DetailNavHighlightAdapter(titbits)
        binding.rlvHighlights.layoutManager = LinearLayoutManager(activity)
        binding.rlvHighlights.adapter = adapter
        adapter.highlightListener = object : DetailNavHighlightAdapter.HighlightListener {
            override fun onPlayClick(highPlayer: HighlightPlayer, item: MovieResult.TitbitBean, currentPosition: Long) {
                viewModel.playTitbit(highPlayer, movieId, item, currentPosition)
            }

            override fun changePlayingFullScreen() {}
            override fun changePlayingNormalScreen() {}
            override fun onAutoComplete(highPlayer: HighlightPlayer) {}
            override fun onReset(highPlayer: HighlightPlayer) {}
            override fun onPlaying(highPlayer: HighlightPlayer) {}
            override fun onStop(highPlayer: HighlightPlayer) {}
        }
    }
}
