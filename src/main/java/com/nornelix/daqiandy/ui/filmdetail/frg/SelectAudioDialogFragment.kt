/*
 * Builds a bottom sheet with two lists: the audio tracks and, beneath them, the chosen track's
 * videos as qualities. The tracks and the current resolution come in through the arguments. The
 * default track starts selected, and showQualities refills the quality list whenever the track
 * changes. Confirm dismisses the sheet, then hands the remember checkbox, the selected track and
 * the selected video to the listener. The video is null when the quality list is hidden or empty.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.SelectAudioAdapter
import com.nornelix.daqiandy.adapter.SelectAudioQualityAdapter
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.ext.itemClick

/**
 * Bottom sheet to choose the audio track (the default one first selected) and, when the episode
 * offers more than two qualities, the quality among the chosen track's videos before a download;
 * "Download" hands the choice and whether to remember it to the [OnSelectListener].
 */
class SelectAudioDialogFragment : BottomSheetDialogFragment() {

    interface OnSelectListener {
        fun select(hasSelect: Boolean, selectTrack: MovieResult.Track, videoBean: MovieResult.VideoBean?)
    }

    /**
     * Not kept in the arguments, so a recreated sheet has no listener until one is set again.
     */
    private var onSelectListener: OnSelectListener? = null

    /** The screen's view model, held only while the screen lives. */
    private var viewModel: ViewModel? = null

    companion object {
        private const val KEY_TRACKS = "tracks"
        private const val KEY_MOVIE_ID = "movieId"
        private const val KEY_EPISODE_ID = "episodeId"
        private const val KEY_RESOLUTION = "resolution"
        private const val KEY_MOVIE_TYPE = "movieType"
        private const val KEY_SHOW_QUALITY = "showQuality"

        @JvmStatic
        fun newInstance(
            tracks: List<MovieResult.Track>?,
            movieId: Long?,
            episodeId: Long,
            resolution: MovieResult.VideoBean,
            movieType: Int?,
            showQuality: Boolean
        ) = SelectAudioDialogFragment().apply {
            // bundleOf stores a null movieId or movieType as a null entry. The tracks are added
            // separately as a parcelable list, which is empty when null is passed.
            arguments = bundleOf(
                KEY_MOVIE_ID to movieId,
                KEY_EPISODE_ID to episodeId,
                KEY_RESOLUTION to resolution,
                KEY_MOVIE_TYPE to movieType,
                KEY_SHOW_QUALITY to showQuality
            ).apply { putParcelableArrayList(KEY_TRACKS, ArrayList(tracks.orEmpty())) }
        }
    }

    fun setViewModel(viewModel: ViewModel) {
        this.viewModel = viewModel
    }

    fun removeViewModel() {
        viewModel = null
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        onSelectListener = listener
    }

    @Suppress("DEPRECATION")
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_select_audio_dialog, container, false)
        val tracks: MutableList<MovieResult.Track> =
            arguments?.getParcelableArrayList<MovieResult.Track>(KEY_TRACKS) ?: mutableListOf()
        val resolution = arguments?.getParcelable<MovieResult.VideoBean>(KEY_RESOLUTION)
        // A missing flag reads as false, so qualities stay hidden unless the caller asked for
        // them.
        val showQuality = arguments?.getBoolean(KEY_SHOW_QUALITY) == true

        val audioAdapter = SelectAudioAdapter(tracks)
        val qualityAdapter = SelectAudioQualityAdapter(mutableListOf())
        val rvQuality = root.findViewById<RecyclerView>(R.id.rvQuality)!!
        val tvQualityTitle = root.findViewById<View>(R.id.tvQualityTitle)!!

        // The qualities are the chosen track's videos; the one of the current resolution starts selected.
        fun showQualities(track: MovieResult.Track?) {
            val videos = track?.videos.orEmpty()
            // The list is shown only when the flag is set and the track has videos; the title
            // follows the list's visibility.
            val visible = showQuality && videos.isNotEmpty()
            rvQuality.visibility = if (visible) View.VISIBLE else View.GONE
            tvQualityTitle.visibility = rvQuality.visibility
            // The video matching the current resolution is selected, otherwise the first. With
            // resolutions 480, 720 and 1080 and a current 720, the position is 1. With no match,
            // indexOfFirst gives -1, which is raised to 0.
            qualityAdapter.setSelectedPosition(videos.indexOfFirst { it.resolution == resolution?.resolution }.coerceAtLeast(0))
            // A hidden list is emptied, so confirming then sends a null video.
            qualityAdapter.setList(if (visible) videos else emptyList())
        }

        root.findViewById<RecyclerView>(R.id.rvAudio)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = audioAdapter
        }
        rvQuality.layoutManager = LinearLayoutManager(context)
        rvQuality.adapter = qualityAdapter

        // With no default track the first is selected. With no tracks at all, position 0 stays set
        // and getOrNull yields null.
        audioAdapter.setSelectedPosition(tracks.indexOfFirst { it.isDefault == true }.coerceAtLeast(0))
        showQualities(tracks.getOrNull(audioAdapter.getSelectedPosition()))

        audioAdapter.itemClick { _, _, position ->
            audioAdapter.setSelectedPosition(position)
            audioAdapter.notifyDataSetChanged()
            // The position is within range because the adapter was built on this same list.
            showQualities(tracks[position])
        }
        qualityAdapter.itemClick { _, _, position ->
            qualityAdapter.setSelectedPosition(position)
            qualityAdapter.notifyDataSetChanged()
        }

        val cbRemember = root.findViewById<CheckBox>(R.id.cbRemember)!!
        root.findViewById<View>(R.id.tvConfirm)!!.setOnClickListener {
            // With an empty track list the tap does nothing and the sheet stays open.
            val track = tracks.getOrNull(audioAdapter.getSelectedPosition()) ?: return@setOnClickListener
            val videoBean = qualityAdapter.data.getOrNull(qualityAdapter.getSelectedPosition())
            // The sheet is dismissed before the callback, so the listener runs while the sheet is
            // already closing.
            dismissAllowingStateLoss()
            onSelectListener?.select(cbRemember.isChecked, track, videoBean)
        }
        return root
    }
}
