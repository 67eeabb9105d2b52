/*
 * Shows a paged, pull-to-refresh list of channels for the full-screen channel picker, and swaps it
 * for a forbidden notice when the privacy lock applies. newInstance packs the channel id, category
 * id and lock flag into the arguments, and onCreate reads them back. initData builds the adapter,
 * passes the channel id to the view model and wires listeners and observers. Refresh, load-more
 * and item taps go to the view model, whose LiveData streams close the refresh or load-more
 * animation and replace or append adapter rows.
 */
package com.nornelix.daqiandy.ui.livetvdetail.frg

import com.nornelix.daqiandy.ext.itemClick
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.ext.getCompatColor
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.base.bean.User
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.LiveTvSelectChannelAdapter
import com.nornelix.daqiandy.bean.Channel
import com.nornelix.daqiandy.databinding.FragmentFullScreenSelectChannelBinding
import com.nornelix.daqiandy.widgets.recycleviewdivide.LinearDivider
import com.nornelix.base.utils.LogUtils

class FullScreenSelectChannelFragment :
    BaseMvvmFragment<FragmentFullScreenSelectChannelBinding, FullScreenSelectChannelViewModel>() {
    private var channelId: Long = 0
    private var privacyLocked: Boolean = false
    private var categoryId: Long = 0
    lateinit var liveTvAdapter: LiveTvSelectChannelAdapter

    override val viewModel by viewModels<FullScreenSelectChannelViewModel>()

    companion object FragmentFactory {
        @JvmStatic
        fun newInstance(channelId: Long, privacyLocked: Boolean, categoryId: Long): FullScreenSelectChannelFragment {
            val fragment = FullScreenSelectChannelFragment()
            val bundle = Bundle()
            // These keys must match the ones read in onCreate: param1 is the channel id, param3
            // the category id and param2 the lock flag.
            bundle.putLong("param1", channelId)
            bundle.putLong("param3", categoryId)
            bundle.putBoolean("param2", privacyLocked)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun initData() {
        // The list is hidden only when the lock status equals 2 and this instance was created with
        // privacyLocked true; either condition alone leaves the list visible.
        if (User.getUserPrivacyLockStatus() == 2 && privacyLocked){
            binding.refreshLayout.visibility = View.GONE
            binding.tvForbiddenView.visibility = View.VISIBLE
        }else{
            binding.refreshLayout.visibility = View.VISIBLE
            binding.tvForbiddenView.visibility = View.GONE
        }

        // The adapter starts empty and is filled from refreshListLiveData; it must be assigned
        // before initListener runs, because that method reads this lateinit field.
        liveTvAdapter = LiveTvSelectChannelAdapter(mutableListOf(), categoryId)
        binding.rlvNews.adapter = liveTvAdapter
        //空布局
        val emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_empty, null, false)
        emptyView.findViewById<TextView>(R.id.tv_content)!!.text = getString(R.string.history_empty)
        liveTvAdapter.setEmptyView(emptyView)
        binding.rlvNews.layoutManager = LinearLayoutManager(requireContext())
        viewModel.init(viewLifecycleOwner, requireContext(),channelId)
        val line =
            LinearDivider(requireContext().getCompatColor(R.color.transparent), (8 * requireActivity().resources.displayMetrics.density).toInt(), true)
        binding.rlvNews.addItemDecoration(line)
        initListener()
        observeViewModel()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the defaults stay in place: channel and category 0, unlocked.
        arguments?.let {
            channelId = it.getLong("param1")
            categoryId = it.getLong("param3")
            privacyLocked = it.getBoolean("param2")
        }
    }
    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener {
           viewModel.refresh(requireContext())
        }
        binding.refreshLayout.setOnLoadMoreListener {
           viewModel.loadMore(requireContext())
        }
        // The tapped position indexes the adapter's current data, and the cast expects every row
        // to be a Channel.
        liveTvAdapter.itemClick { _, _, position ->
           viewModel.selectChannel(requireContext(),liveTvAdapter.data[position] as Channel)
        }
    }
    private fun observeViewModel() {
       viewModel.stateLiveData().observe(this){
            // A map with STATE_REFRESH ends the refresh; any other map is treated as a load-more
            // result. A value other than true, including a missing one, finishes the action as
            // failed.
            if (it.containsKey("STATE_REFRESH")){
                LogUtils.logVerbose("STATE_REFRESH===${it["STATE_REFRESH"]}")
                if (it["STATE_REFRESH"] == true){
                    binding.refreshLayout.finishRefresh()
                }else{
                    binding.refreshLayout.finishRefresh(false)
                }
            }else{
                LogUtils.logVerbose("STATE_MORE===${it["STATE_MORE"]}")
                if (it["STATE_MORE"] == true){
                    binding.refreshLayout.finishLoadMore()
                }else{
                    binding.refreshLayout.finishLoadMore(false)
                }
            }

        }

        // Lets the layout trigger load-more on its own when the list is scrolled to its end.
        binding.refreshLayout.setEnableAutoLoadMore(true)
       viewModel.noMoreLiveData().observe(this) { isLoading ->
            if (isLoading){
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }else{
                binding.refreshLayout.resetNoMoreData()
            }
        }
       viewModel.refreshListLiveData().observe(this) {
            // setList replaces all rows after a refresh, while addData below appends a loaded
            // page.
            liveTvAdapter.setList(it)
        }
       viewModel.moreListLiveData().observe(this) {
            liveTvAdapter.addData(it)
        }
    }

}
