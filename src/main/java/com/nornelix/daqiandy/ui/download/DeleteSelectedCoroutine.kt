/*
 * Deletes the selected download items, walking indices from last to first so each removeAt leaves
 * the indices still to visit valid. For each selected entry it stops and cancels its download
 * tasks, deletes rows and files through the model's repository, and prunes model.filmList. It then
 * removes the row from model.downloadData, posting emptyState true and editMode false once
 * nothing, or only the uid -10 placeholder, is left.
 */
package com.nornelix.daqiandy.ui.download

import androidx.fragment.app.FragmentActivity
import com.arialyy.aria.core.Aria
import com.nornelix.daqiandy.bean.MultipleDownloadItem
import com.nornelix.daqiandy.download.DownloadService
import com.nornelix.daqiandy.room.entity.FilmEntity
import java.util.concurrent.CopyOnWriteArrayList
import app.util.FileUtils
import vc.DownloadTaskInfo
import com.nornelix.base.utils.LogUtils

class DeleteSelectedCoroutine(
    private val list: List<MultipleDownloadItem>,
    private val model: DownloadViewModel,
    private val activity: FragmentActivity,
) {
    suspend operator fun invoke() {
        for (i in list.size - 1 downTo 0) {
            // uid -10 marks the placeholder item
            if (list[i].filmEntity?.uid == -10L) {
                // A placeholder row is never deleted on its own; it is cleared only when it is the
                // last row left.
                if (model.downloadData.size == 1) {
                    clearIfOnlyPlaceholder()
                }
                continue
            }
            if (list[i].selectState) {
                // The entity is read from model.downloadData at the same index as the selection
                // flag in list, so both lists must stay aligned.
                val fe = model.downloadData[i].filmEntity
                if (fe != null) {
                    // Type 2 entities go through deleteMovie and every other type through
                    // deleteSeries.
                    if (fe.type == 2) {
                        deleteMovie(fe, i)
                    } else {
                        deleteSeries(fe)
                    }
                }
                removeItemAt(i)
            }
        }
    }

    private fun clearIfOnlyPlaceholder() {
        if (model.downloadData[0].filmEntity?.uid == -10L) {
            model.downloadData.clear()
            model.emptyState.postValue(true)
            model.editMode.postValue(false)
        }
    }

    private fun removeItemAt(index: Int) {
        model.downloadData.removeAt(index)
        if (model.downloadData.isEmpty()) {
            model.emptyState.postValue(true)
            model.editMode.postValue(false)
        } else if (model.downloadData.size == 1) {
            clearIfOnlyPlaceholder()
        }
    }

    /**
     * Cancels the Aria group named by the first task's groupTaskId, then deletes every given task
     * row; null or empty input does nothing.
     */
    private suspend fun cancelTasks(tasks: List<FilmEntity>?) {
        if (tasks.isNullOrEmpty()) return
        tasks[0].groupTaskId?.let {
            if (Aria.download(model).loadGroup(it.toLong()).taskExists()) {
                Aria.download(model).loadGroup(it.toLong()).cancel(true)
            }
        }
        model.repository.deleteTasks(activity, tasks)
    }

    private suspend fun deleteMovie(fe: FilmEntity, index: Int) {
        // A film in state 2 first has its running task stopped before its tasks, row and local
        // file are removed.
        if (fe.state == 2) {
            fe.taskId?.let { DownloadService.stopTask(activity, it) }
        }
        val tasks = model.repository.queryMovieTasks(activity, fe.userId, fe.movieId)
        cancelTasks(tasks)
        model.repository.deleteFilm(activity, fe)
        FileUtils.deleteFile(fe.localPath)

        LogUtils.log("DownloadViewModel===delete===movie===11==$index ${model.filmList!!.size}")
        // Iterating a snapshot lets filmList be changed inside the loop without a
        // ConcurrentModificationException.
        val itemIterator = CopyOnWriteArrayList<FilmEntity>(model.filmList)
        for (i in itemIterator) {
            if (i.type == 2 && fe.movieId == i.movieId) {
                model.filmList?.remove(i)
            }
        }
        LogUtils.log("DownloadViewModel===delete===movie===22==$index ${model.filmList!!.size}")
    }

    private suspend fun deleteSeries(fe: FilmEntity) {
        val itemIterator = CopyOnWriteArrayList<FilmEntity>(model.filmList)
        for (i in itemIterator) {
            // Only non-type-2 films that share fe's movieParentId are handled, and each match
            // re-queries and cancels every episode under that parent before its own row is
            // deleted.
            if (i.type == 2 || fe.movieParentId != i.movieParentId) continue

            val push = fe.movieParentId!!
            val episodes = model.repository.queryEpisodes(activity, push)

            for (ep in episodes) {
                if (ep.state == 2) {
                    ep.taskId?.let { DownloadService.stopTask(activity, it) }
                }
                val epTasks = model.repository.queryEpisodeTasks(activity, ep.userId, ep.movieId, ep.episodeId)
                cancelTasks(epTasks)
            }

            LogUtils.log("DownloadViewModel===delete===ep===22==${i.movieId} ${model.filmList!!.size}")
            model.repository.deleteFilm(activity, i)
            model.filmList?.remove(i)
        }
        // The local file is deleted once, after the loop, even when no film matched.
        FileUtils.deleteFile(fe.localPath)
    }
}
