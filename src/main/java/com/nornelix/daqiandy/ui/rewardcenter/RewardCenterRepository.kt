/*
 * Gives callers suspend functions for server calls, each a one-line pass-through. Every function
 * calls the matching service method and hands its result to executeResp from BaseRepository. Two
 * services come from HttpManager: the reward centre API, fetched when the repository is built, and
 * the task reward API, fetched on the first invite-config call.
 */
package com.nornelix.daqiandy.ui.rewardcenter

import com.nornelix.base.BaseRepository
import com.nornelix.base.http.HttpManager
import app.api.TaskRewardApi
import com.nornelix.daqiandy.api.RewardCenterApi
import com.nornelix.daqiandy.requestBody.PushOneMessageBody
import com.nornelix.daqiandy.requestBody.RewardCenterTaskBody
import com.nornelix.daqiandy.requestBody.RewardTaskVideoAdsBody
import com.nornelix.daqiandy.requestBody.TaskScreenBody

class RewardCenterRepository: BaseRepository() {
    private var mService = HttpManager.getInstance().getService(RewardCenterApi::class.java)

    /**
     * The service call is evaluated before executeResp receives its result, so callers must run
     * inside a coroutine.
     */
    suspend fun saveTaskCompleted(body: RewardCenterTaskBody) = executeResp(mService.saveTaskCompleted(body))

    suspend fun saveTaskScreen(body: TaskScreenBody) = executeResp(mService.saveTaskScreen(body))

    suspend fun getInviteEarnMoneyConfig(channelName:String) = executeResp(mService.getInviteEarnMoneyConfig(channelName))

    suspend fun getRewardTaskVideoAds(body: RewardTaskVideoAdsBody) = executeResp(mService.getRewardTaskVideoAds(body))

    suspend fun pushOneMessage(body: PushOneMessageBody) = executeResp(mService.pushOneMessage(body))

    suspend fun getRewardGold() = executeResp(mService.getRewardGold())

    /**
     * lazy defers the lookup and then reuses it, so an instance that never fetches invite config
     * never creates this service.
     */
    private val taskService by lazy { HttpManager.getInstance().getService(TaskRewardApi::class.java) }

    suspend fun getInviteUserCenterConfig() = executeResp(taskService.getInviteUserCenterConfig())

    suspend fun getInviteUserCenterConfigGuest(channelName: String) = executeResp(taskService.getInviteUserCenterConfigGuest(channelName))
}
