/*
 * Lists plain strings as selectable rows. At most one row, the one whose layout position equals
 * selectedPosition, gets the selected text state, a visible check image and the selected
 * background.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R

class NameCommendAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_name_recommend_item) {
    // 记录被选中的条目的位置
    var selectedPosition: Int? = null


    override fun convert(holder: BaseViewHolder, item: String) {
        val reportText = holder.getView<TextView>(R.id.report_text)
        val itemView = holder.getView<View>(R.id.item_view)
        val selectReport = holder.getView<ImageView>(R.id.select_report)
        reportText.text = item

        // selectedPosition is read only at bind time, so after it changes, rows update only once
        // they are rebound. Null matches no row.
        if (selectedPosition != null && selectedPosition == holder.layoutPosition) {
            reportText.isSelected = true
            selectReport.visibility = View.VISIBLE
            itemView.setBackgroundResource(R.drawable.shape_list_item_selected)
        } else {
            reportText.isSelected = false
            selectReport.visibility = View.GONE
            itemView.setBackgroundResource(R.drawable.shape_list_item_normal)
        }

    }
}
