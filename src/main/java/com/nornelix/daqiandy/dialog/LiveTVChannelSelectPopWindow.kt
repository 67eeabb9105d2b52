package com.nornelix.daqiandy.dialog

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.LiveTvSelectChannelAdapter
import com.nornelix.daqiandy.bean.Channel
import com.nornelix.daqiandy.event.SelectChannelEvent
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.ui.livetvdetail.LiveTvDetailActivity

/**
 * Full-screen live TV player's channel picker at the right side. A tapped channel is posted as a
 * [SelectChannelEvent] on "live_tv_select_channel"; the player screen switches to it. Its
 * "Recently watched" opens the recently watched channels in the same place instead.
 */
class LiveTVChannelSelectPopWindow(
    context: Context,
    channels: MutableList<Channel>?
) : BasePopWindow(context, R.layout.pop_window_live_tv_channel_select) {

    init {
        width = context.resources.displayMetrics.widthPixels * 2 / 5
        height = ViewGroup.LayoutParams.MATCH_PARENT
        animationStyle = R.style.popWinFromRight
        val adapter = LiveTvSelectChannelAdapter(channels ?: mutableListOf(), 0L)
        val rv = contentView.findViewById<RecyclerView>(R.id.rvSelectList)!!
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        adapter.itemClick { _, _, position ->
            LiveEventBus.get<SelectChannelEvent>("live_tv_select_channel").post(SelectChannelEvent(adapter.data[position]))
        }
        contentView.findViewById<android.view.View>(R.id.tvSelectRecent)!!.setOnClickListener {
            dismiss()
            (context as? LiveTvDetailActivity)?.showRecentChannels()
        }
    }
}
