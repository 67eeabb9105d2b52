/*
 * Drives the watchlist sheet, which shows library rows (WatchLib) or collection rows
 * (WatchCollection). loadPage fetches a page from the logged-in or guest endpoint, keeps the rows
 * in libs or collections, and posts them with the paging and refresh results. A tap toggles a row
 * optimistically: the row is changed and posted at once, then the add or remove request is sent.
 * On an error the old value is restored and posted again. initType should be called first, because
 * type picks the endpoints and the screen onStartClick opens.
 */
package com.nornelix.daqiandy.ui.watchlist

import android.content.Intent
import com.nornelix.daqiandy.ui.collection.CollectionActivity
import com.nornelix.daqiandy.ui.filmlibrary.FilmLibraryActivity
import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.User
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.WatchCollection
import com.nornelix.daqiandy.bean.WatchLib
import com.nornelix.daqiandy.commonmodel.LoginModelModel
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.daqiandy.enum_.RefreshAndMore
import com.nornelix.daqiandy.requestBody.CollectionStateBody
import com.nornelix.daqiandy.requestBody.LibraryAddBody
import com.nornelix.daqiandy.requestBody.LibraryStateBody
import com.nornelix.daqiandy.requestBody.WatchLibListBody
import com.nornelix.daqiandy.ui.filmlibrary.FilmLibraryRepository

/**
 * The watchlist sheet: the library rank ("more to watch") or the collection rank, a page at a
 * time; a tap adds the film to the library / the collection to the favourites, or takes it out.
 */
class WatchlistViewModel : BaseViewModel() {
    /** A list to show where the rows from [position] changed. */
    data class LoadData<T>(val data: List<T>, val position: Int)

    private val repository by lazy { WatchlistRepository() }
    private val libraryRepository by lazy { FilmLibraryRepository() }

    /**
     * Library by default; initType sets it before the first load.
     */
    private var type = WatchlistActivity.TYPE_LIBRARY
    /**
     * The last page that loaded successfully; loadMore asks for the page after it.
     */
    private var page = 1
    /**
     * Sent as the request size and compared with the row count to detect the last page.
     */
    private val pageSize = 12
    /**
     * The row tapped last, read back by the screen through getSelectedPosition.
     */
    private var selectedPosition = 0
    /**
     * Every loaded row in order; taps change these same objects in place.
     */
    private val libs = mutableListOf<WatchLib>()
    private val collections = mutableListOf<WatchCollection>()

    /**
     * The key is the RefreshAndMore name of the load (refresh or more); the value says whether the
     * load worked.
     */
    private val refreshState = MutableLiveData<Map<String, Boolean>>()
    private val libList = MutableLiveData<List<WatchLib>>()
    /**
     * Holds only the rows of a later library page, with the index where they start.
     */
    private val libMoreData = MutableLiveData<LoadData<WatchLib>>()
    private val noMoreData = MutableLiveData<Boolean>()
    private val libItemUpdate = MutableLiveData<List<WatchLib>>()
    /**
     * Set to true on each add; nothing here resets it.
     */
    private val showStart = MutableLiveData<Boolean>()
    private val collectionList = MutableLiveData<List<WatchCollection>>()
    /**
     * Carries the collection list with a position; clicks post to it only to undo a failed tap.
     */
    private val collectionLoadData = MutableLiveData<LoadData<WatchCollection>>()
    private val collectionItemUpdate = MutableLiveData<List<WatchCollection>>()

    fun getRefreshState(): LiveData<Map<String, Boolean>> = refreshState
    fun getLibList(): LiveData<List<WatchLib>> = libList
    fun getLibMoreData(): LiveData<LoadData<WatchLib>> = libMoreData
    fun getNoMoreData(): LiveData<Boolean> = noMoreData
    fun getLibItemUpdate(): LiveData<List<WatchLib>> = libItemUpdate
    fun getShowStart(): LiveData<Boolean> = showStart
    fun getCollectionList(): LiveData<List<WatchCollection>> = collectionList
    fun getCollectionLoadData(): LiveData<LoadData<WatchCollection>> = collectionLoadData
    fun getCollectionItemUpdate(): LiveData<List<WatchCollection>> = collectionItemUpdate
    fun getSelectedPosition(): Int = selectedPosition

    /** Sets the list shown ([WatchlistActivity.TYPE_LIBRARY] or TYPE_COLLECTION) and loads its first page. */
    fun initType(type: Int) {
        this.type = type
        // A null key means the first load posts no refresh state.
        loadPage(1, null)
    }

    fun refresh() = loadPage(1, RefreshAndMore.STATE_REFRESH.name)

    /**
     * Example: after page 2 has loaded this requests page 3. page becomes 3 only if that load
     * works, so a failed loadMore asks for page 3 again.
     */
    fun loadMore() = loadPage(page + 1, RefreshAndMore.STATE_MORE.name)

    /** The sheet closes; nothing is pending beyond the adds and removals already sent. */
    fun onCloseClick() {}

    /** The start button (shown once something was added): goes on to the list that was filled, the library or the collections. */
    fun onStartClick() {
        val context = DqApplication.getInstance()
        val screen = if (type == WatchlistActivity.TYPE_LIBRARY) FilmLibraryActivity::class.java else CollectionActivity::class.java
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context,
        // not an activity.
        context.startActivity(Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Adds the film at [position] to the library, or removes it when it is there. */
    fun onLibItemClick(activity: Activity, position: Int) {
        // A guest is sent to the one-key login, and the tap changes nothing.
        if (!isLogin()) {
            LoginModelModel.getInstance().oneKeyLogin(activity)
            return
        }
        val item = libs.getOrNull(position) ?: return
        val movieId = item.id?.toString() ?: return
        // A null exists counts as not in the library, so the tap adds the film.
        val add = item.exists != true
        selectedPosition = position
        item.exists = add
        // toList hands observers a snapshot, so later in-place edits of libs do not change a list
        // already posted; value is set directly because this runs on the click's thread.
        libItemUpdate.value = libs.toList()
        if (add) showStart.value = true
        val packageName = AppInfoUtils.getPackageName(activity)
        launch({
            // The request goes out after the row has already been flipped and shown.
            val res = if (add) libraryRepository.addLibrary(LibraryAddBody(movieId, packageName))
            else libraryRepository.removeLibrary(LibraryStateBody(movieId, packageName))
            if (res is ResState.Error) {
                toastStr.postValue(res.exception.msg)
                // On an error result the flip is undone and the whole list is posted again through
                // libList.
                item.exists = !add
                libList.postValue(libs.toList())
            }
        }, {
            // The second block given to launch undoes the flip in the same way.
            item.exists = !add
            libList.postValue(libs.toList())
        })
    }

    /** Adds the collection at [position] to the favourites (status 1), or removes it. */
    fun onCollectionItemClick(activity: Activity, position: Int) {
        if (!isLogin()) {
            LoginModelModel.getInstance().oneKeyLogin(activity)
            return
        }
        val item = collections.getOrNull(position) ?: return
        // A row missing targetId or targetType returns here, before anything is changed.
        val body = CollectionStateBody(item.targetId ?: return, item.targetType?.toString() ?: return)
        // The exact old status is kept, so an undo restores it even when it was neither 1 nor 0.
        val oldStatus = item.status
        // Any status other than 1, null included, means the tap adds; a removal sets status 0.
        val add = item.status != 1
        selectedPosition = position
        item.status = if (add) 1 else 0
        collectionItemUpdate.value = collections.toList()
        if (add) showStart.value = true
        launch({
            val res = if (add) repository.addCollection(body) else repository.deleteCollection(body)
            if (res is ResState.Error) {
                toastStr.postValue(res.exception.msg)
                item.status = oldStatus
                // The undo goes through collectionLoadData with the tapped position.
                collectionLoadData.postValue(LoadData(collections.toList(), position))
            }
        }, {
            item.status = oldStatus
            collectionLoadData.postValue(LoadData(collections.toList(), position))
        })
    }

    /** Loads [page]; [key] (STATE_REFRESH / STATE_MORE) names the result posted to the refresh state. */
    private fun loadPage(page: Int, key: String?) {
        launch({
            // Both branches return the page's rows, so the shared code below can judge the paging.
            val rows: List<Any> = if (type == WatchlistActivity.TYPE_LIBRARY) {
                val res = if (isLogin()) repository.getWatchLibList(body(page)) else repository.getGuestWatchLibs(guestParams(page))
                // An error result is thrown so it reaches the error block below, with its message.
                if (res is ResState.Error) throw res.exception
                val rows = (res as ResState.Success).data?.rows.orEmpty()
                // Page 1 replaces the list and a later page appends to it. Example: with 12 rows
                // held, page 2 brings 5, so LoadData(those 5, 12) is posted.
                if (page == 1) {
                    libs.clear()
                    libs.addAll(rows)
                    libList.postValue(libs.toList())
                } else {
                    val start = libs.size
                    libs.addAll(rows)
                    libMoreData.postValue(LoadData(rows, start))
                }
                rows
            } else {
                val res = if (isLogin()) repository.getWatchCollectionList(body(page)) else repository.getGuestCollections(guestParams(page))
                if (res is ResState.Error) throw res.exception
                val rows = (res as ResState.Success).data?.rows.orEmpty()
                // Collections post the whole list on every page, not just the new rows.
                if (page == 1) collections.clear()
                collections.addAll(rows)
                collectionList.postValue(collections.toList())
                rows
            }
            // The page is recorded only after a load succeeds, so a failure leaves it where it
            // was.
            this@WatchlistViewModel.page = page
            // Example: 5 rows is less than 12, so there is no more data. A full page of 12 keeps
            // loading on, even if the next page turns out empty.
            noMoreData.postValue(rows.size < pageSize)
            key?.let { refreshState.postValue(mapOf(it to true)) }
        }, {
            toastStr.postValue(it.msg)
            // The refresh or load-more indicator is told that the load failed.
            key?.let { k -> refreshState.postValue(mapOf(k to false)) }
        })
    }

    /**
     * The logged-in query: the page, the size and the privacy lock mode.
     */
    private fun body(page: Int) = WatchLibListBody(page = page, size = pageSize, mode = User.getUserPrivacyLockStatus())

    /** A guest's query, as the Mine tab sends it for the same rank lists. */
    private fun guestParams(page: Int): HashMap<String, Any?> {
        val params: HashMap<String, Any?> = HashMap()
        // clientType is the fixed string shown. rating and secure go in only when present, each
        // turned into a whole number and then a string.
        params["clientType"] = "1"
        params["page"] = page
        params["size"] = pageSize
        params["mode"] = User.getUserPrivacyLockStatus()
        User.getUserPrivacyRating()?.let {
            params["rating"] = it.toInt().toString()
        }
        PhoneDataFeatureManager.getInstance().getSecureMode()?.let {
            params["secure"] = it.toInt().toString()
        }
        // The app market is read through the application context.
        params["appMarket"] = AppInfoUtils.getAppMarket(DqApplication.getInstance())
        return params
    }
}
