/*
 * Wraps user and VIP network calls in ResState results. Each suspend method calls one service
 * method and hands its return value to executeResp, inherited from BaseRepository. The methods
 * share only the two service fields and need no particular call order.
 */
package com.nornelix.daqiandy.ui.mine

import com.nornelix.base.BaseRepository
import com.nornelix.base.BaseResp
import com.nornelix.base.ResState
import com.nornelix.base.bean.User
import com.nornelix.base.bean.UserDetailMsgBean
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.api.VipService
import com.nornelix.daqiandy.bean.BuyVipTipContentBean
import com.nornelix.daqiandy.requestBody.OneKeyBody
import com.nornelix.daqiandy.requestBody.PersonalSettingBody

class MineRepository : BaseRepository() {
    /**
     * Both services are fetched from the HttpManager singleton when the repository is constructed,
     * not on each call.
     */
    private val mService = HttpManager.getInstance().getService(UserService::class.java)
    private val mVipService = HttpManager.getInstance().getService(VipService::class.java)

    /**
     * 个人中心-设置偏好
     */
    suspend fun setPersonalSettingLib(body: PersonalSettingBody): ResState<String> {
        return executeResp(mService.setPersonalSettingLib(body))
    }

    /**
     * Takes the same body type as setPersonalSettingLib but sends it to a different service
     * endpoint.
     */
    suspend fun setPersonalSettingLike(body: PersonalSettingBody): ResState<String> {
        return executeResp(mService.setPersonalSettingLike(body))
    }

    suspend fun setPersonalSettingHistory(body: PersonalSettingBody): ResState<String> {
        return executeResp(mService.setPersonalSettingHistory(body))
    }

    /**
     * 获取用户信息
     */
    suspend fun getUserProfile(): ResState<UserDetailMsgBean> {
        return executeResp(mService.getUserProfile())
    }

    /**
     * 一键登录
     */
    suspend fun onnKeyLogin(oneKeyBody: OneKeyBody): ResState<User> {
        // Passes the one-key login body through unchanged; the result carries a User.
        return executeResp(mService.oneKeyLogin(oneKeyBody))
    }

    /**
     * 登录bug弹窗内容
     */
    suspend fun getLoginBugVipTipContent(): ResState<BuyVipTipContentBean> {
        // Unlike the other methods, this one uses the VIP service.
        return executeResp(mVipService.getLoginBugVipTipContent())

    }
}
