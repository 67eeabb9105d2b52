/*
 * Binds episode rows showing the title, the selected highlight and download-state icons. Selection
 * comes from each item's isSelected flag, which is read on every bind. The state field picks which
 * download icon is visible.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult.EpisodeBean

class SelectFilmAdapter(list: MutableList<EpisodeBean>?):
    BaseQuickAdapter<EpisodeBean, BaseViewHolder>(R.layout.layout_select_film_item, list) {


    override fun convert(holder: BaseViewHolder, item: EpisodeBean) {

        holder.setText(R.id.tv_name, item.title)
        // A null isSelected is treated as not selected. The value drives both the title's selected
        // state and the selection animation view.
        val selected = item.isSelected ?: false

        holder.getView<View>(R.id.tv_name).isSelected = selected
        holder.setVisible(R.id.lavEpisodeSelected, selected)

        // States 0 and 1 both hide the two icons. State 2 shows only the downloading icon and
        // state 3 only the finished icon. Any other value leaves both icons as a previous binding
        // of this holder set them.
        when (item.state) {
            // 未下载
            0 -> {
                // 隐藏下载完成和正在下载的图标
                holder.setVisible(R.id.img_download_dinish, false)
                holder.setVisible(R.id.img_download_pre, false)
                
            }
            // queue
            1 -> {
                // 隐藏下载完成和正在下载的图标
                holder.setVisible(R.id.img_download_dinish, false)
                holder.setVisible(R.id.img_download_pre, false)
                
            }
            // 正在下载
            2 -> {
                // 隐藏下载完成图标，显示正在下载图标
                holder.setVisible(R.id.img_download_dinish, false)
                holder.setVisible(R.id.img_download_pre, true)
                
            }
            // 下载完成
            3 -> {
                // 显示下载完成图标，隐藏正在下载图标
                holder.setVisible(R.id.img_download_dinish, true)
                holder.setVisible(R.id.img_download_pre, false)
                
            }

        }

    }

}
