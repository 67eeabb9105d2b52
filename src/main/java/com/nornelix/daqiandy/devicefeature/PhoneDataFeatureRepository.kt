/*
 * Exposes five suspend calls to a PhoneDataFeatureService obtained from HttpManager, each passing
 * the service's response through the inherited executeResp to return a ResState.
 */
package com.nornelix.daqiandy.devicefeature

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.bean.InitAinitBean
import com.nornelix.daqiandy.bean.InviteAttributionBody

import java.util.HashMap

class PhoneDataFeatureRepository : BaseRepository() {
    /**
     * Looked up once when the repository is built, then reused by every method.
     */
    private var mService: PhoneDataFeatureService = HttpManager.instance.getService(PhoneDataFeatureService::class.java)

    suspend fun appFirstInstallInit(params: HashMap<String, String>) : ResState<String> {
        return executeResp(mService.appFirstInstallInit(params))
    }

    suspend fun postInviteAttribution(inviteAttributionBody: InviteAttributionBody): ResState<String>  {
        return executeResp(mService.postInviteAttribution(inviteAttributionBody))
    }

    /**
     * Only this call and updatePhoneFeature carry an InitAinitBean payload; the others carry a
     * String.
     */
    suspend fun regionCheck(params: HashMap<String, String>) : ResState<InitAinitBean> {
        return executeResp(mService.regionCheck(params))
    }

    suspend fun regionCheckWhiteList(params: HashMap<String, String>) : ResState<String> {
        return executeResp(mService.regionCheckWhiteList(params))
    }

    /**
     * Backed by the service method aninit.
     */
    suspend fun updatePhoneFeature(params: HashMap<String, String>) : ResState<InitAinitBean> {
        return executeResp(mService.aninit(params))
    }

}
