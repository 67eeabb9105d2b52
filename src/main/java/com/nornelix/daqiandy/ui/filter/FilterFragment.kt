/*
 * A screen with a filterable list of search conditions and films, pull-to-refresh and load-more, a
 * title bar of chosen tags that appears on scroll, a skeleton placeholder, and native and
 * interstitial ads. Adapter callbacks and refresh-layout listeners call into FilterViewModel
 * (resetPage, loadTags, loadMore, filterBy, onConditionSelected). The view model's LiveData
 * streams then push lists, page results, loading state, skeleton and ad flags back to the adapter
 * and views. initData calls setupList before observeViewModel, so the lateinit filterAdapter
 * exists before any observer uses it. scrollOffset is shared: the scroll listener adds to it, and
 * every tag reset sets it back to zero.
 */
package com.nornelix.daqiandy.ui.filter

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvents
import app.analytics.EventTracker
import anim.AnimUtils
import com.nornelix.daqiandy.member.VipHelper
import ads.AdsConfigManager
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.base.ext.observeVisibility
import com.nornelix.base.ext.singleClick
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.FilterAdapter
import com.nornelix.daqiandy.bean.MultipleFilterBean
import com.nornelix.daqiandy.bean.SearchCondition
import com.nornelix.daqiandy.bean.SearchConditionBean
import com.nornelix.daqiandy.bean.SearchConditionFilm
import com.nornelix.daqiandy.bean.SearchConditionTag
import com.nornelix.daqiandy.databinding.FragmentFilterBinding
import com.nornelix.daqiandy.member.VipFilmHelper
import com.nornelix.daqiandy.ui.search.SearchActivity
import com.nornelix.daqiandy.ui.search.SearchFilterCallback
import com.nornelix.daqiandy.ui.search.SearchVideoReportFragmentDialog
import com.nornelix.daqiandy.widgets.TagLayout
import com.nornelix.daqiandy.widgets.WrapContentLinearLayoutManager
import com.nornelix.daqiandy.widgets.ads.NativeAdsView
import com.nornelix.daqiandy.widgets.ads.max.MaxAdsDialogFragment
import com.nornelix.daqiandy.widgets.ads.max.YowinNativeManualDialogManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import app.util.DeviceInfo
import com.nornelix.base.utils.LogUtils

/**
 * Implements SearchFilterCallback so that filter choices made outside the adapter reach the view
 * model through applyFilter.
 */
class FilterFragment : BaseMvvmFragment<FragmentFilterBinding, FilterViewModel>(), SearchFilterCallback {

    override val viewModel: FilterViewModel by viewModels()
    /**
     * Assigned only in setupList; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var filterAdapter: FilterAdapter
    /**
     * Built once by showSkeleton and never set back to null; hideSkeleton only hides it, so later
     * showSkeleton calls return early without showing it again.
     */
    var skeletonDialog: SkeletonScreen? = null
    /**
     * Running sum of vertical scroll since the last reset, compared with
     * filterAdapter.titleScrollThreshold; scrolls of dy 120, 150 and -40 give 230.
     */
    var scrollOffset = 0
    private var reportDialog: SearchVideoReportFragmentDialog? = null

    /**
     * Set true in onResume and false in onPause; showInterAd shows nothing while it is false.
     */
    var resumed = true

    companion object {
        /**
         * Passed as the second argument when tag removals from the title bar are forwarded to the
         * adapter's tagChangeListener.
         */
        const val TYPE_FILTER = 1
    }

    private fun hideSkeleton() {
        skeletonDialog?.hide()
    }

    override fun initData() {
        // The page size is set before setup, 40 rows on tablets and 30 otherwise.
        if(DeviceInfo.isTablet(requireContext())){
            viewModel.setPageSize(40)
        }else {
            viewModel.setPageSize(30)
        }
        viewModel.setup(requireContext())

        // Preloads the interstitial so that isLoadSuccess can already be true when showInterAd
        // runs.
        loadMainAds()

        setupList()
        observeViewModel()

        binding.llSearch.singleClick {
            EventTracker.logFindEvent(1, false, null, null, null, null)
            activity?.let { SearchActivity.start(it) }
        }

        VipFilmHelper.getInstance().bind(this, FilterFragment::class.java.simpleName)

        // The native ad view resumes while it has visibility focus and pauses when it loses it.
        binding.adsView.observeVisibility { view, hasFocus ->
            if (hasFocus) {
                binding.adsView.resume()
            } else {
                binding.adsView.pause()
            }
        }
    }

    fun setupList() {
        // One layout manager instance is captured by the listeners below, which use it to jump
        // back to the top.
        val layoutManager = WrapContentLinearLayoutManager(context)

        val mFilterList = arrayListOf<MultipleFilterBean>()
        filterAdapter = FilterAdapter(mFilterList, object : FilterAdapter.OnConditionSelectListener {
            override fun onConditionSelected(
                item: SearchCondition,
                selectPosition: Int,
                list: List<SearchConditionBean>
            ) {
                // Load-more stays off while the selection request runs; the page-state and
                // loading-state observers turn it back on.
                filterAdapter.setLoadMoreEnabled(false)
                viewModel.onConditionSelected(selectPosition, item, list)
            }
        }, object : FilterAdapter.OnMovieFilterListener {
            override fun onFilterChanged(movie: String, country: String, language: String) {
                viewModel.filterBy(movie, country, language)
            }

            override fun onFilmClick(bean: SearchConditionFilm) {
                viewModel.onFilmClick(activity,bean)
            }
        }, object : FilterAdapter.OnTagListener {

            override fun onTagRemoved(
                tag: SearchConditionTag?,
                tagList: List<SearchConditionTag>
            ) {
                LogUtils.logVerbose("tagLayout adapter out: remove===$tag===$tagList")
                // With two or fewer tags left and the title bar showing, the whole bar is reset
                // instead of updated; for example, a two-item tagList clears the bar, scrolls to
                // the top and zeroes scrollOffset. This matches the scroll listener, which only
                // toggles the bar when there are more than two tags.
                if (tagList.size <= 2 && binding.llTitle.visibility == View.VISIBLE) {
                    binding.tagLayout.clearTags()
                    layoutManager.scrollToPosition(0)
                    binding.llTitle.visibility = View.GONE
                    scrollOffset = 0
                    return
                }
                binding.tagLayout.setTagsData(tagList)

            }

            // Clears the tag bar and then follows the same reload path as pull-to-refresh.
            override fun onClearAll() {
                LogUtils.logVerbose("tagLayout adapter out: clearAll===")
                EventTracker.logFindEvent(4, false, null, null, null, null)
                binding.tagLayout.clearTags()
                layoutManager.scrollToPosition(0)
                binding.llTitle.visibility = View.GONE
                scrollOffset = 0
                binding.llTitle.visibility = View.GONE
                filterAdapter.refreshEnabled = true
                filterAdapter.setLoadMoreEnabled(false)
                viewModel.resetPage()
                // The page is reset even without an activity; only the tag reload is skipped.
                if (activity == null) return
                viewModel.loadTags()
            }

            override fun onAddTag(tagList: List<SearchConditionTag>) {
                LogUtils.logVerbose("tagLayout adapter out: onAddTag===$tagList")
                binding.tagLayout.setTagsData(tagList)
            }

        }, this@FilterFragment )

        binding.rlvFilter.adapter = filterAdapter
        binding.rlvFilter.layoutManager = layoutManager

        // A map with STATE_REFRESH finishes the refresh, and any other map is read as a load-more
        // result through STATE_MORE. A missing or false value finishes as a failure, and load-more
        // is enabled again either way.
        viewModel.getPageStateLiveData().observe(this) { map ->

            if (map.containsKey("STATE_REFRESH")) {
                LogUtils.logVerbose("STATE_REFRESH===" + map["STATE_REFRESH"])
                if (map["STATE_REFRESH"] == true) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishRefresh(false)
                }
            } else {
                LogUtils.logVerbose("STATE_MORE===" + map["STATE_MORE"])
                if (map["STATE_MORE"] == true) {
                    binding.refreshLayout.finishLoadMore()
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }
            filterAdapter.setLoadMoreEnabled(true)
        }

        // Pull-to-refresh hides the title bar, enables refresh in the adapter, disables load-more
        // and restarts paging from the first page.
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            binding.llTitle.visibility = View.GONE
            filterAdapter.refreshEnabled = true
            filterAdapter.setLoadMoreEnabled(false)
            viewModel.resetPage()
            if (activity == null) return@setOnRefreshListener
            viewModel.loadTags()
        }


        // Load-more is disabled until the page-state observer reports the result, which blocks
        // overlapping requests.
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            filterAdapter.setLoadMoreEnabled(false)
            viewModel.loadMore()
        }

        binding.rlvFilter.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy is negative when scrolling up, so the offset falls back toward zero.
                scrollOffset += dy
                val itemCount = layoutManager.itemCount
                val tags = binding.tagLayout.tags
                if (itemCount > 0) {
                    // The title bar is only toggled when there are items and more than two tags;
                    // otherwise it keeps its current visibility. For example, an offset of 500
                    // above a threshold of 300 shows the bar, and scrolling back below 300 hides
                    // it.
                    if (tags.size > 2) {
                        if (scrollOffset > filterAdapter.titleScrollThreshold) {
                            binding.llTitle.let { AnimUtils.show(it) }
                        } else {
                            binding.llTitle.let { AnimUtils.hide(it) }
                        }
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })


        // When a tag is removed from the title bar, the list returns to the top and the offset
        // resets. The removal is then forwarded to the adapter, with a null item once no tags
        // remain.
        binding.tagLayout.setOnTagChangeListener(object : TagLayout.OnTagChangeListener {
            override fun onTagRemoved(
                item: SearchConditionTag?,
                tagList: Int?
            ) {
                super.onTagRemoved(item, tagList)
                layoutManager.scrollToPosition(0)
                binding.llTitle.visibility = View.GONE
                scrollOffset = 0
                val size = binding.tagLayout.tags.size
                LogUtils.logVerbose("tagLayout adapter out: onTagRemoved===$item===$size")
                if(size < 1){
                    filterAdapter.tagChangeListener?.onTagRemoved(null,TYPE_FILTER)
                }else{
                    filterAdapter.tagChangeListener?.onTagRemoved(item,TYPE_FILTER)
                }
            }
        })
    }

    /**
     * Takes the same route as the adapter's onFilterChanged callback.
     */
    override fun applyFilter(movie: String, country: String, language: String) {
        viewModel.filterBy(movie, country, language)
    }

    private fun showSkeleton() {
        if(skeletonDialog != null){
            return
        }
        skeletonDialog = Skeleton.bind(binding.rootView)
            .load(R.layout.layout_skeleton_view_filt)// 骨架屏布局
            .duration(1_000)// 设置闪光时间
            .color(R.color.shimmer_color)// 骨架屏颜色
            .angle(0)
            .build()
            .show()
    }

    private fun observeViewModel() {
        var timeParental = 0L
        // A parental-controls event resets paging and reloads tags. The isAdded check keeps it
        // from touching the binding while the fragment is detached.
        LiveEventBus.get<Boolean>("parental_controls").observe(this@FilterFragment){
            if (System.currentTimeMillis() - timeParental < 500L) return@observe
            if (!isAdded) return@observe
            binding.llTitle.visibility = View.GONE
            filterAdapter.setLoadMoreEnabled(false)
            viewModel.resetPage()
            if (activity == null) return@observe
            viewModel.loadTags()
        }

        // autoRefresh starts the refresh animation and fires the refresh listener set in
        // setupList.
        LiveDataBus.getInstance().getLiveData("exit_safe_mode",String::class.java).observe(this){

                binding.refreshLayout.autoRefresh()

        }

        // Edits the view model's list in place. Closing keeps only the first entry and appends a
        // type-2 entry, so [header, A, B] becomes [header, type 2]. Opening removes a type-2 entry
        // at index 1 if one is present.
        viewModel.getFilterToggleEvent().observe(this) { isClose ->
            val data = viewModel.getMultipleFilterList()
            if (!data.isNullOrEmpty()) {
                if (isClose) {
                    val element = data[0]
                    data.clear()
                    data.add(element)
                    data.add(MultipleFilterBean(2))
                    filterAdapter.setList(data)
                } else {
                    if(data.size>= 2) {
                        if(data[1].itemType == 2){
                            data.removeAt(1)
                        }
                    }
                    filterAdapter.setList(data)
                }
            } else {
                LogUtils.logVerbose("viewModel.multipleFilterList==")
            }
        }

        // true means the content is ready and the skeleton is hidden; false shows it.
        viewModel.getSkeletonLiveData().observe(this) {
            LogUtils.logVerbose("skeletonViewLiveData===" + it)
            if (it) {
                hideSkeleton()
            } else {
                showSkeleton()
            }
        }

        viewModel.getSearchHintLiveData().observe(this) {
            binding.ivFilterSearch.visibility = View.VISIBLE
            binding.tvSearch.text = it
        }

        // Loaded, replaced and appended lists map to setFilterList, setList and addData
        // respectively; each first updates the title flag from isEmptyState.
        viewModel.getListLoadedLiveData().observe(this) { list ->
            filterAdapter.setShowTitle(viewModel.isEmptyState())
            LogUtils.logVerbose("FilterFragment===111==" + list.size)
            filterAdapter.setFilterList(list)
        }


        viewModel.getListReplacedLiveData().observe(this) { list ->
            LogUtils.logVerbose("FilterFragment===222==" + list.size)
            filterAdapter.setShowTitle(viewModel.isEmptyState())
            filterAdapter.setList(list)
        }

        viewModel.getListAppendedLiveData().observe(this) { list ->
            LogUtils.logVerbose("FilterFragment===333==" + list.size)
            filterAdapter.setShowTitle(viewModel.isEmptyState())
            filterAdapter.addData(list)
        }

        binding.refreshLayout.setEnableAutoLoadMore(true)

        // true marks the end of data, so the footer stops loading more and the title shows; false
        // clears that state for the next page.
        viewModel.getLoadingStateLiveData().observe(this) { isLoading ->
            if (isLoading) {
                filterAdapter.setShowTitle(true)
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                filterAdapter.setShowTitle(false)
                binding.refreshLayout.resetNoMoreData()
            }
            filterAdapter.setLoadMoreEnabled(true)
        }

        viewModel.getInterAdLiveData().observe(this) { isVisible ->
            if(isVisible) {
                // Delays the interstitial until the fragment is resumed, so an event that arrives
                // in the background shows nothing until the user returns.
                lifecycleScope.launchWhenResumed {
                    showInterAd()
                }
            }
        }

        // Only a true value shows and loads the native ad; false leaves the view unchanged.
        viewModel.getNativeAdsLiveData().observe(this) {
            LogUtils.logVerbose("NativeAdsView===="+it)
            if (it) {
                binding.adsView.visibility = View.VISIBLE
                loadNativeAds()
            }
        }

    }

    private fun loadNativeAds() {
        activity?.let {
            binding.adsView.addAdsView(
                it,
                "find_main_bottom_ads",
                0f
            )
        }
        // The ad view pauses once the ad is shown and hides when the user closes it.
        binding.adsView.setOnAdsNativeListener(object : NativeAdsView.OnAdsNativeListener {
            override fun show() {
                binding.adsView.pause()
            }

            override fun close() {
                binding.adsView.visibility = View.GONE
            }

            override fun click() {

            }

        })
    }

    /**
     * Premium members never see the interstitial. It needs the ad flag set, the find-page insert
     * flag unset, a loaded ad and the resumed state. After it is shown, setIsInsertFind(true)
     * makes later calls skip it while the flag stays set. When the ad has not loaded, a new load
     * starts instead.
     */
    fun showInterAd() {
        if (VipHelper.getInstance().isVipPremium) return
        LogUtils.logVerbose("showInterAd=====" + YowinNativeManualDialogManager.getInstance().isLoadSuccess()+"  === "+(viewModel.getInterAdLiveData().value == true)+"==AdsConfig.getAdsInsertFindState()=="+AdsConfigManager.isInsertFind())
        if (viewModel.getInterAdLiveData().value == true && !AdsConfigManager.isInsertFind()
            && YowinNativeManualDialogManager.getInstance().isLoadSuccess() && resumed
        ) {
            val maxAdsDialogFragment = MaxAdsDialogFragment.newInstance(0)
            maxAdsDialogFragment.show(
                childFragmentManager,
                object : MaxAdsDialogFragment.MaxAdsDialogFragmentListener {
                    override fun click() {
                        AnalyticsEvents.reportAdEvent(4)
                    }
                })
            AnalyticsEvents.reportAdEvent(3)
            AdsConfigManager.setIsInsertFind(true)
        } else if (!YowinNativeManualDialogManager.getInstance().isLoadSuccess()) {
            loadMainAds()
        }
    }

    fun loadMainAds() {
        activity?.let {
            YowinNativeManualDialogManager.getInstance().loadAd(it, "find_mainpage_ads")
        }
    }

    /**
     * Only hides the native ad view; non-premium users keep whatever visibility it already has.
     */
    fun hideAdsIfVip(){
        if(VipHelper.getInstance().isVipPremium){
            binding.adsView.visibility = View.GONE
        }
    }


    override fun onResume() {
        super.onResume()
        resumed = true
        if(viewModel.getPendingFilter() != null) {
            //有动作的情况下，这个界面就不要再重新调用接口刷新了，直接判断可否展示广告尝试展示
            showInterAd()
        } else {
            viewModel.loadFilterData()
        }
        // Runs on every resume, so a premium status gained while away hides the ad view.
        hideAdsIfVip()
        EventTracker.logFindEvent(5, false, null, null, null, null)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onDestroyView() {
        // The ad view is destroyed before super.onDestroyView so that the binding is still
        // available.
        binding.adsView.destroyView()
        super.onDestroyView()
    }


}
