/*
 * Turns each library request into a ResState through executeResp, all against one FilmService.
 * There are two removal calls: deleteLibrary takes entry ids, and removeLibrary takes the same
 * state body that getLibraryState uses. States can be fetched for a list of films or for one.
 */
package com.nornelix.daqiandy.ui.filmlibrary

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.FilmService
import com.nornelix.daqiandy.bean.FilmLibraryBean
import com.nornelix.daqiandy.bean.LibraryStateBean
import com.nornelix.daqiandy.requestBody.LibraryAddBody
import com.nornelix.daqiandy.requestBody.LibraryBody
import com.nornelix.daqiandy.requestBody.LibraryDeleteBody
import com.nornelix.daqiandy.requestBody.LibraryStateBody
import com.nornelix.daqiandy.requestBody.LibraryStateListBody

/** The user's film library: list, add, remove by movie id or delete by entry ids, and library states. */
class FilmLibraryRepository : BaseRepository() {
    private val mService = HttpManager.instance.getService(FilmService::class.java)

    suspend fun getFilmLibrary(body: LibraryBody): ResState<FilmLibraryBean> = executeResp(mService.getFilmLibrary(body))

    suspend fun addLibrary(body: LibraryAddBody): ResState<String> = executeResp(mService.addFilmLibrary(body))

    /** Deletes library entries by their ids (the library list's edit mode). */
    suspend fun deleteLibrary(body: LibraryDeleteBody): ResState<String> = executeResp(mService.deleteFilmLibrary(body))

    /**
     * Removes by the state body, the same kind getLibraryState takes, not by entry ids.
     */
    suspend fun removeLibrary(body: LibraryStateBody): ResState<String> = executeResp(mService.deleteFilmLibraryState(body))

    /**
     * Fetches the states of several films in one request, returned as a list.
     */
    suspend fun getLibraryStateList(body: LibraryStateListBody): ResState<List<LibraryStateBean>> =
        executeResp(mService.getFilmLibraryStateList(body))

    suspend fun getLibraryState(body: LibraryStateBody): ResState<LibraryStateBean> = executeResp(mService.getFilmLibraryState(body))
}
