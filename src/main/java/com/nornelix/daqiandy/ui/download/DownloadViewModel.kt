package com.nornelix.daqiandy.ui.download

import androidx.fragment.app.FragmentActivity
import app.util.FileUtils
import com.arialyy.aria.core.Aria
import com.nornelix.base.exption.HandleException
import com.nornelix.daqiandy.bean.MultipleDownloadItem
import com.nornelix.daqiandy.download.DownloadService
import kotlinx.coroutines.delay

class DownloadViewModel : BaseViewModel() {
    class IgnoreErrorOne {
        suspend operator fun invoke(e: HandleException) {
        }
    }

    class DelayOneSecond {
        suspend operator fun invoke() {
            delay(1000)
        }
    }

    class NoOpOne {
        suspend operator fun invoke() {}
    }

    class IgnoreErrorTwo {
        suspend operator fun invoke(e: HandleException) {
        }
    }

    class NoOpTwo {
        suspend operator fun invoke() {}
    }

    class IgnoreErrorThree {
        suspend operator fun invoke(e: HandleException) {
        }
    }

    class DeleteFilmDownloads(
        private val item: MultipleDownloadItem,
        private val viewModel: DownloadViewModel,
        private val activity: FragmentActivity
    ) {
        suspend operator fun invoke() {
            // Without a film entity nothing is deleted.
            val item = item.filmEntity ?: return
            // Type 2 deletes only this entry; any other type removes every non-type-2 list entry
            // sharing its movieParentId, together with all of that parent's episodes.
            if (item.type == 2) {
                // Entries in state 2 get their task stopped through the service before their
                // records are removed.
                if (item.state == 2) {
                    item.taskId?.let { DownloadService.stopDownload(activity, it) }
                }
                val list =
                    viewModel.repository.getMovieDownloads(activity, item.userId, item.movieId)
                // A null or empty download list skips the group cancel and record deletion, but
                // the film row and its local file are still deleted.
                if (list?.isNotEmpty() == true) {
                    // Only the first record's group id is used, and cancel runs only when Aria
                    // still knows that group.
                    list[0].taskGroupId()?.let { p ->
                        if (Aria.download(viewModel).loadGroup(p.toLong()).taskExists()) {
                            Aria.download(viewModel).loadGroup(p.toLong()).cancel(true)
                        }
                    }
                    viewModel.repository.deleteDownloads(activity, list)
                }
                viewModel.repository.deleteFilm(activity, item)
                FileUtils.deleteFile(item.localPath)
            } else {
                // Walk backwards so removing entries keeps the remaining indices valid
                for (i in viewModel.getFilmList()!!.size - 1 downTo 0) {
                    val filmTemp = viewModel.getFilmList()!![i]
                    if (filmTemp.type != 2) {
                        if (item.movieParentId == filmTemp.movieParentId) {
                            val episodeList =
                                viewModel.repository.getEpisodes(activity, item.movieParentId!!)
                            episodeList.forEach { entity ->
                                if (entity.state == 2) {
                                    entity.taskId?.let { DownloadService.stopDownload(activity, it) }
                                }
                                val downLoadList = viewModel.repository.getEpisodeDownloads(
                                    activity,
                                    entity.userId,
                                    entity.movieId,
                                    entity.episodeId
                                )
                                if (downLoadList?.isNotEmpty() == true) {
                                    downLoadList[0].taskGroupId()?.let {
                                        if (Aria.download(viewModel)
                                                .loadGroup(it.toLong()).taskExists()
                                        ) {
                                            Aria.download(viewModel)
                                                .loadGroup(it.toLong())
                                                .cancel(true)
                                        }
                                    }
                                    viewModel.repository.deleteDownloads(activity, downLoadList)
                                }
                            }
                            val filmEntity = viewModel.getFilmList()!![i]
                            viewModel.repository.deleteFilm(activity, filmEntity)
                            // Dropping the entry from the in-memory list after its database delete
                            // keeps the two in step.
                            viewModel.getFilmList()!!.removeAt(i)
                        }
                    }
                }
                // The local file is deleted once, after every matching entry has been handled.
                FileUtils.deleteFile(item.localPath)
            }
        }
    }

    class NoOpThree {
        suspend operator fun invoke() {}
    }

    class IgnoreErrorFour {
        suspend operator fun invoke(e: HandleException) {
        }
    }

    class ResetStartFlag {
        suspend operator fun invoke() {
            // Clears the shared start flag.
            Companion.startFlag().set(false)
        }
    }
}
