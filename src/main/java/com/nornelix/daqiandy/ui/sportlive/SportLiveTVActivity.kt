/*
 * Runs a live match room around a Jzvd player. initData reads the match from the intent, attaches
 * the player listener and the view model's observers, then asks for the schedule, the live detail,
 * the reward-ad state and the IM info. The first schedule posted decides whether playback starts
 * behind the reward-ad gate or only the score shows; later schedules only refresh the header and
 * the line row. playLive plays the line at resolutionIndex or, when its URL has expired, asks for
 * fresh play infos, whose observer then plays the same index. Comments the user posts go to the IM
 * room, and IM messages reload the chat.
 */
package com.nornelix.daqiandy.ui.sportlive

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.textspan.ImageLoader
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.CricketDetailLineAdapter
import com.nornelix.daqiandy.bean.Channel
import com.nornelix.daqiandy.bean.CricketLiveBean
import com.nornelix.daqiandy.bean.PlayInfo
import com.nornelix.daqiandy.bean.ScheduleBean
import com.nornelix.daqiandy.databinding.ActivitySportLiveTvNewBinding
import com.nornelix.daqiandy.dialog.LiveTVChannelSelectPopWindow
import com.nornelix.daqiandy.event.SelectChannelEvent
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.im.ImConnectionManager
import com.nornelix.daqiandy.ui.filmdetail.helper.BasePlayerMvvmActivity
import com.nornelix.daqiandy.ui.sportlive.frg.SportLineupFragment
import com.nornelix.daqiandy.ui.sportlive.frg.SportLiveBulletChatFragment
import com.nornelix.daqiandy.ui.sportlive.frg.SportLiveBulletChatViewModel
import com.nornelix.daqiandy.ui.sportvideo.fragment.SportCommentSendFragment
import com.nornelix.daqiandy.utils.DateUtil
import com.nornelix.daqiandy.widgets.ScaleTransitionPagerTitleView
import com.nornelix.daqiandy.widgets.player.JZMediaExo
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * The live room of one match (extras "matchId", "matchType", "status"): league, teams, state and
 * score; the match's play lines, played in the player behind the reward-ad gate; the chat and
 * lineups tabs; the room's IM; the linked live TV channels.
 */
class SportLiveTVActivity : BasePlayerMvvmActivity<ActivitySportLiveTvNewBinding, SportLiveTVNewViewModel>() {

    companion object {
        /** Opens the room of a match (as the home soccer row does); status is the match's state. */
        fun start(context: Context?, matchId: Long, matchType: Int, status: Int) {
            // A null context starts nothing.
            if (context == null) return
            val intent = Intent(context, SportLiveTVActivity::class.java)
            intent.putExtra("matchId", matchId)
            intent.putExtra("matchType", matchType)
            intent.putExtra("status", status)
            // Outside an activity there is no task to join, so the intent needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override val viewModel: SportLiveTVNewViewModel by viewModels()

    /** The room's chat, shared with the chat tab. */
    val chatViewModel: SportLiveBulletChatViewModel by viewModels()

    var matchId = 0L
    var matchType = 0

    /** The match as last loaded. */
    var scheduleBean: ScheduleBean? = null

    /** The play line on show: its index in the match's play infos. */
    var resolutionIndex = 0

    /** Playback errors so far; past 5 the room stops retrying. */
    var errorCount = 0

    /** Set by the player's listener; the play-time count and the schedule refresh follow it. */
    var playingState = false
        set(value) {
            field = value
            // The setter runs on every assignment, repeated values included, so the view model
            // sees each report from the player listener.
            viewModel.playing = value
            viewModel.onPlayStateChanged(value)
            viewModel.updateRefreshTimer(value)
        }

    /** When the current stretch of viewing began. */
    var startTime = 0L

    /**
     * Lazy, so the listener is built once with this activity, when initData attaches it to the
     * player.
     */
    private val jzVideoListener by lazy { SportLiveJzVideoListener(this) }

    private val lineAdapter = CricketDetailLineAdapter(mutableListOf())

    /** The channel list last opened; the channel selection observer dismisses it. */
    private var channelPopWindow: LiveTVChannelSelectPopWindow? = null

    private val tabTitles by lazy { listOf(getString(R.string.sport_live_tab_chat), getString(R.string.sport_live_tab_lineups)) }

    override fun initView() {
        binding.rlvLine.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rlvLine.adapter = lineAdapter
        val navigator = CommonNavigator(this)
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = tabTitles.size

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(context)
                titleView.text = tabTitles[index]
                titleView.normalColor = getColor(R.color.film_detail_tab_text_unselect)
                titleView.selectedColor = getColor(R.color.film_detail_tab_text_select)
                titleView.setOnClickListener { binding.vp.currentItem = index }
                return titleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator = LinePagerIndicator(context)
        }
        binding.miDetailTitleTabs.navigator = navigator
        binding.vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabTitles.size

            override fun createFragment(position: Int): Fragment =
                if (position == 0) SportLiveBulletChatFragment() else SportLineupFragment()
        }
        binding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) =
                binding.miDetailTitleTabs.onPageScrolled(position, positionOffset, positionOffsetPixels)

            override fun onPageSelected(position: Int) {
                binding.miDetailTitleTabs.onPageSelected(position)
                // The comment bar belongs to the chat page at index 0 and is hidden on the lineups
                // page.
                binding.llEditBar.isVisible = position == 0
            }

            override fun onPageScrollStateChanged(state: Int) = binding.miDetailTitleTabs.onPageScrollStateChanged(state)
        })
    }

    override fun initListener() {
        binding.llBack.setOnClickListener { finish() }
        binding.llLive.setOnClickListener { viewModel.openChannelList(this) }
        // The play button goes through the reward-ad gate again rather than straight to playLive.
        binding.imgPlay.setOnClickListener { scheduleBean?.let { startWithRewardAd(it) } }
        // A chosen line goes through ClarityOnItemClick, which sets resolutionIndex, clears
        // errorCount and replays the match; false marks it as not chosen from the no-wifi prompt.
        lineAdapter.itemClick { _, _, position -> ClarityOnItemClick(lineAdapter.data, this, false)(position) }
        binding.llComment.setOnClickListener {
            chatViewModel.runWhenLoggedIn(this) {
                SportCommentSendFragment.newInstance().show(supportFragmentManager) { content, imagePath ->
                    chatViewModel.sendComment(content, imagePath, 1)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // Extras are read through toString, so a number or a string of digits both parse. For
        // example, a string extra "1024" gives 1024L, while a missing or non-numeric extra gives
        // 0.
        matchId = intent.extras?.get("matchId")?.toString()?.toLongOrNull() ?: 0L
        matchType = intent.extras?.get("matchType")?.toString()?.toIntOrNull() ?: 0
        viewModel.matchId = matchId
        viewModel.matchType = matchType
        viewModel.status = intent.extras?.get("status")?.toString()?.toIntOrNull() ?: 0
        chatViewModel.userId = matchId
        dpPlayer.setJzVideoListener(jzVideoListener)
        viewModel.scheduleLiveData.observe(this) { showSchedule(it) }
        // After expired URLs are fetched again, the new list plays from the same resolutionIndex;
        // an index past the end of the list plays nothing here.
        viewModel.playInfoLiveData.observe(this) { list ->
            list.getOrNull(resolutionIndex)?.let { doPlay(it) }
        }
        viewModel.sportLiveTvLiveData.observe(this) { binding.llLive.isVisible = it.categoryId != null }
        viewModel.channelListLiveData.observe(this) { showChannels(it) }
        // A message in the room's topic: the chat fetches what is new.
        viewModel.imMessageEvent.observe(this) { chatViewModel.loadComments(matchId) }
        // Each new comment with content that the user posts is also sent as an IM message to the
        // room.
        chatViewModel.newComment.observe(this) { comment -> comment.content?.let { viewModel.sendImMessage(this, it) } }
        viewModel.loadSchedule()
        viewModel.loadSportLiveDetail()
        viewModel.loadRewardAdsState(this)
        viewModel.requestImInfo(this)
    }

    private fun showSchedule(schedule: ScheduleBean) {
        // first is true only for the first schedule posted, because scheduleBean is set right
        // after; it gates the autoplay at the end.
        val first = scheduleBean == null
        scheduleBean = schedule
        binding.tvTitle.text = schedule.leagueInfo?.name
        binding.tvLeftName.text = schedule.homeTeam?.name
        binding.tvRightName.text = schedule.awayTeam?.name
        ImageLoader.loadAvatar(binding.imgLeft.img, this, schedule.homeTeam?.img, R.drawable.ic_cricket_normal_user_avatar, 32)
        ImageLoader.loadAvatar(binding.imgRight.img, this, schedule.awayTeam?.img, R.drawable.ic_cricket_normal_user_avatar, 32)
        val status = schedule.status ?: 0
        // A scheduled match shows "VS"; otherwise a missing score counts as 0, so a home score of
        // 2 with a null away score shows "2 - 0".
        binding.tvFinishScore.text = if (status == ScheduleBean.TYPE_SCHEDULED) "VS" else "${schedule.homeScore ?: 0} - ${schedule.awayScore ?: 0}"
        schedule.startTime?.let { binding.tvDate.text = DateUtil.getDate(it, DateUtil.HH_MM_EEEE_MMM_DD) }
        binding.tvUpcomming.text = getString(R.string.sport_live_upcoming)
        binding.tvLive.text = getString(R.string.home_live)
        binding.tvLiveSoccer.text = schedule.attendance?.let { getString(R.string.sport_live_attendance, it) }
        binding.tvFinish.text = getString(R.string.finished)
        binding.groupUpcomming.isVisible = status == ScheduleBean.TYPE_SCHEDULED
        binding.groupLive.isVisible = status == ScheduleBean.TYPE_RUNNING
        binding.groupFinish.isVisible = status == ScheduleBean.TYPE_FINISHED
        // whoWin 1 marks the home side and 2 the away side, and only a finished match shows a
        // winner.
        binding.groupLeftWin.isVisible = status == ScheduleBean.TYPE_FINISHED && schedule.whoWin == 1
        binding.groupRightWin.isVisible = status == ScheduleBean.TYPE_FINISHED && schedule.whoWin == 2
        // Each play info becomes a line built from its URL, its resolution as text, its index as
        // text and its headers. This keeps line positions equal to play info indexes, so
        // resolutionIndex means the same in both lists.
        val lines = schedule.playInfos.orEmpty().mapIndexed { index, info ->
            CricketLiveBean(null, info.playUrl, info.resolution?.toString(), index.toString(), info.headerParameters)
        }
        lineAdapter.setList(lines)
        // Selecting resolutionIndex again keeps the highlight on the line being played across
        // refreshes.
        lineAdapter.setSelectedPosition(resolutionIndex)
        binding.rlvLine.isVisible = lines.isNotEmpty()
        // The play button is hidden here; in this class only showStaticScore shows it again.
        binding.groupPlay.isVisible = false
        if (first) {
            if (schedule.isLiveUrl()) startWithRewardAd(schedule) else showStaticScore(schedule)
        }
    }

    /** The play lines start once the reward-ad gate lets them (VIP, ads off, ad watched or failed). */
    private fun startWithRewardAd(schedule: ScheduleBean) {
        // runOnUiThread keeps playLive, which touches views, on the main thread whichever thread
        // the gate calls back on.
        viewModel.playWithRewardAd(this) { runOnUiThread { playLive(schedule) } }
    }

    /** Plays the chosen line of [schedule], fetching fresh play URLs first when its URL has expired. */
    fun playLive(schedule: ScheduleBean) {
        val infos = schedule.playInfos
        if (infos.isNullOrEmpty()) {
            showStaticScore(schedule)
            return
        }
        // A stale index falls back to the first line, so resolutionIndex 3 with two play infos
        // plays index 0.
        if (infos.size <= resolutionIndex) resolutionIndex = 0
        lineAdapter.setSelectedPosition(resolutionIndex)
        binding.playerContainer1.isVisible = true
        val info = infos[resolutionIndex]
        // A non-positive expireTime is passed as null. An expired URL is not played; fresh play
        // infos are requested instead.
        if (AndroidHttpConfig.isExpire(info.expireTime?.takeIf { it > 0 })) {
            viewModel.loadPlayInfos(matchId, matchType)
        } else {
            doPlay(info)
        }
    }

    private fun doPlay(info: PlayInfo) {
        val url = info.playUrl ?: return
        val source = JZDataSource(url, scheduleBean?.leagueInfo?.name)
        info.headerParameters?.let { source.headerMap.putAll(it) }
        // When this player is already the current Jzvd, changeUrl swaps in the new source from
        // position 0; otherwise the player is set up anew.
        if (dpPlayer == Jzvd.CURRENT_JZVD) {
            dpPlayer.changeUrl(source, 0L)
        } else {
            val screen = dpPlayer.screen
            // A screen of -1 falls back to SCREEN_NORMAL; any other current mode is kept, so a
            // player in full screen stays there.
            dpPlayer.setUp(source, if (screen == -1) Jzvd.SCREEN_NORMAL else screen, JZMediaExo::class.java)
            // If the activity is not resumed, or the player has put up its wifi prompt, the source
            // is set up but not started.
            if (!isResumed || dpPlayer.showWifiDialogIfNeeded()) return
            dpPlayer.startVideo()
        }
    }

    /** Playback gave up: the match's animation page takes the player's place. */
    fun showAnimationWeb(schedule: ScheduleBean) {
        // Players are released first, so the web view does not sit over a running stream.
        Jzvd.releaseAllVideos()
        val web = WebView(this)
        binding.playerContainer1.addView(web, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        web.loadUrl(schedule.animationUrl ?: return)
    }

    /** No stream to show: the teams and score stand alone. */
    fun showStaticScore(schedule: ScheduleBean) {
        Jzvd.releaseAllVideos()
        binding.playerContainer1.isVisible = false
        // The play button offers playback again only when the match still has a live URL.
        binding.groupPlay.isVisible = schedule.isLiveUrl()
    }

    private fun showChannels(channels: List<Channel>) {
        val popWindow = LiveTVChannelSelectPopWindow(this, channels.toMutableList())
        // The selection observer is registered on the first open only, so it is not added again
        // with each opening; it always dismisses the window stored last.
        val firstOpen = channelPopWindow == null
        channelPopWindow = popWindow
        dpPlayer.post { popWindow.showAtLocation(dpPlayer, Gravity.TOP or Gravity.END, 0, 0) }
        if (firstOpen) {
            LiveEventBus.get<SelectChannelEvent>("live_tv_select_channel").observe(this) {
                channelPopWindow?.dismiss()
                viewModel.openChannelDetail(this, it.data)
            }
        }
    }

    override fun onDestroy() {
        // Play time is reported before the timers stop, and the IM connection is closed before the
        // activity's own teardown.
        viewModel.reportPlayTime()
        viewModel.stopPlayTimer()
        viewModel.stopRefreshTimer()
        ImConnectionManager.instance.disconnect()
        super.onDestroy()
    }
}
