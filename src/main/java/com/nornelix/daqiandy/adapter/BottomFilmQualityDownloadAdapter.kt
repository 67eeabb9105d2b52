/*
 * Full binds write the label and the lock mark, then the download state; payload binds run only
 * bindState, so a state change leaves the text untouched.
 */
package com.nornelix.daqiandy.adapter

import app.util.StorageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult

/**
 * Qualities of one episode to download, with their size. A payload update redraws only the
 * download state of the row.
 */
class BottomFilmQualityDownloadAdapter(list: MutableList<MovieResult.VideoBean>) :
    BaseQuickAdapter<MovieResult.VideoBean, BaseViewHolder>(R.layout.rlv_bottom_flim_download_item, list) {

    override fun convert(holder: BaseViewHolder, item: MovieResult.VideoBean) {
        // With a size, the label gets it in parentheses after the description; without one, the
        // description stands alone.
        val size = item.size?.let { " (" + StorageUtils.formatFileSize(it) + ")" } ?: ""
        holder.setText(R.id.tv_type_name, (item.resolutionDescription ?: "") + size)
        holder.setGone(R.id.enter, item.premiumProPermission != true)
        bindState(holder, item)
    }

    /**
     * BaseQuickAdapter calls this only for updates that carry a payload; the payload's value is
     * not checked.
     */
    override fun convert(holder: BaseViewHolder, item: MovieResult.VideoBean, payloads: List<Any>) {
        bindState(holder, item)
    }

    private fun bindState(holder: BaseViewHolder, item: MovieResult.VideoBean) {
        holder.setGone(R.id.lat_download_pre, item.state != 2)
        holder.setGone(R.id.img, item.state != 3)
        holder.setGone(R.id.img_down, item.state == 2 || item.state == 3)
    }
}
