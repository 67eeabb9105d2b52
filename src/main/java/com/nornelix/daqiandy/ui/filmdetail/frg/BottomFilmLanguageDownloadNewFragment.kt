/*
 * A bottom-sheet dialog that lets the user pick an audio track and a video resolution, then lists
 * episodes so each one can be sent off for download. showEpisodes must supply the episodes and
 * listener before the sheet is shown; initView and initData both do nothing if episodes was never
 * set. initView builds the distinct resolution and language options and picks defaults, then
 * initData asynchronously loads the VIP resolution limit and may move the quality selection. Every
 * selection change runs refreshDownloadStatus, which caches per-episode availability and re-sets
 * the episode list. An episode click forwards the chosen video, track and episode, plus views
 * created in onCreateDialog, to SelectClickListener, while bus events update episode states and
 * the remaining-download count.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import com.nornelix.base.ext.toast
import com.nornelix.daqiandy.ext.itemClick
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.storage.UserStorage

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nornelix.base.ext.onViewClick
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.BottomFilmLanguageDownloadAdapter
import com.nornelix.daqiandy.adapter.DownloadQualitySelectAdapter
import com.nornelix.daqiandy.adapter.DownloadTrackSelectAdapter
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.LocalVipPermissions
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.VipPermission
import com.nornelix.daqiandy.databinding.FragmentBottomFilmLaunageDownloadNewBinding
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.ui.downloadcache.DownloadCacheActivity
import com.nornelix.daqiandy.ui.vip.VipRepository
import com.nornelix.daqiandy.utils.setHighlightText
import com.jeremyliao.liveeventbus.LiveEventBus

import ads.PermissionChecker
import com.nornelix.base.ext.addDivider
import com.nornelix.base.ext.getCompatColor
import com.nornelix.base.ResState
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.daqiandy.member.VipHelper

import kotlinx.coroutines.launch

//eposide select dialog fragment
class BottomFilmLanguageDownloadNewFragment :
    BaseBootSheetDialogFragment<FragmentBottomFilmLaunageDownloadNewBinding>() {

    /**
     * Holds the deduplicated trackList; its selectedPosition marks the chosen audio language.
     */
    private val trackAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DownloadTrackSelectAdapter()
    }
    /**
     * Its selectedPosition indexes into videoList and is moved by initData according to the VIP
     * resolution limit.
     */
    private val qualityAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DownloadQualitySelectAdapter()
    }
    /**
     * Used only by fetchVipPermissions, when VIP permissions have not been loaded yet.
     */
    private val mRepository by lazy {
        VipRepository()
    }
    /**
     * Set only through showEpisodes; its items are also mutated here (state, hasDownloadResource)
     * and re-pushed to languageAdapter.
     */
    lateinit var episodes: List<MovieResult.EpisodeBean>
    lateinit var selectClick: SelectClickListener
    /**
     * Both selections must be non-null for an episode click to be forwarded, and their languageId
     * and resolution form the availability cache key.
     */
    var selectedTrack: MovieResult.Track? = null
    var selectedVideo: MovieResult.VideoBean? = null
    /**
     * Only one of the two option lists is meant to be open; opening one collapses the other and
     * resets its arrow.
     */
    private var trackListExpanded = false
    private var resolutionListExpanded = false
    /**
     * Starts from the "remainTimes" argument and is later replaced by the
     * "download_start_and_remain_times" bus value.
     */
    private var remainTimes: Int = 0

    /**
     * Receives the chosen video, track and episode, plus the sheet container, the clicked row's
     * img_down view and the bottom bar's img_download view.
     */
    interface SelectClickListener {
        fun onDownloadRequested(
            video: MovieResult.VideoBean,
            track: MovieResult.Track,
            episode: MovieResult.EpisodeBean,
            titleView: FrameLayout,
            titleDownload: ImageView,
            imgDownload: ImageView
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(remainTimes: Int): BottomFilmLanguageDownloadNewFragment {
            val fragment = BottomFilmLanguageDownloadNewFragment()
            val bundle = Bundle()
            bundle.putInt("remainTimes", remainTimes)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Both are assigned in the dialog's show listener; an episode click reads them, so they must
     * exist before any row can be tapped.
     */
    lateinit var imgDownload: ImageView
    lateinit var containerLayout: FrameLayout
    /**
     * Collects one VideoBean per distinct resolution across all episodes, taking a track's own
     * videos when existIndividualVideo is true and the episode's shared videos otherwise; the
     * first bean seen for a resolution wins. Example: episode 1 has a track with 1080 and 720
     * videos, episode 2 a track without individual videos and shared 720 and 480, giving [1080,
     * 720, 480] before sorting. Episodes whose tracks are null contribute nothing.
     */
    fun createVideoOptionList(): List<MovieResult.VideoBean> {
        val videoList = mutableListOf<MovieResult.VideoBean>()
        episodes.forEach { episode ->
            episode.tracks?.forEach { track ->
                if (track.existIndividualVideo == true) { // Check if individual videos exist
                    track.videos?.forEach { video ->
                        val existingVideo = videoList.find {
                            it.resolution == video.resolution
                        }
                        if (existingVideo == null) {
                            videoList.add(video)
                        }
                    }
                } else { // If only default videos exist
                    episode.videos?.forEach { video ->
                        val existingVideo = videoList.find {
                            it.resolution == video.resolution
                        }
                        if (existingVideo == null) {
                            videoList.add(video)
                        }
                    }
                }
            }
        }
        // Ascending sort, so the example becomes [480, 720, 1080]; a null resolution sorts before
        // any number.
        if (videoList.size > 1) {
            videoList.sortBy { it.resolution }
        }
        return videoList
    }

    private val languageAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BottomFilmLanguageDownloadAdapter()
    }

    /**
     * -1 means no episode has been tapped yet; the download_view_state handler ignores events
     * until then.
     */
    var selectedEpisodeIndex = -1

    /**
     * One entry per languageId, keeping the first track found for it.
     */
    var trackList: MutableList<MovieResult.Track> = mutableListOf()
    var videoList: List<MovieResult.VideoBean> = ArrayList()

    fun showEpisodes(
        manager: FragmentManager,
        episode: List<MovieResult.EpisodeBean>,
        selectClick: SelectClickListener
    ) {
        episodes = episode
        this.selectClick = selectClick
        // Assigns episodes and the listener before show so they are available when the view is set
        // up.
        super.show(manager, "BottomFilmLanguageDownloadFragment")
    }


    /**
     * Resolves the resolution limit yaFlag from the cached VIP value, or fetches, saves and flags
     * the permission list first; a failed fetch yields -1 and leaves permissionsFlag false, so the
     * next opening retries. It then selects the matching resolution, applies the non-VIP rule,
     * updates the quality label and arrows, and refreshes the episode list.
     */
    override fun initData() {
        if (!::episodes.isInitialized) return
        viewLifecycleOwner.lifecycleScope.launch {
            val yaFlag = if (VipHelper.instance.permissionsFlag.get()) {
                VipHelper.instance.vipPermissionValue
            } else {
                when (val result = fetchVipPermissions()) {
                    is ResState.Success -> {
                        result.data?.let { perms ->
                            VipConfig.savePermissionList(LocalVipPermissions(perms))
                        }
                        VipHelper.instance.permissionsFlag.set(true)
                        VipHelper.instance.vipPermissionValue
                    }

                    else -> -1
                }
            }
            LogUtils.logInfo("film default clarityLimit:${yaFlag}")
            // Preselects the option whose resolution equals the limit exactly.
            videoList.forEachIndexed { index, video ->
                if (video.resolution == yaFlag) {
                    qualityAdapter.selectedPosition = index
                }
            }
            // For a non-VIP user, ends on the last option at or above the limit and steps back
            // one. Example: [480, 720, 1080] with limit 720 gives index 2, then 1 (720); with
            // limit 1080 it also ends at 1. The result is clamped to 0 when it would go below.
            if (VipHelper.instance.isNoVip && yaFlag > 0) {
                videoList.forEachIndexed { index, video ->
                    if ((video.resolution ?: 0) >= yaFlag) {
                        qualityAdapter.selectedPosition = index
                    }
                }
                qualityAdapter.selectedPosition = qualityAdapter.selectedPosition - 1
                qualityAdapter.selectedPosition = qualityAdapter.selectedPosition.coerceAtLeast(0)
                if (qualityAdapter.itemCount == 1) {
                    qualityAdapter.selectedPosition
                }
            }
            // Keeps the index inside videoList, so an empty list leaves the label and
            // selectedVideo unchanged.
            if (videoList.size > qualityAdapter.selectedPosition) {
                binding.tvQualitySelected.text =
                    videoList[qualityAdapter.selectedPosition].resolutionDescription
                selectedVideo = videoList[qualityAdapter.selectedPosition]
            }
            // Redraws every quality item, because the highlighted position may have moved.
            qualityAdapter.notifyItemRangeChanged(0, qualityAdapter.itemCount)
            // The arrows only appear when there is something to choose, matching the header
            // clicks, which ignore taps with one item or fewer.
            binding.ivQualityArrow.visibility = if (qualityAdapter.itemCount > 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.ivAudioArrow.visibility = if (trackAdapter.itemCount > 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
            refreshDownloadStatus()
            languageAdapter.setList(episodes)
        }
    }

    /**
     * Requests the permission list for the current user's vipType as a string, using "0" when
     * there is no user or VIP info.
     */
    suspend fun fetchVipPermissions(): ResState<List<VipPermission>> =
        mRepository.getVipPremiumPermissionList((UserStorage.getUser()?.vipInfos?.vipType ?: 0).toString())

    /**
     * Sets up, in order, the episode list and its click, the resolution options with their premium
     * flags, the track options with a default, the two expandable headers, the bus observers and
     * the remaining-times view.
     */
    override fun initView() {
        if (!::episodes.isInitialized) return
        binding.rlvDownload.adapter = languageAdapter
        binding.rlvDownload.layoutManager = LinearLayoutManager(activity)
        binding.rlvDownload.addDivider(
            ContextCompat.getColor(requireContext(), R.color.color_2D2D37),
            (requireContext().resources.displayMetrics.density * 10).toInt()
        )
        languageAdapter.setList(episodes)
        // On an episode tap, remembers its index and looks up that episode's track with the
        // selected languageId; without a selected video or a matching track it shows a toast
        // instead of calling the listener.
        languageAdapter.itemClick { _, view, g ->
            selectedEpisodeIndex = g
            val imgDown: ImageView? = view.findViewById(R.id.img_down)
            // the last track matching the selected language wins
            val currentTrack = episodes[g].tracks?.lastOrNull {
                selectedTrack?.languageId == it.languageId
            }
            // A local copy lets the null check smart-cast for the listener call.
            val videoTovValue = selectedVideo
            if (videoTovValue == null || currentTrack == null) {
                DqApplication.appContext.toast(R.string.download_no_resource)
                return@itemClick
            }
            selectClick.onDownloadRequested(
                videoTovValue,
                currentTrack,
                episodes[g],
                containerLayout,
                imgDown!!,
                imgDownload
            )
        }

        // selectedVideo defaults to the first option, the lowest resolution after sorting;
        // initData may replace it later.
        videoList = createVideoOptionList()
        selectedVideo = videoList.firstOrNull()

        // Marks premium-only options using the limit read synchronously here, so it may be a value
        // cached earlier or the default. A negative limit marks none; otherwise the first option
        // is never marked and later ones are marked when their resolution is at or above the
        // limit. Example: [480, 720, 1080] with limit 720 gives false, true, true.
        if (videoList.size > 1) {
            val yaFlag = VipHelper.instance.vipPermissionValue
            if (yaFlag < 0) {
                videoList.forEach { video -> video.premiumProPermission = false }
            } else {
                videoList.forEachIndexed { index, video ->
                    if (index > 0) {
                        video.premiumProPermission = (video.resolution ?: 0) >= yaFlag
                    } else {
                        video.premiumProPermission = false
                    }
                }
            }
        } else if (videoList.size == 1) {
            videoList[0].premiumProPermission = false
        }

        binding.rlvResolution.adapter = qualityAdapter
        // Options flow left to right and wrap onto new lines.
        binding.rlvResolution.layoutManager = FlexboxLayoutManager(activity).apply {
            this.flexDirection = FlexDirection.ROW
            this.flexWrap = FlexWrap.WRAP
            this.justifyContent = JustifyContent.FLEX_START
        }
        if (videoList.isNotEmpty()) {
            binding.tvQualitySelected.text = selectedVideo?.resolutionDescription
        }
        qualityAdapter.setList(videoList)
        // Changing the resolution updates the label, recomputes availability and re-sets the
        // episodes so each row shows its new hasDownloadResource.
        qualityAdapter.itemClick { adapter, _, position ->
            selectedVideo = videoList[position]
            qualityAdapter.updateSelectedPosition(position)
            binding.tvQualitySelected.text = selectedVideo?.resolutionDescription
            refreshDownloadStatus()
            languageAdapter.setList(episodes)
        }
        //从episodes获得所有track
        trackList.clear()
        // Gathers every language across all episodes, deduplicated by languageId.
        episodes.forEach { episode ->
            episode.tracks?.forEach { track ->
                if (!trackList.any { it.languageId == track.languageId }) {
                    trackList.add(track)
                }
            }
        }

        // Initialize track adapter
        binding.rlvTrack.layoutManager = FlexboxLayoutManager(activity).apply {
            this.flexDirection = FlexDirection.ROW
            this.flexWrap = FlexWrap.WRAP
            this.justifyContent = JustifyContent.FLEX_START
        }
        binding.rlvTrack.adapter = trackAdapter

        // Select default track if available
        val validIndex = trackList.indexOfFirst { it.isDefault == true }
        if (validIndex >= 0) {
            val track = trackList[validIndex]
            trackAdapter.selectedPosition = validIndex
            selectedTrack = track
            binding.tvAudioSelected.text = track.languageName
        } else if (trackList.isNotEmpty()) {
            val track = trackList[0]
            trackAdapter.selectedPosition = 0
            selectedTrack = track
            binding.tvAudioSelected.text = track.languageName
        }
        trackAdapter.setList(trackList)
        // Changing the language follows the same sequence as a resolution change.
        trackAdapter.itemClick { adapter, _, position ->
            val track = trackList[position]
            selectedTrack = track
            trackAdapter.updateSelectedPosition(position)
            binding.tvAudioSelected.text = track.languageName
            refreshDownloadStatus()
            languageAdapter.setList(episodes)
        }

        // Collapses the resolution list first so that only the track list can end up open.
        binding.llAudioSelected.onViewClick {
            if (trackAdapter.itemCount <= 1) {
                return@onViewClick
            }
            binding.rlvResolution.visibility = View.GONE
            resolutionListExpanded = false
            binding.ivQualityArrow.setImageResource(R.drawable.ic_download_arrow_down)
            toggleTrackList()
        }

        // The same as the audio header, with the roles of the two lists swapped.
        binding.llQualitySelected.onViewClick {
            if (qualityAdapter.itemCount <= 1) {
                return@onViewClick
            }
            // Collapse track list if expanded
            binding.rlvTrack.visibility = View.GONE
            trackListExpanded = false
            binding.ivAudioArrow.setImageResource(R.drawable.ic_download_arrow_down)
            toggleResolutionList()
        }

        observeBusEvents()
        updateRemainTimeView()
    }

    /**
     * Only runs when both a languageId and a resolution are selected; the key joins episode
     * number, languageId and resolution, e.g. episode 3, language 2, 720 gives "3_2_720". A cache
     * hit copies the stored flag, and a miss asks the episode and stores the answer. The cache
     * lives as long as this fragment instance.
     */
    fun refreshDownloadStatus() {
        if (selectedTrack?.languageId != null && selectedVideo?.resolution != null) {
            episodes.forEach {
                val lan = "${it.number}_${selectedTrack?.languageId}_${selectedVideo?.resolution}"
                if (downloadResourceCache.containsKey(lan)) {
                    it.hasDownloadResource = downloadResourceCache[lan]!!
                    LogUtils.logInfo("get hasDownloadResource from cache:${it.number}")
                } else {
                    val hasDownloadResource =
                        it.hasDownloadResource(selectedTrack?.languageId, selectedVideo?.resolution)
                    it.hasDownloadResource = hasDownloadResource
                    downloadResourceCache[lan] = hasDownloadResource
                }
            }
        }

    }

    fun observeBusEvents() {
        // Observed with the fragment as lifecycle owner, not its view lifecycle.
        LiveDataBus.getInstance().with("download_start_and_remain_times", Int::class.java).observe(this) {
            remainTimes = it
            updateRemainTimeView()
        }
        // Value 0 sets the tapped episode's state to 2; value 1 sets every episode to 4 and then
        // the tapped one to 2; other values are ignored.
        LiveDataBus.getInstance().with("download_view_state", Int::class.java).observe(this) {
            if (selectedEpisodeIndex == -1) return@observe
            when (it) {
                0 -> {
                    episodes[selectedEpisodeIndex].state = 2
                    languageAdapter.notifyItemChanged(selectedEpisodeIndex)
                }

                1 -> {
                    episodes.forEach { ele ->
                        ele.state = 4
                    }
                    episodes[selectedEpisodeIndex].state = 2
                    languageAdapter.notifyItemChanged(selectedEpisodeIndex)
                }
            }
        }
        // Sticky observation also delivers the last posted FilmEntity from before registration; an
        // episode whose id as a string equals episodeId is set to state 3 when the entity's state
        // is 0.
        LiveEventBus.get<FilmEntity>("download_task").observeSticky(this) {
            episodes.forEachIndexed { index, episodeBean ->
                if (episodeBean.id.toString() == it.episodeId && it.state == 0) {
                    episodes[index].state = 3
                    languageAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Hides the counter when PermissionChecker.checkDownloadPermission returns false or the user
     * is a member. Otherwise it shows the formatted remaining count with that number drawn in a
     * highlight color.
     */
    fun updateRemainTimeView() {

        viewLifecycleOwner.lifecycleScope.launch {

            var remainTimeSwitch = PermissionChecker.checkDownloadPermission()

            if (!remainTimeSwitch) {
                binding.remainTime.visibility = View.GONE
                binding.remainLayout.visibility = View.GONE
                return@launch
            }

            if (VipHelper.instance.isMember) {
                binding.remainTime.visibility = View.GONE
                binding.remainLayout.visibility = View.GONE
            } else {
                binding.remainTime.visibility = View.VISIBLE
                binding.remainLayout.visibility = View.VISIBLE

                binding.remainTime.text =
                    DqApplication.appContext.getString(R.string.you_have_download_chances_left_today, remainTimes.toString())

                binding.remainTime.setHighlightText(
                    remainTimes.toString(),
                    requireContext().getCompatColor(R.color.alivc_common_font_gray_999),
                    requireContext().getCompatColor(R.color.white)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments remainTimes stays 0.
        arguments?.let {
            remainTimes = it.getInt("remainTimes")
        }
    }

    /**
     * When the dialog is shown, inflates a download bar, pins it to the bottom of the container
     * and, once laid out, sets the coordinator's bottom margin to the bar's measured height so the
     * sheet content sits above it. Tapping the bar opens DownloadCacheActivity and dismisses the
     * sheet.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface ->
            val sheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                sheetDialog.findViewById<CoordinatorLayout>(R.id.coordinator)
            // Assigned here because SelectClickListener receives it along with imgDownload.
            containerLayout = sheetDialog.findViewById<View>(R.id.container)!! as FrameLayout

            val topView = dialog.layoutInflater.inflate(R.layout.layout_download_btn_new, null)
            imgDownload = topView.findViewById<ImageView>(R.id.img_download)!!
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            )
            params.gravity = Gravity.BOTTOM
            topView.layoutParams = params
            // 添加 topView 到 containerLayout
            containerLayout.addView(topView)
            // Deferred until after the view is attached; the bar is measured with no size limits,
            // so its natural height becomes the margin.
            topView.post {
                val params = bottomSheet!!.layoutParams as ViewGroup.MarginLayoutParams
                topView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val layoutHeight = topView.measuredHeight

                params.bottomMargin = layoutHeight
                containerLayout.requestLayout()
            }
            // 设置点击事件等其他业务逻辑
            topView.onViewClick {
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
     * Maps episode number, languageId and resolution keys to availability flags, filled by
     * refreshDownloadStatus.
     */
    private val downloadResourceCache = mutableMapOf<String, Boolean>()

    /**
     * Shows or hides the track list and sets the matching arrow from the current flag, then
     * inverts the flag.
     */
    private fun toggleTrackList() {
        if (trackListExpanded) {
            binding.rlvTrack.visibility = View.GONE
            binding.ivAudioArrow.setImageResource(R.drawable.ic_download_arrow_down)
        } else {
            binding.rlvTrack.visibility = View.VISIBLE
            binding.ivAudioArrow.setImageResource(R.drawable.ic_download_arrow_up)
        }
        trackListExpanded = !trackListExpanded
    }

    /**
     * The same toggle as toggleTrackList, applied to the resolution list and its arrow.
     */
    private fun toggleResolutionList() {
        if (resolutionListExpanded) {
            binding.rlvResolution.visibility = View.GONE
            binding.ivQualityArrow.setImageResource(R.drawable.ic_download_arrow_down)
        } else {
            binding.rlvResolution.visibility = View.VISIBLE
            binding.ivQualityArrow.setImageResource(R.drawable.ic_download_arrow_up)
        }
        resolutionListExpanded = !resolutionListExpanded
    }

}
