package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.ProgressBar
import app.util.StorageUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.deCodebase64ToString
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MultipleDownloadItem

/**
 * The downloaded episodes of one film: type 2 rows are still downloading, type 3 rows are done.
 * In edit mode each row shows its check box, ticked while the item is selected. A refreshPayload
 * update redraws only the progress and the tick.
 */
class DownloadAdapter(list: MutableList<MultipleDownloadItem>) :
    BaseMultiItemQuickAdapter<MultipleDownloadItem, BaseViewHolder>(list) {

    companion object {
        const val refreshPayload = "refresh"
    }

    private var editMode = false

    init {
        addItemType(2, R.layout.rlv_episode_download_item)
        addItemType(3, R.layout.rlv_episode_download_item)
    }

    fun isEditMode(): Boolean = editMode

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    fun toggleSelect(position: Int) {
        val item = data[position]
        item.selectState = !item.selectState
        notifyItemChanged(position, refreshPayload)
    }

    override fun convert(holder: BaseViewHolder, item: MultipleDownloadItem) {
        item.filmEntity?.let {
            val title = if (it.titleHasEncode == true) it.title.deCodebase64ToString() else it.title
            // A series episode is named by its number after the title, as the offline player names it.
            val number = it.number ?: 0
            holder.setText(R.id.film_name, if (it.type == 1 && number > 0 && it.totalNumber > 0)
                "$title ${String.format(context.getString(R.string.detail_film_number), number)}" else title)
            holder.setText(R.id.tv_size, StorageUtils.formatFileSize(it.total))
        }
        bindState(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: MultipleDownloadItem, payloads: List<Any>) {
        bindState(holder, item)
    }

    private fun bindState(holder: BaseViewHolder, item: MultipleDownloadItem) {
        holder.setGone(R.id.ll_select, !editMode)
        holder.getView<View>(R.id.img_select).isSelected = item.selectState
        val film = item.filmEntity ?: return
        // States 2 and 4 show the progress at downloadPosition; any other unfinished state shows
        // the paused mark. Finished rows (type 3) show neither.
        val downloading = holder.itemViewType == 2 && (film.state == 2 || film.state == 4)
        holder.setGone(R.id.progress, !downloading)
        holder.setGone(R.id.pause, holder.itemViewType != 2 || downloading)
        if (downloading) {
            holder.getView<ProgressBar>(R.id.progress).progress = film.downloadPosition.toInt()
        }
    }
}
