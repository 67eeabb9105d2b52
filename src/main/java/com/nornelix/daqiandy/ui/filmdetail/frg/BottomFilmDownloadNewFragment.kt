/*
 * Bottom sheet that lets the user pick an audio language and a video quality for one episode, then
 * hands the chosen track and video to an AdsActionListener to start a download. onCreate reads the
 * arguments. buildAllVideos and loadDownloadData merge the videos by resolution, choose default
 * picks from track flags, VIP clarity limits and any stored download record, and fill the three
 * adapters. Taps on the quality and language lists rebuild displayedVideos through
 * buildDisplayedVideos, and event-bus observers patch the state and progress of those same
 * displayed items. Loading and download clicks run through the injected FilmDetailViewModel, so
 * setViewModel has to be called before data loads; without it only the merged video list is built.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import com.nornelix.base.ext.toast
import com.nornelix.daqiandy.ext.itemClick
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nornelix.base.ext.onClick
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.BottomFilmQualityDownloadAdapter
import com.nornelix.daqiandy.adapter.DownloadQualitySelectAdapter
import com.nornelix.daqiandy.adapter.DownloadTrackSelectAdapter
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.LocalVipPermissions
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.VipPermission
import com.nornelix.daqiandy.databinding.FragmentFilmDownloadNewLayoutBinding
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.ui.download.DownloadRepository
import com.nornelix.daqiandy.ui.downloadcache.DownloadCacheActivity
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailViewModel
import com.nornelix.daqiandy.ui.vip.VipRepository
import com.nornelix.daqiandy.utils.highlightText
import com.jeremyliao.liveeventbus.LiveEventBus
import app.storage.UserStorage
import com.nornelix.daqiandy.member.VipConfig
import com.nornelix.daqiandy.member.VipHelper
import com.nornelix.base.ext.getCompatColor
import ads.PermissionChecker
import com.nornelix.daqiandy.commonrepository.AdsRepository
import com.nornelix.base.ResState
import com.nornelix.base.exption.HandleException
import androidx.fragment.app.Fragment
import com.nornelix.daqiandy.ui.vip.VIPCenterActivity
import com.nornelix.daqiandy.widgets.ads.NativeAdsView
import com.nornelix.base.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.Serializable

class BottomFilmDownloadNewFragment : BaseBootSheetDialogFragment<FragmentFilmDownloadNewLayoutBinding>() {

    /**
     * Read from the arguments in onCreate; either list is null when newInstance received null.
     */
    private var tracks: List<MovieResult.Track>? = null
    private var videos: List<MovieResult.VideoBean>? = null
    /**
     * Both ids default to 0 when absent. They are compared as strings against FilmEntity ids from
     * the event bus, and movieId is also used to look up stored downloads.
     */
    private var episodeId: Long = 0
    private var movieId: Long = 0
    /**
     * Current language and quality picks; buildDisplayedVideos reads both and returns null while
     * selectedTrack is null.
     */
    private var selectedTrack: MovieResult.Track? = null
    private var selectedVideo: MovieResult.VideoBean? = null
    /**
     * Download chances shown to non-VIP users; set from the arguments, then replaced by each
     * "download_start_and_remain_times" bus value.
     */
    private var remainTimes = 0
    var listener: AdsActionListener? = null

    private var viewModel: FilmDetailViewModel? = null
    /**
     * Set only once the dialog is shown (see onCreateDialog), so it is null before that and is
     * passed to onAdsAction as it is.
     */
    var adsContainer: FrameLayout? = null
    /**
     * Items of the download list. The event observers change these objects in place and notify
     * listAdapter by the same index, so this must stay the list that was set on listAdapter.
     */
    var displayedVideos: MutableList<MovieResult.VideoBean>? = null

    private val qualityAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DownloadQualitySelectAdapter()
    }

    private val trackAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DownloadTrackSelectAdapter()
    }

    private val listAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BottomFilmQualityDownloadAdapter(mutableListOf())
    }

    /**
     * Each distinct resolution from the shared videos plus the individual track videos, sorted
     * ascending; it backs qualityAdapter, so selectedPosition indexes into it.
     */
    private val allVideos = mutableListOf<MovieResult.VideoBean>()
    /**
     * Maps a languageId to the videos that language offers: the track's own videos when
     * existIndividualVideo is true, otherwise the shared videos list.
     */
    private val videosByLanguage = HashMap<Long, List<MovieResult.VideoBean>?>()
    private val downloadRepo by lazy { DownloadRepository() }
    private val vipViewModel by lazy { VipRepository() }

    private val vipRepo by lazy { AdsRepository() }

    /** Interface for ad action callbacks */
    interface AdsActionListener {
        /**
         * Called from the list click inside viewModel.launch, so it may suspend; this fragment
         * passes the same img_down view as both ImageView arguments.
         */
        suspend fun onAdsAction(
            adsContainer: FrameLayout?,
            id1: ImageView,
            id2: ImageView,
            track: MovieResult.Track,
            video: MovieResult.VideoBean
        )
    }

    /**
     * Data loading goes through the view model, and the remaining-times refresh uses
     * viewLifecycleOwner, which only exists once the view is created.
     */
    override fun initData() {
        super.initData()
        loadDownloadData()
        refreshRemainTimeAndAds()
    }

    override fun initView() {
        binding.rlvTrack.layoutManager = FlexboxLayoutManager(activity).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        binding.rlvTrack.adapter = trackAdapter

        binding.rlvVideo.layoutManager = FlexboxLayoutManager(activity).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }
        binding.rlvVideo.adapter = qualityAdapter

        binding.rlvList.layoutManager = LinearLayoutManager(activity)
        binding.rlvList.adapter = listAdapter

        //  清晰度 item 点击
        qualityAdapter.itemClick { _, _, position ->
            selectedVideo = qualityAdapter.data[position] as MovieResult.VideoBean
            qualityAdapter.updateSelectedPosition(position)

            binding.tvQualitySelected.text =
                selectedVideo?.resolutionDescription

            // Changing quality keeps the language and rebuilds the list: for a track with 480 and
            // 720 videos, picking 720 lists that track's 720 entry, while picking a resolution the
            // track lacks lists one placeholder built from the quality's description.
            displayedVideos = buildDisplayedVideos()
            listAdapter.setList(displayedVideos)
        }

        //  语言 item 点击
        trackAdapter.itemClick { _, _, position ->
            selectedTrack = trackAdapter.data[position] as MovieResult.Track
            trackAdapter.updateSelectedPosition(position)

            binding.tvAudioSelected.text = selectedTrack?.languageName

            displayedVideos = buildDisplayedVideos()
            listAdapter.setList(displayedVideos)
        }

        //  语言 列表 toggle
        binding.llAudioSelected.onClick {
            // Ignored when there is a single language. Opening this list first hides the quality
            // list and resets its flag and arrow, so only one dropdown is open at a time.
            if (trackAdapter.itemCount <= 1) return@onClick
            binding.rlvVideo.isVisible = false
            qualityExpanded = false
            binding.ivQualityArrow.setImageResource(R.drawable.ic_download_arrow_down)
            toggleTrackList()
        }

        //  清晰度 列表 toggle
        binding.llQualitySelected.onClick {
            // Mirror of the language toggle: hide the track list and reset its state first, then
            // flip the quality list.
            if (qualityAdapter.itemCount <= 1) return@onClick
            binding.rlvTrack.isVisible = false
            trackExpanded = false
            binding.ivAudioArrow.setImageResource(R.drawable.ic_download_arrow_down)
            toggleQualityList()
        }

        // download icon module
        binding.llDownload.onClick {
            // activity is null once the fragment is detached; the sheet is dismissed either way.
            activity?.let { ac->
                DownloadCacheActivity.start(ac)
            }
            dismiss()
        }

        //  点击列表 item 下载
        var lastClickTime = 0L
        // lastClickTime is captured by this lambda, so every click it handles shares the same
        // debounce stamp.
        listAdapter.itemClick { _, view, position ->
            val size = listAdapter.getItem(position).size
            // A null size counts as 0, so such items show the no-resource toast instead of
            // starting anything.
            if ((size ?: 0L) <= 0L) {
                toast(getString(R.string.download_no_resource))
                return@itemClick
            }
            val imgDown = view.findViewById<ImageView>(R.id.img_down)!!

            // A track with state 3 only shows the finished toast. selectedTrack is asserted
            // non-null; loadDownloadData sets it whenever tracks is non-empty.
            if (selectedTrack!!.state == 3) {
                toast(
                    DqApplication.instance.getString(R.string.download_task_finish)
                )
                return@itemClick
            }

            // A second tap within 3 000 ms is dropped, e.g. taps at 1 000 and 2 500 ms. The stamp
            // is taken only after the earlier checks pass.
            if (System.currentTimeMillis() - lastClickTime < 3_000L) {
                return@itemClick
            }

            lastClickTime = System.currentTimeMillis()

            // With no view model attached nothing launches, but the tap still counts for the
            // debounce; the last block clears the loading flag.
            viewModel?.launch({
                selectedTrack?.let { track ->
                    listener?.onAdsAction(adsContainer, imgDown, imgDown, track, listAdapter.getItem(position))
                }
            }, { }, {
                loadFinished()
            }, true, true)
        }

        observeEvents()
    }

    private var trackExpanded = false
    /**
     * Flips the language dropdown and its arrow. trackExpanded has to match rlvTrack's visibility,
     * which is why the quality toggle resets it when it hides the list.
     */
    private fun toggleTrackList() {
        if (trackExpanded) {
            binding.rlvTrack.isVisible = false
            binding.ivAudioArrow.setImageResource(R.drawable.ic_download_arrow_down)
        } else {
            binding.rlvTrack.isVisible = true
            binding.ivAudioArrow.setImageResource(R.drawable.ic_download_arrow_up)
        }
        trackExpanded = !trackExpanded
    }

    private var qualityExpanded = false
    /**
     * Same for the quality dropdown; the language toggle resets qualityExpanded when it hides
     * rlvVideo.
     */
    private fun toggleQualityList() {
        if (qualityExpanded) {
            binding.rlvVideo.isVisible = false
            binding.ivQualityArrow.setImageResource(R.drawable.ic_download_arrow_down)
        } else {
            binding.rlvVideo.isVisible = true
            binding.ivQualityArrow.setImageResource(R.drawable.ic_download_arrow_up)
        }
        qualityExpanded = !qualityExpanded
    }

    /* ---------------------- 事件监听 ---------------------- */
    private fun observeEvents() {
        // Sticky observer, so on subscribe it also receives the last "download_task" event posted
        // earlier. Only events for this movie and episode with state 2 are used: they copy
        // downloadPosition onto the displayed item of the same resolution and notify it with a
        // payload.
        LiveEventBus.get<Any>("download_task")
            .observeSticky(this) { f ->
                val film = f as FilmEntity
                if (movieId.toString() == film.movieId && episodeId.toString() == film.episodeId) {
                    if (film.state == 2) {
                        displayedVideos?.let { videos ->
                            videos.forEachIndexed { index, video ->
                                if (video.resolution == film.resolution) {
                                    video.downloadPosition = film.downloadPosition
                                    video.state = 2
                                    listAdapter.notifyItemChanged(index, true)
                                }
                            }
                        }
                    }
                }
            }

        // Each remaining-count value replaces remainTimes and reruns the refresh, which for NoVip
        // users also requests the ad again.
        LiveDataBus.getInstance()
            .getLiveData("download_start_and_remain_times", Int::class.java)
            .observe(this) { times ->
                remainTimes = times
                refreshRemainTimeAndAds()
            }


        // Non-sticky observer on the same key, so it sees only events posted while it is active;
        // both observers receive each event. This one matches on episodeId alone and turns a
        // state-0 event into state 3 on the displayed item of that resolution.
        LiveEventBus.get<Any>("download_task")
            .observe(this) { filmEntity ->
                val film = filmEntity as FilmEntity
                if (episodeId.toString() == film.episodeId
                    && film.state == 0
                ) {
                    displayedVideos?.forEachIndexed { index, video ->
                        if (video.resolution == film.resolution) {
                            video.state = 3
                            listAdapter.notifyItemChanged(index)
                        }
                    }
                }
            }
    }



    fun refreshRemainTimeAndAds() {
        // Without permission, or for members, both remaining views are hidden. For NoVip users
        // they show the count. A user who is neither keeps the current visibility.
        // viewLifecycleOwner is only valid while the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            if (!PermissionChecker.checkPermission()) {
                binding.remainTime.isVisible = false
                binding.remainLayout.isVisible = false
                return@launch
            }
            if (VipHelper.getInstance().isMember) {
                binding.remainTime.isVisible = false
                binding.remainLayout.isVisible = false
            } else if (VipHelper.getInstance().isNoVip) {
                binding.remainTime.isVisible = true
                binding.remainLayout.isVisible = true
                binding.remainTime.text = DqApplication.instance.getString(
                    R.string.you_have_download_chances_left_today,
                    remainTimes.toString()
                )
                binding.remainTime.highlightText(
                    remainTimes.toString(),
                    requireContext().getCompatColor(R.color.alivc_common_font_gray_999),
                    requireContext().getCompatColor(R.color.white)
                )
            }
        }

        // Runs only for NoVip users and is tied to the fragment lifecycle, not the view's. An
        // enabled ad is shown, and a tap on it goes to AdsClickListener; an error is only logged
        // and leaves the ad view unchanged.
        if (VipHelper.getInstance().isNoVip) {
            lifecycleScope.launch {
                when (val result = vipRepo.getAdsState(1077)) {
                    is ResState.Success -> {
                        val bean = result.data
                        if (bean != null && bean.enable) {
                            binding.adsView.isVisible = true
                            binding.adsView.setOwnAdsContent(
                                bean.pictureUrl,
                                bean.width,
                                bean.height,
                                ""
                            )
                            binding.adsView.setOnAdsListener(
                                AdsClickListener(this@BottomFilmDownloadNewFragment)
                            )
                        }
                    }

                    is ResState.Error -> {
                        LogUtils.logDebug("getVipReportState: ResState.===${result.exception}")
                    }
                }
            }
        }
    }

    /**
     * Copies the stored download record for this movie onto the video of the record's resolution,
     * with the selected track's state choosing how. States 2 and 4 copy the record's progress, and
     * 3 marks the video finished at 100. For example, track state 3 and a record at 720 give the
     * 720 video state 3 and position 100. Without a record, or for any other state, nothing
     * changes; with no user the lookup uses uid 0.
     */
    private suspend fun syncDownloadStates(
        allVideos: MutableList<MovieResult.VideoBean>
    ) {
        val ctx = DqApplication.instance
        val foundEntry = downloadRepo.findDownloadEntity(
            ctx,
            UserStorage.getUser()?.uid ?: 0L,
            movieId.toString()
        ) ?: return
        when (selectedTrack?.state) {
            2 -> {
                allVideos.forEach {
                    if (it.resolution == foundEntry.resolution) {
                        it.state = 2
                        it.downloadPosition = foundEntry.downloadPosition
                    }
                }
            }

            4 -> {
                allVideos.forEach {
                    if (it.resolution == foundEntry.resolution) {
                        it.state = 4
                        it.downloadPosition = foundEntry.downloadPosition
                    }
                }
            }

            3 -> {
                allVideos.forEach {
                    if (it.resolution == foundEntry.resolution) {
                        it.state = 3
                        it.downloadPosition = 100
                    }
                }
            }
        }
    }

    /* ---------------------- 数据加载 ---------------------- */
    /**
     * Load movie track and video data from arguments & repository
     */
    fun loadDownloadData() {
        // buildAllVideos runs outside the launch, so allVideos is filled even when no view model
        // is attached.
        buildAllVideos()

        viewModel?.launch({
            // A later isDefault track overrides an earlier one; if there is none, the first track
            // is used. The same loop fills videosByLanguage for each track that has a languageId.
            var hasDefaultTrack = false
            tracks?.forEachIndexed { index, track ->
                if (track.isDefault == true) {
                    selectedTrack = track
                    hasDefaultTrack = true
                    trackAdapter.selectedPosition = index
                    binding.tvAudioSelected.text = track.languageName
                }
                if (track.existIndividualVideo == true) {
                    track.languageId?.let { videosByLanguage[it.toLong()] = track.videos }
                } else {
                    track.languageId?.let { videosByLanguage[it.toLong()] = videos }
                }
            }
            if (!hasDefaultTrack && tracks?.isNotEmpty() == true) {
                selectedTrack = tracks!![0]
                trackAdapter.selectedPosition = 0
                binding.tvAudioSelected.text = selectedTrack!!.languageName
            }

            //  选择下载过的语言
            selectDefaultTrack()


            // 更新语言列表
            tracks?.let { trackAdapter.setList(it) }

            // toMutableList copies the references, so syncDownloadStates edits the same video
            // objects; allVideos is emptied and refilled from this copy below.
            var finalVideos = allVideos.toMutableList()

            allVideos.clear()

            syncDownloadStates(finalVideos)

            // The lowest resolution is never premium; the others are premium when resolution >=
            // limit. For example, [360, 720, 1080] with limit 720 gives false, true, true, and
            // limit -1 gives all false. If the permission request fails, the callback doesn't run
            // and the flags keep their incoming values. A lone video is never premium.
            if(finalVideos.size>1)  {
                fetchClarityLimit { clarityLimit ->
                    if( clarityLimit<0){
                        finalVideos.forEach {
                            it.premiumProPermission=false
                        }
                    }else{
                        finalVideos.forEachIndexed { index, videoBean ->
                            if(index>0) {
                                videoBean.premiumProPermission =
                                    (videoBean.resolution ?: 0) >= clarityLimit
                            }else{
                                videoBean.premiumProPermission=false
                            }
                        }
                    }
                }
            }else{
                finalVideos.forEach {
                    it.premiumProPermission=false
                }
            }
            allVideos.addAll(finalVideos)
            // Repeats the limit lookup for the default pick. After a successful fetchClarityLimit
            // the flag is set, so this reads the cached value.
            var clarityLimit=-1
            if (VipHelper.getInstance().permissionsFlag.get()) {
                clarityLimit = VipHelper.getInstance().vipPermissionValue
            } else {
                val result = fetchVipPermissions()
                if (result is ResState.Success) {
                    result.data?.let { list ->
                        // 保存本地
                        VipConfig.savePermissionList(LocalVipPermissions(list))
                    }
                    VipHelper.getInstance().permissionsFlag.set(true)
                    clarityLimit = VipHelper.getInstance().vipPermissionValue
                }
            }

            LogUtils.logInfo("film default clarityLimit:${clarityLimit}")
            // Selects the index whose resolution equals the limit; items with no resolution are
            // skipped.
            allVideos.forEachIndexed { index, videoBean ->
                if ((videoBean.resolution?:return@forEachIndexed) == clarityLimit){
                    qualityAdapter.selectedPosition = index
                }
            }
            // For NoVip users, take the last index with resolution >= limit, step one down and
            // floor at 0. For example, [360, 480, 720, 1080] with limit 720 gives last match 3,
            // then 2, which is 720.
            if (VipHelper.getInstance().isNoVip && clarityLimit > 0){
                allVideos.forEachIndexed { index, videoBean ->
                    if((videoBean.resolution?:0)>=clarityLimit){
                        qualityAdapter.selectedPosition = index
                    }
                }
                qualityAdapter.selectedPosition = qualityAdapter.selectedPosition - 1
                qualityAdapter.selectedPosition = qualityAdapter.selectedPosition.coerceAtLeast(0)
                if(qualityAdapter.itemCount==1){
                    qualityAdapter.selectedPosition
                }
            }

            // 选择已下载过的清晰度
            selectDefaultQuality()

            // 初始化 displayedVideos
            qualityAdapter.setList(allVideos)
            // Indexes allVideos directly, so this relies on the list being non-empty and
            // selectedPosition being in range.
            binding.tvQualitySelected.text =
                allVideos[qualityAdapter.selectedPosition].resolutionDescription

            selectedVideo = allVideos[qualityAdapter.selectedPosition]
            // The first displayed list; the bus observers later patch the items of this list.
            displayedVideos = buildDisplayedVideos()

            listAdapter.setList(displayedVideos)


            // 设置展开图标可见性（如果列表项>1）
            binding.ivQualityArrow.isVisible = qualityAdapter.itemCount > 1
            // The arrows show only when a dropdown has more than one choice, matching the
            // itemCount guards in the toggles.
            binding.ivAudioArrow.isVisible = trackAdapter.itemCount > 1
        }, { e ->
            withContext(Dispatchers.Main) {
                // The error toast is shown on the main thread; the completion block clears the
                // loading flag.
                loadErrorTask(e, this@BottomFilmDownloadNewFragment)
            }
        }, {
            loadFinished()
        }, true, true)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Unchecked casts back to the lists put in newInstance. A missing key gives null, and
            // remainTimes falls back to 0.
            tracks = it.getSerializable(ARG_PARAM1) as MutableList<MovieResult.Track>?
            videos = it.getSerializable(ARG_PARAM2) as MutableList<MovieResult.VideoBean>?
            episodeId = it.getLong(ARG_PARAM3, 0L)
            remainTimes = it.getInt(ARG_PARAM4)
            movieId = it.getLong(ARG_PARAM5, 0L)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The container view exists only once the dialog is shown, so adsContainer is looked up in
        // the show listener.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            bottomSheetDialog.findViewById<CoordinatorLayout>(R.id.coordinator)
            adsContainer = bottomSheetDialog.findViewById(R.id.container)
        }
        return dialog
    }

    /**
     * 合并「正文 videos」与 [existIndividualVideo] 为 true 的语言轨道下的 videos，按分辨率排序
     */
    fun buildAllVideos() {
        // Shared videos come first. A track's own video is inserted at the front only if no video
        // of that resolution is present yet. For example, shared [480, 720] and track [720, 1080]
        // add only 1080, and sorting gives [480, 720, 1080]. compareBy sorts null resolutions
        // first.
        allVideos.clear()
        videos?.let { allVideos.addAll(it) }
        tracks?.forEach { track ->
            if (track.existIndividualVideo == true) {
                track.videos?.forEach { video ->
                    if (allVideos.none { it.resolution == video.resolution }) {
                        allVideos.add(0, video)
                    }
                }
            }
        }
        if (allVideos.size > 1) {
            allVideos.sortWith(compareBy { it.resolution })
        }
    }

    /**
     * 列表数据：语言轨道 videos 中与所选清晰度相同的一条，无则用所选清晰度生成占位项
     */
    fun buildDisplayedVideos(): MutableList<MovieResult.VideoBean>? {
        // Returns null without a track; source is null when the language has no map entry.
        val currentTrack = selectedTrack ?: return null
        val source =
            videosByLanguage[currentTrack.languageId?.toLong()]

        // The field is reset here and filled on a match, but callers assign the returned list to
        // it anyway. On no match a new one-item placeholder list is returned instead.
        displayedVideos = mutableListOf()
        source?.forEach { video ->
            if (video.resolution == selectedVideo?.resolution) {
                displayedVideos?.add(video)
                // Returns from buildDisplayedVideos at the first match, so at most one real item
                // is listed.
                return displayedVideos
            }
        }
        return mutableListOf(
            MovieResult.VideoBean(
                1,
                selectedVideo?.resolutionDescription,
                0L,
                false,
                premiumProPermission = false
            )
        )
    }

    /** 取得清晰度权限上限并回调；权限请求失败时不回调 */
    suspend fun fetchClarityLimit(call: (clarityLimit: Int) -> Unit) {
        // Stays -1 only if the cached value is used and it is -1; otherwise it comes from
        // VipHelper after a fetch.
        var clarityLimit = -1
        if (VipHelper.getInstance().permissionsFlag.get()) {
            clarityLimit = VipHelper.getInstance().vipPermissionValue
        } else {
            val result = fetchVipPermissions()
            if (result is ResState.Success) {
                result.data?.let { list ->
                    // 保存本地
                    VipConfig.savePermissionList(LocalVipPermissions(list))
                }
                // The flag is set even when the data is null, so later calls skip the request.
                VipHelper.getInstance().permissionsFlag.set(true)
                clarityLimit = VipHelper.getInstance().vipPermissionValue
            }else{
                return
            }
        }
        call.invoke(clarityLimit)
    }

    suspend fun fetchVipPermissions(): ResState<List<VipPermission>> =
        vipViewModel.getVipPremiumPermissionList((UserStorage.getUser()?.vipInfos?.vipType ?: 0).toString())

    fun setViewModel(viewModel: FilmDetailViewModel) {
        // Needed before initData: loadDownloadData and list clicks launch through this view model.
        this.viewModel = viewModel
    }

    fun setOnAdsActionListener(listener: AdsActionListener) {
        this.listener = listener
    }

    fun clearViewModel() {
        // After this call, data loads and download clicks no longer launch.
        viewModel = null
    }

    companion object {
        const val ARG_PARAM1 = "param1"
        const val ARG_PARAM2 = "param2"
        const val ARG_PARAM3 = "param3"
        const val ARG_PARAM4 = "param4"
        const val ARG_PARAM5 = "param5"

        @JvmStatic
        fun newInstance(
            remainTimes: Int,
            tracks: List<MovieResult.Track>?,
            videos: List<MovieResult.VideoBean>?,
            episodeId: Long,
            movieId: Long
        ): BottomFilmDownloadNewFragment {
            // The lists must be Serializable implementations such as ArrayList, or the cast throws
            // ClassCastException. Null lists are left out and read back as null.
            val fragment = BottomFilmDownloadNewFragment()
            fragment.arguments = Bundle().apply {
                putInt(ARG_PARAM4, remainTimes)
                tracks?.let { putSerializable(ARG_PARAM1, it as Serializable) }
                videos?.let { putSerializable(ARG_PARAM2, it as Serializable) }
                putLong(ARG_PARAM3, episodeId)
                putLong(ARG_PARAM5, movieId)
            }
            return fragment
        }
    }


    /**
     * When a type-2 record exists, selects the track whose languageId equals the record's
     * languageId (held in languageName), parsed as a Long; the last match wins, and with no such
     * record nothing changes.
     */
    suspend fun selectDefaultTrack(){
        val ctx = DqApplication.instance
         val foundEntry = downloadRepo.findDownloadEntity(
            ctx,
            UserStorage.getUser()?.uid ?: 0L,
            movieId.toString()
        )
        if (foundEntry!=null&&foundEntry.type==2){
            // 下载过
            val languageName=foundEntry.languageId
            tracks?.forEachIndexed { index, track ->
                if(track.languageId==languageName?.toLong()){
                    selectedTrack = track
                    trackAdapter.selectedPosition = index
                    binding.tvAudioSelected.text = track.languageName
                }
            }
        }

    }
    /**
     * When a type-2 record exists, selects the allVideos index whose resolution equals the
     * record's; it runs before qualityAdapter.setList, so the index matches the adapter's order.
     */
    suspend fun selectDefaultQuality(){
        val ctx = DqApplication.instance
        val foundEntry = downloadRepo.findDownloadEntity(
            ctx,
            UserStorage.getUser()?.uid ?: 0L,
            movieId.toString()
        )
        if (foundEntry!=null&&foundEntry.type==2){
            // 下载过
            val qualityName=foundEntry.resolution
            allVideos
                .forEachIndexed { index, video ->
                    if (video.resolution==qualityName){
                        qualityAdapter.selectedPosition = index
                    }
                }
        }
    }

    /** Shows the load error [e] of [fragment]'s data as a toast. */
    private fun loadErrorTask(e: HandleException, fragment: Fragment) {
        fragment.toast(e.msg)
    }

    /** Ends the load: hides the view model's loading dialog. */
    private fun loadFinished() {
        // postValue hands the update to the main thread, so this can run from whatever thread the
        // completion block uses.
        viewModel?.loadingLiveData?.postValue(false)
    }

    /** Tap on the sheet's own ad (shown to users without VIP): opens the VIP centre and closes the sheet. */
    private class AdsClickListener(private val fragment: BottomFilmDownloadNewFragment) : NativeAdsView.OnAdsListener {
        override fun click() {
            fragment.startActivity(Intent(fragment.requireContext(), VIPCenterActivity::class.java))
            fragment.dismiss()
        }
    }
}
