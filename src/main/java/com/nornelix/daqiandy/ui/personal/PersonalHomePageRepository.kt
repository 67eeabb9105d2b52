/*
 * Loads a user's profile, either by a bare uid or through a request body, and posts follow
 * requests. Each suspend method awaits one PersonalService call and hands its BaseResp to the
 * inherited executeResp, whose ResState is returned to the caller unchanged.
 */
package com.nornelix.daqiandy.ui.personal

import com.nornelix.base.BaseRepository
import com.nornelix.base.BaseResp
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.PersonalService
import com.nornelix.daqiandy.bean.PersonalInfoBean
import com.nornelix.daqiandy.requestBody.PersonalAttentionBody
import com.nornelix.daqiandy.requestBody.PersonalInfoBody

class PersonalHomePageRepository : BaseRepository() {
    /**
     * The service is fetched once per repository instance from the shared HttpManager and reused
     * by all three methods.
     */
    private val mService: PersonalService =
        HttpManager.getInstance().getService(PersonalService::class.java)

    suspend fun setPersonalAttention(
        body: PersonalAttentionBody,
    ): ResState<String> {
        val resp: BaseResp<String> = mService.setPersonalAttention(body)
        return executeResp(resp)
    }

    suspend fun queryNotLoginPersonalInfo(uid: Long): ResState<PersonalInfoBean> {
        val resp: BaseResp<PersonalInfoBean> = mService.queryNotLoginPersonalInfo(uid)
        return executeResp(resp)
    }

    suspend fun queryPersonalInfo(
        personalInfoBody: PersonalInfoBody,
    ): ResState<PersonalInfoBean> {
        val resp: BaseResp<PersonalInfoBean> = mService.queryPersonalInfo(personalInfoBody)
        return executeResp(resp)
    }
}
