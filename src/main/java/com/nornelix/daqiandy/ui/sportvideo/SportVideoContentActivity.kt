/*
 * Shows a sports video page that plays a clip at the top and offers an info page and a comment
 * page below it. The clip comes from the launch intent or from a fetch by match id. The view
 * model's live data then fills in the title, the tabs and the player source. Play links are
 * checked for expiry before use, and are re-fetched if they have expired. The player listener
 * turns player callbacks into analytics calls, clarity pickers and moves to related videos. The
 * app bar offset drives the toolbar fade, the tab background and the back button over the player.
 */
package com.nornelix.daqiandy.ui.sportvideo

import com.nornelix.base.ext.commentConversion
import com.nornelix.daqiandy.ext.itemClick
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.google.android.material.appbar.AppBarLayout
import com.nornelix.base.adapter.FragmentPager2Adapter
import com.nornelix.base.ext.onSingleClick
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.ClarityAdapter
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.SportVideo
import com.nornelix.daqiandy.bean.SportVideoBean
import com.nornelix.daqiandy.databinding.ActivitySportVideoBinding
import com.nornelix.daqiandy.event.SportCommentCountEvent
import com.nornelix.daqiandy.event.SportCommentEvent
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomSelectDefinitionFragment
import com.nornelix.daqiandy.ui.filmdetail.helper.BasePlayerMvvmActivity
import com.nornelix.daqiandy.ui.sportvideo.frg.SportVideoCommentFragment
import com.nornelix.daqiandy.ui.sportvideo.frg.SportVideoMainFragment
import com.nornelix.daqiandy.utils.MagicIndicatorUtil
import com.nornelix.daqiandy.widgets.MyLinePagerIndicator
import com.nornelix.daqiandy.widgets.ScaleTransitionPagerTitleView
import com.nornelix.daqiandy.widgets.player.JZMediaExo
import com.nornelix.daqiandy.widgets.player.NormalPlayer
import com.nornelix.daqiandy.widgets.player.Utils
import com.nornelix.daqiandy.widgets.player.VideoPlayer
import com.jeremyliao.liveeventbus.LiveEventBus
import popup.ClarityPopup
import popup.RelationPopup
import app.analytics.AnalyticsEvents
import com.nornelix.base.config.AndroidHttpConfig
import app.textspan.ColorUtils
import com.nornelix.daqiandy.utils.DateUtil
import app.util.DeviceInfo
import com.nornelix.base.utils.LogUtils
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import kotlin.math.abs

class SportVideoContentActivity :
    BasePlayerMvvmActivity<ActivitySportVideoBinding, SportVideoViewModel>() {

    override val viewModel: SportVideoViewModel by viewModels()

    /**
     * Read from the intent in initData and used later by setupTabs to pick the comment page
     * instead of the main page.
     */
    private var openComment = false

    override fun initData() {
        super.initData()
        player.setJzVideoListener(playerListener)
        // launch puts in a video, a match id or both. With only a match id, the fetch uses that
        // id. If the id is missing it falls back to 0L.
        val video = intent.getParcelableExtra<SportVideo>(EXTRA_VIDEO)
        openComment = intent.getBooleanExtra(EXTRA_OPEN_COMMENT, false)
        if (video == null) {
            viewModel.loadVideo(intent.getLongExtra(EXTRA_MATCH_ID, 0L), true)
        } else {
            // A passed-in video is shown at once through setVideo, and its id is still used to
            // fetch the full record.
            viewModel.setVideo(video)
            val sportId = video.id
            if (sportId != null) {
                viewModel.loadVideo(sportId.toLong(), true)
            }
        }
        // The toolbar starts hidden and fully transparent; the offset listener below is the only
        // place that reveals it.
        binding.toolbar.alpha = 0f
        binding.toolbar.visibility = View.INVISIBLE
        binding.toolbar.alpha = 0f
        binding.toolbar.visibility = View.INVISIBLE
        // Held by the listener closure so that repeated callbacks with the same offset are skipped
        // before any drawable is reloaded.
        var lastOffset = -1
        // Fade the toolbar in as the app bar collapses
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val layout = appBarLayout ?: return@OnOffsetChangedListener
            val offset = abs(verticalOffset)
            if (offset == lastOffset) return@OnOffsetChangedListener
            lastOffset = offset
            // The offset is mapped onto 0..255 and then onto an alpha. With totalScrollRange 400
            // and offset 100, the value is 63 and the alpha is about 0.25, so the toolbar shows.
            // Offset 30 gives 19 and about 0.07, which is under 0.1, so the toolbar stays
            // invisible.
            val maxScrollValue = if (offset <= 0) {
                0
            } else if (offset > 0 && offset <= layout.totalScrollRange) {
                (offset / layout.totalScrollRange.toDouble() * 255).toInt()
            } else {
                255
            }
            val alpha = maxScrollValue.toFloat() / 255
            binding.toolbar.visibility = if (alpha < 0.1) View.INVISIBLE else View.VISIBLE
            binding.toolbar.alpha = alpha
            // Once the header has fully collapsed, the tab strip switches to the shadow
            // background.
            if (offset >= layout.totalScrollRange) {
                binding.miDetailTitleTabs.background = getDrawable(R.drawable.shape_shadow_bg)
            } else {
                binding.miDetailTitleTabs.background = getDrawable(R.drawable.shape_detail_tab_bg)
            }
            updateAppBarOffset(offset)
        })
        binding.llBack.onSingleClick { finish() }
        binding.backCover.onSingleClick { finish() }
        binding.llEditBar.onSingleClick {
            // On the main page the pager first moves to the comment page, and the event is posted
            // 100 ms later so that it arrives after the page switch begins. On the comment page it
            // is posted at once.
            requireLoginThen {
                when (binding.vp.currentItem) {
                    0 -> {
                        binding.vp.currentItem = 1
                        LiveEventBus.get<Any>("sport_comment").postDelay(SportCommentEvent(1), 100)
                    }
                    1 -> {
                        LiveEventBus.get<Any>("sport_comment").post(SportCommentEvent(1))
                    }
                }
            }
        }
        observeData()
    }

    /**
     * The view model decides whether the callback runs, given this activity.
     */
    fun requireLoginThen(callback: () -> Unit) {
        viewModel.requireLogin(this, callback)
    }

    private fun observeData() {
        // Each emission with video info replaces the current video, rebinds the header and
        // rebuilds both pages and the tab navigator.
        viewModel.videoBeanLiveData.observe(this) { sportVideoBean ->
            val info = sportVideoBean.videoInfo
            if (info != null) {
                viewModel.setVideo(info)
                bindVideoInfo(info)
                setupTabs(info.id, info, sportVideoBean)
            }
            if (player is VideoPlayer) {
                if (sportVideoBean.relation.isNullOrEmpty()) {
                    (player as VideoPlayer).setNextVisible(false)
                } else {
                    // If the current video is not in the relation list, index stays 0. For
                    // example, with three entries and the current one at index 2, 2 < 2 is false
                    // and the next control is hidden.
                    var index = 0
                    for (i in sportVideoBean.relation!!.indices) {
                        if (sportVideoBean.relation!![i].id == viewModel.currentVideo?.id) {
                            index = i
                            break
                        }
                    }
                    // The next control is visible only when another entry follows the current video.
                    (player as VideoPlayer).setNextVisible(index < sportVideoBean.relation!!.size-1)
                }
            }
        }
        // Fresh play links from loadPlayInfos are stored on the current video and applied
        // directly, without a second expiry check.
        viewModel.playInfosLiveData.observe(this) { infos ->
            val video = viewModel.currentVideo ?: return@observe
            video.playInfos = infos
            setPlayerSource(video)
        }
    }

    /**
     * Page 0 is the main info page and page 1 is the comment page, in the same order as the titles
     * in tags.
     */
    private fun setupTabs(sportId: Long?, video: SportVideo?, videoBean: SportVideoBean? = null) {
        val fragments = arrayListOf<Fragment>(
            SportVideoMainFragment.newInstance(sportId, video, videoBean),
            SportVideoCommentFragment.newInstance(sportId)
        )
        val tags = arrayListOf(
            getString(R.string.sport_video_main),
            getString(R.string.sport_video_comment)
        )
        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.65f
        val commonNavigatorAdapter = TabsAdapter(tags)
        commonNavigator.adapter = commonNavigatorAdapter
        commonNavigator.isAdjustMode = true
        binding.miDetailTitleTabs.navigator = commonNavigator
        // The indicator is bound to the pager before the pager adapter is set, and page 0 is
        // highlighted first.
        MagicIndicatorUtil.bind(binding.miDetailTitleTabs, binding.vp)
        binding.miDetailTitleTabs.onPageSelected(0)
        binding.vp.adapter = FragmentPager2Adapter(fragments, this)
        // A new comment count from the comment page is stored in the view model, and the titles
        // are redrawn so getTitleView can append it.
        LiveEventBus.get<SportCommentCountEvent>("sport_comment_number").observe(this) { event ->
            viewModel.updateCommentCount(event.num)
            commonNavigatorAdapter.notifyDataSetChanged()
        }
        viewModel.tabDataChanged.observe(this) { changed ->
            if (changed == true) {
                commonNavigatorAdapter.notifyDataSetChanged()
            }
        }
        if (openComment) {
            binding.vp.setCurrentItem(1, true)
        } else {
            binding.vp.setCurrentItem(0, true)
        }
    }

    /**
     * Always ends in checkVideoAccess, so binding the info also starts or refreshes playback.
     */
    private fun bindVideoInfo(video: SportVideo) {
        binding.tvDetailTitle.text = video.title
        binding.tvTitle.text = video.title
        if (video.deployTime != null) {
            val date =
                DateUtil.getDate(video.deployTime!!, "dd MMM,yyyy")
            binding.tvDetailTags.text = date
        }
        checkVideoAccess(video)
    }

    /**
     * Only the first play entry's expireTime decides expiry. An expired set with a known id is
     * re-fetched, and playback then resumes through the playInfosLiveData observer. In every other
     * case the current links are used.
     */
    private fun checkVideoAccess(video: SportVideo) {
        val playInfos = video.playInfos
        if (playInfos.isNullOrEmpty()) return
        if (AndroidHttpConfig.isExpire(playInfos[0].expireTime) && video.id != null) {
            viewModel.loadPlayInfos(video.id!!)
        } else {
            setPlayerSource(video)
        }
    }

    private fun setPlayerSource(video: SportVideo) {
        val playInfos = video.playInfos
        if (playInfos.isNullOrEmpty()) return
        // A stale index is reset. For example, with selectedClarityIndex 3 and two play entries,
        // playback falls back to entry 0.
        if (playInfos.size <= selectedClarityIndex) selectedClarityIndex = 0
        val currentVideoIndex = selectedClarityIndex
        // The LinkedHashMap keeps resolutions in list order. Entries with a blank description or
        // URL are left out, and a repeated description overwrites the earlier URL.
        val map = LinkedHashMap<String, String>()
        playInfos.forEach { info ->
            val resolution = info.resolutionDesc
            val playUrl = info.playUrl
            if (!resolution.isNullOrBlank() && !playUrl.isNullOrBlank()) {
                map[resolution] = playUrl
            }
        }
        val jzDataSource = JZDataSource(map, video.title)
        jzDataSource.currentUrlIndex = currentVideoIndex
        if (player is VideoPlayer) {
            (player as VideoPlayer).setPlayInfo(playInfos[currentVideoIndex])
        }
        // If this player is already the active Jzvd instance, the URL is swapped at the current
        // position, so a clarity change carries on from where it was. Otherwise the player is set
        // up again in its current screen mode, or in normal mode when the screen is -1.
        if (player == Jzvd.CURRENT_JZVD) {
            player.changeUrl(jzDataSource, player.currentPositionWhenPlaying)
        } else {
            val screen = if (player.screen != -1) {
                player.screen
            } else {
                Jzvd.SCREEN_NORMAL
            }
            player.setUp(jzDataSource, screen, JZMediaExo::class.java)
            // A null or true wifiTipEnabled allows autoplay. Playback starts unless
            // showWifiDialogIfNeeded returns true.
            if (wifiTipEnabled != false) {
                if (!player.showWifiDialogIfNeeded()) {
                    player.startVideo()
                }
            }
        }
    }

    /**
     * Index into the current video's playInfos for the chosen clarity. It is set by the clarity
     * pickers and clamped in setPlayerSource.
     */
    private var selectedClarityIndex = 0

    /** The back button over the player gives way to the toolbar's once the header has scrolled away. */
    private fun updateAppBarOffset(offset: Int) {
        binding.backCover.visibility = if (offset >= binding.appBarLayout.totalScrollRange) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Receives the player's callbacks. Most of them only log an analytics action, and the rest
     * open pickers, popups or new screens.
     */
    private val playerListener = object : NormalPlayer.JzVideoListener {

        override fun playNext() {
            AnalyticsEvents.logPlayerAction(8)
            // Open the next related video, if any
            viewModel.videoBean?.let {
                it.relation?.let {
                    if (it.isNotEmpty()) {
                        // The same lookup as observeData: an unmatched current id counts as index
                        // 0, which opens entry 1. The new screen is launched and this one is
                        // finished, and nothing happens when the current entry is last.
                        var index = 0
                        for (i in it.indices) {
                            if (it[i].id == viewModel.currentVideo?.id) {
                                index = i
                                break
                            }
                        }
                        if (index < it.size - 1) {
                            launch(this@SportVideoContentActivity, it[++index])
                            finish()
                        }
                    }
                }
            }
        }

        // True only when there are at least two play entries to choose between.
        override fun hasClarity()= viewModel.currentVideo?.playInfos?.let { it.isNotEmpty()&& it.count() > 1 } ?: false

        override fun clarity(wifiTip: Boolean) {
            val items = ArrayList<MovieResult.VideoBean>()
            val playInfos = viewModel.currentVideo?.playInfos ?: return
            // Every play entry becomes a picker item, and the one at selectedClarityIndex is
            // flagged as selected.
            playInfos.forEachIndexed { index, info ->
                items.add(
                    MovieResult.VideoBean(
                        info.resolution,
                        info.resolutionDesc,
                        info.size,
                        index == selectedClarityIndex,
                        0
                    )
                )
            }
            // Stores the choice and runs checkVideoAccess, so an expired set is re-fetched first.
            // Otherwise setPlayerSource switches the URL in place. When the picker was opened with
            // wifiTip, the Wi-Fi dialog is marked as already shown.
            fun onClaritySelected(position: Int) {
                AnalyticsEvents.logPlayerAction(11, eventLabel = items[position].resolutionDescription.orEmpty())
                selectedClarityIndex = position
                val video = viewModel.currentVideo ?: return
                checkVideoAccess(video)
                if (wifiTip) player.markPlayerWifiTipDialogShowed()
            }

            // Landscape uses a popup at the player's top end. Portrait uses a bottom sheet, whose
            // items need state set to 1 for the selected entry.
            if (DeviceInfo.isLandscape(this@SportVideoContentActivity)) {
                val clarityAdapter = ClarityAdapter(items)
                val clarityPopup = ClarityPopup(this@SportVideoContentActivity, clarityAdapter)
                clarityPopup.showAtLocation(player, Gravity.TOP or Gravity.END, 0, 0)
                clarityAdapter.itemClick { _, _, position ->
                    onClaritySelected(position)
                    clarityPopup.dismiss()
                }
            } else {
                items.forEach { it.state = if (it.isSelected == true) 1 else 0 }
                val bottomSelectDefinitionFragment =
                    BottomSelectDefinitionFragment.newInstance()
                bottomSelectDefinitionFragment.show(
                    supportFragmentManager,
                    items.toMutableList()
                ) { _, _, position ->
                    onClaritySelected(position)
                    bottomSelectDefinitionFragment.dismiss()
                }
            }

        }

        override fun onPortraitPauseClick() {
            AnalyticsEvents.logPlayerAction(1)
        }

        override fun onPauseClick() {
            AnalyticsEvents.logPlayerAction(12)
        }

        override fun updateLightEnd() {
            AnalyticsEvents.logPlayerAction(10)
        }

        override fun onCancel() {
            AnalyticsEvents.logPlayerAction(9)
        }

        override fun clickFullScreen() {
            AnalyticsEvents.logPlayerAction(2)
        }

        override fun backClick() {
            // Going back is left to the player's own clickBack, with the current screen mode
            // logged.
            LogUtils.logVerbose("backClick ${player.screen}")
            player.clickBack()
        }

        override fun onStopTrackingTouch(newPosition: Int) {
            AnalyticsEvents.logPlayerAction(13)
        }

        override fun onProgressChanged(newPosition: Int, totalDuration: Int, currentPosition: Int) {
            // Progress is forwarded to the view model as total duration and current position, and
            // newPosition is not passed on.
            viewModel.updatePlayProgress(totalDuration, currentPosition)
        }

        // Lists the related videos from the latest loaded record and does nothing before the first
        // load. Picking one leaves full screen and launches a new screen for that video, and this
        // activity is not finished here.
        override fun onOnMoreChannel() {
            val result = viewModel.videoBeanLiveData.value ?: return
            val relation = result.relation ?: return
            val popupWindow = RelationPopup(
                this@SportVideoContentActivity,
                relation.toMutableList(),
                object : RelationPopup.OnVideoSelectedListener {
                    override fun onVideoSelected(sportVideo: SportVideo) {
                        AnalyticsEvents.logPlayerAction(16)
                        val act: SportVideoContentActivity = this@SportVideoContentActivity
                        act.player.gotoNormalScreen()
                        launch(this@SportVideoContentActivity, sportVideo)
                    }
                })
            popupWindow.showAtLocation(player, Gravity.START or Gravity.BOTTOM, 0, 0)
            AnalyticsEvents.logPlayerAction(15)
        }

        override fun quickRetreat() {
            AnalyticsEvents.logPlayerAction(4)
        }

        // Replay goes through checkVideoAccess, so an expired link is refreshed before playback
        // restarts.
        override fun replayClick(currentPosition: Long, jump: Boolean) {
            val video = viewModel.currentVideo ?: return
            checkVideoAccess(video)
            if (DeviceInfo.isLandscape(this@SportVideoContentActivity)) {
                AnalyticsEvents.logPlayerAction(17)
            } else {
                AnalyticsEvents.logPlayerAction(7)
            }
        }

        override fun fastForward() {
            AnalyticsEvents.logPlayerAction(3)
        }

        override fun isLock(locked: Boolean) {
            AnalyticsEvents.logPlayerAction(14, isLocked = locked)
        }

        // The related-video popup appears on completion only in landscape. In portrait only the
        // default handling runs.
        override fun onStateComplete() {
            super.onStateComplete()
            if (!DeviceInfo.isLandscape(this@SportVideoContentActivity)) {
                return
            }
            viewModel.videoBeanLiveData.let {
                val result = it.value ?: return
                val relation = result.relation ?: return
                val popupWindow = RelationPopup(
                    this@SportVideoContentActivity,
                    relation.toMutableList(),
                    object : RelationPopup.OnVideoSelectedListener {
                        override fun onVideoSelected(sportVideo: SportVideo) {
                            AnalyticsEvents.logPlayerAction(16)
                            val act: SportVideoContentActivity =
                                this@SportVideoContentActivity
                            act.player.gotoNormalScreen()
                            launch(this@SportVideoContentActivity, sportVideo)
                        }
                    })
                popupWindow.showAtLocation(player, Gravity.START or Gravity.BOTTOM, 0, 0)
            }
        }

        // Mute changes are logged only in portrait.
        override fun onMute(isMute: Boolean) {
            if (DeviceInfo.isLandscape(this@SportVideoContentActivity)) {
                return
            }
            AnalyticsEvents.logPlayerAction(5, isCheck = isMute)
        }
    }

    /**
     * Builds the tab titles and the underline for the MagicIndicator strip, with one title per
     * entry in tags.
     */
    inner class TabsAdapter(val tags: List<String>) : CommonNavigatorAdapter() {

        override fun getCount() = tags.size

        override fun getIndicator(context: Context?): IPagerIndicator {
            val indicator = MyLinePagerIndicator(context)
            indicator.mode = 2
            // Sizes are converted from dp to px: a 2dp line that is 55dp wide, with 2dp corners
            // and a 3dp vertical offset.
            val height = UIUtil.dip2px(context, 2.0).toInt()
            indicator.lineHeight = height.toFloat()
            val width = UIUtil.dip2px(context, 55.0).toInt()
            indicator.lineWidth = width.toFloat()
            indicator.roundRadius = UIUtil.dip2px(context, 2.0).toInt().toFloat()
            indicator.startInterpolator = DecelerateInterpolator()
            indicator.endInterpolator = DecelerateInterpolator(3.0f)
            indicator.setColors(
                resources.getColor(R.color.yellow_nav_text_selected),
                resources.getColor(R.color.yellow_indicator_end)
            )
            indicator.setGradientColors(
                ColorUtils.getColor(this@SportVideoContentActivity, R.color.film_detail_tab_line_start),
                ColorUtils.getColor(this@SportVideoContentActivity, R.color.film_detail_tab_line_end)
            )
            indicator.yOffset = UIUtil.dip2px(context, 3.0).toInt().toFloat()
            return indicator
        }

        override fun getTitleView(context: Context?, position: Int): IPagerTitleView {
            val scaleTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
            val text = tags[position]
            scaleTransitionPagerTitleView.text = text
            // The comment tab is recognised by its text. A count is appended only when it is above
            // zero.
            if (
                text == getString(R.string.sport_video_comment)
                && viewModel.commentCount > 0
            ) {
                val commentText = getString(R.string.sport_video_comment) + viewModel.commentCount.commentConversion()
                val spannable = SpannableString(commentText)
                // Only the appended count is styled, from the end of the base title to the end of
                // the text, in the given grey.
                spannable.setSpan(ForegroundColorSpan(Color.parseColor("#92929B")), getString(R.string.sport_video_comment).length, commentText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // 11sp is turned into pixels by hand and rounded. For example, a scaledDensity of
                // 3 gives 33.5, which becomes 33 px.
                spannable.setSpan(AbsoluteSizeSpan((11 * resources.displayMetrics.scaledDensity + 0.5f).toInt()), getString(R.string.sport_video_comment).length, commentText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                scaleTransitionPagerTitleView.text = spannable

            } else {
                scaleTransitionPagerTitleView.text = text
            }

            scaleTransitionPagerTitleView.textSize = 14f
            scaleTransitionPagerTitleView.normalColor =
                resources.getColor(R.color.film_detail_tab_text_unselect)
            scaleTransitionPagerTitleView.selectedColor =
                resources.getColor(R.color.film_detail_tab_text_select)
            scaleTransitionPagerTitleView.setPaddingLeftAndRight(Utils.dp2px(12f).toInt())
            scaleTransitionPagerTitleView.minScale = 1f
            // Tapping a title moves the pager to that title's position.
            scaleTransitionPagerTitleView.onSingleClick { binding.vp.currentItem = position }
            return scaleTransitionPagerTitleView
        }
    }

    companion object {
        const val EXTRA_VIDEO = "video"
        const val EXTRA_MATCH_ID = "match_id"
        const val EXTRA_OPEN_COMMENT = "match_type_open_comment"

        /**
         * At least one of video and matchId is needed, and with neither nothing starts.
         * openComment is always written, so the activity can read it with a false default.
         */
        fun launch(
            context: Context,
            video: SportVideo?,
            matchId: Long? = null,
            openComment: Boolean = false
        ) {
            if (video == null && matchId == null) return
            val intent = Intent(context, SportVideoContentActivity::class.java)
            if (video != null) {
                intent.putExtra(EXTRA_VIDEO, video)
            }
            if (matchId != null) {
                intent.putExtra(EXTRA_MATCH_ID, matchId)
            }
            intent.putExtra(EXTRA_OPEN_COMMENT, openComment)
            context.startActivity(intent)
        }
    }
}
