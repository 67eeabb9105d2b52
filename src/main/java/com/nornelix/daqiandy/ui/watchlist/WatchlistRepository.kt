/*
 * Loads and changes watchlist data. The collection and library lists, and adding or deleting a
 * collection, go through UserService with typed request bodies, while a guest's lists go through
 * FilmApi. Every method is a suspend function that hands its service call's result to
 * BaseRepository's executeResp, and the caller receives a ResState.
 */
package com.nornelix.daqiandy.ui.watchlist

import app.api.FilmApi
import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.bean.WatchCollectionBean
import com.nornelix.daqiandy.bean.WatchLibBean
import com.nornelix.daqiandy.requestBody.CollectionStateBody
import com.nornelix.daqiandy.requestBody.WatchLibListBody

class WatchlistRepository : BaseRepository() {
    /**
     * Created eagerly along with the repository, unlike filmApi, which is only built on the first
     * guest call.
     */
    private var mService: UserService = HttpManager.instance.getService(UserService::class.java)
    suspend fun getWatchCollectionList(body: WatchLibListBody): ResState<WatchCollectionBean> = executeResp(mService.getWatchCollectionList(body))
    suspend fun getWatchLibList(body: WatchLibListBody): ResState<WatchLibBean> = executeResp(mService.getWatchLibList(body))
    suspend fun addCollection(body: CollectionStateBody): ResState<String> = executeResp(mService.addCollection(body))
    suspend fun deleteCollection(body: CollectionStateBody): ResState<String> = executeResp(mService.deleteCollection(body))

    // A guest's lists: the same rank paths as GET with the filters as query parameters.
    private val filmApi: FilmApi by lazy { HttpManager.instance.getService(FilmApi::class.java) }
    /**
     * Takes a loose map rather than a WatchLibListBody, so key names and value types are not
     * checked here and must match what the rank query expects.
     */
    suspend fun getGuestCollections(params: HashMap<String, Any?>): ResState<WatchCollectionBean> = executeResp(filmApi.getCollectionRankByQuery(params))
    suspend fun getGuestWatchLibs(params: HashMap<String, Any?>): ResState<WatchLibBean> = executeResp(filmApi.getMovieLibraryRankByQuery(params))
}
