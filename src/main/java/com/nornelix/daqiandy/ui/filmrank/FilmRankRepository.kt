package com.nornelix.daqiandy.ui.filmrank

import app.api.FilmService
import app.data.ApiResult
import app.data.BaseRepository
import app.network.ApiClient
import com.nornelix.daqiandy.bean.FilmTag
import com.nornelix.daqiandy.bean.FilmTagRankBean
import java.util.HashMap

class FilmRankRepository : BaseRepository() {
    private val apiService: FilmService = ApiClient.getInstance().create(FilmService::class.java)

    /**
     * Both calls take the query map the view model builds and return the wrapped ApiResult.
     */
    suspend fun fetchTag(map: HashMap<String, String>): ApiResult<FilmTag> {
        return executeResp(apiService.getMovieTypeTagRank(map))
    }

    suspend fun fetchRankList(params: HashMap<String, String>): ApiResult<List<FilmTagRankBean>> {
        return executeResp(apiService.getMovieTagRank(params))
    }

}
