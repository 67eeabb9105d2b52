/*
 * Binds each WatchHistoryType row of a watch-history list and picks what to show from item.type.
 * Type 0 shows only the tip text. Types 1 and 2 show the content block, filled from item.bean or
 * item.entity. Both content branches load the cover, set the title, and derive a progress bar and
 * a remaining-time label from a watched/total pair, each source using its own field names. Any
 * other type value sets nothing, so a recycled holder keeps the views from its previous binding.
 */
package com.nornelix.daqiandy.adapter

import android.widget.ProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.WatchHistoryType
import app.textspan.ImageLoader

class MineHistoryAdapter(data: MutableList<WatchHistoryType>) :
    BaseQuickAdapter<WatchHistoryType, BaseViewHolder>(R.layout.rlv_mine_history_item, data) {
    override fun convert(holder: BaseViewHolder, item: WatchHistoryType) {
        when (item.type) {
            0 -> {
                holder.setVisible(R.id.ct_content, false)
                holder.setVisible(R.id.tv_tip, true)
            }
            1 -> {
                val bean = item.bean
                holder.setVisible(R.id.ct_content, true)
                holder.setVisible(R.id.tv_tip, false)
                // When bean is null the content block is still made visible, but none of its
                // fields are rebound.
                bean?.let {
                    it.coverHorizontalImage?.let { cover ->
                        ImageLoader.loadRoundedImage(
                            holder.getView(R.id.img),
                            context,
                            cover,
                            4,
                            R.drawable.ic_big_img_empty,
                            128
                        )
                    }
                    // Unless movieType is 2, the watchNumber is appended after the title,
                    // separated by one space.
                    if (bean.movieType != 2) {
                        holder.setText(R.id.tv_name, "${it.title} ${it.watchNumber}")
                    } else {
                        holder.setText(R.id.tv_name, it.title)
                    }
                    val mProgressBar = holder.getView<ProgressBar>(R.id.pb)
                    // Multiplying by 1.0 makes the division floating point, so partial progress is
                    // not truncated to zero. For example, seconds 1200 and duration 3000 give
                    // 40.0, which becomes progress 40.
                    val progress = (1.0 * it.seconds!! / it.duration!!) * 100
                    val left = it.duration!! - it.seconds!!
                    // With more than 60 left, the label shows left / 60 (1800 left gives 30) and
                    // the bar shows the real progress. With 60 or less, the label is hidden and
                    // the bar is drawn full at 100.
                    if (left > 60) {
                        holder.setVisible(R.id.tv_time, true)
                        holder.setText(
                            R.id.tv_time,
                            context.getString(R.string.mine_history_duration, left / 60)
                        )
                        mProgressBar.setProgress(progress.toInt())
                    } else {
                        holder.setVisible(R.id.tv_time, false)
                        mProgressBar.setProgress(100)
                    }
                }
            }
            2 -> {
                val entity = item.entity
                holder.setVisible(R.id.ct_content, true)
                holder.setVisible(R.id.tv_tip, false)
                entity?.let {
                    it.coverHorizontalImage?.let { cover ->
                        ImageLoader.loadRoundedImage(
                            holder.getView(R.id.img),
                            context,
                            cover,
                            4,
                            R.drawable.ic_big_img_empty,
                            128
                        )
                    }
                    if (it.movieType == 2) {
                        holder.setText(R.id.tv_name, it.movieName)
                    } else {
                        holder.setText(R.id.tv_name, it.movieName.toString())
                    }
                    val mProgressBar = holder.getView<ProgressBar>(R.id.pb)
                    // Same calculation as the bean branch, but from playTime and totalTime:
                    // playTime 600 of totalTime 2400 gives progress 25, and left 1800 gives 30 in
                    // the label.
                    val progress = (1.0 * it.playTime / it.totalTime) * 100
                    val left = it.totalTime - it.playTime
                    if (left > 60) {
                        holder.setVisible(R.id.tv_time, true)
                        holder.setText(
                            R.id.tv_time,
                            context.getString(R.string.mine_history_duration, left / 60)
                        )
                        mProgressBar.setProgress(progress.toInt())
                    } else {
                        holder.setVisible(R.id.tv_time, false)
                        mProgressBar.setProgress(100)
                    }
                }
            }
        }

    }
}
