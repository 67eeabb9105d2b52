/*
 * Builds the sports tab: a RecyclerView whose header is a ViewPager2 banner, followed by the sport
 * video groups. initView creates both adapters, puts the banner into the list header and wires
 * their click listeners to open SportVideoContentActivity. initData then runs one coroutine
 * through the base view model. It fetches the banners first, then the groups, using the same
 * request parameters. Failures from either request, or anything thrown, are reported through
 * toastStr.
 */
package com.nornelix.daqiandy.ui.sports

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.adapter.BannerImageAdapter
import com.nornelix.daqiandy.adapter.SportsAdapter
import com.nornelix.daqiandy.bean.SportVideo
import com.nornelix.daqiandy.ui.sportvideo.SportVideoContentActivity
import com.nornelix.daqiandy.databinding.FragmentSportsBinding

/**
 * The sports tab: the banner of sport videos, then the sport video groups, each a row of its videos.
 * A banner page or a row's video opens that video.
 */
class SportsFragment : BaseMvvmFragment<FragmentSportsBinding, BaseViewModel>() {

    /**
     * A plain BaseViewModel. It is used here only for launch and toastStr.
     */
    override val viewModel: BaseViewModel by viewModels()

    /**
     * Created on first use, which is inside initData's coroutine.
     */
    private val sportsRepository by lazy { SportsRepository() }

    private lateinit var sportsAdapter: SportsAdapter

    private lateinit var bannerAdapter: BannerImageAdapter

    private lateinit var banner: ViewPager2

    override fun initView() {
        // Starts empty; initData replaces its contents with setList.
        sportsAdapter = SportsAdapter(mutableListOf())
        bannerAdapter = BannerImageAdapter(requireContext())
        bannerAdapter.setOnSubViewClickListener(object : BannerImageAdapter.OnSubViewClickListener {
            override fun onSubViewClick(model: SportVideo?, position: Int) {
                // A null banner model is ignored instead of opening an empty screen.
                model?.let { SportVideoContentActivity.launch(requireContext(), it) }
            }
        })
        banner = ViewPager2(requireContext()).apply {
            // The banner is 180 dp tall, converted to pixels. For example, a density of 2.0 gives
            // 360 px.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (180 * resources.displayMetrics.density).toInt())
            adapter = bannerAdapter
            // Hidden until a banner response with at least one video arrives, so the list has no
            // blank header.
            isVisible = false
        }
        // As a header, the banner scrolls away with the list instead of staying fixed.
        sportsAdapter.addHeaderView(banner)
        binding.rlvSport.layoutManager = LinearLayoutManager(requireContext())
        binding.rlvSport.adapter = sportsAdapter
        sportsAdapter.setOnItemClickListener(object : SportsAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, data: MutableList<SportVideo>) {
                // data is the tapped row's own video list, and position indexes into it.
                SportVideoContentActivity.launch(requireContext(), data[position])
            }
        })
    }

    override fun initData() {
        viewModel.launch(viewLifecycleOwner, {
            val param = HashMap<String, String>()
            // Both requests send these same two parameters.
            param["clientType"] = 1.toString()
            param["packageName"] = AppInfoUtils.getPackageName(requireContext())
            (sportsRepository.getSportBanners(param) as? ResState.Success)?.data?.let { videos ->
                bannerAdapter.mList.clear()
                // The banner list is replaced, not appended, so a repeated load does not duplicate
                // pages.
                bannerAdapter.mList.addAll(videos)
                bannerAdapter.notifyDataSetChanged()
                // An empty banner response hides the banner again. A failed banner request changes
                // nothing, and the group request still runs.
                banner.isVisible = videos.isNotEmpty()
            }
            // On success the list is set to the groups, which may be null. An error result is
            // shown as a toast.
            when (val result = sportsRepository.getSportGroup(param)) {
                is ResState.Success -> sportsAdapter.setList(result.data?.groups)
                is ResState.Error -> viewModel.toastStr.postValue(result.exception.msg)
            }
        }, { viewModel.toastStr.postValue(it.msg) })
    }
}
