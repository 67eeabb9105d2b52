package com.nornelix.daqiandy.ui.filter

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.FilmService

/** The filter/search message: the search tip text shown in the home top bar. */
class FilterRepository : BaseRepository() {
    private val service = HttpManager.getInstance().getService(FilmService::class.java)

    suspend fun fetchMessage(): ResState<String> {
        return executeResp(service.getSearchTips())
    }
}
