package com.nornelix.daqiandy.ui.filmdetail.frg

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.PermissionChecker
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.BottomEpisodesTitleAdapter
import com.nornelix.daqiandy.adapter.BottomFilmLanguageDownloadAdapter
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.databinding.FragmentBottomFilmLaunageDownloadBinding
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.member.VipHelper

/**
 * Bottom sheet for downloading episodes: a row of qualities (from the episode with the most) above
 * the episodes, one per row for a series drama and in a grid otherwise. A tap on an episode hands
 * the chosen quality and the episode to the listener. Like its neighbours it holds the episodes in
 * fields, so after recreation it closes itself.
 */
class BottomEpisodesDownloadFragment : BaseBootSheetDialogFragment<FragmentBottomFilmLaunageDownloadBinding>() {

    interface BottomEpisodesDownloadListener {
        fun download(
            videoBean: MovieResult.VideoBean,
            episodeBean: MovieResult.EpisodeBean,
            containerLayout: FrameLayout,
            avatar: ImageView,
            imgDownload: ImageView
        )
    }

    private var episodes: List<MovieResult.EpisodeBean>? = null
    private var isSeriesDrama = false
    private var listener: BottomEpisodesDownloadListener? = null
    private var remainTimes = 0
    private var videoBean: MovieResult.VideoBean? = null
    private lateinit var containerLayout: FrameLayout
    private lateinit var imgDownload: ImageView

    companion object {
        @JvmStatic
        fun newInstance(remainTimes: Int) = BottomEpisodesDownloadFragment().apply {
            arguments = Bundle().apply { putInt("remainTimes", remainTimes) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        remainTimes = arguments?.getInt("remainTimes") ?: 0
    }

    override fun initView() {
        val episodes = episodes ?: run {
            dismiss()
            return
        }
        val videos = episodes.maxByOrNull { it.videos?.size ?: 0 }?.videos.orEmpty().toMutableList()
        videoBean = videos.firstOrNull()
        val titleAdapter = BottomEpisodesTitleAdapter(videos)
        binding.rlvResolution.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.rlvResolution.adapter = titleAdapter
        titleAdapter.itemClick { _, _, position ->
            videoBean = videos[position]
            titleAdapter.setSelectedPosition(position)
        }

        val adapter = BottomFilmLanguageDownloadAdapter()
        binding.rlvDownload.layoutManager =
            if (isSeriesDrama) LinearLayoutManager(activity) else GridLayoutManager(activity, 5)
        binding.rlvDownload.adapter = adapter
        adapter.setList(episodes)
        adapter.itemClick { _, view, position ->
            val video = videoBean ?: return@itemClick
            listener?.download(video, episodes[position], containerLayout, view.findViewById<ImageView>(R.id.img_down)!!, imgDownload)
        }
        updateRemainTimesView()
    }

    /** The download mark at the bottom of the sheet, which the caller animates a download into. */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener {
            if (::containerLayout.isInitialized) return@setOnShowListener
            containerLayout = binding.root.parent as FrameLayout
            val bar = layoutInflater.inflate(R.layout.layout_download_btn, containerLayout, false)
            imgDownload = bar.findViewById<ImageView>(R.id.img_download)!!
            containerLayout.addView(
                bar, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            )
        }
        return dialog
    }

    /** Today's remaining downloads, shown only while the limit is on and the user is no member. */
    private fun updateRemainTimesView() {
        val show = PermissionChecker.isDownloadLimitEnabled() && !VipHelper.instance.isMember
        binding.remainTime.visibility = if (show) View.VISIBLE else View.GONE
        binding.remainLayout.visibility = if (show) View.VISIBLE else View.GONE
        binding.remainTime.text = getString(R.string.you_have_download_chances_left_today, remainTimes.toString())
    }

    /** [title] (the film's) is taken in the caller's form; this layout has no title line. */
    fun show(
        manager: FragmentManager,
        list: List<MovieResult.EpisodeBean>?,
        isSeriesDrama: Boolean,
        title: String?,
        listener: BottomEpisodesDownloadListener
    ) {
        episodes = list
        this.isSeriesDrama = isSeriesDrama
        this.listener = listener
        show(manager, "BottomEpisodesDownloadFragment")
    }
}
