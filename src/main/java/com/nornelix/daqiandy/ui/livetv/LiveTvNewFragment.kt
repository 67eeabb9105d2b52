/*
 * Two tab rows drive the screen: the page tabs switch between the live TV content and child
 * fragments placed in fl_live_page, and the category tabs call loadCategory, which asks the view
 * model to load. The view model's LiveData replies reach the observers in initData, which swap one
 * RecyclerView between three adapters through showList. The categories list mirrors the category
 * tabs by position, so selectedCategory and the tab listener read it by index. Observers are
 * registered before viewModel.init, so the first replies are not missed.
 */
package com.nornelix.daqiandy.ui.livetv

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.BannerClickHandler
import app.textspan.ImageLoader
import com.google.android.material.tabs.TabLayout
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.LiveTvCricketHotAdapter
import com.nornelix.daqiandy.adapter.LiveTvItemAdapter
import com.nornelix.daqiandy.adapter.LiveTvSoccerAdapter
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.bean.LiveTvCategory
import com.nornelix.daqiandy.databinding.FragmentLiveTvNewBinding
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.livetv.frg.LiveTvItemViewModel
import com.nornelix.daqiandy.ui.sportcircket.SportCricketFragment
import com.nornelix.daqiandy.ui.sportcircketdetail.CricketContentActivity
import com.nornelix.daqiandy.ui.sportlive.SportLiveTVActivity
import com.nornelix.daqiandy.ui.sports.SportsFragment
import com.nornelix.daqiandy.ui.subscribe.MatchReminder
import com.nornelix.daqiandy.widgets.ads.NativeAdsView

/**
 * The live TV tab (main tab 2, where `home_sports` switches): its pages are the live TV page,
 * [SportsFragment], [SportCricketFragment] and [LiveTvFragment]; a `home_sports` post selects the
 * sports page. The live TV page, run by [LiveTvItemViewModel]: the banner and ad of its location,
 * the categories as tabs (paged: pull up for the next page, down to refresh), and under the chosen
 * one its channels, or for the pinned cricket (10003) and football (10004) categories their
 * matches, whose reminder goes to the calendar (football's also subscribes the match).
 */
class LiveTvNewFragment : BaseMvvmFragment<FragmentLiveTvNewBinding, LiveTvItemViewModel>() {

    override val viewModel: LiveTvItemViewModel by viewModels()

    /**
     * The three adapters share rlvChannel; only one is attached at a time, chosen by showList.
     */
    private val channelAdapter = LiveTvItemAdapter(mutableListOf())
    private val cricketAdapter = LiveTvCricketHotAdapter(mutableListOf())
    private val soccerAdapter = LiveTvSoccerAdapter(mutableListOf())
    /**
     * Lazy; first built when onResume or a reminder tap reaches it.
     */
    private val reminder by lazy { MatchReminder(this, viewModel) }

    /**
     * Filled by setTabs in the same order the tabs are added, so a tab position indexes this list.
     */
    private var categories: List<LiveTvCategory> = emptyList()
    /**
     * Null until a banner loads; while null the banner frame stays hidden and taps on it are
     * ignored.
     */
    private var banner: BannerBean? = null

    companion object {
        private const val CRICKET = 10003L
        private const val FOOTBALL = 10004L

        fun newInstance(type: Int): LiveTvNewFragment {
            val fragment = LiveTvNewFragment()
            fragment.arguments = Bundle().apply { putInt("type", type) }
            return fragment
        }
    }

    override fun initView() {
        binding.rlvChannel.adapter = channelAdapter
        // Channels show as a 4-column grid, the same layout showList restores for channelAdapter.
        binding.rlvChannel.layoutManager = GridLayoutManager(requireContext(), 4)
        // The adapter's data and the position go to the view model, which resolves the tapped
        // channel.
        channelAdapter.itemClick { _, _, p -> viewModel.onChannelClick(requireContext(), channelAdapter.data, p) }
    }

    /**
     * Position 0 shows the category tabs, list and (if loaded) banner and hides fl_live_page.
     * Positions 1 to 3 hide them and put a new child fragment in fl_live_page. Position 0 returns
     * before any transaction, so the previous child stays in the now hidden frame.
     */
    private fun showPage(position: Int) {
        val tv = if (position == 0) View.VISIBLE else View.GONE
        binding.tabCategory.visibility = tv
        binding.refreshLayout.visibility = tv
        binding.flLiveBanner.visibility = if (position == 0 && banner != null) View.VISIBLE else View.GONE
        binding.flLivePage.visibility = if (position == 0) View.GONE else View.VISIBLE
        // Runs after the visibility changes because showAllChannels reads the category tabs'
        // visibility.
        showAllChannels()
        val page: Fragment = when (position) {
            1 -> SportsFragment()
            2 -> SportCricketFragment()
            3 -> LiveTvFragment()
            else -> return
        }
        // A new child is built on every selection; replace drops the one shown before.
        childFragmentManager.beginTransaction().replace(R.id.fl_live_page, page).commit()
    }

    /** "All channels" opens the chosen server category's channel list; the pinned ones have none. */
    private fun showAllChannels() {
        // Example: with the tabs visible, id 57 shows the button; ids 1001, 1002, 10003 and 10004
        // or no selection hide it.
        val id = selectedCategory()?.id
        binding.tvCategoryAll.visibility =
            if (binding.tabCategory.visibility == View.VISIBLE && id != null && id !in listOf(1001L, 1002L, CRICKET, FOOTBALL)) View.VISIBLE else View.GONE
    }

    /**
     * selectedTabPosition is -1 with no tab selected, and getOrNull then gives null.
     */
    private fun selectedCategory(): LiveTvCategory? = categories.getOrNull(binding.tabCategory.selectedTabPosition)

    private fun showList(adapter: RecyclerView.Adapter<*>) {
        // Attaching the same adapter again would reset its layout manager and scroll, so a
        // repeated post of one kind of list keeps them.
        if (binding.rlvChannel.adapter === adapter) return
        // Channels get the 4-column grid; match lists get a vertical list.
        binding.rlvChannel.layoutManager = if (adapter === channelAdapter) GridLayoutManager(requireContext(), 4) else LinearLayoutManager(requireContext())
        binding.rlvChannel.adapter = adapter
    }

    private fun loadCategory(category: LiveTvCategory) {
        // Ids 1001 and 1002, then the cricket and football ids, have their own loaders; a null id
        // loads nothing; every other id loads that category's channels.
        when (val id = category.id) {
            1001L -> viewModel.loadHistoryCategory(requireContext())
            1002L -> viewModel.loadRecommendedChannels(requireContext())
            CRICKET -> viewModel.loadCricketAndReminders()
            FOOTBALL -> viewModel.loadScheduleList()
            null -> {}
            else -> viewModel.loadCategoryChannels(id)
        }
        showAllChannels()
    }

    /**
     * append false replaces every tab and the categories list, then selects tab 0; append true
     * adds the page's rows after the existing ones and keeps the selection. Example: 5 tabs plus a
     * page of 3 gives 8 tabs and 8 categories.
     */
    private fun setTabs(rows: List<LiveTvCategory>, append: Boolean) {
        if (!append) binding.tabCategory.removeAllTabs()
        for (category in rows) {
            // Added with false, so adding tabs never selects one or starts a load by itself.
            binding.tabCategory.addTab(binding.tabCategory.newTab().setText(category.name), false)
        }
        categories = if (append) categories + rows else rows.toList()
        // removeAllTabs cleared the selection, so selecting tab 0 fires the category listener,
        // which loads that category.
        if (!append) binding.tabCategory.getTabAt(0)?.select()
    }

    override fun initListener() {
        // The tab order must match showPage: 0 live TV, 1 sports, 2 cricket, 3 channel list.
        for (title in intArrayOf(R.string.live_tv_page_tv, R.string.live_tv_page_sports, R.string.live_tv_cricket_title, R.string.live_tv_page_channels)) {
            binding.tabLivePages.addTab(binding.tabLivePages.newTab().setText(title))
        }
        binding.tabLivePages.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showPage(tab.position)

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.tabCategory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // getOrNull guards a tab that has no matching category.
                categories.getOrNull(tab.position)?.let { loadCategory(it) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.tvCategoryAll.setOnClickListener { selectedCategory()?.let { viewModel.onCategoryClick(requireContext(), it) } }
        binding.ivLiveBanner.setOnClickListener {
            val bean = banner ?: return@setOnClickListener
            viewModel.onBannerClick(bean, false)
            BannerClickHandler.handleBannerClick(requireActivity(), bean)
        }
        // Pull down reloads the categories from the first page and also reloads the banner and ad.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh(requireContext())
            loadBannerAndAd()
        }
        // Pull up asks the view model for the next page of categories; the rows come back through
        // liveTvCategoryRefreshLiveData and are appended.
        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadMore(requireContext()) }
        cricketAdapter.setOnItemChildClickListener { _, view, position ->
            val match = cricketAdapter.data[position]
            // The remind button toggles the calendar reminder and the callback updates that row's
            // state; any other child view marks the row and opens the match.
            if (view.id == R.id.ct_remind) {
                reminder.toggle(match.id.toString(), match.seriesName ?: getString(R.string.cricket_schedule), match.startTime, match.remind == true) {
                    cricketAdapter.setRemindAt(position, it)
                }
            } else {
                cricketAdapter.setSelectedPosition(position)
                CricketContentActivity.start(requireContext(), match.id)
            }
        }
        soccerAdapter.setOnItemChildClickListener { _, view, position ->
            val match = soccerAdapter.data[position]
            // A match without a matchId ignores both the remind button and the opening tap.
            val matchId = match.matchId ?: return@setOnItemChildClickListener
            if (view.id == R.id.ct_remind) {
                reminder.toggleSubscribed(matchId, match.homeTeam?.name + " - " + match.awayTeam?.name, match.startTime, match.remind == true) {
                    soccerAdapter.setRemindAt(position, it)
                }
            } else {
                soccerAdapter.setSelectedPosition(position)
                // A missing match type defaults to 1 and a missing status to 0.
                SportLiveTVActivity.start(requireContext(), matchId, match.matchType ?: 1, match.status ?: 0)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        reminder.onResume()
    }

    /** The banner and the ad of the page's location; an ad shows only where its location is enabled. */
    private fun loadBannerAndAd() {
        // Banner and ad load in separate coroutines, so one's reply or failure does not hold up
        // the other.
        viewModel.launch(viewLifecycleOwner, {
            val result = viewModel.fetchBanner()
            // Any non-success result clears the banner, which hides the frame and disables its
            // tap.
            banner = (result as? ResState.Success)?.data
            val bean = banner
            // The category tabs are visible only on page 0, so the banner never shows over a child
            // page.
            binding.flLiveBanner.visibility = if (bean != null && binding.tabCategory.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            if (bean != null) {
                ImageLoader.loadImage(binding.ivLiveBanner, context, bean.imageUrl)
                binding.tvLiveBannerTitle.text = bean.title
            }
        })
        viewModel.launch(viewLifecycleOwner, {
            val ads = (viewModel.fetchAds() as? ResState.Success)?.data
            // A disabled location or a failed request hides the ad view.
            if (ads?.enable == true) showAd() else binding.adsView.visibility = View.GONE
        })
    }

    private fun showAd() {
        binding.adsView.visibility = View.VISIBLE
        binding.adsView.addAdsView(requireActivity(), "live_tv_ads", 0f)
        binding.adsView.setOnAdsNativeListener(object : NativeAdsView.OnAdsNativeListener {
            // Closing the ad hides the whole ad view.
            override fun close() {
                binding.adsView.visibility = View.GONE
            }
        })
    }

    override fun initData() {
        // The first page replaces the tabs; later pages arrive on the other LiveData and are
        // appended.
        viewModel.liveTvCategoryLiveData.observe(viewLifecycleOwner) { setTabs(it, false) }
        viewModel.liveTvCategoryRefreshLiveData.observe(viewLifecycleOwner) { setTabs(it, true) }
        // Each key finishes its own animation, refresh or load more, with whether that load
        // succeeded.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            state["STATE_REFRESH"]?.let { binding.refreshLayout.finishRefresh(it) }
            state["STATE_MORE"]?.let { binding.refreshLayout.finishLoadMore(it) }
        }
        // The view model posts true once the last page of categories is in.
        viewModel.hasMoreLiveData.observe(viewLifecycleOwner) { last ->
            if (last == true) binding.refreshLayout.finishLoadMoreWithNoMoreData() else binding.refreshLayout.resetNoMoreData()
        }
        viewModel.categoryChannelsLiveData.observe(viewLifecycleOwner) { showList(channelAdapter); channelAdapter.setList(it) }
        viewModel.channelsLiveData.observe(viewLifecycleOwner) { showList(channelAdapter); channelAdapter.setList(it) }
        viewModel.cricketMatchesLiveData.observe(viewLifecycleOwner) {
            // Applied only while cricket is still the selected tab, so a late reply cannot replace
            // another category's list.
            if (selectedCategory()?.id == CRICKET) { showList(cricketAdapter); cricketAdapter.setList(it) }
        }
        viewModel.scheduleLiveData.observe(viewLifecycleOwner) {
            // Same guard as cricket: only while football is the selected tab.
            if (selectedCategory()?.id == FOOTBALL) { showList(soccerAdapter); soccerAdapter.setList(it) }
        }
        // Called after every observer is registered so the first posts reach them; 0L is the
        // channel id passed in.
        viewModel.init(viewLifecycleOwner, requireContext(), 0L)
        loadBannerAndAd()
    }

    init {
        // Observed from the page's creation, not its view's: the home link's first post comes before the main screen builds the page.
        LiveDataBus.get().with("home_sports", Boolean::class.java).observe(this) {
            // Selecting tab 1 fires showPage(1), which shows the sports page.
            if (it == true) binding.tabLivePages.getTabAt(1)?.select()
        }
    }
}
