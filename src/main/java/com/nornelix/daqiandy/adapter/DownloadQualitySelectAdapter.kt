/*
 * Lists the available video qualities for a download and highlights one row. selectedPosition
 * starts at 0, so the first quality is highlighted until updateSelectedPosition is called, and
 * that call rebinds every row.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult

class DownloadQualitySelectAdapter :
    BaseQuickAdapter<MovieResult.VideoBean, BaseViewHolder>(R.layout.adapter_download_quility_select_item) {
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: MovieResult.VideoBean) {//下载视频更换
        val tv_name = holder.getView<TextView>(R.id.tv_name)
        val iv_selected = holder.getView<ImageView>(R.id.iv_selected)
        val vip = holder.getView<ImageView>(R.id.iv_vip)
        // The VIP icon shows only when premiumProPermission is exactly true; null hides it.
        vip.visibility = if (item.premiumProPermission == true) View.VISIBLE else View.GONE
        holder.setText(R.id.tv_name, item.resolutionDescription)
        // The match is by layout position, so the highlight stays on the index, not on a
        // particular quality object, if the list changes.
        if (selectedPosition == holder.layoutPosition) {
            tv_name.isSelected = true
            iv_selected.visibility = View.VISIBLE
        } else {
            tv_name.isSelected = false
            iv_selected.visibility = View.GONE
        }
    }

    fun updateSelectedPosition(position: Int) {
        this.selectedPosition = position
        // The whole list is refreshed, which clears the old highlight and draws the new one.
        notifyDataSetChanged()
    }
}
