package com.nornelix.daqiandy.ui.livetv

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.LiveTvItemAdapter
import com.nornelix.daqiandy.bean.LiveTvCategory
import com.nornelix.daqiandy.databinding.FragmentLiveTvNewBinding
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.livetv.frg.LiveTvItemViewModel
import com.nornelix.daqiandy.ui.sportcircket.SportCricketFragment
import com.nornelix.daqiandy.ui.sports.SportsFragment

/**
 * The live TV tab (main tab 2, where `home_sports` switches): its pages are the channel grid (the
 * categories as tabs, the channels of the chosen category in a grid), [SportsFragment],
 * [SportCricketFragment] and [LiveTvFragment]; a `home_sports` post selects the sports page.
 */
class LiveTvNewFragment : BaseMvvmFragment<FragmentLiveTvNewBinding, LiveTvItemViewModel>() {

    override val viewModel: LiveTvItemViewModel by viewModels()

    private val channelAdapter = LiveTvItemAdapter(mutableListOf())

    private var categories: List<LiveTvCategory> = emptyList()

    companion object {
        fun newInstance(type: Int): LiveTvNewFragment {
            val fragment = LiveTvNewFragment()
            fragment.arguments = Bundle().apply { putInt("type", type) }
            return fragment
        }
    }

    override fun initView() {
        binding.rlvChannel.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rlvChannel.adapter = channelAdapter
        channelAdapter.itemClick { _, _, p -> viewModel.onChannelClick(requireContext(), channelAdapter.data, p) }
    }

    private fun showPage(position: Int) {
        val grid = if (position == 0) View.VISIBLE else View.GONE
        binding.tabCategory.visibility = grid
        binding.rlvChannel.visibility = grid
        binding.flLivePage.visibility = if (position == 0) View.GONE else View.VISIBLE
        val page: Fragment = when (position) {
            1 -> SportsFragment()
            2 -> SportCricketFragment()
            3 -> LiveTvFragment()
            else -> return
        }
        childFragmentManager.beginTransaction().replace(R.id.fl_live_page, page).commit()
    }

    override fun initListener() {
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
                when (val id = categories[tab.position].id) {
                    1001L -> viewModel.loadHistoryCategory(requireContext())
                    1002L -> viewModel.loadRecommendedChannels(requireContext())
                    null -> {}
                    else -> viewModel.loadCategoryChannels(id)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun initData() {
        viewModel.liveTvCategoryLiveData.observe(viewLifecycleOwner) { rows ->
            categories = rows.toList()
            for (category in categories) {
                binding.tabCategory.addTab(binding.tabCategory.newTab().setText(category.name))
            }
        }
        viewModel.categoryChannelsLiveData.observe(viewLifecycleOwner) { channelAdapter.setList(it) }
        viewModel.channelsLiveData.observe(viewLifecycleOwner) { channelAdapter.setList(it) }
        viewModel.init(viewLifecycleOwner, requireContext(), 0L)
        LiveDataBus.get().with("home_sports", Boolean::class.java).observe(viewLifecycleOwner) {
            if (it == true) binding.tabLivePages.getTabAt(1)?.select()
        }
    }
}
