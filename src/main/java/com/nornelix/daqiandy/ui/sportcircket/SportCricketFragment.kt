/*
 * Builds a cricket screen from three separate lists fetched through SportCricketViewModel.
 * initView gives each list view its adapter, initData observes the view model's three LiveData
 * fields and then fires the three requests, and initListener sends item clicks to the match detail
 * and the "all" link to the schedule screen. Each observer replaces its section's whole list and
 * toggles that section's empty-state view, so a new response redraws only that section. The three
 * requests run independently, so the sections can fill in any order.
 */
package com.nornelix.daqiandy.ui.sportcircket

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.base.ext.onViewClick
import com.nornelix.daqiandy.adapter.BannerImageCricketAdapter
import com.nornelix.daqiandy.adapter.CricketHotAdapter
import com.nornelix.daqiandy.databinding.FragmentSportCricketBinding
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.sportcircketdetail.CricketContentActivity
import com.nornelix.daqiandy.ui.sportcircketdetail.cricketschedule.CricketScheduleActivity
import com.nornelix.daqiandy.ui.sportcircketdetail.cricketschedule.CricketScheduleAdapter

/**
 * The cricket hub of the sports tab: banners, hot matches and today's schedule. A match opens its
 * detail; "All matches" opens the full schedule.
 */
class SportCricketFragment : BaseMvvmFragment<FragmentSportCricketBinding, SportCricketViewModel>() {

    override val viewModel: SportCricketViewModel by viewModels()

    /**
     * Created in initView rather than at declaration because its constructor needs requireContext,
     * which only works once the fragment is attached; the banner observer in initData relies on it
     * being set by then.
     */
    private lateinit var bannerAdapter: BannerImageCricketAdapter

    private val hotAdapter = CricketHotAdapter(mutableListOf())

    private val scheduleAdapter = CricketScheduleAdapter(mutableListOf())

    override fun initView() {
        bannerAdapter = BannerImageCricketAdapter(requireContext())
        binding.vpBanner.adapter = bannerAdapter
        binding.rlvHot.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rlvHot.adapter = hotAdapter
        binding.rlvSchedule.layoutManager = LinearLayoutManager(requireContext())
        binding.rlvSchedule.adapter = scheduleAdapter
    }

    override fun initData() {
        // Observers tied to viewLifecycleOwner are removed when the fragment's view is destroyed,
        // so a recreated view does not pile up a second set of observers.
        viewModel.bannerLiveData.observe(viewLifecycleOwner) { list ->
            bannerAdapter.mList.clear()
            // The banner list is refilled in place and notifyDataSetChanged redraws every page; an
            // empty response hides the pager.
            bannerAdapter.mList.addAll(list)
            bannerAdapter.notifyDataSetChanged()
            binding.vpBanner.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.hotLiveData.observe(viewLifecycleOwner) { list ->
            hotAdapter.setList(list)
            binding.tvHotTitle.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.scheduleLiveData.observe(viewLifecycleOwner) { list ->
            scheduleAdapter.setList(list)
            binding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.getBanners()
        viewModel.getHotMatches()
        viewModel.getSchedule()
    }

    override fun initListener() {
        hotAdapter.itemClick { _, _, position ->
            CricketContentActivity.start(requireContext(), hotAdapter.data[position].id)
        }
        // Schedule items may be null, hence the safe call; start turns a null id into match 0.
        scheduleAdapter.itemClick { _, _, position ->
            CricketContentActivity.start(requireContext(), scheduleAdapter.data[position]?.id)
        }
        binding.tvScheduleAll.onViewClick {
            startActivity(Intent(requireContext(), CricketScheduleActivity::class.java))
        }
    }
}
