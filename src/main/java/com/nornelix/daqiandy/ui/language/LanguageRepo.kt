package com.nornelix.daqiandy.ui.language

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.FilmService
import com.nornelix.daqiandy.bean.FilmLanguageBean
import com.nornelix.daqiandy.bean.FilmLanguageItemBean

class LanguageRepo : BaseRepository() {
    private val mService = HttpManager.instance.getService(FilmService::class.java)

    /** A page of premium films (rows of FilmLanguageItem), the list the premium film screen pages through. */
    suspend fun getFilmLanguageList(params: HashMap<String, String>): ResState<FilmLanguageItemBean> =
        executeResp(mService.getPremiumFilmItem(params))

    /** The languages films are grouped by. */
    suspend fun getLanguages(params: HashMap<String, String>): ResState<List<FilmLanguageBean>> =
        executeResp(mService.getFilmLanguageList(params))

    /** A page of the films in one language. */
    suspend fun getListByLanguage(params: HashMap<String, String>): ResState<FilmLanguageItemBean> =
        executeResp(mService.getFilmLanguageItem(params))
}
