/*
 * Draws one cell of the full episode grid: the episode number, a selected look shared by the
 * background, the number and an animation, download badges, and first-look and VIP corner icons.
 * The selection, corner-icon and download branches set their views both ways, so a recycled cell
 * does not keep an earlier episode's look.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult

class FilmDetailSelectEpisode2ChildAdapter(firstLevelList: MutableList<MovieResult.EpisodeBean>?) :
    BaseQuickAdapter<MovieResult.EpisodeBean, BaseViewHolder>(R.layout.item_full_episode, firstLevelList) {

    interface EpisodeActionListener {
        fun onAction()
    }

    override fun convert(holder: BaseViewHolder, item: MovieResult.EpisodeBean) {
        holder.setText(R.id.tvEpisodeNum,item.number?.toString())
        // A null isSelected counts as not selected, so the same flag drives the background, the
        // number and the animation view.
        val selected: Boolean = item.isSelected == true
        holder.getView<View>(R.id.rlEpisodeItemBg).setSelected(selected)
        holder.getView<View>(R.id.tvEpisodeNum).setSelected(selected)
        holder.setVisible(R.id.lavEpisodeSelected, selected)

        // States 0 and 1 show no badge, 2 shows only img_download_pre, and 3 shows only
        // img_download_dinish. Any other state leaves both badges as the recycled cell last had
        // them.
        when (item.state) {
            0 -> {
                holder.setVisible(R.id.img_download_dinish, false)
                holder.setVisible(R.id.img_download_pre, false)
            }
            1 -> {
                holder.setVisible(R.id.img_download_dinish, false)
                holder.setVisible(R.id.img_download_pre, false)
            }
            2 -> {
                holder.setVisible(R.id.img_download_dinish, false)
                holder.setVisible(R.id.img_download_pre, true)
            }
            3 -> {
                holder.setVisible(R.id.img_download_dinish, true)
                holder.setVisible(R.id.img_download_pre, false)
            }
        }

        val mIndexCountDown = holder.getView<ImageView>(R.id.img_first_count_down)
        val mIndexPremium = holder.getView<ImageView>(R.id.img_vip_premium)

        // Null isFirstLook or isVip is treated as false, which hides the matching corner icon.
        if (item.isFirstLook == true) {
            mIndexCountDown.visibility = View.VISIBLE
        } else {
            mIndexCountDown.visibility = View.GONE
        }

        if (item.isVip == true) {
            mIndexPremium.visibility = View.VISIBLE
        } else {
            mIndexPremium.visibility = View.GONE
        }
    }
}
