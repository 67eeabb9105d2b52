/*
 * Throttles item clicks and child clicks on a BaseQuickAdapter. Each registration stores a delay,
 * 500 ms by default, and installs a wrapper that asks canClick before forwarding to the listener.
 * The delay, the last accepted time and the last position live as view tags on the adapter's
 * RecyclerView, so item and child clicks of one adapter share them. Each reads back as 0 when
 * there is no RecyclerView or no tag.
 */
package com.nornelix.daqiandy.ext

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * The nullable listener's type selects the matching clickWithDuration overload; a null listener
 * still installs the throttling wrapper but calls nothing.
 */
fun <T, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.itemChildClick(listener: OnItemChildClickListener?) =
    clickWithDuration(listener = listener)

fun <T, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.itemClick(listener: OnItemClickListener?) =
    clickWithDuration(listener = listener)

fun <T, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.clickWithDuration(
    time: Long = 500,
    listener: OnItemClickListener?
) {
    this.setDelayTime(time)
    setOnItemClickListener { adapter, view, position ->
        if (canClick(position))
            listener?.onItemClick(
                adapter,
                view,
                position
            )
    }
}

fun <T, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.clickWithDuration(
    time: Long = 500,
    listener: OnItemChildClickListener?
) {
    this.setDelayTime(time)
    setOnItemChildClickListener { adapter, view, position ->
        if (canClick(position))
            listener?.onItemChildClick(
                adapter,
                view,
                position
            )
    }
}

// A click passes when the delay has elapsed since the last accepted click, or when it hits another position
private fun BaseQuickAdapter<*, *>.canClick(position: Int): Boolean {
    // With a 500 ms delay: position 2 at t=1000 passes, and position 2 at t=1200 fails both
    // checks. Position 3 at t=1300 passes on position alone and leaves lastClickTime at 1000.
    var join = false
    val currentTimeMillis = System.currentTimeMillis()
    if (currentTimeMillis - lastClickTime >= delayTime) {
        lastClickTime = currentTimeMillis
        join = true
    }

    if (lastClickPosition != position) {
        lastClickPosition = position
        join = true
    }
    return join
}

private fun BaseQuickAdapter<*, *>.setDelayTime(delayTime: Long) {
    recyclerView?.setTag(0x7fff0001, delayTime)
}

/**
 * With no stored delay this is 0, so any click at or after the last accepted time passes the time
 * check.
 */
private val BaseQuickAdapter<*, *>.delayTime: Long
    get() {
        recyclerView
            ?.getTag(0x7fff0001)
            ?.let { if (it is Long) return it }
        return 0L
    }

private var BaseQuickAdapter<*, *>.lastClickTime: Long
    get() {
        recyclerView
            ?.getTag(0x7fff0002)
            ?.let { if (it is Long) return it }
        return 0L
    }
    set(lastClickTime) {
        recyclerView?.setTag(0x7fff0002, lastClickTime)
    }

private var BaseQuickAdapter<*, *>.lastClickPosition: Int
    get() {
        recyclerView
            ?.getTag(0x7fff0003)
            ?.let { if (it is Int) return it }
        return 0
    }
    set(position) {
        recyclerView?.setTag(0x7fff0003, position)
    }
