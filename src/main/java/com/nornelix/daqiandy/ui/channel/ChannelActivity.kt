/*
 * Shows one live TV category's channels in a four-column grid, reusing the live TV page layout and
 * LiveTvItemViewModel. start packs the category into the intent, and initView builds the single
 * tab and the grid. initData gives the view model this activity as lifecycle owner, observes
 * categoryChannelsLiveData and only then requests the channels, so the first result reaches a
 * registered observer.
 */
package com.nornelix.daqiandy.ui.channel

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.nornelix.base.base.BaseMvvmActivity
import com.nornelix.daqiandy.adapter.LiveTvItemAdapter
import com.nornelix.daqiandy.databinding.FragmentLiveTvNewBinding
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.livetv.frg.LiveTvItemViewModel

/**
 * The channels of one live TV category (extras "categoryId" and "categoryName"): the name as the
 * only tab over the channel grid; a tap opens the channel.
 */
class ChannelActivity : BaseMvvmActivity<FragmentLiveTvNewBinding, LiveTvItemViewModel>() {

    override val viewModel: LiveTvItemViewModel by viewModels()

    private val channelAdapter = LiveTvItemAdapter(mutableListOf())

    companion object {
        fun start(context: Context, categoryId: Long, categoryName: String) {
            val intent = Intent(context, ChannelActivity::class.java)
                .putExtra("categoryId", categoryId).putExtra("categoryName", categoryName)
            // Starting an activity from a non-activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK, else Android throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        binding.tabCategory.addTab(binding.tabCategory.newTab().setText(intent.getStringExtra("categoryName")))
        binding.rlvChannel.layoutManager = GridLayoutManager(this, 4)
        binding.rlvChannel.adapter = channelAdapter
        // The view model gets the adapter's current list and the tapped index, not a single item.
        channelAdapter.itemClick { _, _, p -> viewModel.onChannelClick(this, channelAdapter.data, p) }
    }

    override fun initData() {
        viewModel.mViewLifecycleOwner = this
        viewModel.categoryChannelsLiveData.observe(this) { channelAdapter.setList(it) }
        // A missing categoryId extra loads category 0.
        viewModel.loadCategoryChannels(intent.getLongExtra("categoryId", 0L))
    }
}
