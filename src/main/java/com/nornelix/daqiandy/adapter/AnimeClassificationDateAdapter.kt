/*
 * Lists release-date strings and keeps one of them selected by position. convert marks both the
 * date text and its container as selected when the holder's layout position equals
 * selectedPosition, and clears both otherwise so recycled rows lose stale state. selectPosition
 * ignores positions past the end and repeats of the current one.
 */
package com.nornelix.daqiandy.adapter

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R

/**
 * 动漫分类上映日期
 */
class AnimeClassificationDateAdapter(
    ctx: Context,
    list: List<String>?
) :
    BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_anime_date_classification, list?.toMutableList()
    ) {
    var selectedPosition = 0 // 默认选中第一个项目

    override fun convert(holder: BaseViewHolder, item: String) {
        val tvDate = holder.getView<TextView>(R.id.tv_date)
        val ctAnimeDate = holder.getView<ConstraintLayout>(R.id.ct_anime_date)
        tvDate.text = item

        if (selectedPosition == holder.layoutPosition) {
            tvDate.isSelected = true
            ctAnimeDate.isSelected = true
        } else {
            tvDate.isSelected = false
            ctAnimeDate.isSelected = false
        }
    }

    fun selectPosition(position: Int) {
        if (data.size <= position) {
            return
        }
        val previousSelectedPosition = selectedPosition
        if (previousSelectedPosition == position) {
            return // 如果点击的是同一项，不做任何操作
        }
        selectedPosition = position
        // Both rows are notified so that the old row is redrawn unselected and the new row
        // selected. For example, moving from 0 to 3 rebinds only rows 0 and 3.
        notifyItemChanged(previousSelectedPosition)
        notifyItemChanged(selectedPosition)
    }
}
