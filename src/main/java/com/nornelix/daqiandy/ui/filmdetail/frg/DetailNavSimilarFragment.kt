/*
 * Shows the lower part of a film detail screen: the episode strip, the synopsis with expand and
 * collapse, actors, similar films, a bottom native ad, the share dialog and storage and
 * notification permission prompts. The movie arrives as a sticky FilmDetailDataEvent under the bus
 * key that onCreate reads from the arguments or saved state. bindMovie stores it, builds the
 * adapters and then asks the view model to load user state, playback and detail. The view model's
 * LiveData outputs flow back through observeViewModel into the adapters and into the host
 * activity, reached through PlayerCallback. That callback is set in onAttach and cleared in
 * onDetach, so every use of it is null-safe.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import com.nornelix.base.ext.toast
import com.nornelix.daqiandy.ext.itemClick
import app.analytics.AnalyticsEvents
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.svideo.common.utils.FastClickUtil
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.base.ext.clickListener
import com.nornelix.base.ext.throttleClick
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.DetailVideoItemAdapter
import com.nornelix.daqiandy.adapter.FilmStarDetailClassificationAdapter
import com.nornelix.daqiandy.adapter.NormalClassificationAdapter
import com.nornelix.daqiandy.bean.CategoryHomeContent
import com.nornelix.daqiandy.bean.EpisodeSelectedData
import com.nornelix.daqiandy.bean.FilmUserStateBean
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.databinding.FragmentDetailNavSimilarBinding
import com.nornelix.daqiandy.event.FilmDetailBottomAdsEvent
import com.nornelix.daqiandy.event.FilmDetailDataEvent
import com.nornelix.daqiandy.event.FilmDetailShareEvent
import com.nornelix.daqiandy.member.VipFilmHelper
import com.nornelix.daqiandy.ui.charactertopic.CharacterTopicActivity
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.share.ShareContentDialog
import com.nornelix.daqiandy.ui.shortplay.ShortVideoPlayActivity
import com.nornelix.daqiandy.utils.HorizontalItemDecoration
import com.nornelix.daqiandy.utils.TextViewSuffixWrapper
import com.nornelix.daqiandy.widgets.CommonDialogFragment
import com.nornelix.daqiandy.widgets.ads.NativeAdsView
import com.nornelix.daqiandy.widgets.player.DetailPlayer
import com.nornelix.daqiandy.widgets.player.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import app.util.DeviceInfo
import com.nornelix.base.ext.setItemDecoration
import source.PageSourceHelper
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import com.nornelix.daqiandy.dataplatform.DataPlatformManager
import com.nornelix.base.utils.SoftKeyBoardUtil
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.member.VipHelper

@UnstableApi
@RuntimePermissions
class DetailNavSimilarFragment : BaseMvvmFragment<FragmentDetailNavSimilarBinding, FragmentDetailNavSimilarViewModel>() {
    /**
     * Scoped to this fragment by viewModels(), so each fragment instance gets its own view model.
     */
    override val viewModel: FragmentDetailNavSimilarViewModel by viewModels()

    override fun initData() {
        LogUtils.logVerbose("dataKey==$dataKey")
        // With no key from the arguments or saved state, a key built from the current time is
        // used, so the observer fires only if something posts under that exact key.
        val key = dataKey ?: System.currentTimeMillis().toString()
        // observeSticky also delivers the last event already posted under this key, so the movie
        // is received even when it was posted before this fragment existed.
        LiveEventBus.get<FilmDetailDataEvent>(key).observeSticky(this) { event: FilmDetailDataEvent ->
            val movieData = event.data
            // An event without data falls back to the host's own movie, and only when the host is
            // a FilmDetailActivity; otherwise nothing is bound.
            if (movieData == null) {
                if (activity is FilmDetailActivity) {
                    val fromNotify = (activity as FilmDetailActivity).getMovieData()
                    if (fromNotify != null) {
                        bindMovie(fromNotify)
                    }
                }
            } else {
                bindMovie(movieData)
            }
            // Runs only when a movie with an id is bound. The order is: push the movie into the
            // view model, then load user state, playback and detail.
            movie?.id?.let { id ->
                viewModel.updateMovieData(movie)
                viewModel.loadUserState()
                viewModel.loadPlayback(id, (activity as FilmDetailActivity))
                viewModel.loadDetail()
            }
        }

        // The view model observers are registered here, after the bus observer, each time initData
        // runs.
        observeViewModel()
    }

    /**
     * Premium VIP users lose the bottom ad. Clearing adsVisible also stops the bus observer in
     * showBottomAds from reporting ad event 1.
     */
    private fun hideAdsForVip() {
        if (VipHelper.instance.isVipPremium) {
            adsVisible = false
            binding.adsView.visibility = View.GONE
        }
    }

    /**
     * The bus observer reports ad event 1 only when the event asks to show and the ad has already
     * called back show(). The view itself is added at most once per fragment instance, guarded by
     * adsShown.
     */
    private fun showBottomAds() {
        LiveEventBus.get<FilmDetailBottomAdsEvent>("film_detail_bottom_ads").observe(this) { event: FilmDetailBottomAdsEvent ->
            if (event.isShow && adsVisible) {
                LogUtils.logVerbose("nsvScrollView====showAds===${event.isShow}")
                AnalyticsEvents.reportAdEvent(1)
            }
        }
        LogUtils.logVerbose("showAds=====$adsShown")
        if (adsShown) {
            return
        }
        // With no host activity the ad is not added and adsShown stays false, so a later call can
        // try again.
        activity?.let { activity ->
            adsShown = true
            binding.adsView.visibility = View.VISIBLE
            binding.adsView.addAdsView(activity, "film_detail_bottom_ads", 0f)
            binding.adsView.setOnAdsNativeListener(object : NativeAdsView.OnAdsNativeListener {
                override fun click() {
                    AnalyticsEvents.reportAdEvent(2)
                }

                override fun close() {
                    binding.adsView.visibility = View.GONE
                }

                // adsVisible becomes true only after the ad has really shown. The ad view is
                // paused straight away; the focus listener in observeViewModel resumes it.
                override fun show() {
                    adsVisible = true
                    binding.adsView.pause()
                }
            })
        }
    }

    private fun showFunctions() {
        // VISIBLE here, whereas bindMovie starts the row as GONE. hideFunctions uses INVISIBLE,
        // which keeps the row's space in the layout.
        binding.clFunctions.visibility = View.VISIBLE
    }

    private fun hideFunctions() {
        binding.clFunctions.visibility = View.INVISIBLE
    }

    /** The main video's authorization: held ([isPaused]) with no trailer to show, the functions row is hidden. */
    fun putAuthor(isPaused: Boolean, hasTrailer: Boolean) {
        // Returns before the view exists or after it is destroyed, because the binding is not
        // usable then.
        view ?: return
        if (isPaused && !hasTrailer) hideFunctions() else showFunctions()
    }

    private fun observeViewModel() {
        LogUtils.logVerbose("vipPageName===$pageName")
        // pageName carries a random suffix, so each fragment instance registers with VipFilmHelper
        // under its own name.
        VipFilmHelper.instance.bindPage(this, pageName)
        // Each emission is a pair of the reversed flag and the selected episode id as a string.
        viewModel.pairData.observe(this) { (isReversed, episodeId) ->
            reversed = isReversed
            selectedEpisodeId = episodeId
            val episodeCount = movie?.episodes?.size ?: 0
            // The sort button appears only for 30 or more episodes. Setting the view's tag to true
            // makes sure the click listener is attached once, not on every emission.
            if (episodeCount > 29 && binding.sortList.tag != true) {
                binding.sortList.tag = true
                binding.sortList.visibility = View.VISIBLE
                binding.sortList.setOnClickListener {
                    // Rapid repeat taps are dropped. Otherwise reversed could flip twice before
                    // the view model answers.
                    if (FastClickUtil.isFastClick()) {
                        return@setOnClickListener
                    }
                    movie?.id?.let {
                        reversed = !reversed
                        viewModel.updateFavorite(false, it, reversed)
                        AnalyticsEvents.reportPremiumView()
                    }
                }
            }
            // This reverses whatever order the adapter holds now, so it is correct only when the
            // adapter still shows forward order at this point.
            if (reversed) {
                val reverseEpisodeList = videoAdapter?.data?.reversed()
                videoAdapter?.episodeReversed = reversed
                videoAdapter?.setList(reverseEpisodeList)
            }
            // The id must be a numeric string, because it is parsed with toLong. The adapter
            // position is the last match, or 0 when nothing matches.
            if (!TextUtils.isEmpty(selectedEpisodeId)) {
                val parseLong = selectedEpisodeId.toLong()
                var result = 0
                videoAdapter?.data?.forEachIndexed { index, episodeBean ->
                    if (episodeBean.id == parseLong) {
                        result = index
                    }
                }
                // needScroll is false, so refreshEpisode scrolls to the position unconditionally.
                refreshEpisode(false, EpisodeSelectedData(result, 0L, 0), false)
                // The player is told the index in movie.episodes, which is always forward order.
                // For example, with 40 episodes reversed, episode id at forward index 0 is adapter
                // position 39 but player index 0.
                movie?.episodes?.forEachIndexed { index, episodeBean ->
                    if (episodeBean.id == parseLong) {
                        playerCallback?.initEpisode(index)
                    }
                }
            }
        }

        // The episode's index is looked up in the order the update names, then selected in the
        // adapter using the fragment's own reversed flag.
        viewModel.episodeUpdates.observe(this) { b ->
            val newEpisodes = if (b.isReversed) movie?.episodes?.reversed() else movie?.episodes
            newEpisodes?.forEachIndexed { index, episodeBean ->
                if (!TextUtils.isEmpty(b.episodeId)) {
                    if ((b.episodeId?.toLong()) == episodeBean.id) {
                        videoAdapter?.selectEpisode(EpisodeSelectedData(index, 0L, 0), reversed)
                    }
                }
            }
        }

        // selectEpisodeIndex must run before setList. It reads the selected item from the
        // adapter's old list and finds where that item sits in the new one.
        viewModel.selectedEpisodeData.observe(this) { (isScrollToSelected, episodeState) ->
            val newEpisodes = if (episodeState.isReversed) movie?.episodes?.reversed() else movie?.episodes
            val index = EpisodeSelectedData(0, 0L, 0)
            val isSelected = selectEpisodeIndex(newEpisodes, index)
            videoAdapter?.setList(newEpisodes)
            if (isSelected) {
                videoAdapter?.selectEpisode(index, reversed)
            }
            // Keeps the view on the selected episode after a reorder; otherwise the list jumps
            // back to its first item.
            if (isScrollToSelected) {
                binding.rvDetailDramas.scrollToPosition(index.index)
            } else {
                binding.rvDetailDramas.scrollToPosition(0)
            }
        }

        // The host player gets the raw list. The grid gets a new adapter of CategoryHomeContent on
        // every emission, which replaces any earlier click handler.
        viewModel.similarList.observe(this) {
            playerCallback?.setMovieList(it)
            val datas: ArrayList<CategoryHomeContent> = ArrayList()
            it?.forEach { movieBean ->
                datas.add(movieBean.toCategoryHomeContent())
            }
            val pageAllAdapter = NormalClassificationAdapter(datas, R.layout.item_normal_classification_fit, pageName)
            binding.rvDetailSimilar.adapter = pageAllAdapter
            pageAllAdapter.itemClick { cAdapter, view, i ->
                DataPlatformManager.instance.reportEvent(180, "${viewModel.getMovieId()}", inputType)
                val movieBean = pageAllAdapter.data[i]
                AnalyticsEvents.reportDetailClick(10)
                // Movie type 4 opens the short-video player; every other type opens another detail
                // screen for redirectId.
                if (movieBean.movieType == 4) {
                    ShortVideoPlayActivity.start(
                        context,
                        movieBean.redirectId
                    )
                } else {
                    val source = PageSourceHelper.getSource()
                    FilmDetailActivity.open(context, movieBean.redirectId)
                }
            }
            // Shown by the adapter when the similar list is empty, including when the emission was
            // null.
            val emptyView: View = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null, false)
            pageAllAdapter.setEmptyView(emptyView)
        }

        viewModel.actors.observe(this) { actors ->
            bindActors(actors!!.toMutableList())
        }

        // Only positive values count as a login. Playback is reloaded so its state matches the new
        // account, and premium VIPs lose the ad.
        LiveDataBus.getInstance().getLiveData("login_success", Int::class.java).observe(this) {
            if (it > 0) {
                val movieId = viewModel.getMovieId()
                if (activity != null) {
                    viewModel.loadPlayback(movieId, activity as FilmDetailActivity)
                }
                hideAdsForVip()
            }
        }
        // State 2 opens the share dialog. State 1 is handled inside showShareDialog and closes it.
        LiveEventBus.get<FilmDetailShareEvent>("film_detail_share_dialog").observe(this) { event: FilmDetailShareEvent ->
            if (event.state == 2) {
                showShareDialog()
            }
        }
        viewModel.adsToggle.observe(this) { show ->
            if (show) {
                showBottomAds()
            }
        }
        // A true second argument resumes the ad view and false pauses it, mirroring the pause done
        // in the ad's show callback.
        binding.adsView.clickListener { view, hasFocus ->
            if (hasFocus) {
                binding.adsView.resume()
            } else {
                binding.adsView.pause()
            }
        }
        // Any play state change pushes the view model's current user state into the host player.
        viewModel.playState.observe(this) {
            playerCallback?.setUserState(viewModel.getUserState())
        }
    }

    override fun initListener() {
        // throttleClick plus the isShowing check keep a second sheet from stacking over an open
        // one.
        binding.llSelectMore.throttleClick {
            if (seasonSelectFragment?.dialog?.isShowing == true) {
                return@throttleClick
            }
            val seasons = movie?.seasons
            // -1 stands for no known season number. Movie type 3 is passed as the sport flag.
            val currentSeasonNo = movie?.seasonNumber ?: -1
            val episodes = movie?.episodes
            if (episodes != null) {
                val isSport = movie?.movieType == 3
                val title = movie?.title ?: ""
                seasonSelectFragment = BottomAllSelectSeasonsFragment.create(
                    seasons, currentSeasonNo, episodes, title, isSport, reversed,
                    movie?.movieType, movie?.memberLevel, movie?.lastEpisodeCount, movie?.serverTime, movie?.id,
                    movie?.countdownHour, movie?.isFilmWoolUser() ?: false, movie?.countdownHourNew
                )
                // The sheet reports a picked season back through SeasonSelectListener.
                seasonSelectFragment?.showWithListener(childFragmentManager, SeasonSelectListener())
            }
        }
    }

    private inner class SeasonSelectListener : BottomAllSelectSeasonsFragment.OnSeasonSelectListener {
        /**
         * Either id may be null; passing them on is left to loadSeasonDetail.
         */
        override fun onSeasonSelect(seasonId: Long?) {
            viewModel.loadSeasonDetail(movie?.id, seasonId)
        }
    }

    /**
     * Created anew in each bindMovie. Until then every videoAdapter?. call in this class does
     * nothing.
     */
    private var videoAdapter: DetailVideoItemAdapter? = null

    /**
     * Adds the same margin on all four sides of every item, so neighbours end up twice the margin
     * apart. For example, at density 3 the horizontal margin is 9 px, so columns are 18 px apart.
     */
    class SpacingItemDecoration(val horizontalSpacing: Int, val verticalSpacing: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
            outRect.right = horizontalSpacing
            outRect.left = horizontalSpacing
            outRect.bottom = verticalSpacing
            outRect.top = verticalSpacing
        }
    }

    /**
     * The host activity when it implements PlayerCallback, otherwise null.
     */
    private var playerCallback: PlayerCallback? = null
    /**
     * The movie last passed to bindMovie. The episode, share and report code all read it.
     */
    private var movie: MovieResult.MovieBean? = null
    /**
     * The LiveEventBus key that the movie event is posted under. It is restored from the arguments
     * and the saved state.
     */
    private var dataKey: String? = null

    /**
    是否逆转
     */
    var reversed: Boolean = false
    /**
     * Passed to the similar-film click report and to setPageSource when sharing.
     */
    var inputType: String? = null
    /**
     * Kept so a second open can be refused and so the sheet can be dismissed on rotation to
     * landscape.
     */
    var seasonSelectFragment: BottomAllSelectSeasonsFragment? = null

    /**
     * 是否展示了广告
     */
    var adsShown: Boolean = false
    /**
     * True only after the ad has called back show(), and set back to false for premium VIPs.
     */
    var adsVisible: Boolean = false

    /**
     * The selected episode id from the latest pairData emission, as a string.
     */
    var selectedEpisodeId: String = ""

    /**
     * Only stopPlay changes the view: it hides the episode label, the more button and the episode
     * list. Passing false never shows them again.
     */
    fun applyModuleFlags(stopPlay: Boolean, downloadFunc: Boolean) {
        // Returns while not added, because the binding may not exist yet. bindMovie applies the
        // flags again later.
        if (!isAdded) {
            return
        }
        try {
            if (stopPlay) {
                binding.tvDetailSelectLabel.visibility = View.GONE
                binding.llSelectMore.visibility = View.GONE
                binding.rvDetailDramas.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The flags are stored in the arguments so bindMovie can apply them again after it resets
     * visibility. When the arguments are null they are only applied, not kept.
     */
    fun setModuleFlags(stopPlay: Boolean, downloadFunc: Boolean) {
        arguments?.putBoolean(MODULE_STOP_PLAY, stopPlay)
        arguments?.putBoolean(MODULE_DOWNLOAD_FUNC, downloadFunc)
        applyModuleFlags(stopPlay, downloadFunc)
    }

    /**
     * Random part is from 1000 to 9999. For example, Math.random() returning 0.5 gives (0.5 × 9 +
     * 1) × 1000 = 5500, so the name is the class name followed by _5500.
     */
    var pageName: String = DetailNavSimilarFragment::class.java.simpleName + "_" + ((Math.random() * 9 + 1) * 1000).toInt()

    /**
     * Implemented by the host activity. Indexes passed to playEpisode and initEpisode are
     * positions in movie.episodes in forward order.
     */
    interface PlayerCallback {
        fun setMovieList(list: ArrayList<MovieResult.MovieBean>?)
        fun playEpisode(index: Int? = null)
        fun initEpisode(index: Int? = null)
        fun refresh()
        fun onProgress(duration: Long, current: Long, isLand: Boolean?)
        fun setUserState(state: FilmUserStateBean?)
        val player: DetailPlayer
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val act = activity ?: return
        val isLandscape = DeviceInfo.isLandscape(act)
        // The season sheet is dismissed when the device turns to landscape.
        if (isLandscape && (seasonSelectFragment?.isVisible == true)) {
            seasonSelectFragment?.dismiss()
        }
    }

    /**
     * episodeData.index may be changed in place. When reversed and showLoading are both true, the
     * index comes in forward order and is mapped to the adapter position by episode id.
     */
    fun refreshEpisode(showLoading: Boolean = false, episodeData: EpisodeSelectedData, needScroll: Boolean = true) {
        LogUtils.logInfoPair(TAG, "refreshEpisode--------------   ")
        if (isAdded) {
            if (reversed && showLoading) {
                // 倒序时，按剧集 id 找到适配器中对应的位置
                val episodes = movie?.episodes
                // For example, with 10 episodes reversed, forward index 2 matches adapter position
                // 7, and the index becomes 7.
                val selectedEpisode = episodes?.get(episodeData.index)
                videoAdapter?.data?.forEachIndexed { i, episodeBean ->
                    if (episodeBean.id == selectedEpisode?.id) {
                        episodeData.index = i
                    }
                }
            }
            videoAdapter?.selectEpisode(episodeData, reversed)
            if (needScroll) {
                // With needScroll, the scroll is skipped when the adapter already reports this
                // position as selected. Without it, the scroll always happens.
                if (videoAdapter?.getSelectedIndex() == episodeData.index) {
                    return
                }
                binding.rvDetailDramas.scrollToPosition(episodeData.index)
            } else {
                binding.rvDetailDramas.scrollToPosition(episodeData.index)
            }
        }
    }

    /**
     * Finds where the adapter's current item (at the selected index, or at 0) sits in the new
     * list, using equals. It writes that position into episodeSelectedData and returns true only
     * when the position moved. With no match the position is 0, and a null list or adapter gives
     * false.
     */
    fun selectEpisodeIndex(episodes: List<MovieResult.EpisodeBean>?, episodeSelectedData: EpisodeSelectedData): Boolean {
        episodes?.toMutableList()?.let { list ->
            videoAdapter?.let { adapter ->
                val selectedIndex = adapter.getSelectedIndex() ?: 0
                val currentItem = adapter.data[selectedIndex]
                var newIndex = 0
                // For example, item at position 2 of 10 in forward order, new list reversed: the
                // match is at 7, so the index becomes 7 and the method returns true.
                list.forEachIndexed { index, episodeBean ->
                    if (currentItem == episodeBean) {
                        newIndex = index
                    }
                }
                if (selectedIndex != newIndex) {
                    episodeSelectedData.index = newIndex
                    return true
                }
            }
        }
        return false
    }

    fun bindMovie(data: MovieResult.MovieBean) {
        // Stored before anything else, because the view model calls and later callbacks read
        // movie.
        movie = data
        viewModel.setMovieData(movie)
        data.id?.let {
            viewModel.setMovieId(it)
            // Similar films use 3 columns on phones and 4 on tablets.
            var spanCount = 3
            val deviceInfo = DeviceInfo.isTablet(requireContext())
            if (deviceInfo) {
                spanCount = 4
            }
            binding.rvDetailSimilar.layoutManager = GridLayoutManager(context, spanCount)
            getContext()?.apply {
                binding.rvDetailSimilar.setItemDecoration(
                    SpacingItemDecoration(
                        (resources.displayMetrics.density * 3).toInt(),
                        (resources.displayMetrics.density * 8).toInt()
                    )
                )
            }
            // A new adapter on every bind drops the old selection and click handler.
            videoAdapter = DetailVideoItemAdapter(requireContext())
            binding.rvDetailDramas.adapter = videoAdapter
            // The functions row stays hidden until putAuthor shows it.
            binding.clFunctions.visibility = View.GONE
            binding.tvDetailSelectLabel.visibility = View.VISIBLE

            // The expand and collapse suffixes both contain the [icon] placeholder, which
            // setIconText registers. The two clickable spans start at offset 3 in the collapsed
            // text and at 0 in the expanded text.
            val textViewSuffix = TextViewSuffixWrapper(binding.tvDetailIntroduction)
            textViewSuffix.setText(data.briefIntroduction ?: "")
            textViewSuffix.setExpandText("..." + getString(R.string.detail_film_expand) + " [icon]")
            textViewSuffix.setCollapseText(getString(R.string.detail_film_collect) + " [icon]")
            textViewSuffix.setIconText("[icon]")
            textViewSuffix.getCollapsedText()?.let { textViewSuffix.setClickableSpan(true, 3, it.length, R.color.grey_detail_select_tv, R.drawable.ic_show_more) { view: View? ->
                if (textViewSuffix.isExpanded()) {
                    textViewSuffix.collapse()
                }
            } }
            textViewSuffix.getExpandedText()?.let { textViewSuffix.setClickableSpan(false, 0, it.length, R.color.grey_detail_select_tv, R.drawable.ic_hide_more) { view: View? ->
                if (!textViewSuffix.isExpanded()) {
                    textViewSuffix.expand()
                }
            } }
            // A 300 ms transition is set, but animation is turned off next.
            textViewSuffix.getTransition()?.setDuration(300)
            textViewSuffix.setAnimated(false)
            // The more-seasons marker uses INVISIBLE rather than GONE, so the row keeps its layout
            // when there is only one season.
            if ((data.seasons?.size ?: 0) > 1) {
                binding.moreSeason.visibility = View.VISIBLE
            } else {
                binding.moreSeason.visibility = View.INVISIBLE
            }
            if (!data.episodes.isNullOrEmpty()) {
                // Types 1, 3, 5 and 6 get the more button. Among them, only type 1 uses the TV
                // label when there are no seasons; the others use the album label.
                when (data.movieType) {
                    1, 3, 5, 6 -> {
                        binding.llSelectMore.visibility = View.VISIBLE
                        if (data.seasons.isNullOrEmpty()) {
                            val seasonNumTitle = when (data.movieType) {
                                1 -> R.string.detail_select_tv
                                else -> R.string.detail_select_album
                            }
                            binding.tvDetailSelectLabel.text = getString(seasonNumTitle)
                        } else {
                            val currentSeasonList = data.seasons?.filter {
                                it.isCurrent == true
                            }?.ifEmpty { data.seasons.orEmpty() }
                            // The label uses the first season flagged isCurrent. If no season
                            // carries that flag, the first season is used.
                            if (data.episodes!!.size <= 1) {
                                val seasonNumTitleList = R.string.detail_select_num_title
                                val xx = getString(seasonNumTitleList)
                                binding.tvDetailSelectLabel.text = String.format(xx, currentSeasonList!![0].number)
                            } else {
                                val seasonNumTitleListMore = R.string.detail_select_num_title_more
                                val yy = getString(seasonNumTitleListMore)
                                val temp = String.format(yy, currentSeasonList!![0].number, data.totalNumber)
                                binding.tvDetailSelectLabel.text = temp
                            }
                        }
                    }
                    // Type 2 gets the movie label and no more button.
                    2 -> {
                        binding.tvDetailSelectLabel.text = getString(R.string.detail_select_movie)
                    }
                    else -> {
                    }
                }
                binding.rvDetailDramas.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.rvDetailDramas.setItemDecoration(HorizontalItemDecoration(Utils.dp2px(12f).toInt(), Utils.dp2px(3f).toInt()))
                // Copies the movie's episode and membership fields into the adapter before its
                // list is set.
                videoAdapter?.displayType = data.movieType
                videoAdapter?.movieId = data.id
                videoAdapter?.episodeLimit = data.countdownHour
                videoAdapter?.vipEpisodeLimit = data.countdownHourNew
                videoAdapter?.lastEpisodeCount = data.lastEpisodeCount
                videoAdapter?.serverTime = data.serverTime
                videoAdapter?.premiumType = data.memberLevel
                videoAdapter?.episodeReversed = reversed
                videoAdapter?.vipFlag = data.isFilmWoolUser()
                videoAdapter?.setList(data.episodes?.toMutableList())
                // Season data for the more-seasons sheet is requested for every movie that has
                // episodes.
                viewModel.loadSeasons(data.id)
                // Hidden on every bind. pairData shows it again for 30 or more episodes.
                binding.sortList.visibility = View.GONE
                videoAdapter?.let { adapter ->
                    adapter.itemClick { adapter, view, position ->
                        val episodeBean = adapter.data[position] as MovieResult.EpisodeBean
                        //定位对应的播放数据项
                        var index = 0
                        // The tapped item is in adapter order, which may be reversed. The player
                        // needs its position in movie.episodes, found by id and 0 when not found;
                        // for example, tapping position 0 of 20 reversed episodes plays index 19.
                        movie?.episodes?.let { episodes ->
                            var result = 0
                            episodes.forEachIndexed { i, bean ->
                                if (episodeBean.id == bean.id) {
                                    result = i
                                }
                            }
                            index = result
                        }
                        if (movie?.id != null) {
                            viewModel.selectEpisode(movie?.id!!, episodeBean.id?.toString() ?: "")
                        }
                        playerCallback?.playEpisode(index)
                        if (movie == null) {
                            DataPlatformManager.instance.reportSearch(1, viewModel.getMovieId().toString())
                        } else {
                            DataPlatformManager.instance.reportList(
                                1,
                                movie?.countryIds,
                                movie?.movieType,
                                movie?.tagIds,
                                movie?.id?.toString()
                            )
                        }
                    }
                }
                // The player shows its episode picker only when there is something to pick. A type
                // 2 movie with one episode, or a movie with no episodes, turns it off.
                playerCallback?.player?.setShowSelectPart(true)
                binding.tvDetailSelectLabel.visibility = View.VISIBLE
                binding.rvDetailDramas.visibility = View.VISIBLE
                when (data.movieType) {
                    2 -> {
                        if (data.episodes?.size!! <= 1) {
                            playerCallback?.player?.setShowSelectPart(false)
                            binding.tvDetailSelectLabel.visibility = View.GONE
                            binding.rvDetailDramas.visibility = View.GONE
                        }
                    }
                    else -> {
                    }
                }
            } else {
                playerCallback?.player?.setShowSelectPart(false)
                binding.tvDetailSelectLabel.visibility = View.GONE
                binding.rvDetailDramas.visibility = View.GONE
            }
            // 模块显隐控制
            val stopPlay = arguments?.getBoolean(MODULE_STOP_PLAY, false) ?: false
            val downloadFunc = arguments?.getBoolean(MODULE_DOWNLOAD_FUNC, false) ?: false
            applyModuleFlags(stopPlay, downloadFunc)
            // Nested scrolling is turned off for both horizontal lists.
            binding.rvDetailActors.isNestedScrollingEnabled = false
            binding.rvDetailDramas.isNestedScrollingEnabled = false
        }
    }

    fun bindActors(actorBeans: MutableList<MovieResult.ActorBean>) {
        // An empty list hides the actors row. Otherwise a new horizontal adapter is set up, and
        // each tap opens that person's topic page and reports whether they are a director.
        if (actorBeans.isNotEmpty()) {
            binding.rvDetailActors.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            binding.rvDetailActors.setItemDecoration(HorizontalItemDecoration(Utils.dp2px(12f).toInt(), Utils.dp2px(8f).toInt()))
            val actorAdapter = FilmStarDetailClassificationAdapter(actorBeans)
            binding.rvDetailActors.adapter = actorAdapter
            binding.rvDetailActors.isVisible = true
            actorAdapter.itemClick { adapter, view, i ->
                val actorBean = actorBeans[i]
                CharacterTopicActivity.start(requireContext(), actorBean.id)
                AnalyticsEvents.reportDetailClick(6, actorBean.isDirector)
            }
        } else {
            binding.rvDetailActors.isVisible = false
        }
    }

    companion object {
        /**
         * 23 characters long, the tag length limit that android.util.Log enforces on older API
         * levels.
         */
        const val TAG = "DetailNavSimilarFragmen"
        const val MOVIE_DATA = "movie_data"

        const val MODULE_STOP_PLAY = "module_stop_play"
        const val MODULE_DOWNLOAD_FUNC = "module_download_func"
        const val DATA_KEY: String = "dataKey"
        const val INPUT_TYPE = "input_type"

        @JvmStatic
        fun newInstance(data: MovieResult.MovieBean, dataKey: String, inputType: String? = null): DetailNavSimilarFragment {
            val fragment = DetailNavSimilarFragment()
            val bundle = Bundle()
            bundle.putString(DATA_KEY, dataKey)
            bundle.putString(INPUT_TYPE, inputType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to the host activity's lifetime. onDetach clears it so the activity
        // is not kept after detach.
        playerCallback = when {
            activity is PlayerCallback -> activity as PlayerCallback
            else -> null
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.let { SoftKeyBoardUtil.closeKeyboard(it) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results go to PermissionHelper, which calls the annotated grant, denial and
        // never-ask-again methods below.
        PermissionHelper.handleResult(this, requestCode, grantResults)
    }

    override fun onDestroyView() {
        // Runs before super while the binding is still valid, so the ad view can be torn down.
        binding.adsView.destroyView()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // 保存 Fragment 的状态
        arguments?.let { it ->
            dataKey = it.getString(DATA_KEY)
            inputType = it.getString(INPUT_TYPE)
        }
        outState.putString(DATA_KEY, dataKey)
        outState.putString(INPUT_TYPE, inputType)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { it ->
            dataKey = it.getString(DATA_KEY)
            inputType = it.getString(INPUT_TYPE)
        }
        // Saved state is read after the arguments, so after recreation the saved values win.
        savedInstanceState?.apply {
            dataKey = savedInstanceState.getString(DATA_KEY)
            inputType = savedInstanceState.getString(INPUT_TYPE)
        }
    }

    override fun onDetach() {
        super.onDetach()
        playerCallback = null
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * The storage permissions are requested only up to API 32.
     */
    @NeedsPermission(
        value = [
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        ],
        maxSdkVersion = 32
    )
    /**
     * Reports detail click 5 and list report 2, then refreshes the host player only after the view
     * model's login check passes.
     */
    fun onStorageGranted() {
        AnalyticsEvents.reportDetailClick(5)
        DataPlatformManager.instance.reportList(2, movie?.countryIds, movie?.movieType, movie?.tagIds, movie?.id?.toString())
        activity?.let {
            viewModel.checkLoginThen(it) {
                playerCallback?.refresh()
            }
        }
    }

    @NeedsPermission(
        value = [Manifest.permission.POST_NOTIFICATIONS],
    )
    /**
     * Same flow as onStorageGranted, gated on the notification permission.
     */
    fun onNotificationGranted() {
        AnalyticsEvents.reportDetailClick(5)
        DataPlatformManager.instance.reportList(2, movie?.countryIds, movie?.movieType, movie?.tagIds, movie?.id?.toString())
        activity?.let {
            viewModel.checkLoginThen(it) {
                playerCallback?.refresh()
            }
        }
    }

    /**
     * doLogin runs only from inside the view model's login check callback.
     */
    fun onLoginRequired() {
        activity?.let { act ->
            viewModel.checkLoginThen(act) {
                viewModel.doLogin(act)
            }
        }
    }

    fun loginWithOneKey() {
        // Casts the context directly, so the host must be an Activity.
        LoginModelModel.getInstance().oneKeyLogin(requireContext() as Activity)
    }

    @OnShowRationale(
        value = [
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        ]
    )
    /**
     * The rationale dialog's confirm button lets the pending storage request go ahead; cancel
     * drops it.
     */
    fun showStoragePermissionRationale(request: PermissionRequest) {
        CommonDialogFragment.newInstance().show(
            childFragmentManager,
            getString(R.string.permission_tip10),
            StorageCancelListener(request), StorageConfirmListener(request),
            btnConfirm = getString(R.string.permission_show)
        )
    }

    @OnPermissionDenied(
        value = [
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        ],
    )
    /**
     * A logged-in user sees a denial toast. Anyone else is sent to one-key login instead.
     */
    fun onStorageDenied() {
        if (viewModel.isLogin()) {
            toast(getString(R.string.permission_denied))
        } else {
            LoginModelModel.getInstance().oneKeyLogin(requireActivity())
        }
    }

    @OnShowRationale(
        value = [
            Manifest.permission.POST_NOTIFICATIONS,
        ],
    )
    /**
     * Same rationale flow as for storage, for the notification permission.
     */
    fun showNotificationPermissionRationale(request: PermissionRequest) {
        CommonDialogFragment.newInstance().show(
            childFragmentManager,
            getString(R.string.permission_tip10),
            NotificationCancelListener(request), NotificationConfirmListener(request),
            btnConfirm = getString(R.string.permission_show)
        )
    }

    @OnPermissionDenied(
        value = [
            Manifest.permission.POST_NOTIFICATIONS,
        ],
    )
    /**
     * Same handling as onStorageDenied.
     */
    fun onNotificationDenied() {
        if (viewModel.isLogin()) {
            toast(getString(R.string.permission_denied))
        } else {
            LoginModelModel.getInstance().oneKeyLogin(requireActivity())
        }
    }

    /**
     * Each listener holds one pending request and only forwards confirm to proceed or cancel to
     * cancel.
     */
    private inner class StorageConfirmListener(private val request: PermissionRequest) : CommonDialogFragment.ConfirmListener {
        override fun confirm() {
            request.proceed()
        }
    }

    private inner class StorageCancelListener(private val request: PermissionRequest) : CommonDialogFragment.CancelListener {
        override fun cancel() {
            request.cancel()
        }
    }

    private inner class NotificationConfirmListener(private val request: PermissionRequest) : CommonDialogFragment.ConfirmListener {
        override fun confirm() {
            request.proceed()
        }
    }

    private inner class NotificationCancelListener(private val request: PermissionRequest) : CommonDialogFragment.CancelListener {
        override fun cancel() {
            request.cancel()
        }
    }

    @OnNeverAskAgain(
        value = [
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        ],
    )
    /**
     * After never-ask-again, the system will not ask again, so confirm opens this app's settings
     * page, built from its package name. Cancel behaves like a denial.
     */
    fun showStorageSettingsDialog() {
        CommonDialogFragment.newInstance().show(
            childFragmentManager,
            getString(R.string.permission_tip10),
            object : CommonDialogFragment.CancelListener {
                override fun cancel() {
                    if (viewModel.isLogin()) {
                        toast(getString(R.string.permission_denied))
                    } else {
                        LoginModelModel.getInstance().oneKeyLogin(requireActivity())
                    }
                }
            }, object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", AppInfoUtils.getPackageName(requireActivity()), null)
                    intent.data = uri
                    startActivity(intent)
                }
            }, btnConfirm = getString(R.string.permission_setting)
        )
    }

    @OnNeverAskAgain(
        value = [
            Manifest.permission.POST_NOTIFICATIONS,
        ],
    )
    /**
     * Same settings redirect as showStorageSettingsDialog, for notifications.
     */
    fun showNotificationSettingsDialog() {
        CommonDialogFragment.newInstance().show(
            childFragmentManager,
            getString(R.string.permission_tip10),
            object : CommonDialogFragment.CancelListener {
                override fun cancel() {
                    if (viewModel.isLogin()) {
                        toast(getString(R.string.permission_denied))
                    } else {
                        LoginModelModel.getInstance().oneKeyLogin(requireActivity())
                    }
                }
            }, object : CommonDialogFragment.ConfirmListener {
                override fun confirm() {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", AppInfoUtils.getPackageName(requireActivity()), null)
                    intent.data = uri
                    startActivity(intent)
                }
            }, btnConfirm = getString(R.string.permission_setting)
        )
    }

    fun showShareDialog() {
        val shareContentDialog = ShareContentDialog.newInstance()
        // Without a bound movie nothing is shown, even though the dialog object has already been
        // created.
        if (movie == null) {
            return
        }
        shareContentDialog.showWithParams(
            childFragmentManager,
            movie!!.coverVerticalImage,
            movie!!.title,
            movie!!.briefIntroduction,
            viewModel.getMovieId(),
            3,
        )
        // The page source is set from inputType after the dialog is shown.
        viewModel.setPageSource(inputType)
        // A state 1 share event closes this dialog, but only while it is still showing.
        LiveEventBus.get<FilmDetailShareEvent>("film_detail_share_dialog").observe(this) { event: FilmDetailShareEvent ->
            if (event.state == 1 && shareContentDialog.dialog != null && shareContentDialog.dialog!!.isShowing()) {
                shareContentDialog.dismiss()
            }
        }
    }
}
