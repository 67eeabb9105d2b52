package com.nornelix.daqiandy.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult

/**
 * Episodes to download. State 2 shows the running animation, state 3 the finished mark, any
 * other state the download button.
 */
class BottomFilmLanguageDownloadAdapter :
    BaseQuickAdapter<MovieResult.EpisodeBean, BaseViewHolder>(R.layout.rlv_bottom_flim_download_item) {

    override fun convert(holder: BaseViewHolder, item: MovieResult.EpisodeBean) {
        holder.setText(R.id.tv_type_name, item.title ?: item.number?.toString())
        holder.setGone(R.id.lat_download_pre, item.state != 2)
        holder.setGone(R.id.img, item.state != 3)
        holder.setGone(R.id.img_down, item.state == 2 || item.state == 3)
    }
}
