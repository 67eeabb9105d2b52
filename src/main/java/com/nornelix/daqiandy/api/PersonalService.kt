/*
 * Declares the Retrofit endpoints for per-user film state and social data. These cover liking,
 * hating and clearing marks on films, and fetching another user's like, watch-history and
 * movie-library lists. They also cover following, fans and followed lists, profile lookups and a
 * film status query. Each suspend call returns its payload wrapped in BaseResp. Some lookups exist
 * twice on the same path: a POST with a typed body, and a GET with query parameters. One such pair
 * is queryPersonalInfo and queryNotLoginPersonalInfo, where the GET form sends only uid.
 */
package com.nornelix.daqiandy.api

import com.nornelix.base.BaseResp
import com.nornelix.daqiandy.bean.FilmUserStateBean
import com.nornelix.daqiandy.bean.PersonalInfoBean
import com.nornelix.daqiandy.bean.PersonalLikeBean
import com.nornelix.daqiandy.bean.UserFansBean
import com.nornelix.daqiandy.requestBody.FilmUserStateBody
import com.nornelix.daqiandy.requestBody.LikeDeleteBody
import com.nornelix.daqiandy.requestBody.PersonalAttentionBody
import com.nornelix.daqiandy.requestBody.PersonalFansBody
import com.nornelix.daqiandy.requestBody.PersonalInfoBody
import com.nornelix.daqiandy.requestBody.PersonalLikeBody
import com.king.retrofit.retrofithelper.annotation.DomainName

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * setFilmLike, setFilmHate, cancelFilmLike and getLikeState all send the same PersonalLikeBody, so
 * one body built for a film serves every mark and its status query. getLikeState answers with an
 * Int code whose meaning the server defines. deleteFilmLike instead takes a LikeDeleteBody for the
 * plural cancelMarks path. The map-based GET lists pass every entry through unchanged as a query
 * parameter, so keys must match the server's parameter names. All methods share the DomainName key
 * and resolve against the same registered host.
 */
interface PersonalService {

    /**
     * 喜欢、不喜欢影片
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/movie/like")
    suspend fun setFilmLike(@Body body: PersonalLikeBody): BaseResp<String>

    /**
     * 不喜欢影片
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/movie/hate")
    suspend fun setFilmHate(@Body body: PersonalLikeBody): BaseResp<String>

    /**
     * 喜欢状态影片
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/movie/isLike")
    suspend fun getLikeState(@Body body: PersonalLikeBody): BaseResp<Int>

    /**
     * 取消喜欢影片
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/movie/cancelMark")
    suspend fun cancelFilmLike(@Body body: PersonalLikeBody): BaseResp<String>

    /**
     * 新取消喜欢影片
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/movie/cancelMarks")
    suspend fun deleteFilmLike(@Body body: LikeDeleteBody): BaseResp<String>

    /**
     * 喜欢列表
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movie/likeList")
    suspend fun getLikeList(@QueryMap map: HashMap<String, String>): BaseResp<PersonalLikeBean>

    /**
     * 历史列表
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/watchHistory/otherUserlist")
    suspend fun getHistoryList(@QueryMap map: HashMap<String, String>): BaseResp<PersonalLikeBean>

    /**
     * 想看列表
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movielibrary/otherUserlist")
    suspend fun getLibList(@QueryMap map: HashMap<String, String>): BaseResp<PersonalLikeBean>


    /**
     * 关注
     */
    @DomainName("domainName")
    @POST("film-passport/v0.4/attentions")
    suspend fun setPersonalAttention(@Body body: PersonalAttentionBody): BaseResp<String>

    /**
     * 移动端他人粉丝列表
     */
    @DomainName("domainName")
    @POST("film-passport/v0.4/othersFansList")
    suspend fun otherLoginFansList(@Body body: PersonalFansBody): BaseResp<UserFansBean>

    /**
     * 移动端他人关注列表
     */
    @DomainName("domainName")
    @POST("film-passport/v0.4/othersFollowedList")
    suspend fun otherLoginAttentionList(@Body body: PersonalFansBody): BaseResp<UserFansBean>

    /**
     * 他人粉丝列表
     */
    @DomainName("domainName")
    @GET("film-passport/v0.4/othersFansList")
    suspend fun otherFansList(@QueryMap map: HashMap<String, String>): BaseResp<UserFansBean>

    /**
     * 他人关注列表
     */
    @DomainName("domainName")
    @GET("film-passport/v0.4/othersFollowedList")
    suspend fun otherAttentionList(@QueryMap map: HashMap<String, String>): BaseResp<UserFansBean>

    /**
     * 查询用户信息
     */
    @DomainName("domainName")
    @POST("film-passport/v0.1/user/getLiteUser")
    suspend fun queryPersonalInfo(@Body body: PersonalInfoBody): BaseResp<PersonalInfoBean>

    /**
     * 查询未登录用户信息
     */
    @DomainName("domainName")
    @GET("film-passport/v0.1/user/getLiteUser")
    suspend fun queryNotLoginPersonalInfo(@Query("uid") uid: Long): BaseResp<PersonalInfoBean>

    /**
     * 获取用户标识
     */
    @DomainName("domainName")
    @POST("film-api/v1.8.3/usermovie/getStatus")
    suspend fun getFilmUserState(@Body body: FilmUserStateBody): BaseResp<FilmUserStateBean>

}
