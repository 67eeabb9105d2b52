/*
 * Backs the download list screen. It loads the user's stored film rows through DownloadRepository
 * and turns them into MultipleDownloadItem rows: standalone films by state, one row per
 * movieParentId episode group, and a trailing placeholder. It publishes these rows through several
 * LiveData streams. applyDownloadUpdate and onDownloadStopped do nothing until initData has filled
 * filmList and downloadData and cleared initLoading, and both also pause while the companion-level
 * deleting flag is set. Selection helpers keep selectedTotalSize in step with each row's
 * selectState, and click, delete and download actions start or stop tasks through DownloadService
 * and the repository.
 */
package com.nornelix.daqiandy.ui.download

import com.nornelix.base.ext.deCodebase64ToString
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.nornelix.daqiandy.commonrepository.AdsRepository
import app.analytics.AnalyticsEvents
import com.arialyy.aria.core.Aria
import com.google.gson.Gson
import com.nornelix.base.base.BaseViewModel
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.AdsStateBean
import com.nornelix.daqiandy.bean.MultipleDownloadItem
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.download.ActiveTaskRegistry
import com.nornelix.daqiandy.download.DownloadService
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.ui.episode.EpisodeDownloadActivity
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailRepository
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
import com.nornelix.daqiandy.ui.localplay.LocalContentPlayActivity
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import app.util.StorageUtils
import kotlinx.coroutines.delay
import com.nornelix.base.ResState
import source.PageSourceHelper
import app.storage.UserStorage
import com.nornelix.base.utils.LogUtils
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import app.util.FileUtils
import com.nornelix.base.exption.HandleException
import com.nornelix.base.bean.User
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.requestBody.VideoBody
import com.nornelix.daqiandy.room.AppDatabase
import app.util.SignatureHasher
import com.nornelix.daqiandy.room.entity.VipFilmTimeEntity
import com.nornelix.base.utils.AppInfoUtils

/**
 * The view model itself is the object handed to Aria.download, registered in initData and
 * unregistered in onCleared, and the nested DeleteFilmDownloads passes it to Aria.download as
 * well.
 */
class DownloadViewModel : BaseViewModel() {
    /**
     * Created on first use; DeleteFilmDownloads reaches it through its viewModel reference, and
     * most methods here route database work through it.
     */
    val repository by lazy { DownloadRepository() }
    /**
     * Used only by startDownloadFlow, which asks it for the video address through getVideoLogin.
     */
    val filmDetailRepository by lazy { FilmDetailRepository() }
    private val adsRepository by lazy { AdsRepository() }

    /**
     * Reads the stored row by uid, sets its state and writes it back inside launch, so the write
     * finishes later; a uid with no row is skipped and errors are swallowed, which is why callers
     * also set the in-memory entity's state themselves.
     */
    fun updateFilmState(context: FragmentActivity, uid: Long, state: Int) {
        launch(
            block = {
                repository.findFilm(context, uid)?.let {
                    it.state = state
                    repository.updateFilm(context, it)
                }
            },
            error = { },
            finally = { }
        )
    }

    /**
     * Every stored film of the current user as loaded in initData, null before the first load;
     * applyDownloadUpdate, updateLocalSizes, removeByMovieParentId and DeleteFilmDownloads edit it
     * in place to mirror database changes without reloading.
     */
    var filmList: MutableList<FilmEntity>? = null

    /**
     * Running byte total of the selected rows: toggleItemSelection adjusts it per row,
     * toggleSelectAll rebuilds it from zero, and downloadAll resets it to 0.
     */
    var selectedTotalSize: Long = 0L
    /**
     * Each single add, remove or get is synchronized by the wrapper; toList takes a snapshot copy
     * when the rows need to be walked.
     */
    var downloadData = Collections.synchronizedList(ArrayList<MultipleDownloadItem>())
    /**
     * Receives the whole row list from initData, onItemClick, updateLocalSizes and the failure
     * paths that mark a film state 3.
     */
    var downloadLiveData = UnPeekLiveData<List<MultipleDownloadItem>>()
    /**
     * Receives the list after applyDownloadUpdate merges a change or onDownloadStopped marks rows
     * paused.
     */
    var downloadDiffLiveData = UnPeekLiveData<List<MultipleDownloadItem>>()
    /**
     * Receives the list after rows are removed and when downloadAll finishes.
     */
    var downloadUpdateLiveData = UnPeekLiveData<List<MultipleDownloadItem>>()
    val loading = AtomicBoolean(false)
    /**
     * A set, so many episodes sharing one parent still produce a single group row in initData.
     */
    var movieParentIds = mutableSetOf<Long>()
    /**
     * Starts true and is cleared only in initData's finally handler; while true,
     * applyDownloadUpdate and onDownloadStopped drop incoming events.
     */
    var initLoading = true

    var editMode = MutableLiveData(false)
    var emptyState = MutableLiveData(true)
    var adsStateLiveData = MutableLiveData<AdsStateBean>()
    var selectAllState = MutableLiveData(false)

    var selectedItemsLiveData = MutableLiveData<List<MultipleDownloadItem>>()
    var totalSizeLiveData = MutableLiveData<Long>()
    /**
     * Index of the row last opened for local play in onItemClick; downloadCurrentItem reads it
     * later.
     */
    var selectedPosition: Int = -1
    var stateLiveData = MutableLiveData<Boolean>()
    var filmEntityLiveData = MutableLiveData<FilmEntity>()
    /**
     * Holds used bytes, free bytes and used percent of external storage, refreshed by
     * startSpeedPolling.
     */
    var speedLiveData = MutableLiveData<Triple<Long, Long, Int>>()
    /**
     * Posted true once downloadSelectedEntity has copied stored playback positions onto a row.
     */
    var playbackSyncLiveData = MutableLiveData<Boolean>()


    override fun onCleared() {
        super.onCleared()
        // Pairs with the register call in initData so the library drops this object when the view
        // model is destroyed.
        Aria.download(this).unRegister()
    }

    // Deep copy of an object through a Gson round trip
    inline fun <reified T> deepClone(obj: T): T {
        val gson = Gson()
        val jsonString = Gson().toJson(obj)
        // fromJson builds new objects from the text, so the copy shares no mutable references with
        // obj; updateLocalSizes relies on this to change rows without touching downloadData.
        // reified T is what allows T::class.java here.
        return gson.fromJson(jsonString, T::class.java)
    }

    // Placeholder entity (uid -10) appended as the last list item
    fun fakeFilm(): FilmEntity {
        LogUtils.logInfo("DownloadFragment getFake() getFake() getFake()")
        // uid -10 is the value updateSelectAllState checks to leave this row out of its
        // all-selected test; a new entity is built on every call.
        return (FilmEntity(
            -10L, -1L, "0", 0, 0L, 0L, "", "", 0, 0L, 0, null, null, null, null, null,
            null, "", null, null, "", "", 1, null, null, null, null, null, null, null, null, 0, 0L, null, null,
            null, null
        ))
    }

    /**
     * With a user stored it does nothing; otherwise it runs launch with an empty block and
     * handlers, with the loading view and error toast turned off.
     */
    fun refreshLoginState() {
        if (UserStorage.getUser() == null) {
            launch(
                block = { },
                error = { },
                finally = { },
                showLoading = false,
                showErrorToast = false
            )
        }
    }

    fun applyDownloadUpdate(context: FragmentActivity, filmEntity: FilmEntity) {
        // Any incoming update means rows exist, so the empty view is switched off before the early
        // returns below.
        if (emptyState.value == true) {
            emptyState.value = false
        }
        // There is nothing to merge into until initData has filled both lists.
        if (downloadData.isEmpty() || filmList.isNullOrEmpty()) {
            LogUtils.logInfo("DownloadFragment DOWNLOAD_TAS1555555  " + downloadData.isEmpty() + " " + (filmList == null || filmList?.isEmpty() == true))
            return
        }
        // While initData is rebuilding or a delete is running, the update is only logged and
        // dropped, so it cannot edit lists being refilled or trimmed.
        if (initLoading) {
            LogUtils.logInfo("DownloadFragment DOWNLOAD_TAS144444  ")
        } else if (deleting.get()) {
            LogUtils.logInfo("DownloadFragment DOWNLOAD_TAS1777777 ")
        } else {
            // Replace each item's filmEntity copy with filmEntity if applicable
            val list = toList()
            // The loop walks a snapshot copy, but its items are the same objects held by
            // downloadData, so field changes made here show up in the list posted at the end.
            list.forEach { item ->
                if (filmEntity.type == 2) {
                    LogUtils.logInfo("DownloadFragment DOWNLOAD_TAS1111  == state=" + filmEntity.state + " ")
                    // A standalone film (type 2) replaces the entity of the row with the same uid.
                    // State 0 turns that row into itemType 1, state 1 also zeroes the speed text
                    // and toasts a failure, and state 3 toasts a pause.
                    if (item.filmEntity?.uid == filmEntity.uid) {
                        if (filmEntity.state == 0) {
                            item.itemType = 1
                        } else if (filmEntity.state == 1) {
                            filmEntity.speed = "0B/S"
                            toastStr.postValue(context.getString(R.string.download_faild))
                            LogUtils.logInfo("DownloadFragment DOWNLOAD_TAS " + "filmEntity.state == 1")
                        } else if (filmEntity.state == 3) {
                            LogUtils.logInfo("DownloadFragment DOWNLOAD_TAS " + "filmEntity.state == 3")
                            toastStr.postValue(context.getString(R.string.download_pause_succeeded))
                        }
                        item.filmEntity = filmEntity
                    }
                }
                // An episode updates the group row sharing its movieParentId: filmList is patched,
                // then the row's count, byte total and shown entity are recomputed.
                if (filmEntity.type != 2 && item.filmEntity?.movieParentId == filmEntity.movieParentId) {
                    var localFlag = false
                    var localSize = 0

                    filmList?.let { list ->
                        for (i in list.size - 1 downTo 0) {
                            // The backward scan replaces the entry with the same uid and counts
                            // every entry of the same parent. With three episodes of parent 7 and
                            // the uid among them, localSize is 3 and localFlag is true.
                            if (list[i].uid == filmEntity.uid) {
                                list[i] = filmEntity
                                localFlag = true
                            }
                            if (list[i].movieParentId == filmEntity.movieParentId) {
                                localSize++
                            }
                        }
                    }

                    item.totalSiz = localSize
                    // The uid was not in filmList, so the episode is new: it is appended and
                    // counted. With two existing episodes, totalSiz becomes 3.
                    if (!localFlag) {
                        item.totalSiz += 1
                        filmList?.add(filmEntity)
                    }

                    // compute localSiz
                    var localSiz: Long = 0
                    // A finished film (state 0) counts its full total; any other counts
                    // downloadPosition percent of it. For example, total 200000000 at
                    // downloadPosition 25 adds 50000000.
                    filmList?.forEach { film ->
                        if (film.movieParentId == filmEntity.movieParentId) {
                            if (film.state == 0) {
                                localSiz += film.total
                            } else {
                                localSiz += ((film.downloadPosition / 100.0) * film.total).toLong()
                            }
                        }
                    }
                    item.localTotalSiz = localSiz

                    // recompute filter
                    val filter = filmList?.filter {
                        it.movieParentId == filmEntity.movieParentId && it.state == 2
                    }
                    LogUtils.logVerbose("filter?.isNotEmpty()----${filter?.size}")
                    // The group row shows the first episode in state 2 when one exists; otherwise
                    // the entity it already holds is set to state 0.
                    if (filter.isNullOrEmpty()) {
                        item.filmEntity!!.state = 0
                    } else {
                        item.filmEntity = filter.first()
                    }
                }
            }
            LogUtils.logInfo("DownloadFragment downloadDiffLiveData.value = downloadData End")
            // Set with value rather than postValue, so this path has to run on the main thread.
            downloadDiffLiveData.value = downloadData
        }
    }

    /**
     * 复制一份下载列表
     */
    fun toList(): List<MultipleDownloadItem> {
        // The new list holds the same item objects, so only adding or removing rows on the copy is
        // independent of downloadData.
        val list = mutableListOf<MultipleDownloadItem>()
        list.addAll(downloadData)
        return list
    }


    /**
     * 加载下载列表
     */
    fun initData(activity: FragmentActivity, hasRegister: Boolean = true, fromResume: Boolean = false) {

        // Registration happens before the login check, so it occurs even when the method returns
        // early for a logged-out user.
        if (hasRegister) {
            Aria.download(this).register()
        }
        // Without a login the method returns before clearing, so both lists keep their current
        // contents.
        if (!isLogin()) {
            return
        }
        if (hasRegister) {
            refreshLoginState()
        }
        LogUtils.logVerbose("DownloadFragment initData ")
        // Both lists are emptied before the reload; the rows are rebuilt inside the coroutine
        // below.
        filmList?.clear()
        downloadData.clear()
        // 标记初始化
        initLoading = true

        val user = UserStorage.getUser()

        // Films are loaded for the stored user's uid, or for 0 when no user is stored.
        launch(
            block = {
                filmList = repository.loadFilms(activity, user?.uid ?: 0L) as MutableList<FilmEntity>?
                if (filmList == null || filmList!!.isEmpty()) {
                    // With no films, only the empty state is posted: no rows are added, not even
                    // the placeholder.
                    emptyState.postValue(true)
                    return@launch
                }
                emptyState.postValue(false)
                filmList?.forEach {
                    // Only type 2 films become rows here. Types 1, 3, 5 and 6 contribute just
                    // their parent id for the grouping pass, and any other type is left out.
                    when (it.type.toInt()) {
                        1 -> {
                            it.movieParentId?.let { parentId -> movieParentIds.add(parentId) }
                        }
                        2 -> {
                            when (it.state) {
                                // A film in state 0 gets itemType 1; states 1 to 4 get itemType 0;
                                // any other state gets no row.
                                0 ->
                                    downloadData.add(MultipleDownloadItem(1, it))
                                1, 2, 3, 4 -> {
                                    downloadData.add(MultipleDownloadItem(0, it))
                                    // resume paused tasks once, on the first non-resume load
                                    if (hasRegister && allowAutoResume && !fromResume && it.state == 3) {
                                        // Each auto-resumed film waits 500 ms first, and the list
                                        // is posted only after the block ends, so four paused
                                        // films delay it by about two seconds.
                                        delay(500)
                                        startDownload(activity, it)
                                    }
                                }
                            }
                        }
                        3, 5, 6 -> {
                            it.movieParentId?.let { parentId -> movieParentIds.add(parentId) }
                        }
                    }
                }
                LogUtils.logInfo(" DownloadFragment initData2222 ${filmList?.size.toString()} " + downloadData.size.toString())

                // episodes grouped by movieParentId
                movieParentIds.forEach { parentId ->
                    val filmAll = repository.loadFilmsByParent(activity, parentId)
                    LogUtils.logVerbose("DownloadFragment filmAll.size===${filmAll.size}")
                    // A parent whose episodes are all gone yields no group row.
                    if (filmAll.isEmpty()) {
                        return@forEach
                    }
                    var localFirst: FilmEntity? = null
                    var localTotalSiz: Long = 0

                    // localFirst ends as the last loaded episode whose state is not 0. Paused
                    // episodes are auto-resumed under the same conditions as standalone films,
                    // without the delay, and bytes are summed with the same rule as
                    // applyDownloadUpdate.
                    filmAll.forEach {
                        if (it.state != 0) {
                            if (hasRegister && allowAutoResume && !fromResume && it.state == 3) {
                                startDownload(activity, it)
                            }
                            localFirst = it
                        }
                        if (it.state == 0) {
                            localTotalSiz += it.total
                        } else {
                            localTotalSiz += ((it.downloadPosition / 100.0) * it.total).toLong()
                        }
                    }
                    // When every episode is in state 0, the first loaded episode represents the
                    // group.
                    if (localFirst == null) {
                        localFirst = filmAll[0]
                    }
                    // The lowest-numbered episode supplies the row's language name: with episodes
                    // numbered 3, 1 and 2, episode 1's languageName is used.
                    val minByEpisodeNumber = filmAll.minByOrNull { it.number!! }
                    // Group rows use itemType 4 and carry the episode count and summed bytes.
                    downloadData.add(
                        MultipleDownloadItem(
                            4, localFirst, filmAll.size, localTotalSiz, minByEpisodeNumber?.languageName
                        )
                    )
                }
                downloadData.add(MultipleDownloadItem(5, fakeFilm()))
                if (!fromResume) {
                    // allowAutoResume lives in the companion object, so after one full non-resume
                    // load it stays false for every later instance in the process, and paused
                    // tasks are resumed only on that first load.
                    allowAutoResume = false
                }
                downloadLiveData.postValue(downloadData)
            },
            error = {},
            finally = {
                // 标记初始化结束
                initLoading = false
            },
            showLoading = false
        )
    }

    /**
     * 登录
     */
    fun loginIfNeeded(context: FragmentActivity) {
        if (!isLogin()) {
            LoginModelModel.instance.oneKeyLogin(context)
        }
    }


    /**
     * 打开video content页面
     */
    fun openVideoContent(
        activity: FragmentActivity, data: List<MultipleDownloadItem>, position: Int
    ) {
        // An out-of-range position is ignored.
        if (data.size <= position) {
            return
        }
        val select = data[position]
        val videoSource = PageSourceHelper.pageSource()

        // The detail page is opened by the row's movieId; a null entity or movieId passes a null
        // id.
        FilmDetailActivity.open(
            activity,
            select.filmEntity?.movieId?.toLong()
        )
    }

    /**
     * item 选中
     */
    fun toggleItemSelection(data: List<MultipleDownloadItem>, position: Int) {
        if (data.size <= position) {
            return
        }
        val selectedItem = data[position]
        // Rows other than itemType 0 and 1 (groups and the placeholder) use localTotalSiz,
        // finished films use total, and others use the downloaded share. For example, total 1000
        // at downloadPosition 40 gives 400.
        val fileSize = if (selectedItem.itemType != 0 && selectedItem.itemType != 1) {
            selectedItem.localTotalSiz
        } else if (selectedItem.filmEntity?.state == 0) {
            selectedItem.filmEntity?.total!!
        } else {
            (((selectedItem.filmEntity?.downloadPosition ?: 0L) / 100.0) * selectedItem.filmEntity?.total!!).toLong()
        }
        // The row's current selectState decides the direction: false subtracts its size and true
        // adds it.
        if (!selectedItem.selectState) {
            selectedTotalSize -= fileSize
        } else {
            selectedTotalSize += fileSize
        }
        // clamp to zero
        if (selectedTotalSize < 0) {
            selectedTotalSize = 0L
        }
        totalSizeLiveData.postValue(selectedTotalSize)
        // Keeps the select-all flag consistent after a single row changes.
        updateSelectAllState(data)
    }

    /**
     * Toggle全选
     */
    fun toggleSelectAll(data: List<MultipleDownloadItem>) {
        var allSelected = true
        // Every row in data counts here, the placeholder included, unlike updateSelectAllState,
        // which skips it.
        data.forEach { if (!it.selectState) allSelected = false }
        if (allSelected) {
            // deselect all
            selectedTotalSize = 0L
            totalSizeLiveData.postValue(0L)
            // All rows were selected in this branch, so flipping each one sets every row to
            // unselected.
            data.forEach { it.selectState = !it.selectState }
            selectAllState.value = false
            AnalyticsEvents.reportDownloadMainAction(3)

        } else {
            // select all and recompute total size
            selectedTotalSize = 0L
            data.forEach {
                it.selectState = true
                // Same size rule as toggleItemSelection, summed from zero, so the total is rebuilt
                // rather than adjusted.
                selectedTotalSize += if (it.itemType != 0 && it.itemType != 1) {
                    it.localTotalSiz
                } else if (it.filmEntity?.state == 0) {
                    it.filmEntity?.total!!
                } else {
                    (((it.filmEntity?.downloadPosition ?: 0L) / 100.0) * it.filmEntity?.total!!).toLong()
                }
            }
            selectAllState.value = true
            totalSizeLiveData.postValue(selectedTotalSize)
        }
        // Both branches publish the whole data list here, not just the selected rows.
        selectedItemsLiveData.value = data
    }

    /**
     * Every row except the placeholder with uid -10 has to be selected for selectAllState to
     * become true.
     */
    fun updateSelectAllState(data: List<MultipleDownloadItem>) {
        var allSelected = true
        data.forEach { item ->
            // skip padding item
            if (item.filmEntity != null && item.filmEntity?.uid == -10L) return@forEach
            if (!item.selectState) allSelected = false
        }
        selectAllState.value = allSelected
    }

    /**去播放
     * 这个方法是根据传递的position，拿到filmEntity
     */
    fun onItemClick(activity: FragmentActivity, position: Int) {
        // This only shows the loading view for about one second in its own coroutine; the code
        // below runs at once without waiting for it.
        launch(block = { delay(1000) }, error = {}, finally = {}, showLoading = true)
        if (downloadData.isEmpty() || position >= downloadData.size) {
            return
        }
        val item = downloadData[position]
        // itemType 0 toggles the download, 1 plays the local file, and anything else opens the
        // episode list for the group.
        when (item.itemType) {
            0 -> {
                // click state/download
                val entity = item.filmEntity
                // States 2 and 4 take the stop path; every other state starts the download.
                if (entity != null && (entity.state == 2 || entity.state == 4)) {
                    // A row whose m3U8TaskId is listed in ActiveTaskRegistry.activeTaskIds is left
                    // unchanged by the click.
                    if (entity.m3U8TaskId != null && ActiveTaskRegistry.activeTaskIds?.contains(entity.m3U8TaskId) == true) {
                        LogUtils.logVerbose("stopDownloadTask===")
                        return
                    }
                    // The in-memory state changes at once, so the list posted below shows it
                    // before updateFilmState's database write completes.
                    entity.state = 3
                    // A row queued a moment ago has no task id yet: it is only marked paused.
                    entity.taskId?.let { DownloadService.stopTask(activity, it) }
                    updateFilmState(activity, entity.uid, 3)
                    AnalyticsEvents.reportDownloadMainVideo(2)
                } else {
                    startDownload(activity, entity!!)
                    // startDownload runs asynchronously, so the row is marked 4 locally right
                    // away; if the start fails, its error handler stores state 1.
                    entity.state = 4
                    AnalyticsEvents.reportDownloadMainVideo(1)
                }
                downloadLiveData.value = downloadData
            }
            1 -> {
                AnalyticsEvents.reportDownloadMainVideo(3)
                // Remembered so downloadCurrentItem can act on this row later.
                selectedPosition = position
                LocalContentPlayActivity.start(
                    activity, item.filmEntity
                )
            }
            else -> {
                AnalyticsEvents.reportDownloadMainVideo(4)
                val movieParentId = item.filmEntity?.movieParentId
                // Titles flagged with titleHasEncode are stored in base64 and decoded before being
                // shown.
                val decodedTitle = if (item.filmEntity?.titleHasEncode == true) {
                    item.filmEntity?.title.deCodebase64ToString()
                } else {
                    item.filmEntity?.title
                }
                EpisodeDownloadActivity.Launcher.start(
                    activity, movieParentId, decodedTitle, item.filmEntity?.seasonNumber
                )
            }
        }
    }

    fun removeItem(activity: FragmentActivity, position: Int) {
        // The item is read before removal so the coroutine still holds it after the row leaves the
        // list.
        val item = downloadData[position]
        // The flag blocks applyDownloadUpdate and onDownloadStopped until the database delete
        // finishes and its finally handler clears it.
        deleting.set(true)
        launch(
            block = { repository.deleteFilmDownloads(activity, item) },
            error = {},
            finally = { deleting.set(false) }
        )
        // The row leaves the list immediately, without waiting for the database work.
        downloadData.removeAt(position)
        // When the last row goes, the empty view is shown and edit mode is turned off.
        if (downloadData.isEmpty()) {
            emptyState.postValue(true)
            editMode.postValue(false)
        } else {
            downloadUpdateLiveData.postValue(downloadData)
        }

    }

    fun removeByMovieParentId(movieParentId: Long?) {
        if (filmList == null) {
            return
        }
        // Both loops walk backwards so removeAt never shifts an index not yet visited. Kotlin's ==
        // also matches rows whose movieParentId is null when the argument is null.
        deleting.set(true)
        for (i in filmList!!.size - 1 downTo 0) {
            if (filmList!![i].movieParentId == movieParentId) {
                filmList!!.removeAt(i)
            }
        }
        for (i in downloadData.size - 1 downTo 0) {
            if (downloadData[i].filmEntity?.movieParentId == movieParentId) {
                downloadData.removeAt(i)
            }
        }
        LogUtils.logVerbose("downloadData.size===${downloadData.size}")
        // This method sets LiveData with value, so it must be called on the main thread.
        if (downloadData.size == 0) {
            emptyState.value = true
            deleting.set(false)
            return
        }
        downloadUpdateLiveData.value = downloadData
        deleting.set(false)
    }

    fun updateLocalSizes(multipleDownloadItem: MultipleDownloadItem) {

        // Rows are deep-cloned, so the counts changed below go only into the posted copy while
        // downloadData keeps its old values; the filmList removal, though, changes the shared
        // list.
        val list = downloadData.map { deepClone(it) }.toMutableList()
        for (it in list) {
            // Each row of the affected group loses one from its count, and its byte total is
            // recomputed from filmList after the deleted uid is removed. A group of 3 becomes 2.
            if (it.filmEntity?.movieParentId == multipleDownloadItem.filmEntity?.movieParentId) {
                it.totalSiz -= 1
                LogUtils.logVerbose("localData====${filmList?.size}" + "  fileSize===${it.localTotalSiz}")

                if (filmList != null) {
                    for (i in filmList!!.size - 1 downTo 0) {
                        val uid = filmList?.get(i)?.uid
                        if (uid == multipleDownloadItem.filmEntity?.uid) {
                            // Only the first matching row finds the uid; later passes see it
                            // already removed.
                            filmList?.removeAt(i)
                        }
                    }
                }

                var localSiz: Long = 0
                filmList?.forEach {
                    if (it.movieParentId == multipleDownloadItem.filmEntity?.movieParentId) {
                        if (it.state == 0) {
                            localSiz += it.total
                        } else {
                            localSiz += ((it.downloadPosition / 100.0) * it.total).toLong()
                        }
                    }
                }
                it.localTotalSiz = localSiz
                LogUtils.logVerbose("localData====${filmList?.size}" + "  fileSize===${localSiz}" + "  it.localTotalSiz=${it.localTotalSiz}")
            }
        }
        downloadLiveData.value = list
    }


    /**
     * 下载全部
     */
    fun downloadAll(activity: FragmentActivity, data: List<MultipleDownloadItem>) {
        // Each row with an entity is passed to downloadFilmOrSkip, with 500 ms between calls, so
        // ten rows take about five seconds; rows without an entity are skipped.
        launch(
            block = {
                data.forEach {
                    it.filmEntity?.let { film ->
                        repository.downloadFilmOrSkip(activity, film)
                        delay(500)
                    }
                }
            },
            error = {},
            finally = { downloadUpdateLiveData.postValue(downloadData) }
        )
        // The selection total is reset at once, before the coroutine above finishes.
        selectedTotalSize = 0L
        totalSizeLiveData.postValue(0L)
    }

    /**
     * On failure, the stored row is set to state 1, the value applyDownloadUpdate treats as
     * failed.
     */
    fun startDownload(activity: FragmentActivity, filmEntity: FilmEntity) {
        LogUtils.logInfo("DownloadFragment startDownload == " + filmEntity.toString())
        launch(
            block = { repository.downloadFilm(activity, filmEntity) },
            error = { updateFilmState(activity, filmEntity.uid, 1) },
            finally = {},
            showLoading = false
        )
    }

    fun toggleEditMode() {
        // Edit mode can only be toggled while the list is not empty; leaving edit mode reports
        // action 2.
        if (!emptyState.value!!) {
            if (editMode.value == true) {
                AnalyticsEvents.reportDownloadMainAction(2)
            }
            editMode.value = !editMode.value!!
        }
    }

    /**
     * These flags belong to the class, not an instance, so they are shared by every
     * DownloadViewModel in the process.
     */
    companion object {
        const val TAG = "DownloadViewModel"
        var deleting = AtomicBoolean(false)
        var allowAutoResume = true
        /**
         * Read through getStartDownloadingState and cleared by ResetStartFlag.
         */
        private val startingFlag = AtomicBoolean(false)
        fun startFlag() = startingFlag
        fun getStartDownloadingState() = startingFlag.get()
    }

    fun startSpeedPolling() {
        // The loop has no exit condition and ends only when the coroutine running it is cancelled,
        // which delay observes.
        launch(
            block = {
                while (true) {
                    val total = StorageUtils.getTotalExternalBytes()
                    val free = StorageUtils.getAvailableExternalBytes()
                    val used = total - free
                    // The multiplication stays in Long before the division. For example, total
                    // 64000000000 with free 16000000000 gives used 48000000000 and percent 75.
                    val percent = ((100 * used).toFloat() / total).toInt()
                    speedLiveData.postValue(Triple(used, free, percent))
                    delay(5000)
                }
            },
            error = {},
            finally = {},
            showLoading = false
        )
    }

    /**
     * 暂停下载后，通过downloadDiffLiveData刷新ui
     */
    fun onDownloadStopped(allRunEntity: List<MultipleDownloadItem>?) {
        // updates UI
        if (allRunEntity != null && allRunEntity.size > 0) {
            LogUtils.logTrace("DownloadFragment LiveBusConstant.DOWNLOAD_TASK_STOP 1")
            // Stop events are dropped while initData is rebuilding or a delete is running.
            if (initLoading) return
            LogUtils.logTrace("DownloadFragment LiveBusConstant.DOWNLOAD_TASK_STOP 2")
            if (deleting.get()) return
            LogUtils.logTrace("DownloadFragment LiveBusConstant.DOWNLOAD_TASK_STOP 3")

            allRunEntity.forEach {
                // Every row not in state 0 is marked paused (3); for a row with no entity the safe
                // call leaves nothing to change.
                if (it.filmEntity == null || it.filmEntity?.state != 0) {
                    LogUtils.logTrace("DownloadFragment LiveBusConstant.DOWNLOAD_TASK_STOP 4")
                    it.filmEntity?.state = 3
                }
            }
            LogUtils.logTrace("DownloadFragment LiveBusConstant.DOWNLOAD_TASK_STOP 5 ")
            // Publishes the list the caller passed in, not downloadData.
            downloadDiffLiveData.value = allRunEntity
        }
    }

    fun dispatchDownloadUpdate(context: FragmentActivity, filmEntity: FilmEntity) {
        // Forwards straight to applyDownloadUpdate, so the same guards apply.
        applyDownloadUpdate(context, filmEntity)
    }

    fun fetchAdsState() {
        launch(
            block = {
                when (val res = adsRepository.getAdsState(1077)) {
                    is ResState.Success -> {
                        val payload = res.data
                        if (payload != null) {
                            adsStateLiveData.postValue(payload)
                        }
                    }

                    is ResState.Error -> {
                        LogUtils.logDebug("getVipReportState: ResState.===${res.exception}")
                    }

                    else -> {}
                }
            },
            error = {},
            finally = {},
            showLoading = false,
            showErrorToast = false
        )
    }

    /**
     *  下载
     */
    fun downloadCurrentItem(context: FragmentActivity, data: List<MultipleDownloadItem>) {
        // Acts on the row saved in selectedPosition by the last local-play click.
        if (data.size <= selectedPosition) {
            return
        }
        val selectedItem = data[selectedPosition]
        launch(
            block = { repository.downloadFilm(context, selectedItem.filmEntity!!) },
            error = {},
            finally = {},
            showLoading = false,
            showErrorToast = false
        )
    }

    class IgnoreErrorOne {
        suspend operator fun invoke(e: HandleException) {
        }
    }

    class DelayOneSecond {
        suspend operator fun invoke() {
            // Suspends for one second and then returns.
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

    /**
     * Deletes one row's downloads from the database, the download services and local storage,
     * using the view model's repository and filmList.
     */
    class DeleteFilmDownloads(
        private val item: MultipleDownloadItem,
        private val viewModel: DownloadViewModel,
        private val activity: FragmentActivity
    ) {
        suspend operator fun invoke() {
            // From here on, item is the row's FilmEntity; a row without one deletes nothing.
            val item = item.filmEntity ?: return
            // A standalone film stops its service task when in state 2, cancels any existing group
            // task of its first download record, removes its download rows and film row, and then
            // deletes its file.
            if (item.type == 2) {
                if (item.state == 2) {
                    item.taskId?.let { DownloadService.stopDownload(activity, it) }
                }
                val list =
                    viewModel.repository.getMovieDownloads(activity, item.userId, item.movieId)
                if (list?.isNotEmpty() == true) {
                    // Only the first download record's groupTaskId is checked, and cancel runs
                    // only if the task exists.
                    list[0].groupTaskId?.let { p ->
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
                for (i in viewModel.filmList!!.size - 1 downTo 0) {
                    // Every non-type-2 entry sharing the parent runs the full episode cleanup, so
                    // the cleanup repeats once per matching entry.
                    val filmTemp = viewModel.filmList!![i]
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
                                    downLoadList[0].groupTaskId?.let {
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
                            // The entry is deleted from the database and removed from filmList;
                            // the backward loop keeps the remaining indices valid.
                            val filmEntity = viewModel.filmList!![i]
                            viewModel.repository.deleteFilm(activity, filmEntity)
                            viewModel.filmList!!.removeAt(i)
                        }
                    }
                }
                // Only the clicked item's localPath is deleted, after all the episode work.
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
            // Clears the shared starting flag so getStartDownloadingState reads false.
            Companion.startFlag().set(false)
        }
    }


    private suspend fun ignoreException(e: HandleException) = Unit

    private suspend fun noop() = Unit

    private suspend fun ignoreError(e: HandleException) = Unit

    private suspend fun markFailed(
        e: HandleException,
        ent: FilmEntity,
        vm: DownloadViewModel,
        act: FragmentActivity
    ) {
        // The entity is marked paused in memory and in the database, and the list is reposted; the
        // exception itself is not used.
        ent.state = 3
        vm.updateFilmState(act, ent.uid, 3)
        vm.downloadLiveData.postValue(vm.downloadData)
    }

    private suspend fun noopVoid() = Unit

    private suspend fun ignoreFailure(e: HandleException) = Unit

    private suspend fun noopAction() = Unit

    private suspend fun startDownloadFlow(
        filmEntity: FilmEntity,
        activity: FragmentActivity,
        vm: DownloadViewModel
    ) {
        // For non-type-2 films the stored access time is looked up per episode, for type 2 per
        // movie; when nothing is found, firstAccessTime is sent as null.
        var timeEntity: VipFilmTimeEntity? = if (filmEntity.type != 2) {
            //单集
            AppDatabase.getInstance(activity)
                .vipFilmTimeEntityDao()
                .getVipFilmEpisodeTimeEntity(
                    filmEntity.movieId.toLong(),
                    filmEntity.episodeId.toLong()
                )
        } else {
            //电影
            AppDatabase.getInstance(activity)
                .vipFilmTimeEntityDao()
                .getVipFilmTimeEntity(filmEntity.movieId.toLong())
        }

        var hashedSignature: String? = null
        val signatureHashes =
            SignatureHasher.getSignatureHashes(DqApplication.getInstance(), "SHA1")
        // Only the last hash in the list is kept, with its colons removed; with no hashes,
        // apkSignKey stays null.
        for (signature in signatureHashes) {
            // 获取签名值的SHA1哈希值
            hashedSignature = signature.replace(":", "")
        }

        // The request always sets mode 0 and download true.
        val requestBody = VideoBody(
            episodeId = filmEntity.episodeId,
            movieId = filmEntity.movieId,
            languageId = filmEntity.languageId?.toLong(),
            resolution = filmEntity.resolution,
            mode = 0,
            firstAccessTime = timeEntity?.firstAccessTime,
            apkSignKey = hashedSignature,
            download = true,
        )

        val result =
            vm.filmDetailRepository.getVideoLogin(requestBody)
        when (result) {
            is ResState.Success -> {
                val videoBean = result.data; //单选下载链接
                if (videoBean != null) {
                    LogUtils.logVerbose("startDownload====" + videoBean.isPreview)
                    // A preview result starts no download: the entity goes to filmEntityLiveData
                    // and is marked paused. A full result hands videoUrl to DownloadService, and
                    // null data does nothing.
                    if (videoBean.isPreview == true) {
                        vm.filmEntityLiveData.postValue(filmEntity)
                        filmEntity.state = 3
                        vm.updateFilmState(
                            activity, filmEntity.uid, 3
                        )
                        vm.downloadLiveData.postValue(vm.downloadData)
                    } else {
                        DownloadService.startDownload(activity, videoBean.videoUrl!!, filmEntity)
                    }
                }
            }

            is ResState.Error -> {
                LogUtils.logDebug("loadProjectTree: ResState.===" + result.exception)
                // On error, the message is shown and the film is marked paused in memory and in
                // the database before the list is reposted.
                vm.toastStr.postValue(result.exception.msg)
                filmEntity.state = 3
                vm.updateFilmState(activity, filmEntity.uid, 3)
                vm.downloadLiveData.postValue(vm.downloadData)
            }
        }
    }

    private suspend fun downloadSelectedEntity(
        item: MultipleDownloadItem,
        vm: DownloadViewModel,
        act: FragmentActivity
    ) {
        val fe = item.filmEntity ?: return
        val uid = fe.uid
        // The row is reloaded by uid; when it is found, its stored playback positions are copied
        // onto the row's entity, and otherwise nothing is posted.
        val itemEntity = vm.repository.loadFilmEntity(act, uid)
        if (itemEntity != null) {
            item.filmEntity?.playingPosition = itemEntity.playingPosition
            item.filmEntity?.progressPosition = itemEntity.progressPosition
            vm.playbackSyncLiveData.postValue(true)
        }
    }
}
