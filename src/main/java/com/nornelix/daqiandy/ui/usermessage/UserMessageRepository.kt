package com.nornelix.daqiandy.ui.usermessage

import app.api.FilmApi
import com.nornelix.base.BaseResp
import com.nornelix.daqiandy.bean.NameCommendList
import network.ApiClient
import okhttp3.RequestBody
import repository.ApiResult
import repository.BaseRepository

class UserMessageRepository : BaseRepository() {
    val apiService: FilmApi = ApiClient.getInstance().create(
        FilmApi::class.java
    )

    /**
     * Passes the code to getUserInvitationCode; the response is cast to BaseResp with nullable
     * data before executeResp wraps it.
     */
    suspend fun requestMessage(code: String): ApiResult<String> {
        return executeResp(apiService.getUserInvitationCode(code) as BaseResp<String?>)
    }

    suspend fun fetchMessages(): ApiResult<String> {
        return executeResp(apiService.skipSetUserInitProfile() as BaseResp<String?>)
    }

    /**
     * Sends body to updateUserProfile.
     */
    suspend fun fetchNameCommendList(body: RequestBody): ApiResult<NameCommendList> {
        return executeResp(apiService.updateUserProfile(body) as BaseResp<NameCommendList?>)
    }
}
