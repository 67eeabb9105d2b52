/*
 * Writes each track's language name into a tag and marks the one whose layout position equals
 * selectedPosition; the constructor takes no list, so the data is set later.
 */
package com.nornelix.daqiandy.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult

/**
 * Audio languages to download; one tag is selected.
 */
class DownloadTrackSelectAdapter :
    BaseQuickAdapter<MovieResult.Track, BaseViewHolder>(R.layout.adapter_video_level_audio_item) {

    /**
     * Setting this directly redraws nothing; updateSelectedPosition also rebinds every tag.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: MovieResult.Track) {
        holder.setText(R.id.tv_tag, item.languageName)
        holder.getView<android.view.View>(R.id.tv_tag).isSelected = selectedPosition == holder.layoutPosition
    }

    fun updateSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
}
