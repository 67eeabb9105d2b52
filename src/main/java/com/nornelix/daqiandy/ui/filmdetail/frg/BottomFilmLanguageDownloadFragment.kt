/*
 * Shows a bottom sheet that lists a film's episodes for download, above a horizontal row of video
 * variants taken from the episode with the most videos. Callers create it with newInstance, whose
 * argument onCreate reads into remainTimes, then open it through showEpisodes, which supplies the
 * episode list and click listener before show. When the dialog appears, onCreateDialog adds a
 * bottom button bar and keeps its container and icon, which each row click passes to the listener
 * with the chosen variant. Bus events then update the episode rows' states and the remaining
 * download count.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import com.nornelix.daqiandy.ext.itemClick
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nornelix.base.ext.singleClick
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.BottomEpisodesTitleAdapter
import com.nornelix.daqiandy.adapter.BottomFilmLanguageDownloadAdapter
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.databinding.FragmentBottomFilmLaunageDownloadBinding
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.ui.downloadcache.DownloadCacheActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch
import ads.PermissionChecker
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.member.VipHelper

class BottomFilmLanguageDownloadFragment : BaseBootSheetDialogFragment<FragmentBottomFilmLaunageDownloadBinding>() {

    /**
     * Set only by showEpisodes; fields are not saved, so if the fragment is recreated this is null
     * again and initView dismisses the sheet.
     */
    var episodes: MutableList<MovieResult.EpisodeBean>? = null
    /**
     * Accessing this before showEpisodes assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var selectClick: SelectClickListener
    /**
     * The variant handed to the listener; it starts as the first variant and changes when a
     * resolution chip is clicked.
     */
    lateinit var videoBean: MovieResult.VideoBean
    private var remainTimes: Int = 0

    private val adapter: BottomFilmLanguageDownloadAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BottomFilmLanguageDownloadAdapter()
    }

    /**
     * Stays -1 until a download row is clicked, and while it is -1 download_view_state events are
     * ignored.
     */
    private var selectedPosition = -1
    /**
     * This and imgDownload are assigned in the dialog's show listener, so row clicks rely on the
     * dialog having been shown.
     */
    lateinit var containerLayout: FrameLayout
    lateinit var imgDownload: ImageView

    override fun initView() {
        if (episodes == null) {
            dismiss()
            return
        }
        // 取视频数最多的剧集作为清晰度列表
        val bean = episodes!!.maxByOrNull { it.videos?.size!! }
        // The premium flags below are written onto the VideoBean objects held by that episode, not
        // onto copies.
        val mData = bean?.videos as MutableList<MovieResult.VideoBean>
        videoBean = mData[0]
        // With highestAllowedResolution 720 and resolutions [480, 720, 1080], the flags become
        // [false, true, true]; the first variant is never flagged, a negative limit clears every
        // flag, and a single variant is never flagged.
        if (mData.size > 1) {
            val highestAllowedResolution = VipHelper.instance.getVipPermissionValue()
            if (highestAllowedResolution < 0) {
                mData.forEach { videoBean ->
                    videoBean.premiumProPermission = false
                }
            } else {
                mData.forEachIndexed { index, videoBean ->
                    if (index > 0) {
                        // A missing resolution counts as 0, so it is flagged only when the limit
                        // is 0 or below.
                        val resolution = videoBean.resolution ?: 0
                        videoBean.premiumProPermission = resolution >= highestAllowedResolution
                    } else {
                        videoBean.premiumProPermission = false
                    }
                }
            }
        } else {
            mData.forEach { videoBean ->
                videoBean.premiumProPermission = false
            }
        }
        val episodesTitleAdapter = BottomEpisodesTitleAdapter(mData)
        binding.rlvResolution.adapter = episodesTitleAdapter
        val layoutManager = LinearLayoutManager(activity).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        binding.rlvResolution.layoutManager = layoutManager
        // Only the selection and highlight change here; rows already clicked keep the variant they
        // were sent with.
        episodesTitleAdapter.itemClick { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            videoBean = mData[position]
            episodesTitleAdapter.setSelectedPosition(position)
        }

        binding.rlvDownload.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(activity)
        binding.rlvDownload.layoutManager = linearLayoutManager
        adapter.setList(episodes)
        // Each row layout must contain R.id.img_down, and the listener receives whichever variant
        // is selected at click time.
        adapter.itemClick { _: BaseQuickAdapter<*, *>, view: View, position: Int ->
            selectedPosition = position
            val imgView = view.findViewById<ImageView>(R.id.img_down)!!
            selectClick.onSelect(videoBean, episodes!![position], containerLayout, imgView, imgDownload)
        }

        // Keeps the count in step with later download starts, replacing the value passed in
        // through the arguments.
        LiveDataBus.getInstance().getLiveData("download_start_and_remain_times", Int::class.java)
            .observe(this) { remainTimes ->
                this@BottomFilmLanguageDownloadFragment.remainTimes = remainTimes
                updateRemainTimesView()
            }
        LiveDataBus.getInstance().getLiveData("download_view_state", Int::class.java)
            .observe(this) { state ->
                if (selectedPosition == -1) {
                    return@observe
                }
                // State 0 marks only the clicked row; state 1 first sets every row to 4 and then
                // marks the clicked row; any other value changes nothing.
                when (state) {
                    0 -> {
                        episodes!![selectedPosition].state = 2
                        adapter.notifyItemChanged(selectedPosition)
                    }

                    1 -> {
                        episodes?.forEach {
                            it.state = 4
                        }
                        episodes!![selectedPosition].state = 2
                        adapter.notifyItemChanged(selectedPosition)
                    }
                }
            }
        // observeSticky delivers the last posted FilmEntity as soon as the observer subscribes,
        // then later ones; episode ids are compared as strings with episodeId.
        LiveEventBus.get<FilmEntity>("download_task").observeSticky(this) {
            episodes!!.forEachIndexed { index, episodeBean ->
                if (episodeBean.id.toString() == it.episodeId) {
                    if (it.state == 0) {
                        episodes!![index].state = 3
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
        // Draws the initial count from the argument before any bus update arrives.
        updateRemainTimesView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key yields 0, the getInt default.
        arguments?.let {
            remainTimes = it.getInt("remainTimes")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { d ->
            val bottomSheetDialog = d as BottomSheetDialog
            val coordinator = bottomSheetDialog.findViewById<CoordinatorLayout>(R.id.coordinator)
            containerLayout = bottomSheetDialog.findViewById<FrameLayout>(R.id.container)!!
            // Inflated with no parent, so the layout params are set explicitly before adding it to
            // the container.
            val buttons = dialog.layoutInflater.inflate(R.layout.layout_download_btn, null)
            imgDownload = buttons.findViewById<ImageView>(R.id.img_download)!!
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.BOTTOM
            buttons.layoutParams = params
            containerLayout.addView(buttons)

            // Deferred with post so it runs after the bar is attached; the natural height measured
            // with UNSPECIFIED becomes the coordinator's bottom margin, keeping the list from
            // sitting under the bar.
            buttons.post {
                val params = coordinator!!.layoutParams as ViewGroup.MarginLayoutParams
                // 获取按钮的测量后高度
                buttons.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val buttonHeight = buttons.measuredHeight

                // 更新coordinator的底部边距
                params.bottomMargin = buttonHeight
                // The margin object is changed in place, so a layout pass is needed for it to take
                // effect.
                containerLayout.requestLayout()
            }
            // Opens the download cache screen when an activity is attached, then closes the sheet.
            buttons.singleClick {
                LogUtils.logVerbose("buttons.click")
                activity?.let {
                    DownloadCacheActivity.start(it)
                }
                dismiss()
            }
        }
        return dialog
    }

    /**
     * Use this rather than show directly, since it supplies the data and listener that initView
     * and the row clicks depend on.
     */
    fun showEpisodes(
        manager: FragmentManager, episode: MutableList<MovieResult.EpisodeBean>, selectClick: SelectClickListener
    ) {
        episodes = episode
        this.selectClick = selectClick
        show(manager, "BottomFilmLanguageDownloadFragment")
    }

    fun interface SelectClickListener {
        fun onSelect(
            videoBean: MovieResult.VideoBean, bean: MovieResult.EpisodeBean, containerLayout: FrameLayout?
            , imgView: ImageView, imgDownload: ImageView
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(remainTimes: Int): BottomFilmLanguageDownloadFragment {
            return BottomFilmLanguageDownloadFragment().apply {
                arguments = Bundle().apply {
                    putInt("remainTimes", remainTimes)
                }
            }
        }
    }

    /**
     * Runs in lifecycleScope, so it is cancelled with the fragment; both views are hidden when the
     * download limit is off or the user is a member, otherwise they show remainTimes formatted
     * into the string resource.
     */
    private fun updateRemainTimesView() {
        lifecycleScope.launch {
            if (!PermissionChecker.isDownloadLimitEnabled()) {
                binding.remainTime.visibility = View.GONE
                binding.remainLayout.visibility = View.GONE
                return@launch
            }
            if (VipHelper.instance.isMember) {
                binding.remainTime.visibility = View.GONE
                binding.remainLayout.visibility = View.GONE
                return@launch
            } else {
                binding.remainTime.visibility = View.VISIBLE
                binding.remainLayout.visibility = View.VISIBLE
                binding.remainTime.text = DqApplication.getContext()
                    .getString(R.string.you_have_download_chances_left_today, remainTimes.toString())
                return@launch
            }
        }
    }
}
