/*
 * Wraps the two FilmService calls behind the actor page, and BaseRepository's executeResp turns
 * each response into a ResState. Ids and paging numbers are sent as strings.
 */
package com.nornelix.daqiandy.ui.charactertopic

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.FilmService
import com.nornelix.daqiandy.bean.FilmWorkerInfoBean
import com.nornelix.daqiandy.bean.FilmWorkerWorkBean

/** An actor's basic info and the films they worked on. */
class CharacterTopicRepository : BaseRepository() {

    private val mService: FilmService = HttpManager.getInstance().getService(FilmService::class.java)

    suspend fun getFilmWorkerInfo(id: Long): ResState<FilmWorkerInfoBean> {
        return executeResp(mService.getFilmWorkerInfo(id.toString()))
    }

    suspend fun getWorks(id: Long, page: Int, size: Int): ResState<FilmWorkerWorkBean> {
        // For the first page of 50, the map holds movieWorkerId set to the id, page set to 1 and
        // size set to 50.
        val params = HashMap<String, String>()
        params["movieWorkerId"] = id.toString()
        params["page"] = page.toString()
        params["size"] = size.toString()
        return executeResp(mService.getWorks(params))
    }
}
