/*
 * Describes the Retrofit endpoints for live TV channels, sports schedules, sports videos, comments
 * and chat messaging, each wrapping its payload in BaseResp. Because the last parameter of each
 * method is a Kotlin Continuation, Retrofit runs the method as a suspend call and delivers the
 * decoded result through that continuation. Every method carries the same @DomainName key, so all
 * requests resolve against the base URL registered under "domainName". The nested
 * ScheduleListDefaults supplies the secure value for getScheduleLiveList when a caller omits it,
 * and it reads that value from PhoneDataFeatureManager at call time.
 */
package app.api;

import com.nornelix.base.BaseResp;
import com.nornelix.daqiandy.bean.Channel;
import com.nornelix.daqiandy.bean.ImInfoBean;
import com.nornelix.daqiandy.bean.LineupsInfo;
import com.nornelix.daqiandy.bean.LiveTVLanguageBean;
import com.nornelix.daqiandy.bean.LiveTvCategoryBean;
import com.nornelix.daqiandy.bean.LiveTvChannelBean;
import com.nornelix.daqiandy.bean.LiveTvChannelDetailBean;
import com.nornelix.daqiandy.bean.MatchTye;
import com.nornelix.daqiandy.bean.PlayInfo;
import com.nornelix.daqiandy.bean.ScheduleBean;
import com.nornelix.daqiandy.bean.SportCommentBean;
import com.nornelix.daqiandy.bean.SportCommentImgBean;
import com.nornelix.daqiandy.bean.SportGroupBean;
import com.nornelix.daqiandy.bean.SportGroupListBean;
import com.nornelix.daqiandy.bean.SportLiveTvBean;
import com.nornelix.daqiandy.bean.SportVideo;
import com.nornelix.daqiandy.bean.SportVideoBean;
import com.nornelix.daqiandy.bean.SubscribeBean;
import com.nornelix.daqiandy.bean.VideoBean;
import com.nornelix.daqiandy.requestBody.ImInfoBody;
import com.nornelix.daqiandy.requestBody.LiveTvAttentionBody;
import com.nornelix.daqiandy.requestBody.LiveTvAttentionStateBody;
import com.nornelix.daqiandy.requestBody.LiveTvAttentionStateBody1;
import com.nornelix.daqiandy.requestBody.LiveTvMessageBody;
import com.nornelix.daqiandy.requestBody.LiveTvWatchHistoryBody;
import com.nornelix.daqiandy.requestBody.PlayRecordBody;
import com.nornelix.daqiandy.requestBody.SaveSportCommentBody;
import com.nornelix.daqiandy.requestBody.SportSubscribeBody;
import com.nornelix.daqiandy.requestBody.SportSubscribeStateBody;
import com.nornelix.daqiandy.requestBody.SportVideoLikeStateBody;
import com.nornelix.daqiandy.requestBody.SportVideoLikeStateSaveBody;
import com.nornelix.daqiandy.requestBody.SportVideoPlayBody;
import com.king.retrofit.retrofithelper.annotation.DomainName;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.List;

import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

public interface SportLiveTvApi {
    /**
     * Returns the channels that match the supplied filters. The category, history and follow calls
     * below share the same List<Channel> payload, so a change to Channel affects all of them.
     */
    @GET("film-live-tv/v1.9.9/livetv/channel/getList")
    @DomainName("domainName")
    Object getLiveTvChannelList(@QueryMap HashMap<String, String> params, Continuation<? super BaseResp<List<Channel>>> continuation);

    /**
     * channel/get returns a LiveTvChannelBean, while channel/getDetail below returns a
     * LiveTvChannelDetailBean. Both take the same kind of query map, so callers pick the endpoint
     * by the payload they need.
     */
    @GET("film-live-tv/v1.8.9/livetv/channel/get")
    @DomainName("domainName")
    Object getLiveTvChannel(@QueryMap HashMap<String, String> params, Continuation<? super BaseResp<LiveTvChannelBean>> continuation);

    @GET("film-live-tv/v1.8.9/livetv/channel/getDetail")
    @DomainName("domainName")
    Object getLiveTvChannelDetail(@QueryMap HashMap<String, String> params, Continuation<? super BaseResp<LiveTvChannelDetailBean>> continuation);

    @GET("film-live-tv/v1.1.0/livetv/category/getAll")
    @DomainName("domainName")
    Object getAllLiveTvCategories(@QueryMap HashMap<String, String> params, Continuation<? super BaseResp<List<Channel>>> continuation);

    /**
     * Has no request parameters at all. Retrofit sends this POST with an empty body.
     */
    @POST("film-live-tv/v1.1.0/livetv/watchHistoryTop5")
    @DomainName("domainName")
    Object getWatchHistoryTop5(Continuation<? super BaseResp<List<Channel>>> continuation);

    /**
     * Watch history and the follow list are POSTs whose filters travel in typed body classes, not
     * a query map. A null body makes Retrofit throw instead of sending.
     */
    @POST("film-live-tv/v1.8.4/livetv/getWatchHistory")
    @DomainName("domainName")
    Object getLiveTvWatchHistory(@Body LiveTvWatchHistoryBody body, Continuation<? super BaseResp<List<Channel>>> continuation);

    @POST("film-live-tv/v1.8.4/livetv/getFollow")
    @DomainName("domainName")
    Object getLiveTvFollowList(@Body LiveTvAttentionBody body, Continuation<? super BaseResp<List<Channel>>> continuation);

    /**
     * Answers a single follow check as BaseResp<Boolean>. Its body type,
     * LiveTvAttentionStateBody1, differs from the LiveTvAttentionStateBody that followLiveTv
     * sends.
     */
    @POST("film-live-tv/v1.8.4/livetv/getFollowStatus")
    @DomainName("domainName")
    Object getLiveTvFollowStatus(@Body LiveTvAttentionStateBody1 body, Continuation<? super BaseResp<Boolean>> continuation);

    /**
     * Posts a follow change and replies with a List<Channel>, whereas the other write calls in
     * this interface reply with a String.
     */
    @POST("film-live-tv/v1.8.4/livetv/follow")
    @DomainName("domainName")
    Object followLiveTv(@Body LiveTvAttentionStateBody body, Continuation<? super BaseResp<List<Channel>>> continuation);

    @GET("film-live-tv/v1.9.7/livetv/category/get")
    @DomainName("domainName")
    Object getLiveTvCategory(@QueryMap HashMap<String, String> params, Continuation<? super BaseResp<LiveTvCategoryBean>> continuation);

    /**
     * Sports channels have their own detail endpoint, which returns a SportLiveTvBean and is
     * separate from getLiveTvChannelDetail.
     */
    @GET("film-live-tv/v1.8.9/livetv/channel/getSportsDetail")
    @DomainName("domainName")
    Object getSportLiveTvDetail(@QueryMap HashMap<String, String> params, Continuation<? super BaseResp<SportLiveTvBean>> continuation);

    @GET("film-live-tv/v1.1.0/livetv/channel/getVideoUrl")
    @DomainName("domainName")
    Object getLiveTvVideoUrl(@QueryMap HashMap<String, String> params, Continuation<? super BaseResp<VideoBean>> continuation);

    /**
     * Posts a PlayRecordBody and gets back only a String, so the BaseResp wrapper is all the
     * caller can inspect.
     */
    @POST("film-live-tv/v1.1.0/livetv/channel/playRecord")
    @DomainName("domainName")
    Object savePlayRecord(@Body PlayRecordBody body, Continuation<? super BaseResp<String>> continuation);

    /**
     * Fetches ImInfoBean from the film-im-emqx path, which sendLiveTvMessage below also uses. Both
     * calls still resolve through the shared domainName base URL.
     */
    @POST("film-im-emqx/v1.1.0/message/getLoginInfo")
    @DomainName("domainName")
    Object getImLoginInfo(@Body ImInfoBody imInfoBody, Continuation<? super BaseResp<ImInfoBean>> continuation);

    @POST("film-im-emqx/v1.1.0/message/send")
    @DomainName("domainName")
    Object sendLiveTvMessage(@Body LiveTvMessageBody requestData, Continuation<? super BaseResp<String>> continuation);

    /**
     * clientType is a primitive int, so it is always present in the query string, even when its
     * value is 0.
     */
    @GET("film-live-tv/v1.1.0/livetv/language/get")
    @DomainName("domainName")
    Object getLiveTvLanguages(@Query("clientType") int clientType, Continuation<? super BaseResp<List<LiveTVLanguageBean>>> continuation);

    /**
     * matchType is a required int, while secure is a nullable Integer. Kotlin callers that omit
     * secure get the value from PhoneDataFeatureManager through ScheduleListDefaults.
     */
    @GET("film-sport/v2.0.1/schedule/list2")
    @DomainName("domainName")
    Object getScheduleLiveList(@Query("matchType") int matchType, @Query("secure") Integer secure, Continuation<? super BaseResp<List<ScheduleBean>>> continuation);

    /**
     * schedule/list is exposed twice. This GET copies the map into the query string, while
     * getScheduleListByForm posts the same kind of map as the request body to the same path.
     */
    @GET("film-sport/v1.1.1/schedule/list")
    @DomainName("domainName")
    Object getScheduleList(@QueryMap HashMap<String, String> params, Continuation<? super BaseResp<List<ScheduleBean>>> continuation);

    @POST("film-sport/v1.1.1/schedule/list")
    @DomainName("domainName")
    Object getScheduleListByForm(@Body HashMap<String, String> params, Continuation<? super BaseResp<List<ScheduleBean>>> continuation);

    /**
     * Follows the same pairing as schedule/list: this call sends the map as a body, while
     * getScheduleDetail at the end of the interface sends it as a query map to the same detail
     * path.
     */
    @POST("film-sport/v1.1.1/schedule/detail")
    @DomainName("domainName")
    Object postScheduleDetail(@Body HashMap<String, String> params, Continuation<? super BaseResp<ScheduleBean>> continuation);

    /**
     * Returns fresh PlayInfo entries for a schedule as a list, with the same shape that
     * refreshSportVideoPlayUrl returns for sport videos.
     */
    @GET("film-sport/v1.1.1/schedule/playUrlFlush")
    @DomainName("domainName")
    Object refreshSchedulePlayUrl(@QueryMap HashMap<String, String> params, Continuation<? super BaseResp<List<PlayInfo>>> continuation);

    /**
     * id is a primitive long, so it cannot be omitted; a value of 0 is still sent as id=0.
     */
    @GET("film-sport/v2.0.6/schedule/sportFixtures")
    @DomainName("domainName")
    Object getSportFixtures(@Query("id") long id, Continuation<? super BaseResp<LineupsInfo>> continuation);

    @POST("film-sport/v1.1.1/schedule/subscribe")
    @DomainName("domainName")
    Object subscribeSchedule(@Body SportSubscribeBody body, Continuation<? super BaseResp<String>> continuation);

    /**
     * Takes no parameters and returns a List of SubscribeBean.
     */
    @POST("film-sport/v1.1.1/schedule/subscriptionList")
    @DomainName("domainName")
    Object getSubscriptionList(Continuation<? super BaseResp<List<SubscribeBean>>> continuation);

    /**
     * Subscription state comes back as an Integer, not a Boolean.
     */
    @POST("film-sport/v1.2.0/schedule/subscribeStatus")
    @DomainName("domainName")
    Object getSubscribeStatus(@Body SportSubscribeStateBody bodyData, Continuation<? super BaseResp<Integer>> continuation);

    /**
     * The groups-and-videos, group-name and banner listings all take query maps, and each returns
     * a different payload type: SportGroupBean, SportGroupListBean and List<SportVideo>.
     */
    @GET("film-sport/v1.1.1/sportVideo/getGroupsAndVideos")
    @DomainName("domainName")
    Object getSportGroupsAndVideos(@QueryMap HashMap<String, String> params, Continuation<? super BaseResp<SportGroupBean>> continuation);

    @GET("film-sport/v1.1.1/sportVideo/getVideoListByGroupName")
    @DomainName("domainName")
    Object getSportVideosByGroupName(@QueryMap HashMap<String, String> params, Continuation<? super BaseResp<SportGroupListBean>> continuation);

    @GET("film-sport/v1.1.1/sportVideo/getVideoListByBanner")
    @DomainName("domainName")
    Object getSportVideosByBanner(@QueryMap HashMap<String, String> params, Continuation<? super BaseResp<List<SportVideo>>> continuation);

    /**
     * sportVideo/detail is reachable both as this POST with a map body and as the GET below with a
     * query map. Both return SportVideoBean.
     */
    @POST("film-sport/v1.1.1/sportVideo/detail")
    @DomainName("domainName")
    Object fetchSportVideoDetail(@Body HashMap<String, String> params, Continuation<? super BaseResp<SportVideoBean>> continuation);

    @GET("film-sport/v1.1.1/sportVideo/detail")
    @DomainName("domainName")
    Object getSportVideoDetail(@QueryMap HashMap<String, String> params, Continuation<? super BaseResp<SportVideoBean>> continuation);

    /**
     * The playing report and the play-over report both take a SportVideoPlayBody and differ only
     * in path, so the same body type serves both.
     */
    @POST("film-sport/v1.1.1/sportVideo/playingReport")
    @DomainName("domainName")
    Object reportSportVideoPlaying(@Body SportVideoPlayBody body, Continuation<? super BaseResp<String>> continuation);

    @POST("film-sport/v1.1.1/sportVideo/playOverReport")
    @DomainName("domainName")
    Object reportSportVideoPlayOver(@Body SportVideoPlayBody body, Continuation<? super BaseResp<String>> continuation);

    /**
     * Sport-video like state is read as a Boolean, whereas isLikedMovie in UserProfileApi returns
     * an Integer.
     */
    @POST("film-sport/v1.1.1/contentLike/isLike")
    @DomainName("domainName")
    Object isSportVideoLiked(@Body SportVideoLikeStateBody body, Continuation<? super BaseResp<Boolean>> continuation);

    @POST("film-sport/v1.1.1/contentLike/save")
    @DomainName("domainName")
    Object saveSportVideoLike(@Body SportVideoLikeStateSaveBody body, Continuation<? super BaseResp<String>> continuation);


    /**
     * Refreshes the play URLs for a sport video and returns a PlayInfo list, the same shape that
     * refreshSchedulePlayUrl returns.
     */
    @GET("film-sport/v1.1.1/sportVideo/playUrlFlush")
    @DomainName("domainName")
    Object refreshSportVideoPlayUrl(@QueryMap HashMap<String, String> params, Continuation<? super BaseResp<List<PlayInfo>>> continuation);

    /**
     * Comments can be listed three ways: as a GET on discuss/list, as a GET on discuss/list3, or
     * as the POST below, which sends the map as a body to discuss/list. All three return
     * SportCommentBean.
     */
    @GET("film-api/v1.2/discuss/list")
    @DomainName("domainName")
    Object getSportComments(@QueryMap HashMap<String, String> request, Continuation<? super BaseResp<SportCommentBean>> continuation);

    @GET("film-api/v2.0.6/discuss/list3")
    @DomainName("domainName")
    Object getSportCommentListV3(@QueryMap HashMap<String, String> params, Continuation<? super BaseResp<SportCommentBean>> continuation);

    @POST("film-api/v1.2/discuss/list")
    @DomainName("domainName")
    Object getSportCommentListPost(@Body HashMap<String, String> request, Continuation<? super BaseResp<SportCommentBean>> continuation);

    /**
     * The comment count arrives as a Long wrapped in BaseResp.
     */
    @GET("film-api/v1.2/discuss/count")
    @DomainName("domainName")
    Object getSportCommentCount(@QueryMap HashMap<String, String> request, Continuation<? super BaseResp<Long>> continuation);

    @POST("film-api/v1.2/discuss/save")
    @DomainName("domainName")
    Object saveSportComment(@Body SaveSportCommentBody body, Continuation<? super BaseResp<String>> continuation);

    /**
     * Takes a raw OkHttp RequestBody, which Retrofit sends without conversion. The caller must
     * therefore set the content type and build any multipart layout itself.
     */
    @POST("film-api/v1.2.0/discuss/uploadImage")
    @DomainName("domainName")
    Object uploadSportCommentImage(@Body RequestBody requestBody, Continuation<? super BaseResp<SportCommentImgBean>> continuation);

    /**
     * Takes no parameters and returns every match type the server sends as a list.
     */
    @GET("film-sport/v1.1.1/matchType/list")
    @DomainName("domainName")
    Object getMatchTypes(Continuation<? super BaseResp<List<MatchTye>>> continuation);

    /**
     * This is the query-map GET counterpart of postScheduleDetail, on the same path.
     */
    @GET("film-sport/v1.1.1/schedule/detail")
    @DomainName("domainName")
    Object getScheduleDetail(@QueryMap HashMap<String, String> params, Continuation<? super BaseResp<ScheduleBean>> continuation);

    /**
     * A static helper that applies the default for the omitted secure argument of
     * getScheduleLiveList. Because it is a nested class, it needs the api instance passed in
     * explicitly.
     */
    final class ScheduleListDefaults {
        /**
         * mask is a bit set in which only the bit with value 2 (secure) is checked, and matchType
         * is always forwarded unchanged. For example, with mask = 3, 3 & 2 = 2, so the device
         * value is used; with mask = 1, 1 & 2 = 0, so the given secure is kept. If that kept
         * secure is null, Retrofit leaves the secure query parameter out. handler must be null, or
         * the call throws.
         */
        public static Object getScheduleLiveList(SportLiveTvApi sportLiveTvApi, int matchType, Integer secure, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getScheduleLiveList");
            }
            // With mask = 2, secure is replaced by PhoneDataFeatureManager's current value. With mask = 0,
            // the given secure (possibly null) is passed through unchanged.
            return sportLiveTvApi.getScheduleLiveList(matchType, (mask & 2) != 0 ? PhoneDataFeatureManager.Companion.getInstance().getSecure() : secure, continuation);
        }
    }
}
