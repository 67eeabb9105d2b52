/*
 * Declares Retrofit suspend calls for reward tasks, invite configuration, activities, popups and
 * push messages, each delivering a BaseResp through the trailing Kotlin Continuation. The paths
 * span the film-task, film-passport and user-layer services, but every method uses the same
 * domainName key, so all requests resolve against one registered base URL. Write calls such as
 * task completion and popup clicks return only a String payload.
 */
package app.api;

import com.nornelix.base.BaseResp;
import com.nornelix.daqiandy.bean.ActivitiesBean;
import com.nornelix.daqiandy.bean.CommonPopupDialogBean;
import com.nornelix.daqiandy.bean.InviteConfigBean;
import com.nornelix.daqiandy.bean.InviteUserCenterConfig;
import com.nornelix.daqiandy.requestBody.ActivitiesBody;
import com.nornelix.daqiandy.requestBody.ClickCommonPopupDialogBody;
import com.nornelix.daqiandy.requestBody.CommonPopupDialogBody;
import com.nornelix.daqiandy.requestBody.PushOneMessageBody;
import com.nornelix.daqiandy.requestBody.RewardCenterTaskBody;
import com.nornelix.daqiandy.requestBody.RewardTaskVideoAdsBody;
import com.nornelix.daqiandy.requestBody.TaskScreenBody;
import com.king.retrofit.retrofithelper.annotation.DomainName;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface TaskRewardApi {

    /**
     * Task completion, screen projection and ad-video completion each post their own body type and
     * get back only a String.
     */
    @POST("film-task/v1.2.0/task/completed")
    @DomainName("domainName")
    Object completeRewardTask(@Body RewardCenterTaskBody body, Continuation<? super BaseResp<String>> continuation);

    @POST("film-task/v1.2.0/task/startProjectionScreen")
    @DomainName("domainName")
    Object reportScreenProjection(@Body TaskScreenBody body, Continuation<? super BaseResp<String>> continuation);

    @POST("film-task/v1.3.0/task/watchAdVideoComplete")
    @DomainName("domainName")
    Object completeAdVideoReward(@Body RewardTaskVideoAdsBody body, Continuation<? super BaseResp<String>> continuation);

    /**
     * The signed-in variant posts with no parameters. getInviteUserCenterConfigGuest below is a
     * GET that needs channelName. Both return InviteUserCenterConfig.
     */
    @POST("film-passport/v2.0.8/invite/userCenterEntry")
    @DomainName("domainName")
    Object getInviteUserCenterConfig(Continuation<? super BaseResp<InviteUserCenterConfig>> continuation);

    @GET("film-passport/v2.0.8/invite/userCenterEntryGuest")
    @DomainName("domainName")
    Object getInviteUserCenterConfigGuest(@Query("channelName") @NotNull String channelName, Continuation<? super BaseResp<InviteUserCenterConfig>> continuation);

    @POST("user-layer/v2.0.1/ac/activity")
    @DomainName("domainName")
    Object getActivities(@Body ActivitiesBody body, Continuation<? super BaseResp<List<ActivitiesBean>>> continuation);

    /**
     * Sends no body and returns a Boolean.
     */
    @POST("film-task/v1.2.0/task/existUnreceivedAward")
    @DomainName("domainName")
    Object hasUnreceivedAward(Continuation<? super BaseResp<Boolean>> continuation);

    /**
     * Fetching popups and recording a popup click use separate body types, and the click returns
     * only a String.
     */
    @POST("user-layer/v1.9.8/pu/popup")
    @DomainName("domainName")
    Object getCommonPopups(@Body CommonPopupDialogBody body, Continuation<? super BaseResp<List<CommonPopupDialogBean>>> continuation);

    @POST("user-layer/v1.9.3/pu/click")
    @DomainName("domainName")
    Object clickCommonPopup(@Body ClickCommonPopupDialogBody body, Continuation<? super BaseResp<String>> continuation);


    @GET("film-passport/v1.8.7/invite/config")
    @DomainName("domainName")
    Object getInviteConfig(@Query("channelName") @NotNull String channelName, Continuation<? super BaseResp<InviteConfigBean>> continuation);

    @POST("film-task/v1.2.0/task/sendPushMessage")
    @DomainName("domainName")
    Object sendPushMessage(@Body PushOneMessageBody body, Continuation<? super BaseResp<String>> continuation);
}
