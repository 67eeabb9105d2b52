/*
 * Submits a feedback form body through one of two UserService endpoints, submitQuestion or
 * submitQuestion1, and wraps the reply via executeResp in a ResState<String>.
 */
package com.nornelix.daqiandy.ui.question

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.UserService
import okhttp3.RequestBody

class FeedbackRepository : BaseRepository() {
    private val mService = HttpManager.instance.getService(UserService::class.java)

    suspend fun feedbackWithLogin(body: RequestBody): ResState<String> = executeResp(mService.submitQuestion(body))

    suspend fun feedbackWithoutLogin(body: RequestBody): ResState<String> = executeResp(mService.submitQuestion1(body))
}
