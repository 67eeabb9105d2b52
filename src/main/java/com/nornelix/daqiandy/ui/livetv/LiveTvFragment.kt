/*
 * Fetches live TV categories with fixed parameters (language 0, page 1, up to 99 rows), then loads
 * the channels of the first category only into a vertical list. Both requests run in one coroutine
 * tied to the view lifecycle, so channels load only after the categories reply. A tap only moves
 * the adapter's selected position. Errors, returned or thrown, post their message as a toast.
 */
package com.nornelix.daqiandy.ui.livetv

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.adapter.LiveTvChannelRightAdapter
import com.nornelix.daqiandy.databinding.FragmentLiveTvBinding
import com.nornelix.daqiandy.ext.itemClick

/**
 * The older live TV page: the channel list of the first category; a tap marks the channel.
 */
class LiveTvFragment : BaseMvvmFragment<FragmentLiveTvBinding, BaseViewModel>() {

    override val viewModel: BaseViewModel by viewModels()

    private val liveTvRepository by lazy { LiveTvRepository() }

    /**
     * Starts empty and is filled only by setList in loadChannels.
     */
    private val channelAdapter = LiveTvChannelRightAdapter(mutableListOf())

    override fun initView() {
        binding.rlvChannel.layoutManager = LinearLayoutManager(requireContext())
        binding.rlvChannel.adapter = channelAdapter
    }

    override fun initListener() {
        channelAdapter.itemClick { _, _, position -> channelAdapter.setSelectedPosition(position) }
    }

    override fun initData() {
        // The second lambda handles failures thrown by the block, which the when below does not
        // see.
        viewModel.launch(viewLifecycleOwner, {
            val param = HashMap<String, String>()
            param["clientType"] = 1.toString()
            param["languageId"] = 0.toString()
            param["packageName"] = AppInfoUtils.getPackageName(requireContext())
            param["page"] = 1.toString()
            param["size"] = 99.toString()
            // An empty category list or a first category without an id loads no channels and shows
            // no message.
            when (val result = liveTvRepository.getLiveTVCategory(param)) {
                is ResState.Success -> result.data?.rows?.firstOrNull()?.id?.let { loadChannels(it) }
                is ResState.Error -> viewModel.toastStr.postValue(result.exception.msg)
            }
        }, { viewModel.toastStr.postValue(it.msg) })
    }

    /**
     * Suspends inside initData's coroutine; requireContext means it must run while the fragment is
     * attached.
     */
    private suspend fun loadChannels(categoryId: Long) {
        val param = HashMap<String, String>()
        param["categoryId"] = categoryId.toString()
        param["clientType"] = 1.toString()
        param["packageName"] = AppInfoUtils.getPackageName(requireContext())
        param["languageId"] = 0.toString()
        // A success replaces the whole adapter list with the returned channels.
        when (val result = liveTvRepository.getLiveTVChannel(param)) {
            is ResState.Success -> channelAdapter.setList(result.data)
            is ResState.Error -> viewModel.toastStr.postValue(result.exception.msg)
        }
    }
}
