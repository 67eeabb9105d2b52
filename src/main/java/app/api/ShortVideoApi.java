/*
 * Declares the Retrofit endpoints for short videos as Kotlin suspend functions: recommendations,
 * detail, likes, comments, reports, shares, exposure and finish tracking, user lists, deletion,
 * and movie-fragment recommendations. Every method carries @DomainName("domainName"), so all
 * requests go to the base URL RetrofitHelper maps to that key. Several paths have both a GET form
 * fed by query parameters and a POST form fed by a body object serialized by the configured
 * converter. Which form is used depends only on the method the caller picks.
 */
package app.api;

import com.nornelix.base.BaseResp;
import com.nornelix.daqiandy.bean.ShortVideoBean;
import com.nornelix.daqiandy.bean.ShortVideoCommendListBean;
import com.nornelix.daqiandy.bean.ShortVideoCommentBean;
import com.nornelix.daqiandy.bean.ShortVideoUserListBean;
import com.nornelix.daqiandy.bean.VideoDataBean;
import com.nornelix.daqiandy.requestBody.DeleteShortVideoBody;
import com.nornelix.daqiandy.requestBody.ExposedByDeviceIdBody;
import com.nornelix.daqiandy.requestBody.ExposedByUserBody;
import com.nornelix.daqiandy.requestBody.ShortVideoBody;
import com.nornelix.daqiandy.requestBody.ShortVideoCommendListBody;
import com.nornelix.daqiandy.requestBody.ShortVideoCommentBody;
import com.nornelix.daqiandy.requestBody.ShortVideoCommentReportBody;
import com.nornelix.daqiandy.requestBody.ShortVideoLikeBody;
import com.nornelix.daqiandy.requestBody.ShortVideoLoginDetailListBody;
import com.nornelix.daqiandy.requestBody.ShortVideoLoginUserDetailBody;
import com.nornelix.daqiandy.requestBody.ShortVideoOtherUserListBody;
import com.nornelix.daqiandy.requestBody.ShortVideoRecommendBehaviorBody;
import com.nornelix.daqiandy.requestBody.ShortVideoSaveCommentBody;
import com.nornelix.daqiandy.requestBody.ShortVideoShareBody;
import com.nornelix.daqiandy.requestBody.ShortVideoUserDetailListBody;
import com.nornelix.daqiandy.requestBody.ShortVideoUserListBody;
import com.king.retrofit.retrofithelper.annotation.DomainName;

import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Like, report, share, exposure, finish and delete calls all decode BaseResp<String>, so their
 * payload is read as a plain string.
 */
public interface ShortVideoApi {


    /**
     * getRecommendByDeviceId uses a separate path with a map body but decodes to the same
     * VideoDataBean list.
     */
    @POST("film-sv-vod/v1.1.0/sv/recommend")
    @DomainName("domainName")
    @Nullable
    Object getRecommendedVideos(@Body @NotNull ShortVideoBody body,
            @NotNull Continuation<? super BaseResp<List<VideoDataBean>>> continuation);


    /**
     * GET form of sv/detail keyed by vid and packageName; getLoginUserVideoDetail posts to the
     * same path, and only the HTTP method tells the two apart.
     */
    @GET("film-sv-vod/v1.1.0/sv/detail")
    @DomainName("domainName")
    @Nullable
    Object getVideoDetail(@Query("vid") long vid, @Query("packageName") @NotNull String packageName,
            @NotNull Continuation<? super BaseResp<VideoDataBean>> continuation);

    @POST("film-sv-vod/v1.1.0/sv/detail")
    @DomainName("domainName")
    @Nullable
    Object getLoginUserVideoDetail(@Body @NotNull ShortVideoLoginUserDetailBody body,
            @NotNull Continuation<? super BaseResp<VideoDataBean>> continuation);

    /**
     * The response payload is only a String.
     */
    @POST("film-sv-vod/v1.1.0/sv/like")
    @DomainName("domainName")
    @Nullable
    Object likeShortVideo(@Body @NotNull ShortVideoLikeBody body,
            @NotNull Continuation<? super BaseResp<String>> continuation);


    /**
     * Uses the v0.1 svc path, shared with saveComment and with the GET variant queryCommentList.
     */
    @POST("film-sv-vod/v0.1/svc/list")
    @DomainName("domainName")
    @Nullable
    Object getCommentList(@Body @NotNull ShortVideoCommentBody body,
            @NotNull Continuation<? super BaseResp<ShortVideoCommentBean>> continuation);

    /**
     * The only call here that decodes a Long payload.
     */
    @POST("film-sv-vod/v0.1/svc/save")
    @DomainName("domainName")
    @Nullable
    Object saveComment(@Body @NotNull ShortVideoSaveCommentBody body,
            @NotNull Continuation<? super BaseResp<Long>> continuation);

    /**
     * Reports a comment; reportShortVideo reports a video on the sibling report/sv path.
     */
    @POST("film-sv-vod/v1.1.0/report/comment")
    @DomainName("domainName")
    @Nullable
    Object reportComment(@Body @NotNull ShortVideoCommentReportBody body,
            @NotNull Continuation<? super BaseResp<String>> continuation);


    /**
     * A raw okhttp RequestBody skips Retrofit's converter and is sent as built, so the caller must
     * set its content type and encoding.
     */
    @POST("film-sv-vod/v1.1.0/report/sv")
    @DomainName("domainName")
    @Nullable
    Object reportShortVideo(@Body @NotNull RequestBody requestBody,
            @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * Same body type as shareByDeviceId; the two differ only in path.
     */
    @POST("film-sv-vod/v1.1.0/sv/share")
    @DomainName("domainName")
    @Nullable
    Object shareShortVideo(@Body @NotNull ShortVideoShareBody body,
            @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * Query parameters come entirely from the map, and a null key or value makes Retrofit throw
     * IllegalArgumentException.
     */
    @GET("film-sv-vod/v1.1.0/sv/url")
    @DomainName("domainName")
    @Nullable
    Object getVideoUrl(@QueryMap @NotNull HashMap<String, String> hashMap,
            @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * reportFinishedByUser reuses ExposedByUserBody for the finish event, so a field added to it
     * reaches both endpoints.
     */
    @POST("film-sv-vod/v1.1.0/sv/exposedByUser")
    @DomainName("domainName")
    @Nullable
    Object reportExposedByUser(@Body @NotNull ExposedByUserBody body,
            @NotNull Continuation<? super BaseResp<String>> continuation);

    @POST("film-sv-vod/v1.1.0/sv/exposedByDeviceId")
    @DomainName("domainName")
    @Nullable
    Object reportExposedByDeviceId(@Body @NotNull ExposedByDeviceIdBody body,
            @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * Shares ExposedByDeviceIdBody with reportExposedByDeviceId, so a change to that class affects
     * both requests.
     */
    @POST("film-sv-vod/v1.1.0/sv/finishedByDeviceId")
    @DomainName("domainName")
    @Nullable
    Object reportFinishedByDeviceId(@Body @NotNull ExposedByDeviceIdBody body,
            @NotNull Continuation<? super BaseResp<String>> continuation);

    @POST("film-sv-vod/v1.1.0/sv/finishedByUser")
    @DomainName("domainName")
    @Nullable
    Object reportFinishedByUser(@Body @NotNull ExposedByUserBody body,
            @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * The whole request body is this map, serialized by the configured converter, so its keys
     * become body fields.
     */
    @POST("film-sv-vod/v1.1.0/sv/recommendByDeviceId")
    @DomainName("domainName")
    @Nullable
    Object getRecommendByDeviceId(@Body @NotNull HashMap<String, String> map,
            @NotNull Continuation<? super BaseResp<List<VideoDataBean>>> continuation);

    @POST("film-sv-vod/v1.1.0/sv/shareBydeviceId")
    @DomainName("domainName")
    @Nullable
    Object shareByDeviceId(@Body @NotNull ShortVideoShareBody body,
            @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * getMyList decodes a ShortVideoUserListBean, while getMyListDetail decodes a ShortVideoBean.
     */
    @POST("film-sv-vod/v1.1.0/sv/myList")
    @DomainName("domainName")
    @Nullable
    Object getMyList(@Body @NotNull ShortVideoUserListBody body,
            @NotNull Continuation<? super BaseResp<ShortVideoUserListBean>> continuation);

    @POST("film-sv-vod/v1.1.0/sv/myListDetail")
    @DomainName("domainName")
    @Nullable
    Object getMyListDetail(@Body @NotNull ShortVideoUserDetailListBody body,
            @NotNull Continuation<? super BaseResp<ShortVideoBean>> continuation);

    /**
     * GET form of otherUserList built from a query map; getOtherUserList posts a body to the same
     * path and decodes the same type.
     */
    @GET("film-sv-vod/v1.1.0/sv/otherUserList")
    @DomainName("domainName")
    @Nullable
    Object queryOtherUserList(@QueryMap @NotNull HashMap<String, String> map,
            @NotNull Continuation<? super BaseResp<ShortVideoUserListBean>> continuation);

    @POST("film-sv-vod/v1.1.0/sv/otherUserList")
    @DomainName("domainName")
    @Nullable
    Object getOtherUserList(@Body @NotNull ShortVideoOtherUserListBody body,
            @NotNull Continuation<? super BaseResp<ShortVideoUserListBean>> continuation);

    /**
     * Follows the same GET/POST split as otherUserList, both forms decoding ShortVideoBean.
     */
    @GET("film-sv-vod/v1.1.0/sv/otherUserListDetail")
    @DomainName("domainName")
    @Nullable
    Object queryOtherUserListDetail(@QueryMap @NotNull HashMap<String, String> map,
            @NotNull Continuation<? super BaseResp<ShortVideoBean>> continuation);

    @POST("film-sv-vod/v1.1.0/sv/otherUserListDetail")
    @DomainName("domainName")
    @Nullable
    Object getOtherUserListDetail(@Body @NotNull ShortVideoLoginDetailListBody body,
            @NotNull Continuation<? super BaseResp<ShortVideoBean>> continuation);

    @POST("film-sv-vod/v1.1.0/sv/delete")
    @DomainName("domainName")
    @Nullable
    Object deleteShortVideo(@Body @NotNull DeleteShortVideoBody body,
            @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * Posts under the film-api prefix instead of film-sv-vod, on the same domainName base URL.
     */
    @POST("film-api/v1.1.0/moviefragmentrecommend/get")
    @DomainName("domainName")
    @Nullable
    Object getMovieFragmentRecommend(@Body @NotNull ShortVideoCommendListBody body,
            @NotNull Continuation<? super BaseResp<List<ShortVideoCommendListBean>>> continuation);

    /**
     * Paired with getMovieFragmentRecommend under the same moviefragmentrecommend prefix.
     */
    @POST("film-api/v1.1.0/moviefragmentrecommend/submitBehaviorData")
    @DomainName("domainName")
    @Nullable
    Object submitRecommendBehavior(@Body @NotNull ShortVideoRecommendBehaviorBody body,
            @NotNull Continuation<? super BaseResp<String>> continuation);

    /**
     * Map values are Object, so Retrofit turns each into a string through its converter (toString
     * by default) before adding it to the query.
     */
    @GET("film-sv-vod/v0.1/svc/list")
    @DomainName("domainName")
    @Nullable
    Object queryCommentList(@QueryMap @NotNull HashMap<String, Object> hashMap,
            @NotNull Continuation<? super BaseResp<ShortVideoCommentBean>> continuation);
}
