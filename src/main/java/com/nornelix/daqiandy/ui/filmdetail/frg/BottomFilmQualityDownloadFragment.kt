/*
 * Runs the quality step of a film download. The chosen track arrives as a Parcelable in the
 * arguments, and its videos fill the list in initView. A tap marks downloadStarted, launches the
 * listener's suspend download outside this sheet, then dismisses. onDismiss then tells the
 * listener whether a download started or needCallDismissBack was set. As in the audio step,
 * onCreateDialog's show listener adds the download bar whose image and container are handed to
 * download. isNeedCallDissmissBack may be called at any time before the sheet closes, since
 * onDismiss reads the flag only then.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.BottomFilmQualityDownloadAdapter
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.databinding.FragmentBottomSelectListBinding
import com.nornelix.daqiandy.ext.itemClick
import kotlinx.coroutines.launch

/**
 * Bottom sheet listing the qualities of the chosen audio track of a film. A tap runs the
 * listener's download (in the screen's [viewModel], else the screen's lifecycle) and closes the sheet; on closing,
 * [BottomFilmQualityDownloadListener.dissmiss] says whether a download was started.
 */
class BottomFilmQualityDownloadFragment : BaseBootSheetDialogFragment<FragmentBottomSelectListBinding>() {

    interface BottomFilmQualityDownloadListener {
        fun dissmiss(isDismiss: Boolean)

        suspend fun download(
            containerLayout: FrameLayout?,
            avatar: ImageView,
            imgDownload: ImageView,
            track: MovieResult.Track,
            videoBean: MovieResult.VideoBean
        )
    }

    /** The screen's view model, which runs the download; the sheet's own scope without it. */
    var viewModel: BaseViewModel? = null
    private var track: MovieResult.Track? = null
    private var listener: BottomFilmQualityDownloadListener? = null
    private var containerLayout: FrameLayout? = null
    private lateinit var imgDownload: ImageView
    /**
     * Set on the first tap and never cleared, so once any quality has been tapped, the close
     * reports true.
     */
    private var downloadStarted = false
    private var needCallDismissBack = false

    companion object {
        private const val ARG_SEASON_ID = "seasonId"
        private const val ARG_TRACK = "track"
        private const val ARG_MOVIE_ID = "movieId"
        private const val ARG_EPISODE_ID = "episodeId"
        private const val ARG_MOVIE_TYPE = "movieType"

        @JvmStatic
        fun newInstance(seasonId: Int, track: MovieResult.Track?, movieId: Long, episodeId: Long, movieType: Int?) =
            BottomFilmQualityDownloadFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SEASON_ID, seasonId)
                    putParcelable(ARG_TRACK, track)
                    putLong(ARG_MOVIE_ID, movieId)
                    putLong(ARG_EPISODE_ID, episodeId)
                    movieType?.let { putInt(ARG_MOVIE_TYPE, it) }
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The track is read back from the arguments, so it is also there after recreation; the
        // listener and viewModel are only fields and are not restored.
        @Suppress("DEPRECATION")
        track = arguments?.getParcelable(ARG_TRACK)
    }

    override fun initView() {
        // Without a track in the arguments there is nothing to list, so the sheet closes at once.
        val track = track ?: run {
            dismiss()
            return
        }
        binding.title.text = getString(R.string.live_detail_select_quality)
        val videos = track.videos.orEmpty().toMutableList()
        val adapter = BottomFilmQualityDownloadAdapter(videos)
        binding.rlvList.layoutManager = LinearLayoutManager(activity)
        binding.rlvList.adapter = adapter
        adapter.itemClick { _, view, position ->
            val imgDown = view.findViewById<ImageView>(R.id.img_down)!!
            val videoBean = videos[position]
            // Set before dismiss() so that the onDismiss which follows already sees the download
            // as started.
            downloadStarted = true
            val block: suspend () -> Unit = { listener?.download(containerLayout, imgDown, imgDownload, track, videoBean) }
            // viewModel.launch is used when a view model is set. Otherwise the download runs in
            // the activity's lifecycleScope, which outlives this sheet, so the dismiss() on the
            // next line does not end it.
            viewModel?.launch({ block() }) ?: requireActivity().lifecycleScope.launch { block() }
            dismiss()
        }
    }

    /** The download mark at the bottom of the sheet, which the caller animates a download into. */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            // Later shows keep the first bar and its padding; only the first show adds them.
            if (containerLayout != null) return@setOnShowListener
            containerLayout = binding.root.parent as? FrameLayout
            val bar = layoutInflater.inflate(R.layout.layout_download_btn, containerLayout, false)
            imgDownload = bar.findViewById<ImageView>(R.id.img_download)!!
            containerLayout?.addView(
                bar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            )
            // The options end above the bar.
            bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            binding.root.setPadding(binding.root.paddingLeft, binding.root.paddingTop, binding.root.paddingRight, binding.root.paddingBottom + bar.measuredHeight)
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // For example, a swipe-away with no tap and no flag reports false; after a tap, or after
        // isNeedCallDissmissBack(true), it reports true.
        listener?.dissmiss(downloadStarted || needCallDismissBack)
    }

    /** With [need], closing the sheet reports to the listener as finished, so the sheet below closes too. */
    fun isNeedCallDissmissBack(need: Boolean) {
        needCallDismissBack = need
    }

    /** Lets go of the screen's view model. */
    fun removeViewModel() {
        // Later taps then run the download in the activity's lifecycleScope.
        viewModel = null
    }

    fun show(manager: FragmentManager, listener: BottomFilmQualityDownloadListener) {
        this.listener = listener
        super.show(manager, "BottomFilmQualityDownloadFragment")
    }
}
