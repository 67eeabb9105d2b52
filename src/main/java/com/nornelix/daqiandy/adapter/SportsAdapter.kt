/*
 * Shows a vertical list of sport groups, each with a horizontal carousel of videos. Every bind of
 * a group row creates a new SportsCommonAdapter and stores it in adapters under the row's adapter
 * position. Load-more requests go out through OnItemLoadMoreListener. The caller answers by
 * passing a GroupItemLoadMore to updateLoadState, which finds that carousel by position again.
 */
package com.nornelix.daqiandy.adapter

import com.nornelix.daqiandy.ext.itemClick
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornelix.base.ext.setItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.GroupItemLoadMore
import com.nornelix.daqiandy.bean.SportGroup
import com.nornelix.daqiandy.bean.SportVideo
import com.nornelix.daqiandy.utils.HorizontalItemDecoration
import com.nornelix.daqiandy.widgets.CustomLoadMoreView

class SportsAdapter(data: MutableList<SportGroup>) :
    BaseQuickAdapter<SportGroup, BaseViewHolder>(R.layout.rlv_sport_common_item, data) {

    private var loadMoreListener: OnItemLoadMoreListener? = null
    private var itemClickListener: OnItemClickListener? = null
    /**
     * Keyed by absoluteAdapterPosition at bind time; a later bind at the same position replaces
     * the entry.
     */
    var adapters = HashMap<Int, SportsCommonAdapter>()

    override fun convert(holder: BaseViewHolder, item: SportGroup) {
        holder.setText(R.id.tvLabelTitle, item.groupName ?: "")
        val rvLive: RecyclerView = holder.getView(R.id.rlv_live_item)
        // A fresh inner adapter per bind means the carousel starts again from item.videos, and
        // earlier appended pages are dropped.
        val adapter = SportsCommonAdapter(ArrayList())
        rvLive.adapter = adapter
        rvLive.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        // The 12 and 3 values are dp converted to pixels; at density 2.0 they become 24 and 6.
        rvLive.setItemDecoration(
            HorizontalItemDecoration(
                (12 * context.resources.displayMetrics.density).toInt(),
                (3 * context.resources.displayMetrics.density).toInt()
            )
        )

        adapters[holder.absoluteAdapterPosition] = adapter

        adapter.loadMoreModule?.let { loadMoreModule ->
            loadMoreModule.loadMoreView = CustomLoadMoreView()
            loadMoreModule.setOnLoadMoreListener {
                // The position is read when load-more fires, not at bind time, so it follows the
                // holder if rows have moved.
                loadMoreListener?.onLoadMore(holder.absoluteAdapterPosition)
            }
            loadMoreModule.isAutoLoadMore = true
            // Starts disabled, so the load-more callback does not fire until something turns
            // isEnableLoadMore back on.
            loadMoreModule.isEnableLoadMore = false
        }
        adapter.setList(item.videos)
        // The click passes adapter.data, the inner adapter's live list, which includes any pages
        // appended by updateLoadState.
        adapter.itemClick { _, _, position ->
            itemClickListener?.onItemClick(
                position,
                adapter.data
            )
        }
    }

    interface OnItemLoadMoreListener {
        fun onLoadMore(position: Int)
    }

    fun setOnItemLoadMoreListener(listener: OnItemLoadMoreListener) {
        this.loadMoreListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, data: MutableList<SportVideo>)
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * If no adapter is stored for group.position, every branch does nothing. States other than 0,
     * 1 or 2 are ignored.
     */
    fun updateLoadState(group: GroupItemLoadMore) {
        val adapter = adapters[group.position]
        when (group.state) {
            0 -> {
                // State 0 appends the page if one is present and then finishes the load, so more
                // can be requested. State 1 marks the end, and state 2 shows the failure view.
                group.list?.let { adapter?.addData(it) }
                adapter?.loadMoreModule?.loadMoreComplete()
            }

            1 -> {
                adapter?.loadMoreModule?.loadMoreEnd()
            }

            2 -> {
                adapter?.loadMoreModule?.loadMoreFail()
            }
        }
    }
}
