/*
 * Wraps the two film-rank calls of FilmService. Each method passes the caller's query map straight
 * to the service and returns the result through BaseRepository's executeResp, which gives the
 * ResState that FilmRankViewModel matches on.
 */
package com.nornelix.daqiandy.ui.filmrank

import app.api.FilmService
import com.nornelix.base.ResState
import com.nornelix.base.BaseRepository
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.bean.FilmTag
import com.nornelix.daqiandy.bean.FilmTagRankBean
import java.util.HashMap

class FilmRankRepository : BaseRepository() {
    private val apiService: FilmService = HttpManager.instance.getService(FilmService::class.java)

    /**
     * Both calls take the query map the view model builds and return the wrapped ResState.
     */
    suspend fun fetchTag(map: HashMap<String, String>): ResState<FilmTag> {
        return executeResp(apiService.getMovieTypeTagRank(map))
    }

    suspend fun fetchRankList(params: HashMap<String, String>): ResState<List<FilmTagRankBean>> {
        return executeResp(apiService.getMovieTagRank(params))
    }

}
