/*
 * Binds audio track rows and marks a single selected row by position. Each row shows the track's
 * language name, with the original-track tag appended for the default track. The check icon and
 * the name's selected state follow selectedPosition.
 */
package com.nornelix.daqiandy.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult

class SelectAudioAdapter(data: MutableList<MovieResult.Track>) : BaseQuickAdapter<MovieResult.Track, BaseViewHolder>(R.layout.rlv_select_audio_item, data) {

    /**
     * -1 matches no position, so no row is marked until a caller sets one.
     */
    private var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: MovieResult.Track) {

        var trackName = item.languageName

        if (item.isDefault == true) {
            // For example, a default English track reads "English[" + the original-track string +
            // "]".
            trackName = trackName + "[" + context.getString(R.string.track_original) + "]"
        }

        val tvName = holder.getView<TextView>(R.id.tv_name)
        tvName.text = trackName

        holder.setVisible(R.id.img_selected, holder.absoluteAdapterPosition == selectedPosition)
        tvName.isSelected = holder.absoluteAdapterPosition == selectedPosition

    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * This only stores the index; rows change only when the caller triggers a rebind.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

}
