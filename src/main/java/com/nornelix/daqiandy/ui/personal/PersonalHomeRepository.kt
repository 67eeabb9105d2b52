/*
 * Wraps PersonalService calls so callers receive ResState results, and every method hands the
 * result of the matching service call to executeResp, inherited from BaseRepository, without
 * adding logic of its own.
 */
package com.nornelix.daqiandy.ui.personal

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.PersonalService
import com.nornelix.daqiandy.bean.FilmUserStateBean
import com.nornelix.daqiandy.bean.PersonalLikeBean
import com.nornelix.daqiandy.requestBody.FilmUserStateBody
import com.nornelix.daqiandy.requestBody.LikeDeleteBody
import com.nornelix.daqiandy.requestBody.PersonalLikeBody
import java.util.HashMap

class PersonalHomeRepository : BaseRepository() {
    /**
     * Looked up once per repository instance at construction and shared by every method below.
     */
    private val mService = HttpManager.getInstance().getService(PersonalService::class.java)
    /**
     * The service call is evaluated as the argument before executeResp runs, so executeResp
     * receives only its outcome.
     */
    suspend fun setFilmHate(body: PersonalLikeBody): ResState<String> {
        return executeResp(mService.setFilmHate(body))
    }

    /**
     * The map reaches the service unchanged, and this repository adds no keys of its own.
     */
    suspend fun getLikeList(map: HashMap<String, String>): ResState<PersonalLikeBean> {
        return executeResp(mService.getLikeList(map))
    }

    suspend fun getLikeState(body: PersonalLikeBody): ResState<Int> {
        return executeResp(mService.getLikeState(body))
    }

    suspend fun getHistoryList(map: HashMap<String, String>): ResState<PersonalLikeBean> {
        return executeResp(mService.getHistoryList(map))
    }

    suspend fun getLibList(map: HashMap<String, String>): ResState<PersonalLikeBean> {
        return executeResp(mService.getLibList(map))
    }

    /**
     * Takes a LikeDeleteBody, while cancelFilmLike takes the same PersonalLikeBody as setFilmLike
     * and setFilmHate.
     */
    suspend fun deleteFilmLike(body: LikeDeleteBody): ResState<String> {
        return executeResp(mService.deleteFilmLike(body))
    }

    suspend fun getFilmUserState(body: FilmUserStateBody): ResState<FilmUserStateBean> {
        return executeResp(mService.getFilmUserState(body))
    }

    suspend fun cancelFilmLike(body: PersonalLikeBody): ResState<String> {
        return executeResp(mService.cancelFilmLike(body))
    }

    suspend fun setFilmLike(body: PersonalLikeBody): ResState<String> {
        return executeResp(mService.setFilmLike(body))
    }
}
