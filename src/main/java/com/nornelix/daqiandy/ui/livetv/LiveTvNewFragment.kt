package com.nornelix.daqiandy.ui.livetv

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.adapter.LiveTvItemAdapter
import com.nornelix.daqiandy.bean.LiveTvCategory
import com.nornelix.daqiandy.databinding.FragmentLiveTvNewBinding
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.livetvdetail.LiveTvDetailActivity

/**
 * The live TV tab: the categories as tabs, and the channels of the chosen category in a grid.
 */
class LiveTvNewFragment : BaseMvvmFragment<FragmentLiveTvNewBinding, BaseViewModel>() {

    override val viewModel: BaseViewModel by viewModels()

    private val liveTvRepository by lazy { LiveTvRepository() }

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
        channelAdapter.itemClick { _, _, p -> channelAdapter.data[p].id?.let { LiveTvDetailActivity.open(requireContext(), it) } }
    }

    override fun initListener() {
        binding.tabCategory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                categories[tab.position].id?.let { loadChannels(it) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun initData() {
        viewModel.launch(viewLifecycleOwner, {
            val param = HashMap<String, String>()
            param["clientType"] = 1.toString()
            param["languageId"] = 0.toString()
            param["packageName"] = AppInfoUtils.getPackageName(requireContext())
            param["page"] = 1.toString()
            param["size"] = 99.toString()
            when (val result = liveTvRepository.getLiveTVCategory(param)) {
                is ResState.Success -> {
                    categories = result.data?.rows ?: emptyList()
                    for (category in categories) {
                        binding.tabCategory.addTab(binding.tabCategory.newTab().setText(category.name))
                    }
                }

                is ResState.Error -> viewModel.toastStr.postValue(result.exception.msg)
            }
        }, { viewModel.toastStr.postValue(it.msg) })
    }

    private fun loadChannels(categoryId: Long) {
        viewModel.launch(viewLifecycleOwner, {
            val param = HashMap<String, String>()
            param["categoryId"] = categoryId.toString()
            param["clientType"] = 1.toString()
            param["packageName"] = AppInfoUtils.getPackageName(requireContext())
            param["languageId"] = 0.toString()
            when (val result = liveTvRepository.getLiveTVChannel(param)) {
                is ResState.Success -> channelAdapter.setList(result.data)
                is ResState.Error -> viewModel.toastStr.postValue(result.exception.msg)
            }
        }, { viewModel.toastStr.postValue(it.msg) })
    }
}
