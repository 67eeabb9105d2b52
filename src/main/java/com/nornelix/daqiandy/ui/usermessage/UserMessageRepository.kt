/*
 * Wraps three FilmApi calls as suspend functions that pass each raw BaseResp to the inherited
 * executeResp and return the ResState it produces.
 */
package com.nornelix.daqiandy.ui.usermessage

import app.api.FilmApi
import com.nornelix.base.BaseResp
import com.nornelix.daqiandy.bean.NameCommendList
import com.nornelix.base.http.HttpManager
import okhttp3.RequestBody
import com.nornelix.base.ResState
import com.nornelix.base.BaseRepository

class UserMessageRepository : BaseRepository() {
    /**
     * Looked up once from the HttpManager singleton when the repository is built, so all three
     * requests share this service.
     */
    val apiService: FilmApi = HttpManager.instance.getService(
        FilmApi::class.java
    )

    suspend fun requestMessage(code: String): ResState<String> {
        // Only the BaseResp part of each cast is checked at runtime, because the type argument is
        // erased.
        return executeResp(apiService.getUserInvitationCode(code) as BaseResp<String>)
    }

    suspend fun fetchMessages(): ResState<String> {
        return executeResp(apiService.skipSetUserInitProfile() as BaseResp<String>)
    }

    suspend fun fetchNameCommendList(body: RequestBody): ResState<NameCommendList> {
        return executeResp(apiService.updateUserProfile(body) as BaseResp<NameCommendList>)
    }
}
