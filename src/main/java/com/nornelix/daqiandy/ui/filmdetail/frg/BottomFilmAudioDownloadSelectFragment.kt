/*
 * Runs the audio step of a film download. Tracks arrive in the arguments Bundle as a serialized
 * ArrayList, and show() stores the listener before the sheet appears. On the first show,
 * onCreateDialog's show listener adds a download bar to the sheet's FrameLayout container.
 * initView's tap handler then passes the bar's image and the container to the listener. A tap only
 * hides the dialog, which keeps the fragment and its listener alive so showView can bring the same
 * sheet back.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.DownloadTrackSelectAdapter
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.databinding.FragmentBottomSelectListBinding
import com.nornelix.daqiandy.ext.itemClick
import java.io.Serializable

/**
 * Bottom sheet listing the audio languages of a film to download. A tap hides the sheet and hands
 * the track to the listener, which opens the quality choice; [showView] brings the sheet back.
 */
class BottomFilmAudioDownloadSelectFragment : BaseBootSheetDialogFragment<FragmentBottomSelectListBinding>() {

    interface BottomFilmAudioDownloadSelectListener {
        fun download(trackBean: MovieResult.Track, containerLayout: FrameLayout?, avatar: ImageView, imgDownload: ImageView)
    }

    /**
     * Stays empty when the arguments hold no readable track list.
     */
    private var tracks: MutableList<MovieResult.Track> = mutableListOf()
    private var listener: BottomFilmAudioDownloadSelectListener? = null
    private var containerLayout: FrameLayout? = null
    private lateinit var imgDownload: ImageView

    companion object {
        private const val ARG_REMAIN_TIMES = "remainTimes"
        private const val ARG_TRACKS = "tracks"
        private const val ARG_EPISODE_ID = "episodeId"

        @JvmStatic
        fun newInstance(remainTimes: Int, tracks: List<MovieResult.Track>?, episodeId: Long) =
            BottomFilmAudioDownloadSelectFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_REMAIN_TIMES, remainTimes)
                    // Copied into an ArrayList so it can go into the Bundle as a Serializable; a
                    // null list leaves the key out.
                    tracks?.let { putSerializable(ARG_TRACKS, ArrayList(it) as Serializable) }
                    putLong(ARG_EPISODE_ID, episodeId)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        (arguments?.getSerializable(ARG_TRACKS) as? ArrayList<MovieResult.Track>)?.let { tracks = it }
    }

    override fun initView() {
        binding.title.text = getString(R.string.player_audio)
        val adapter = DownloadTrackSelectAdapter()
        binding.rlvList.layoutManager = LinearLayoutManager(activity)
        binding.rlvList.adapter = adapter
        adapter.setList(tracks)
        adapter.itemClick { _, _, position ->
            adapter.updateSelectedPosition(position)
            // hide() rather than dismiss() keeps the fragment added, so showView's dialog.show()
            // can reopen it with its selection intact.
            dialog?.hide()
            listener?.download(tracks[position], containerLayout, imgDownload, imgDownload)
        }
    }

    /** The download mark at the bottom of the sheet, which the caller animates a download into. */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            // The show listener fires again when showView reopens the dialog; this guard stops a
            // second bar from being added and the bottom padding from growing again.
            if (containerLayout != null) return@setOnShowListener
            containerLayout = binding.root.parent as? FrameLayout
            val bar = layoutInflater.inflate(R.layout.layout_download_btn, containerLayout, false)
            imgDownload = bar.findViewById<ImageView>(R.id.img_download)!!
            containerLayout?.addView(
                bar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            )
            // The options end above the bar.
            bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            // The bottom padding grows by the bar's natural height, so the last option is not
            // covered by the bar; for example, 16 px of padding plus a 140 px bar gives 156 px.
            binding.root.setPadding(binding.root.paddingLeft, binding.root.paddingTop, binding.root.paddingRight, binding.root.paddingBottom + bar.measuredHeight)
        }
        return dialog
    }

    /** Shows the sheet again after the quality choice was left without a download. */
    fun showView() {
        dialog?.show()
    }

    /**
     * The listener is kept only in a field, so it must be passed here and is not restored from the
     * arguments.
     */
    fun show(manager: FragmentManager, listener: BottomFilmAudioDownloadSelectListener) {
        this.listener = listener
        super.show(manager, "BottomFilmAudioDownloadSelectFragment")
    }
}
