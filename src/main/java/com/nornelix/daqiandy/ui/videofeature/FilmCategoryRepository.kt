/*
 * Fetches film category data over the network through FilmService. Each raw response is handed to
 * executeResp from BaseRepository, so callers get a ResState.
 */
package com.nornelix.daqiandy.ui.videofeature

import com.nornelix.base.bean.User
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.FilmCategoryBean
import com.nornelix.daqiandy.bean.FilmCategoryContentBean
import com.nornelix.base.http.HttpManager
import com.nornelix.base.ResState
import com.nornelix.base.BaseRepository
import app.api.FilmService
import com.nornelix.base.utils.AppInfoUtils

class FilmCategoryRepository : BaseRepository() {

    /**
     * The service is obtained once for each repository instance.
     */
    private val api: FilmService = HttpManager.instance.getService(FilmService::class.java)

    suspend fun fetchFilmContent(map: HashMap<String, String>):
            ResState<FilmCategoryContentBean> {
        return executeResp(api.getCategoryContent(map))
    }

    /**
     * The privacy lock status, privacy rating and market channel are read again on every call, so
     * each request carries their current values. The fixed 1 is passed unchanged.
     */
    suspend fun fetchFilmCategory(id: String): ResState<FilmCategoryBean> {
        val userPrivacyLockStatus = User.getUserPrivacyLockStatus()
        val userPrivacyRating = User.getUserPrivacyRating()
        val channelNo = AppInfoUtils.getMarketChannel(DqApplication.getInstance())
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
