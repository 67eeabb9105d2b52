/*
 * Declares Retrofit suspend calls for user profiles, fans and followed lists, and movie like, hate
 * and mark state, each delivering a BaseResp through the trailing Kotlin Continuation. Several
 * paths are exposed twice, once as a GET with query parameters and once as a POST with a typed
 * body. Every method uses the domainName key, so all requests go to the same registered base URL.
 */
package app.api;

import com.nornelix.base.BaseResp;
import com.nornelix.daqiandy.bean.FilmUserStateBean;
import com.nornelix.daqiandy.bean.PersonalInfoBean;
import com.nornelix.daqiandy.bean.PersonalLikeBean;
import com.nornelix.daqiandy.bean.UserFansBean;
import com.nornelix.daqiandy.requestBody.FilmUserStateBody;
import com.nornelix.daqiandy.requestBody.LikeDeleteBody;
import com.nornelix.daqiandy.requestBody.PersonalAttentionBody;
import com.nornelix.daqiandy.requestBody.PersonalFansBody;
import com.nornelix.daqiandy.requestBody.PersonalInfoBody;
import com.nornelix.daqiandy.requestBody.PersonalLikeBody;
import com.king.retrofit.retrofithelper.annotation.DomainName;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

public interface UserProfileApi {

    /**
     * uid is a primitive long, so it is always sent. updatePersonalInfo below posts a
     * PersonalInfoBody to this same path and gets back the same PersonalInfoBean shape.
     */
    @GET("film-passport/v0.1/user/getLiteUser")
    @DomainName("domainName")
    Object getPersonalInfo(@Query("uid") long uid, Continuation<? super BaseResp<PersonalInfoBean>> continuation);


    @POST("film-passport/v0.1/user/getLiteUser")
    @DomainName("domainName")
    Object updatePersonalInfo(@Body PersonalInfoBody body, Continuation<? super BaseResp<PersonalInfoBean>> continuation);

    /**
     * The fans and followed lists each exist twice. These GETs take a query map, while
     * getFollowedUsers and getFansUsers post a PersonalFansBody to the same paths. All four return
     * UserFansBean.
     */
    @GET("film-passport/v0.4/othersFansList")
    @DomainName("domainName")
    Object getUserFans(@QueryMap HashMap<String, String> params, Continuation<? super BaseResp<UserFansBean>> continuation);

    @GET("film-passport/v0.4/othersFollowedList")
    @DomainName("domainName")
    Object getFollowedList(@QueryMap HashMap<String, String> params, Continuation<? super BaseResp<UserFansBean>> continuation);

    /**
     * Posts a PersonalAttentionBody and gets back only a String.
     */
    @POST("film-passport/v0.4/attentions")
    @DomainName("domainName")
    Object followUsers(@Body PersonalAttentionBody body, Continuation<? super BaseResp<String>> continuation);

    @POST("film-passport/v0.4/othersFollowedList")
    @DomainName("domainName")
    Object getFollowedUsers(@Body PersonalFansBody body, Continuation<? super BaseResp<UserFansBean>> continuation);

    @POST("film-passport/v0.4/othersFansList")
    @DomainName("domainName")
    Object getFansUsers(@Body PersonalFansBody body, Continuation<? super BaseResp<UserFansBean>> continuation);

    @GET("film-api/v0.1/movie/likeList")
    @DomainName("domainName")
    Object getLikeList(@QueryMap HashMap<String, String> params, Continuation<? super BaseResp<PersonalLikeBean>> continuation);

    /**
     * Like state is reported as an Integer, not a Boolean. The like, hate and cancelMark calls
     * below all post the same PersonalLikeBody and differ only in path.
     */
    @POST("film-api/v0.1/movie/isLike")
    @DomainName("domainName")
    Object isLikedMovie(@Body PersonalLikeBody body, Continuation<? super BaseResp<Integer>> continuation);

    @POST("film-api/v0.1/movie/like")
    @DomainName("domainName")
    Object likeMovie(@Body PersonalLikeBody body, Continuation<? super BaseResp<String>> continuation);

    @POST("film-api/v0.1/movie/hate")
    @DomainName("domainName")
    Object hateMovie(@Body PersonalLikeBody body, Continuation<? super BaseResp<String>> continuation);

    @POST("film-api/v0.1/movie/cancelMark")
    @DomainName("domainName")
    Object cancelLikeMark(@Body PersonalLikeBody body, Continuation<? super BaseResp<String>> continuation);

    /**
     * Takes a separate LikeDeleteBody, not the PersonalLikeBody that cancelLikeMark uses.
     */
    @POST("film-api/v0.1/movie/cancelMarks")
    @DomainName("domainName")
    Object cancelLikeMarks(@Body LikeDeleteBody body, Continuation<? super BaseResp<String>> continuation);

    /**
     * Posts a FilmUserStateBody and returns a FilmUserStateBean.
     */
    @POST("film-api/v1.9.2/usermovie/getStatus")
    @DomainName("domainName")
    Object getFilmUserState(@Body FilmUserStateBody body, Continuation<? super BaseResp<FilmUserStateBean>> continuation);

    /**
     * Other users' like list and watch history both return PersonalLikeBean, the same payload as
     * getLikeList, so a change to PersonalLikeBean affects all three.
     */
    @GET("film-api/v0.1/movielibrary/otherUserlist")
    @DomainName("domainName")
    Object getOtherUserLikeList(@QueryMap HashMap<String, String> params, Continuation<? super BaseResp<PersonalLikeBean>> continuation);

    @GET("film-api/v0.1/watchHistory/otherUserlist")
    @DomainName("domainName")
    Object getOtherWatchHistory(@QueryMap HashMap<String, String> params, Continuation<? super BaseResp<PersonalLikeBean>> continuation);
}
