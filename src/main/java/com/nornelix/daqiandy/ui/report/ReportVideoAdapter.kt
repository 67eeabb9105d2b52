/*
 * Binds report categories into rows of item_report_video, showing each name with a selected or
 * unselected icon. selectedPosition holds the chosen row, with null meaning none. convert reads it
 * on every bind, so a change appears only after the affected rows are rebound.
 */
package com.nornelix.daqiandy.ui.report

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.ReportTypeBean

class ReportVideoAdapter(data: MutableList<ReportTypeBean>) :
    BaseQuickAdapter<ReportTypeBean, BaseViewHolder>(
        R.layout.item_report_video,
        data
    ) {
    var selectedPosition: Int? = null
    override fun convert(holder: BaseViewHolder, item: ReportTypeBean) {
        item.name?.let {
            holder.getView<TextView>(R.id.report_text).text = it
        }
        val ivSelect = holder.getView<ImageView>(R.id.select_report)
        val layoutPosition = holder.layoutPosition
        // Compares against the holder's layout position: with selectedPosition 2 the third row
        // gets the selected icon and every other row the unselected one.
        if (selectedPosition != null && selectedPosition == layoutPosition) {
            ivSelect.setImageDrawable(
                AppCompatResources.getDrawable(
                    DqApplication.getInstance(),
                    R.drawable.ic_report1_selected
                )
            )
        } else {
            ivSelect.setImageDrawable(
                AppCompatResources.getDrawable(
                    DqApplication.getInstance(),
                    R.drawable.ic_report_unselect
                )
            )
        }
    }
}
