/*
 * Backs a screen listing the downloaded episodes of one movie, keeping an in-memory list of
 * MultipleDownloadItem wrappers in sync with Room rows, download tasks and the UI. loadEpisodes
 * fills items from the repository, and the UI observes the LiveData fields for list, selection,
 * size and status changes. Start and pause requests go through startDownload, which fetches a
 * video URL before calling DownloadService, and through DownloadService.cancelTask; each state
 * change is also written back to Room through updateEntityState. onFilmEntityUpdated merges Room
 * changes into items but is skipped while busyFlag is set by removeItem. registerDownloadCallbacks
 * must be paired with the unRegister call in onCleared.
 */
package com.nornelix.daqiandy.ui.episode

import app.analytics.AnalyticsEvents
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.arialyy.aria.core.Aria
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.User
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.MultipleDownloadItem
import com.nornelix.daqiandy.download.ActiveTaskRegistry
import com.nornelix.daqiandy.download.DownloadService
import com.nornelix.daqiandy.requestBody.VideoBody
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.ui.download.DownloadRepository
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailRepository
import com.nornelix.daqiandy.ui.localplay.LocalContentPlayActivity
import app.util.FileUtils
import app.util.SignatureHasher
import java.util.concurrent.atomic.AtomicBoolean
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils

class EpisodeDownloadViewModel : BaseViewModel() {

    /**
     * Compared with movieParentId in onFilmEntityUpdated, so it must be assigned before any update
     * arrives or the lateinit access throws.
     */
    lateinit var moveId: String
    var filmEntities: MutableList<FilmEntity>? = null
    /**
     * Running total of the selected items' sizes; it is clamped at zero in toggleItemSize and
     * reset to zero when the selection is cleared or removed.
     */
    var selectedSize = 0L

    private val downloadRepoLazy = lazy { DownloadRepository() }
    private val downloadRepo by downloadRepoLazy

    private val filmRepoLazy = lazy { FilmDetailRepository() }
    private val filmRepo by filmRepoLazy

    var editMode = MutableLiveData(false)
    var itemsLive = MutableLiveData<List<MultipleDownloadItem>>()
    /**
     * The same list object is posted to itemsLive, refreshLive and removedItemsLive, so observers
     * see later in-place mutations.
     */
    var items: MutableList<MultipleDownloadItem> = ArrayList()
    var refreshLive = MutableLiveData<List<MultipleDownloadItem>>()
    var totalSizeLive = MutableLiveData<Long>()
    var selectAllLive = MutableLiveData(false)
    var selectedItemsLive = MutableLiveData<List<MultipleDownloadItem>>()
    var removedItemsLive = MutableLiveData<List<MultipleDownloadItem>>()
    /**
     * Set by removeItem for the lifetime of its deletion coroutine; while it is true,
     * stopDownloads and onFilmEntityUpdated return early.
     */
    var busyFlag = AtomicBoolean(false)
    var emptyLive = MutableLiveData(false)
    var statusLive = MutableLiveData<Int>()
    /**
     * Set when an item is opened for local playback, so that loadSelectedProgress can refresh that
     * item's positions afterwards.
     */
    var selectedPosition = -1
    var progressUpdatedLive = MutableLiveData<Boolean>()
    var previewLive = MutableLiveData<FilmEntity>()

    /**
     * Expects the item's selectState to be flipped already: an item that is now unselected has its
     * size subtracted, otherwise its size is added. Example: selectedSize 500 and a deselected
     * state-0 item with total 200 gives 300.
     */
    fun toggleItemSize(data: List<MultipleDownloadItem>, position: Int) {
        if (data.size <= position) return
        val item = data[position]
        val size = sizeOf(item)
        selectedSize = if (!item.selectState) selectedSize - size else selectedSize + size
        if (selectedSize < 0L) selectedSize = 0L
        totalSizeLive.postValue(selectedSize)
        updateSelectAllState(data)
    }

    /**
     * A state-0 item counts its whole total; any other state treats downloadPosition as a
     * percentage of total, e.g. 40 of a total of 1000 gives 400. A null filmEntity or total throws
     * at the !! operator.
     */
    private fun sizeOf(item: MultipleDownloadItem): Long {
        return if (item.filmEntity?.state == 0) {
            item.filmEntity?.total!!
        } else {
            ((item.filmEntity?.downloadPosition ?: 0L) / 100.0 * item.filmEntity?.total!!).toLong()
        }
    }

    /**
     * If every item is already selected, the whole selection is cleared; otherwise every item is
     * selected and the size is recomputed from scratch. An empty list counts as all selected and
     * takes the clearing branch.
     */
    fun toggleSelectAll(data: List<MultipleDownloadItem>) {
        var allSelected = true
        for (item in data) {
            if (!item.selectState) allSelected = false
        }
        if (allSelected) {
            selectedSize = 0L
            totalSizeLive.postValue(0L)
            // Every flag is true here, so flipping sets each one to false.
            for (item in data) item.selectState = !item.selectState
            selectAllLive.value = false

            //analytics
            AnalyticsEvents.reportDownloadMainAction(3)
        } else {
            selectedSize = 0L
            for (item in data) {
                item.selectState = true
                // States 1 to 3 use the percentage rule and any other non-zero state adds nothing;
                // a null total adds 0 for state 0 and counts as 1 for the others.
                selectedSize += when (item.filmEntity?.state ?: 0) {
                    0 -> item.filmEntity?.total ?: 0L
                    1, 2, 3 -> ((item.filmEntity?.downloadPosition ?: 0L) / 100.0 * (item.filmEntity?.total
                        ?: 1L)).toLong()
                    else -> 0L
                }
            }
            selectAllLive.value = true
            totalSizeLive.postValue(selectedSize)
        }
        selectedItemsLive.value = data
    }

    /**
     * The time record is looked up per episode, or per movie when type is 2. The fingerprint is
     * the last SHA1 signature hash with its colons stripped, and stays null if there are none. A
     * preview response, an error result or a failure marks the entity 3 both in memory and in
     * Room; otherwise a DownloadService task is started with the returned URL.
     */
    fun startDownload(context: Context, entity: FilmEntity) {
        launch(block = {
            val timeRecord =
                if (entity.type !=2) AppDatabase.getInstance(context)
                    .vipFilmTimeEntityDao().getVipFilmEpisodeTimeEntity(entity.movieId.toLong(),entity.episodeId.toLong())
                else AppDatabase.getInstance(context)
                    .vipFilmTimeEntityDao().getVipFilmTimeEntity(entity.movieId.toLong())
            var fingerPrint:String? =null
            val hashes = SignatureHasher.getSignatureHashes(
                DqApplication.appContext,
                "SHA1")
            hashes.forEach { fingerPrint = it.replace(":", "") }

            val bodyStr = VideoBody(
                episodeId = entity.episodeId,
                movieId = entity.movieId,
                languageId = entity.languageId?.toLong(),
                resolution = entity.resolution,
                mode = 0,
                firstAccessTime = timeRecord?.firstAccessTime,
                apkSignKey = fingerPrint,
                channel = AppInfoUtils.getAppChannel(DqApplication.appContext),
                download = true
            )
            val res = filmRepo.getVideoLogin(bodyStr)
            when (res) {
                is ResState.Success -> {
                    res.data?.let { videoResponse ->
                        LogUtils.logVerbose("startDownload====" + videoResponse.isPreview)
                        // Comparing with true treats a null isPreview the same as false.
                        if (videoResponse.isPreview == true) {
                            previewLive.postValue(entity)
                            entity.state = 3
                            updateEntityState(context, entity.uid, 3)
                            itemsLive.postValue(items)

                        } else {
                            // A missing videoUrl throws at the !! operator here.
                            val videoUrl = videoResponse.videoUrl!!
                            DownloadService.startTask(context, videoUrl, entity)
                        }
                    }
                }

                is ResState.Error -> {
                    // Same outcome as the preview path, but without previewLive and with the error
                    // message shown as a toast.
                    LogUtils.logDebug("loadProjectTree: ResState.===" + res.exception)
                    toastStr.postValue(res.exception.msg)
                    entity.state = 3
                    updateEntityState(context, entity.uid, 3)
                    itemsLive.postValue(items)
                }
            }
        }, error = {
            entity.state = 3
            updateEntityState(context, entity.uid, 3)
            itemsLive.postValue(items)
        }, finally = {
        })
    }
    /**
     * With allSelected, items in states 1, 3 or 4 are restarted and marked 4; otherwise items in
     * states 2 or 4 are cancelled and marked 3. Items in other states are left as they are.
     */
    fun switchDownloadStates(activity: FragmentActivity, allSelected: Boolean, data: List<MultipleDownloadItem>) {
        if (allSelected) {
            for (item in data) {
                val fe = item.filmEntity
                if (fe != null) {
                    if (fe.state != 1 && fe.state != 3 && fe.state != 4) continue
                    startDownload(activity, fe)
                    // startDownload only launches a coroutine, so state 4 is set before the
                    // response arrives; a later preview or error can still overwrite it with 3.
                    fe.state = 4
                    updateEntityState(activity, fe.uid, 4)
                    itemsLive.postValue(items)
                }
            }
        } else {
            for (item in data) {
                val fe = item.filmEntity
                if (fe != null) {
                    if (fe.state != 2 && fe.state != 4) continue
                    // A null taskId throws at the !! operator here.
                    DownloadService.cancelTask(activity, fe.taskId!!)
                    // Skip this item while its m3u8 task is still active
                    if (fe.m3U8TaskId != null) {
                        val activeIds = ActiveTaskRegistry.activeTaskIds
                        // This item stays unchanged; the later items are still paused.
                        if (activeIds != null && activeIds.contains(fe.m3U8TaskId!!)) continue
                    }
                    fe.state = 3
                    updateEntityState(activity, fe.uid, 3)
                    itemsLive.postValue(items)
                }
            }
        }
    }
    /**
     * Linear search that returns the first index whose movieId matches, comparing movieId only and
     * not uid; it returns null when nothing matches, and an item without a filmEntity throws.
     */
    fun indexOfFilm(
        downloadData: List<MultipleDownloadItem>,
        filmEntity: FilmEntity
    ): Int? {
        for (i in downloadData.indices) {
            val fe = downloadData[i].filmEntity!!
            if (fe.movieId == filmEntity.movieId) return i
        }
        return null
    }
    /**
     * Changes states in memory only, with no Room write: every item whose state is not 0 becomes
     * 3, and one pause toast is posted per such item. statusLive receives 0 only when every item
     * is in state 0.
     */
    fun stopDownloads(data: List<MultipleDownloadItem>, context: Context) {
        launch(block = {
            if (busyFlag.get()) return@launch

                LogUtils.logTrace("LiveBusConstant.DOWNLOAD_TASK_STOP===111===" + data)
                for (item in data) {
                    val integer = item.filmEntity?.state
                    LogUtils.logTrace("LiveBusConstant.DOWNLOAD_TASK_STOP===state==111==" + integer + " size=" + data.size)
                    // Items with a null filmEntity are not skipped; they still post a toast, and
                    // the safe call on them assigns nothing.
                    if (item.filmEntity != null && item.filmEntity!!.state == 0) continue
                    toastStr.postValue(context.getString(R.string.download_pause))
                    item.filmEntity?.state = 3
                }
                LogUtils.logTrace("LiveBusConstant.DOWNLOAD_TASK_STOP===state==333====" + "size=" + data.size)
                refreshLive.postValue(data)
                var allZero = true
                for (item in data) {
                    val fe = item.filmEntity
                    LogUtils.logTrace("LiveBusConstant.DOWNLOAD_TASK_STOP===state==222====" + fe?.state + " size=" + data.size)
                    // allZero stays true for an empty list, so 0 is posted in that case.
                    if (fe != null && fe.state == 0) continue
                    allZero = false
                }
                if (allZero) statusLive.postValue(0)


        },
            error = {

            },
            finally = {}, false, false)
    }
    /**
     * Rereads the row of the item at selectedPosition by uid and copies only playingPosition and
     * progressPosition into it. The item is captured before the coroutine starts, so later list
     * changes do not affect which item is updated.
     */
    fun loadSelectedProgress( context: FragmentActivity, data: List<MultipleDownloadItem>) {
        if (data.size <= selectedPosition) return
        val item = data[selectedPosition]
        launch(block = {
            val filmEntity = item.filmEntity ?: return@launch
            val entity = downloadRepo.loadFilm(context, filmEntity.uid)
            if (entity != null) {
                item.filmEntity?.playingPosition = entity.playingPosition
                item.filmEntity?.progressPosition = entity.progressPosition
                progressUpdatedLive.postValue(true)
            }
        }, error = {
        }, finally = {
        }, false, false)
    }

    /**
     * Mirrors whether every item is selected; an empty list gives true.
     */
    private fun updateSelectAllState(data: List<MultipleDownloadItem>) {
        var allSelected = true
        for (item in data) {
            if (!item.selectState) allSelected = false
        }
        selectAllLive.value = allSelected
    }



    /**
     * Reloads the row by uid and writes back only the new state; a missing row is ignored. It runs
     * asynchronously, so the Room write may land after the in-memory change it mirrors.
     */
    fun updateEntityState(context: Context, uid: Long, state: Int) {
        launch(block = {

                val entity = downloadRepo.loadFilm(context, uid)
                if (entity == null) return@launch
                entity.state = state
                downloadRepo.updateFilm(context, entity)

        }, error = {

        }, finally = {
        })
    }

    /**
     * Type 3 opens local playback and remembers the position. Type 2 toggles the download: states
     * 2 or 4 are cancelled and marked 3, any other state is started and marked 4. Other item types
     * are ignored.
     */
    fun onItemClick(context: FragmentActivity, position: Int) {
        if (position >= items.size) return
        val item = items[position]
        when (item.itemType) {

            3 -> {
                selectedPosition = position
                LocalContentPlayActivity.start(context, item.filmEntity)
            }

            2 -> {
                val filmEntity = item.filmEntity
                LogUtils.logTrace("LiveBusConstant.DOWNLOAD_TASK_STOP===filmEntity?.state===" + filmEntity?.state)
                if ((filmEntity?.state ?: null) == 2 || (filmEntity?.state ?: null) == 4) {
                    filmEntity!!.taskId?.let { DownloadService.cancelTask(context, it) }
                    // Stop here while the m3u8 task is still active
                    if (filmEntity.m3U8TaskId != null) {
                        val activeIds = ActiveTaskRegistry.activeTaskIds
                        if (activeIds != null && activeIds.contains(filmEntity.m3U8TaskId!!)) {
                            // Returning here also skips the itemsLive post, so the item keeps its
                            // current state on screen.
                            return
                        }
                    }
                    filmEntity!!.state = 3
                    updateEntityState(context, filmEntity.uid, 3)
                } else {
                    startDownload(context, filmEntity!!)
                    // Unlike switchDownloadStates, state 4 is set only in memory here; Room
                    // changes only if startDownload later marks the entity 3.
                    filmEntity.state = 4
                }
                itemsLive.postValue(items)
            }
        }
    }
    ////Room  state --> liveData
    fun onFilmEntityUpdated(context: Context, filmEntity: FilmEntity) {
        // Only rows whose parent id matches moveId are merged, and nothing is merged while a
        // removal is running.
        if (filmEntity.movieParentId?.toString() != moveId) return
        if (busyFlag.get()) return
        for (p in items) {
            // A type-2 entity returns on the first pass of the loop, so with a non-empty list
            // nothing is refreshed.
            if (filmEntity.type ==2) return
            val item = p.filmEntity
            if (item == null || item.uid != filmEntity.uid) continue
            // Switching to type 3 makes a click open local playback; the matched item's entity is
            // replaced in every case.
            if (filmEntity.state == 0) {
                p.itemType = 3
            }
            else if (filmEntity.state == 1) toastStr.postValue(
                context.getString(
                    R.string.download_faild
                )
            ) else if (filmEntity.state == 3) toastStr.postValue(
                context.getString(R.string.download_pause)
            )
            p.filmEntity = filmEntity
        }
        // setValue must run on the main thread, so this method must be called from there.
        refreshLive.value = items
        var allZero = true
        for (p in items) {
            val fe = p.filmEntity
            if (fe != null && fe.state == 0) continue
            allZero = false
        }
        if (allZero) statusLive.postValue(0)

    }


    /**
     * The deletion runs in a coroutine, while the list removal below runs at once, so the UI
     * updates before the database rows and the file are gone. busyFlag is cleared in finally
     * whether or not the deletion succeeds.
     */
    fun removeItem(context: Context, position: Int) {
        val item = items[position]
        busyFlag.set(true)
        launch(block = {
            val filmEntity: FilmEntity = item.filmEntity ?: return@launch

            if (filmEntity.state == 2) {
                val taskId = filmEntity.taskId
                if (taskId != null) {
                    DownloadService.cancelTask(context, taskId)
                }
            }

            val taskList = if (filmEntity.type !=2) downloadRepo.findTasksByEpisode(
                context,
                filmEntity.userId,
                filmEntity.movieId,
                filmEntity.episodeId
            ) else downloadRepo.findTasksByMovie(context,
                filmEntity.userId,
                filmEntity.movieId,)

            if (taskList != null && taskList.isNotEmpty()) {
                // Only the first task's groupTaskId is used to cancel the Aria group.
                val groupId = taskList[0].groupTaskId?.toLong()
                if (groupId != null) {
                    // Existence is checked first, so cancel is called only on a group Aria still
                    // knows about.
                    if (Aria.download(this).loadGroup(groupId).taskExists()) {
                        Aria.download(this).loadGroup(groupId).cancel()
                    }
                }
                downloadRepo.deleteTasks(context, taskList)
            }
            downloadRepo.deleteFilm(context, filmEntity)
            FileUtils.deleteFile(filmEntity.localPath)
        }, error = {
        }, finally = {
            busyFlag.set(false)
        })

        LogUtils.logVerbose("episodes===" +items.size +"  position=="+position +" ")
        // A position beyond the list throws here and at the earlier items lookup.
        items.removeAt(position)
        if (items.isEmpty()) {
            emptyLive.postValue(true)
        }
        else {
            // Posts the removed item on the "download_local_item" bus key; other screens can
            // listen on that key.
            LiveDataBus.getInstance()
                .with("download_local_item", MultipleDownloadItem::class.java)
                .postValue(item)
            removedItemsLive.postValue(items)
        }
    }

    /**
     * Walking the indices from the end keeps each lower index valid after removeItem shifts the
     * later elements, provided data has the same order as items.
     */
    fun removeSelectedItems(activity: FragmentActivity ,data: List<MultipleDownloadItem>) {
        for (i in data.indices.reversed()) {
            if (data[i].selectState) removeItem(activity, i)
        }
        selectedSize = 0L
        totalSizeLive.postValue(0L)
    }

    /**
     * Must be balanced by the unRegister call in onCleared.
     */
    fun registerDownloadCallbacks() {
        Aria.download(this).register()
    }

    fun toggleEditMode() {
        // The field starts as false, so the value is non-null; the method must run on the main
        // thread.
        editMode.value = !editMode.value!!
    }

    /**
     * Appends to items without clearing it first, so a second call adds duplicate entries.
     */
    fun loadEpisodes(context: Context, movieId: String) {
        launch(block = {

                filmEntities = downloadRepo.loadEpisodes(context, movieId) as MutableList<FilmEntity>
                filmEntities?.forEach {
                    // State 0 maps to item type 3, which onItemClick opens for local playback;
                    // every other state maps to type 2.
                    if (it.state == 0) {
                        items.add(MultipleDownloadItem(3, it))
                    } else {
                        items.add(MultipleDownloadItem(2, it))
                    }
                }
                itemsLive.postValue(items)
                // Post 1 for the first item in state 2, 2 for the first in state 1 or 3, else 0
                var ref = false
                filmEntities?.let { list ->
                    for (i in list.indices) {
                        val state = list[i].state
                        // Example: the states [0, 3, 2] stop at index 1 and post 2, because the
                        // first matching state wins.
                        if (state == 2) {
                            ref = true
                            statusLive.postValue(1)
                            break
                        }
                        if (state == 1 || state == 3) {
                            statusLive.postValue(2)
                            ref = true
                            break
                        }
                    }
                }
                if (!ref) {
                    statusLive.postValue(0)
                }

        }, error = {

        }, finally = {

        })
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the registration made in registerDownloadCallbacks.
        Aria.download(this).unRegister()
    }
}
