package com.nornelix.daqiandy.ui.videofeature

import com.nornelix.base.bean.User
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.FilmCategoryBean
import com.nornelix.daqiandy.bean.FilmCategoryContentBean
import network.ApiClient
import repository.ApiResult
import repository.BaseRepository
import app.api.FilmService
import utils.AppUtils

class FilmCategoryRepository : BaseRepository() {

    private val api: FilmService = ApiClient.getInstance().create(FilmService::class.java)

    suspend fun fetchFilmContent(map: HashMap<String, String>):
            ApiResult<FilmCategoryContentBean> {
        return executeResp(api.getCategoryContent(map))
    }

    /**
     * Privacy lock status, privacy rating and market channel are read again on each call, so every
     * request carries the current values.
     */
    suspend fun fetchFilmCategory(id: String): ApiResult<FilmCategoryBean> {
        val userPrivacyLockStatus = User.getUserPrivacyLockStatus()
        val userPrivacyRating = User.getUserPrivacyRating()
        val channelNo = AppUtils.getMarketChannel(DqApplication.getInstance())
        return executeResp(
            api.getCategoryById(
                id, 1,
                userPrivacyLockStatus,
                userPrivacyRating,
                channelNo
            )
        )
    }

}
