package com.nornelix.daqiandy.ui.livetv

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.daqiandy.adapter.LiveTvItemAdapter
import com.nornelix.daqiandy.bean.LiveTvCategory
import com.nornelix.daqiandy.databinding.FragmentLiveTvNewBinding
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.livetv.frg.LiveTvItemViewModel

/**
 * The live TV tab: the categories as tabs, and the channels of the chosen category in a grid.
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

    override fun initListener() {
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
    }
}
