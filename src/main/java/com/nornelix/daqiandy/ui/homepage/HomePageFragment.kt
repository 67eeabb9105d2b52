/*
 * Shows one home page for a banner type read from its arguments, with rows, banners, marquee,
 * match and coming-soon data all coming through HomePageViewModel LiveData observed in initData.
 * Rows are paged: loadPage builds the request parameters and runs the view model's loader, guarded
 * by isLoading. The cached rows and the first page replace the list, and later pages are appended.
 * The header is inflated once in initView, and every banner, marquee and library view is looked up
 * inside it, so initView must run before initData and initListener. On each resume the page
 * registers itself with MainActivity and reloads the last played film. The bar for that film hides
 * once clickViewAndCanClick turns true.
 */
package com.nornelix.daqiandy.ui.homepage

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.textspan.ImageLoader
import com.nornelix.base.BaseApplication
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.base.bean.User
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.ComingSoonClassificationAdapter
import com.nornelix.daqiandy.adapter.HomeCricketAdapter
import com.nornelix.daqiandy.adapter.HomePageAdapter
import com.nornelix.daqiandy.adapter.HomeSoccerAdapter
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.bean.BannerId
import com.nornelix.daqiandy.bean.CategoryBean
import com.nornelix.daqiandy.bean.PageBean
import com.nornelix.daqiandy.databinding.FragmentHomePageBinding
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.daqiandy.ui.filmrank.FilmRankActivity
import com.nornelix.daqiandy.ui.main.MainActivity
import com.nornelix.daqiandy.ui.subscribe.MatchReminder
import com.nornelix.daqiandy.ui.videofeature.VideoFeatureActivity

/**
 * The home page of one banner type (featured, TV shows, movies, anime), run by [HomePageViewModel]:
 * its banner and marquee on top, then its rows by type ([HomePageAdapter]), a page more each time
 * the list reaches its end, and a bar with the last played film until a touch closes it.
 */
class HomePageFragment : BaseMvvmFragment<FragmentHomePageBinding, HomePageViewModel>() {

    override val viewModel: HomePageViewModel by viewModels()

    private val homePageAdapter = HomePageAdapter()
    /**
     * Lazy so it is built only on first use, in onResume, when the fragment and view model are
     * ready.
     */
    private val reminder by lazy { MatchReminder(this, viewModel) }
    /**
     * Mirrors hasMoreLiveData; stays false until the first value arrives, so scrolling cannot load
     * page 2 before then.
     */
    private var hasMore = false
    /**
     * Set in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var header: View

    /**
     * The fallback applies only when there are no arguments at all; a bundle without the key
     * yields 0 from getInt.
     */
    fun getBannerIdType(): Int = arguments?.getInt(KEY_BANNER_ID) ?: BannerId.SELETED.value

    @JvmName("homePageViewModel")
    fun getViewModel(): HomePageViewModel = viewModel

    /**
     * Checks view first so binding is not touched after the view has been destroyed.
     */
    fun isHistoryShowing(): Boolean = view != null && binding.tvHistory.visibility == View.VISIBLE

    /** Loads the page's banner and rows again from the first page. */
    fun refreshContent() {
        // Skipped while another page is loading, because loadPage returns early on isLoading.
        loadPage(1)
        viewModel.loadHomeBanner(null, bannerType())
    }

    /**
     * An id that matches no BannerId value is treated as SELETED.
     */
    private fun bannerType(): BannerId = BannerId.values().firstOrNull { it.value == getBannerIdType() } ?: BannerId.SELETED

    override fun initView() {
        viewModel.bannerId = getBannerIdType()
        homePageAdapter.channelId = getBannerIdType()
        binding.rvHomePage.layoutManager = LinearLayoutManager(context)
        // Inflated against the RecyclerView for layout params but not attached; as an adapter
        // header it counts in itemCount.
        header = layoutInflater.inflate(R.layout.layout_home_page_banner, binding.rvHomePage, false)
        homePageAdapter.addHeaderView(header)
        binding.rvHomePage.adapter = homePageAdapter
        binding.rvHomePage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                // Example: with the header plus 19 rows, itemCount is 20, so the next page is
                // requested once the last visible position reaches 18. This fires on every scroll
                // event; repeats are stopped by isLoading in loadPage.
                if (hasMore && manager.findLastVisibleItemPosition() >= homePageAdapter.itemCount - 2) {
                    // loadedPage is the last page the loader recorded, so this asks for the one
                    // after it.
                    loadPage(viewModel.loadedPage + 1)
                }
            }
        })
    }

    override fun initData() {
        // Cached rows and the fresh first page both replace the list; only further pages are
        // appended.
        viewModel.mainPageLiveData.observe(viewLifecycleOwner) { showRows(it, true) }
        viewModel.homePageLiveData.observe(viewLifecycleOwner) { showRows(it, true) }
        viewModel.morePageLiveData.observe(viewLifecycleOwner) { showRows(it, false) }
        // A null value counts as no more pages.
        viewModel.hasMoreLiveData.observe(viewLifecycleOwner) { hasMore = it == true }
        viewModel.homeBannerPreLiveData.observe(viewLifecycleOwner) { showBanner(it) }
        viewModel.homeBannerLiveData.observe(viewLifecycleOwner) { showBanner(it) }
        // The library label is looked up in the header on each change.
        viewModel.addLibraryStateLiveData.observe(viewLifecycleOwner) { added ->
            header.requireViewById<TextView>(R.id.tvHomePageBannerLibrary)
                .setText(if (added == true) R.string.home_my_list_added else R.string.home_my_list_add)
        }
        viewModel.homeContentItemLiveData.observe(viewLifecycleOwner) { homePageAdapter.updateComingSoon(it) }
        viewModel.homeContentLiveData.observe(viewLifecycleOwner) { homePageAdapter.updateComingSoon(it) }
        viewModel.bannerClickLiveData.observe(viewLifecycleOwner) { showMarquee(it.title) }
        viewModel.marqueeLiveData.observe(viewLifecycleOwner) { showMarquee(it) }
        viewModel.scheduleLiveData.observe(viewLifecycleOwner) { homePageAdapter.updateSoccer(it) }
        viewModel.cricketMatchLiveData.observe(viewLifecycleOwner) { homePageAdapter.updateCricket(it) }
        // Each new entry shows the bar and resets clickViewAndCanClick to false, so a later close
        // can hide it again.
        viewModel.playerHistoryLiveData.observe(viewLifecycleOwner) { entity ->
            binding.tvHistory.text = getString(R.string.home_history_continue, entity.movieName)
            binding.tvHistory.visibility = View.VISIBLE
            viewModel.clickViewAndCanClick.value = false
        }
        // Only true hides the bar; false leaves it as it is.
        viewModel.clickViewAndCanClick.observe(viewLifecycleOwner) { closed ->
            if (closed == true) binding.tvHistory.visibility = View.GONE
        }
        loadPage(1)
        // Only this first load passes true as the third argument; refreshContent calls without it.
        viewModel.loadHomeBanner(null, bannerType(), true)
        viewModel.loadHomeMarquee()
        viewModel.loadMarqueeTitle()
    }

    override fun onResume() {
        super.onResume()
        // First call here creates the lazy reminder.
        reminder.onResume()
        // The page on screen is the one the main screen refreshes and closes the history bar of.
        (activity as? MainActivity)?.homePageFragment = this
        // Runs on every resume, so returning from a player can show a newer entry.
        viewModel.loadLastPlayHistory()
    }

    override fun initListener() {
        binding.tvHistory.setOnClickListener {
            binding.tvHistory.visibility = View.GONE
            // The current value may be null if no history has arrived yet.
            viewModel.playHistory(requireContext(), viewModel.playerHistoryLiveData.value)
        }
        header.requireViewById<View>(R.id.ivHomePageBanner).setOnClickListener {
            // Taps are ignored until the view model holds a current banner.
            val banner = viewModel.currentBanner ?: return@setOnClickListener
            viewModel.clickBannerItem(banner, false)
            viewModel.jumpBanner(this, true, false, banner)
        }
        header.requireViewById<View>(R.id.tvHomePageBannerLibrary).setOnClickListener {
            // The two branches go to different view model calls depending on login state.
            if (viewModel.isLogin()) viewModel.checkBannerLibraryState(requireActivity())
            else viewModel.toggleBannerLibrary(requireActivity())
        }
        header.requireViewById<View>(R.id.tvHomePageMarquee).setOnClickListener {
            val banner = viewModel.marqueeBanner ?: return@setOnClickListener
            viewModel.saveMarqueeHistory(banner, true)
            viewModel.jumpBanner(this, false, false, banner)
        }
        homePageAdapter.setOnClickTypeListener(object : HomePageAdapter.HomePageClickListener {
            override fun onItemClick(itemType: Int, id: Long?, extra: Long?) {
                // The rank title row opens the rankings.
                if (itemType == 100) FilmRankActivity.open(requireContext(), id ?: 0L, getString(R.string.film_rank_title), 0)
            }
        })
        // A row's "more" opens its category page.
        homePageAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id != R.id.llClassificationMore) return@setOnItemChildClickListener
            // A position outside the data, or a row without a category, is ignored.
            val category = homePageAdapter.data.getOrNull(position)?.category ?: return@setOnItemChildClickListener
            VideoFeatureActivity.start(requireContext(), category.id)
        }
        // Child views of the rows: "My list" on coming-soon films, the reminder on matches.
        homePageAdapter.setOnItemClickListener { adapter, view, position ->
            when (adapter) {
                is ComingSoonClassificationAdapter -> if (view.id == R.id.tvItemFilmLibrary) {
                    // Only the library button of a coming-soon item reacts; other child views fall
                    // through.
                    viewModel.onLibraryClick(requireActivity(), adapter.data[position])
                }
                is HomeSoccerAdapter -> {
                    val match = adapter.data[position]
                    // A match without an id gets no reminder.
                    val matchId = match.matchId ?: return@setOnItemClickListener
                    // The server keeps the match's subscription beside the calendar reminder, as on the Live tab.
                    reminder.toggleSubscribed(matchId, match.homeTeam?.name + " - " + match.awayTeam?.name, match.startTime, match.remind == true) {
                        // The callback updates only that row with the new reminder state.
                        homePageAdapter.updateSoccer(position, it)
                    }
                }
                is HomeCricketAdapter -> {
                    val match = adapter.data[position]
                    // Cricket rows key the reminder by their id as a string and use a fixed title.
                    reminder.toggle(match.id.toString(), getString(R.string.cricket_schedule), match.startTime, match.remind == true) {
                        homePageAdapter.updateCricket(position, it)
                    }
                }
            }
        }
    }

    /** Loads [page] of the rows through the view model's loader; the first page shows cached rows first. */
    private fun loadPage(page: Int) {
        // Page 1 always runs unless a load is in progress; any later page also needs hasMore.
        if (viewModel.isLoading || (page > 1 && !hasMore)) return
        viewModel.isLoading = true
        val params = HashMap<String, String>()
        params["clientType"] = "1"
        params["page"] = page.toString()
        // Every page asks for 17 rows.
        params["size"] = "17"
        params["locationId"] = getBannerIdType().toString()
        params["packageName"] = AppInfoUtils.getPackageName(BaseApplication.getAppContext()).orEmpty()
        // The lock status is always sent; rating and secure are added only when non-null.
        params["mode"] = User.getUserPrivacyLockStatus().toString()
        User.getUserPrivacyRating()?.let { params["rating"] = it.toString() }
        PhoneDataFeatureManager.getInstance().getSecureMode()?.let { params["secure"] = it.toString() }
        // The cache key is built only from the path and locationId, so all pages of one banner
        // type share one key.
        val cacheKey = viewModel.buildUrl(CATEGORY_HOME_PATH, mapOf("locationId" to getBannerIdType()))
        // The first argument tells the loader this is page 1, where cached rows come first. The
        // error lambda is empty, so a failed load leaves the list as it is. The third lambda
        // clears isLoading so later loads can run.
        viewModel.launch({ viewModel(page == 1, page, cacheKey, params) }, {}, { viewModel.isLoading = false })
    }

    private fun showRows(page: PageBean<CategoryBean>?, replace: Boolean) {
        // Example: a row of type 7 that the layout map lacks, or a row with a null type, is shown
        // as type 1.
        val items = page?.rows.orEmpty().map { category ->
            val type = category.type ?: 1
            HomePageAdapter.ClassificationItem(if (HomePageAdapter.getLayoutMap().containsKey(type)) type else 1)
                .apply { this.category = category }
        }
        if (replace) homePageAdapter.setList(items) else homePageAdapter.addData(items)
        // Library states are reloaded after every batch, so newly added rows get their labels.
        viewModel.loadLibraryStates()
    }

    private fun showBanner(banner: BannerBean?) {
        val frame = header.requireViewById<View>(R.id.flHomePageBanner)
        // A null banner hides the whole frame and skips the image and title.
        if (banner == null) {
            frame.visibility = View.GONE
            return
        }
        frame.visibility = View.VISIBLE
        ImageLoader.loadImage(header.requireViewById<ImageView>(R.id.ivHomePageBanner), context, banner.imageUrl)
        header.requireViewById<TextView>(R.id.tvHomePageBannerTitle).text = banner.title
        // Only a film banner can go to "My list".
        header.requireViewById<View>(R.id.tvHomePageBannerLibrary).visibility = if (banner.redirectType == 3) View.VISIBLE else View.GONE
    }

    private fun showMarquee(text: String?) {
        val marquee = header.requireViewById<TextView>(R.id.tvHomePageMarquee)
        marquee.text = text
        // A null or empty text hides the marquee; isSelected must be true for a TextView marquee
        // to scroll.
        marquee.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        marquee.isSelected = true
    }

    companion object {
        private const val KEY_BANNER_ID = "bannerId"
        /**
         * Used here only to build the cache key.
         */
        private const val CATEGORY_HOME_PATH = "film-api/v2.0.1/category/home"

        /**
         * The id lives in the arguments, so a fragment recreated by the pager keeps its banner
         * type.
         */
        fun newInstance(bannerId: Int): HomePageFragment =
            HomePageFragment().apply { arguments = bundleOf(KEY_BANNER_ID to bannerId) }
    }
}
