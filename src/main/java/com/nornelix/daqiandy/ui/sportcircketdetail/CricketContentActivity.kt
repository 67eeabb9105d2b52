/*
 * Drives a match detail screen from CricketContentViewModel. initData takes the match id from the
 * intent and requests the detail, the stream lines and the first tab's data; onCreateObserverEvent
 * then redraws the header, the line row and the tab lists as each LiveData is posted. Choosing a
 * line asks the view model for its playable URL, and initPlay plays whatever URL was last posted.
 * The squads and standings pages are CricketListPageFragment instances that take their adapters
 * from pageAdapter, while a separate SportLiveBulletChatViewModel keyed by the match id holds the
 * comments.
 */
package com.nornelix.daqiandy.ui.sportcircketdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import app.textspan.ImageLoader
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.base.ext.onViewClick
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.CricketDetailLineAdapter
import com.nornelix.daqiandy.adapter.CricketStandAdapter
import com.nornelix.daqiandy.adapter.CricketStandGroupAdapter
import com.nornelix.daqiandy.bean.CricketHotMatchBean
import com.nornelix.daqiandy.databinding.ActivityCricketDetailBinding
import com.nornelix.daqiandy.event.SportCricketCommentEvent
import com.nornelix.daqiandy.ui.sportlive.frg.SportLiveBulletChatFragment
import com.nornelix.daqiandy.ui.sportlive.frg.SportLiveBulletChatViewModel
import com.nornelix.daqiandy.ui.sportvideo.fragment.SportCommentSendFragment
import com.nornelix.daqiandy.ui.sportcircketdetail.squads.CricketSquadsAdapter
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.utils.DateUtil
import com.nornelix.daqiandy.widgets.ScaleTransitionPagerTitleView
import com.nornelix.daqiandy.widgets.player.JZMediaExo
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * One cricket match: the teams, state and scores; its live stream lines, played in the player on
 * a line's choice; and the squads, standings (by group where the series has groups) and comments
 * tabs. The comment button (its `sport_cricket_comment` event) opens the comments and, once signed
 * in, the comment box.
 */
class CricketContentActivity : BaseMvvmActivity<ActivityCricketDetailBinding, CricketContentViewModel>() {

    override val viewModel: CricketContentViewModel by viewModels()

    private val lineAdapter = CricketDetailLineAdapter(mutableListOf())

    /**
     * The list adapters live in the activity rather than in the tab pages, so the observers can
     * fill them before a page exists, and a page the pager recreates gets the already filled
     * adapter back.
     */
    private val squadsAdapter = CricketSquadsAdapter(mutableListOf())

    private val standAdapter = CricketStandAdapter(mutableListOf())

    private val standGroupAdapter = CricketStandGroupAdapter(mutableListOf())

    /** The match's comments, shared with the comments tab. */
    val chatViewModel: SportLiveBulletChatViewModel by viewModels()

    /**
     * Lazy because getString needs the activity's resources, which field initialisers run too
     * early to reach. The order of the titles is the tab index used by createFragment,
     * changeTabView and COMMENTS_TAB.
     */
    private val tabTitles by lazy {
        listOf(getString(R.string.cricket_squads), getString(R.string.cricket_standings), getString(R.string.sport_video_comment))
    }

    /** The tabs whose data has been asked for. */
    private val loadedTabs = mutableSetOf<Int>()

    override fun initView() {
        binding.rlvLine.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rlvLine.adapter = lineAdapter
        binding.nsvScrollView.setOnScrollChangeListener(BottomScrollListener())
        val navigator = CommonNavigator(this)
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount() = tabTitles.size

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(context)
                titleView.text = tabTitles[index]
                titleView.normalColor = getColor(R.color.film_detail_tab_text_unselect)
                titleView.selectedColor = getColor(R.color.film_detail_tab_text_select)
                titleView.onViewClick(DetailTitleTabClick(this@CricketContentActivity, index))
                return titleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator = LinePagerIndicator(context)
        }
        binding.miDetailTitleTabs.navigator = navigator
        binding.vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabTitles.size

            // Only the comments index gets the chat page; every other index is a list page that
            // shows pageAdapter of that index.
            override fun createFragment(position: Int): Fragment =
                if (position == COMMENTS_TAB) SportLiveBulletChatFragment() else CricketListPageFragment.newInstance(position)
        }
        binding.vp.registerOnPageChangeCallback(CricketDetailPageCallback(binding.miDetailTitleTabs, this))
    }

    override fun initData() {
        // A missing extra gives 0, the same value start writes for a null id, so the requests
        // below then run for match 0.
        viewModel.matchId = intent.getLongExtra(EXTRA_MATCH_ID, 0L)
        chatViewModel.userId = viewModel.matchId
        viewModel.getDetail()
        viewModel.getLiveList()
        // The squads tab is the first page, so its data is asked for up front; the data of the
        // other tabs waits for a later changeTabView call.
        changeTabView(0)
    }

    override fun initListener() {
        binding.llBack.onViewClick { finish() }
        binding.llComment.onViewClick(CricketCommentClick)
        binding.imgPlay.onViewClick { playLine(0) }
        lineAdapter.itemClick { _, _, position -> playLine(position) }
        // With this activity as lifecycle owner, the event only acts while the activity is active,
        // and the observer is dropped on destroy.
        LiveEventBus.get<SportCricketCommentEvent>("sport_cricket_comment").observe(this) { openComments() }
    }

    /** The comment button: the comments tab, and the comment box once signed in. */
    private fun openComments() {
        binding.vp.currentItem = COMMENTS_TAB
        chatViewModel.runWhenLoggedIn(this) {
            SportCommentSendFragment.newInstance().show(supportFragmentManager) { content, imagePath ->
                chatViewModel.sendComment(content, imagePath, 1)
            }
        }
    }

    override fun onCreateObserverEvent() {
        viewModel.detailLiveData.observe(this, FunctionObserver(::showDetail))
        viewModel.liveListLiveData.observe(this) { list ->
            lineAdapter.setList(list)
            binding.rlvLine.isVisible = list.isNotEmpty()
        }
        viewModel.liveUrlLiveData.observe(this) { PlaybackTask(this).invoke() }
        viewModel.squadLiveData.observe(this) { squadsAdapter.setList(it) }
        viewModel.standLiveData.observe(this) { standAdapter.setList(it) }
        viewModel.standGroupLiveData.observe(this) { standGroupAdapter.setList(it) }
    }

    private fun playLine(position: Int) {
        // An index outside the list does nothing, for example 0 from the play button before any
        // lines have loaded. Otherwise the line is marked selected before its URL is requested, so
        // the row shows the choice while the request runs.
        val line = lineAdapter.data.getOrNull(position) ?: return
        lineAdapter.setSelectedPosition(position)
        viewModel.getLiveUrl(line)
    }

    private fun showDetail(match: CricketHotMatchBean) {
        val home = match.home
        val away = match.away
        // The header has one set of views per stage (upcoming, live, finished), and only that
        // stage's group is visible below, so every title, name and logo is written into each set.
        listOf(binding.tvTitle, binding.tvTitle1, binding.tvTitleUpcomming).forEach { it.text = match.seriesName }
        listOf(binding.tvLeftName, binding.tvLeftUpcomming, binding.tvLeftLive, binding.tvLeftFinish).forEach { it.text = home?.name }
        listOf(binding.tvRightName, binding.tvRightUpcomming, binding.tvRightLive, binding.tvRightFinish).forEach { it.text = away?.name }
        listOf(binding.imgLeft, binding.imgLeftUpcomming, binding.imgLeftLive, binding.imgLeftFinish).forEach { loadLogo(it.img, home?.logo) }
        listOf(binding.imgRight, binding.imgRightUpcomming, binding.imgRightLive, binding.imgRightFinish).forEach { loadLogo(it.img, away?.logo) }
        binding.tvLeftScoreLive.text = home?.score
        binding.tvRightScoreLive.text = away?.score
        // A scoreInfo of x shows as "(x)"; null sets empty text.
        binding.tvLeftBoutLive.text = home?.scoreInfo?.let { "($it)" }
        binding.tvRightBoutLive.text = away?.scoreInfo?.let { "($it)" }
        binding.tvLeftScoreFinish.text = home?.score
        binding.tvRightScoreFinish.text = away?.score
        binding.tvLeftBoutFinish.text = home?.scoreInfo?.let { "($it)" }
        binding.tvRightBoutFinish.text = away?.scoreInfo?.let { "($it)" }
        binding.tvDesLive.text = match.statusText
        // The finished view prefers explain and falls back to statusText; the live stage shows
        // statusText in one view and the same preference in the other.
        binding.tvDesFinish.text = match.explain ?: match.statusText
        binding.tvFinish.text = match.statusText
        binding.tvLive.text = match.explain ?: match.statusText
        match.startTime?.let {
            binding.tvUpcomming.text = DateUtil.getDate(it, DateUtil.HH_MM_EEEE_MMM_DD)
            binding.tvDate.text = DateUtil.getDate(it, DateUtil.HH_MM_EEEE_MMM_DD)
        }
        // A stage that matches none of the three constants hides all three groups.
        binding.groupUpcomming.isVisible = match.stage == CricketHotMatchBean.TYPE_SCHEDULED
        binding.groupLive.isVisible = match.stage == CricketHotMatchBean.TYPE_RUNNING
        binding.groupFinish.isVisible = match.stage == CricketHotMatchBean.TYPE_FINISHED
        // The null check stops a match with no winner from matching a team with no id: if
        // winnerTeamId and home?.id were both null, the plain comparison alone would be true and
        // show a home win.
        binding.groupLeftWin.isVisible = match.winnerTeamId != null && match.winnerTeamId == home?.id
        binding.groupRightWin.isVisible = match.winnerTeamId != null && match.winnerTeamId == away?.id
        // hasStream is nullable, so null hides the play button just as false does.
        binding.groupPlay.isVisible = match.hasStream == true
    }

    private fun loadLogo(imageView: ImageView?, url: String?) {
        ImageLoader.loadAvatar(imageView, this, url, R.drawable.ic_cricket_normal_user_avatar, 46)
    }

    /** Shows tab [index], asking for its data the first time. */
    fun changeTabView(index: Int) {
        // add returns true only when the index was not yet in the set, so each tab's request runs
        // at most once per activity. Calling changeTabView(1) twice fetches the standings once.
        // The comments index is recorded but has no request here.
        if (loadedTabs.add(index)) {
            when (index) {
                0 -> viewModel.getSquads()
                1 -> viewModel.getStandList()
            }
        }
    }

    /** Expands or collapses the header. */
    fun setAppbarState(expanded: Boolean) {
        binding.appBarLayout.setExpanded(expanded)
    }

    /** Plays the URL of the chosen stream line in the player. */
    fun initPlay() {
        // Nothing plays until a URL has been posted, or when the posted line carries no URL.
        val live = viewModel.liveUrlLiveData.value ?: return
        val url = live.url ?: return
        val source = JZDataSource(url, viewModel.detailLiveData.value?.seriesName)
        // The line's own headers go in first, so a referer set next overwrites any Referer among
        // them. The title is the series name, which is null while the detail has not loaded.
        live.headerParameters?.let { source.headerMap.putAll(it) }
        live.referer?.let { source.headerMap["Referer"] = it }
        // The player is set up inline with JZMediaExo as its media class before playback starts.
        binding.dpPlayer.setUp(source, Jzvd.SCREEN_NORMAL, JZMediaExo::class.java)
        binding.dpPlayer.startVideo()
    }

    override fun onPause() {
        super.onPause()
        // Only a playing stream is paused here; setPlaying(false) then adds the time since
        // playLiveTime to liveWatchedMs.
        if (viewModel.playingLiveData.value == true) {
            Jzvd.goOnPlayOnPause()
            viewModel.setPlaying(false)
        }
    }

    override fun onDestroy() {
        // Every player is released before teardown, so playback does not outlive the screen.
        Jzvd.releaseAllVideos()
        super.onDestroy()
    }

    /** The list of tab [index]: the squads, or the standings (by group, else the one table). */
    fun pageAdapter(index: Int): RecyclerView.Adapter<*> = if (index == 0) squadsAdapter else ConcatAdapter(standGroupAdapter, standAdapter)

    companion object {
        private const val EXTRA_MATCH_ID = "match_id"
        // Must equal the index of the comments title in tabTitles, which is the third title.
        private const val COMMENTS_TAB = 2

        fun start(context: Context, id: Long?) {
            val intent = Intent(context, CricketContentActivity::class.java)
            intent.putExtra(EXTRA_MATCH_ID, id ?: 0L)
            // A context that is not an activity has no task to join, so Android needs
            // FLAG_ACTIVITY_NEW_TASK there.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
