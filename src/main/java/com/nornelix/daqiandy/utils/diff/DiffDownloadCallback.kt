/*
 * Tells a RecyclerView diff which download entries are the same entry and whether an entry needs
 * redrawing. Identity is decided by the film entity's uid alone. Contents are compared field by
 * field, covering the film entity and the item's own size and type fields. No change payload is
 * ever supplied. Every item passed in must carry a non-null filmEntity, or the !! dereferences
 * throw NullPointerException.
 */
package com.nornelix.daqiandy.utils.diff

import androidx.recyclerview.widget.DiffUtil
import com.nornelix.daqiandy.bean.MultipleDownloadItem

class DiffDownloadCallback : DiffUtil.ItemCallback<MultipleDownloadItem>() {

    /**
     * Two items count as the same entry when their filmEntity uid values are equal, even if every
     * other field differs. DiffUtil asks areContentsTheSame only for pairs that pass this check.
     */
    override fun areItemsTheSame(oldItem: MultipleDownloadItem, newItem: MultipleDownloadItem): Boolean {
        return oldItem.filmEntity!!.uid == newItem.filmEntity!!.uid
    }

    override fun areContentsTheSame(oldItem: MultipleDownloadItem, newItem: MultipleDownloadItem): Boolean {
        // Returns true only when every listed field is equal. For example, a download moving from
        // downloadPosition 40 to 41 makes this false, so the row is rebound. A field left out of
        // this chain can change without the row being redrawn.
        return (oldItem.filmEntity!!.downloadPosition == newItem.filmEntity!!.downloadPosition)
                && (oldItem.filmEntity!!.state == newItem.filmEntity!!.state)
                && (oldItem.filmEntity!!.total == newItem.filmEntity!!.total)
                && (oldItem.filmEntity!!.duration == newItem.filmEntity!!.duration)
                && (oldItem.filmEntity!!.totalNumber == newItem.filmEntity!!.totalNumber)
                && (oldItem.filmEntity!!.uid == newItem.filmEntity!!.uid)
                && (oldItem.filmEntity!!.userId == newItem.filmEntity!!.userId)
                && (oldItem.filmEntity!!.type == newItem.filmEntity!!.type)
                && (oldItem.filmEntity!!.resolution == newItem.filmEntity!!.resolution)
                && (oldItem.filmEntity!!.coverVerticalImage == newItem.filmEntity!!.coverVerticalImage)
                && (oldItem.filmEntity!!.coverHorizontalImage == newItem.filmEntity!!.coverHorizontalImage)
                && (oldItem.filmEntity!!.size == newItem.filmEntity!!.size)
                && (oldItem.filmEntity!!.publishTime == newItem.filmEntity!!.publishTime)
                && (oldItem.filmEntity!!.title == newItem.filmEntity!!.title)
                && (oldItem.filmEntity!!.movieId == newItem.filmEntity!!.movieId)
                && (oldItem.filmEntity!!.speed == newItem.filmEntity!!.speed)
                && (oldItem.filmEntity!!.episodeId == newItem.filmEntity!!.episodeId)
                && (oldItem.filmEntity!!.number == newItem.filmEntity!!.number)
                && (oldItem.filmEntity!!.taskId == newItem.filmEntity!!.taskId)
                && (oldItem.filmEntity!!.localFileName == newItem.filmEntity!!.localFileName)
                && (oldItem.filmEntity!!.localPath == newItem.filmEntity!!.localPath)
                && (oldItem.filmEntity!!.playingPosition == newItem.filmEntity!!.playingPosition)
                && (oldItem.filmEntity!!.progressPosition == newItem.filmEntity!!.progressPosition)
                && (oldItem.filmEntity!!.seasonNumber == newItem.filmEntity!!.seasonNumber)
                && (oldItem.filmEntity!!.movieParentId == newItem.filmEntity!!.movieParentId)
                && (oldItem.localTotalSiz == newItem.localTotalSiz)
                && (oldItem.totalSiz == newItem.totalSiz)
                && (oldItem.itemType == newItem.itemType)
    }

    /**
     * Returning null gives the change notification no payload, so a changed row is rebound in full
     * rather than partially.
     */
    override fun getChangePayload(oldItem: MultipleDownloadItem, newItem: MultipleDownloadItem): Any? {
        return null
    }
}
