/*
 * Binds a single video card in a horizontal carousel, showing a rounded thumbnail, the title and
 * the formatted duration.
 */
package com.nornelix.daqiandy.adapter

import com.nornelix.base.ext.timeConversion
import android.widget.ImageView
import com.chad.library.adapter.base.module.LoadMoreModule
import app.textspan.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.SportVideo

/**
 * Implementing LoadMoreModule is what makes the BRVAH base adapter create the loadMoreModule that
 * SportsAdapter configures.
 */
class SportsCommonAdapter(list: MutableList<SportVideo>?) :
    BaseQuickAdapter<SportVideo, BaseViewHolder>(R.layout.rlv_sports_common_item, list),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: SportVideo) {
        val img1: ImageView = holder.getView(R.id.img_type1)
        // A null videoImg is passed as an empty string, and the loader handles it.
        ImageLoader.loadRoundImage(
            img1,
            context,
            item.videoImg ?: "",
            5,
            R.drawable.ic_sport_video_bg, isGif = false
        )
        holder.setText(R.id.tv_type1, item.title)
        // A null duration sets the text to null, which clears it.
        holder.setText(R.id.tv_date, item.duration?.let { timeConversion(it) })
    }
}
