package com.nornelix.daqiandy.ui.language

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.FilmService
import com.nornelix.daqiandy.bean.FilmLanguageItemBean

class LanguageRepo : BaseRepository() {
    private val mService = HttpManager.instance.getService(FilmService::class.java)

    /** A page of premium films (rows of FilmLanguageItem), the list the premium film screen pages through. */
    suspend fun getFilmLanguageList(params: HashMap<String, String>): ResState<FilmLanguageItemBean> =
        executeResp(mService.getPremiumFilmItem(params))
}
