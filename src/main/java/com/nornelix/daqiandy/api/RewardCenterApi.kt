/*
 * Declares the Retrofit endpoints for the reward center: reporting task starts, completions and
 * ad-video watches, and checking for unreceived awards. It also covers fetching activities and
 * invite configuration, and asking the server to send a push message. Each suspend call returns
 * its payload wrapped in BaseResp.
 */
package com.nornelix.daqiandy.api

import com.nornelix.base.BaseResp
import com.nornelix.daqiandy.bean.ActivitiesBean
import com.nornelix.daqiandy.bean.InviteConfigBean
import com.nornelix.daqiandy.requestBody.ActivitiesBody
import com.nornelix.daqiandy.requestBody.PushOneMessageBody
import com.nornelix.daqiandy.requestBody.RewardCenterTaskBody
import com.nornelix.daqiandy.requestBody.RewardTaskVideoAdsBody
import com.nornelix.daqiandy.requestBody.TaskScreenBody
import com.king.retrofit.retrofithelper.annotation.DomainName

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * getRewardGold is a POST with no parameter, so Retrofit sends an empty body, and the answer comes
 * back as a Boolean. getInviteEarnMoneyConfig is the only GET here, and it appends channelName as
 * a URL-encoded query parameter. All methods share one DomainName key.
 */
interface RewardCenterApi {

    /**
     * 发送推送消息
     */
    @DomainName("domainName")
    @POST("film-task/v1.2.0/task/sendPushMessage")
    suspend fun pushOneMessage(@Body body: PushOneMessageBody): BaseResp<String>

    /**
     * 开始投屏任务
     */
    @DomainName("domainName")
    @POST("film-task/v1.2.0/task/startProjectionScreen")
    suspend fun saveTaskScreen(@Body body: TaskScreenBody): BaseResp<String>

    /**
     * 完成任务并领取奖励
     */
    @DomainName("domainName")
    @POST("film-task/v1.2.0/task/completed")
    suspend fun saveTaskCompleted(@Body body: RewardCenterTaskBody): BaseResp<String>

    /**
     * 查询奖励中心菜单提示
     */
    @DomainName("domainName")
    @POST("film-task/v1.2.0/task/existUnreceivedAward")
    suspend fun getRewardGold(): BaseResp<Boolean>

    /**
     * 查询公告
     */
    @DomainName("domainName")
    @POST("user-layer/v1.9.0/ac/activity")
    suspend fun getActivities(@Body body: ActivitiesBody): BaseResp<List<ActivitiesBean>>

    /**
     * 完成广告观看任务
     */
    @DomainName("domainName")
    @POST("film-task/v1.3.0/task/watchAdVideoComplete")
    suspend fun getRewardTaskVideoAds(@Body body: RewardTaskVideoAdsBody): BaseResp<String>

    /**
     * 查询邀请挣钱配置
     */
    @DomainName("domainName")
    @GET("film-passport/v1.8.7/invite/config")
    suspend fun getInviteEarnMoneyConfig(@Query("channelName") channelName: String): BaseResp<InviteConfigBean>


}
