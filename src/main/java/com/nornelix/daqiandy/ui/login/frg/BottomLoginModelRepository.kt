package com.nornelix.daqiandy.ui.login.frg

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.bean.User
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.requestBody.EmailLoginBody
import com.nornelix.daqiandy.requestBody.SendEmailCodeBody

/** E-mail sign-in from the bottom login sheet: send the code, then log in with it. */
class BottomLoginModelRepository : BaseRepository() {
    private val mService = HttpManager.instance.getService(UserService::class.java)

    suspend fun sendEmailLoginCode(body: SendEmailCodeBody): ResState<String> = executeResp(mService.sendLoginEmailCode(body))

    suspend fun loginEmail(body: EmailLoginBody): ResState<User> = executeResp(mService.sendLoginEmailCode(body))
}
