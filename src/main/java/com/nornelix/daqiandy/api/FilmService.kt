/*
 * Declares the Retrofit suspend calls the app makes for films: browsing, search, playback sources,
 * comments, banners, cast, the user's library, unlocking, downloads and usage reports. Every
 * method carries the key "domainName", which RetrofitHelper uses to pick the base URL that the
 * relative path resolves against. Callers pass a HashMap that Retrofit expands into query
 * parameters, separate @Query values, or a body object that the configured converter serializes.
 * Each call returns the BaseResp wrapper directly. A non-2xx status is therefore thrown as an
 * HttpException, and a transport failure as an IOException.
 */
package com.nornelix.daqiandy.api

import com.nornelix.base.BaseResp
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.bean.BulletCommentBean
import com.nornelix.daqiandy.bean.CanDownRequestBean
import com.nornelix.daqiandy.bean.CategoryBean
import com.nornelix.daqiandy.bean.CommentDetailBody
import com.nornelix.daqiandy.bean.FilmCategoryBean
import com.nornelix.daqiandy.bean.FilmCategoryContentBean
import com.nornelix.daqiandy.bean.FilmCommentBean
import com.nornelix.daqiandy.bean.FilmLanguageBean
import com.nornelix.daqiandy.bean.FilmLanguageItemBean
import com.nornelix.daqiandy.bean.FilmLibraryBean
import com.nornelix.daqiandy.bean.FilmRankBean
import com.nornelix.daqiandy.bean.FilmTag
import com.nornelix.daqiandy.bean.FilmTagRankBean
import com.nornelix.daqiandy.bean.FilmUnlockDetailBean
import com.nornelix.daqiandy.bean.FilmUnlockState1Bean
import com.nornelix.daqiandy.bean.FilmUnlockStateBean
import com.nornelix.daqiandy.bean.FilmWorkerDetailBean
import com.nornelix.daqiandy.bean.FilmWorkerInfoBean
import com.nornelix.daqiandy.bean.FilmWorkerWorkBean
import com.nornelix.daqiandy.bean.LibraryStateBean
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.PageBean
import com.nornelix.daqiandy.bean.ScoreDetailBean
import com.nornelix.daqiandy.bean.SearchConditionBean
import com.nornelix.daqiandy.bean.SearchConditionFilmBean
import com.nornelix.daqiandy.bean.SearchKeyWordBean
import com.nornelix.daqiandy.bean.SearchKeyWorldBean
import com.nornelix.daqiandy.bean.SearchWorkerKeyWordBean
import com.nornelix.daqiandy.bean.SeasonEpisodeBodyBean
import com.nornelix.daqiandy.bean.UserDownloadDetailBean
import com.nornelix.daqiandy.bean.UserLikeBean
import com.nornelix.daqiandy.bean.VideoBean
import com.nornelix.daqiandy.requestBody.BannerClickBody
import com.nornelix.daqiandy.requestBody.ClickTypeBody
import com.nornelix.daqiandy.requestBody.FilmCanDownloadBody
import com.nornelix.daqiandy.requestBody.FilmCommentReportBody
import com.nornelix.daqiandy.requestBody.FilmStartPlayBody
import com.nornelix.daqiandy.requestBody.FilmUnlockBody
import com.nornelix.daqiandy.requestBody.FilmUnlockDetailBody
import com.nornelix.daqiandy.requestBody.FilmUnlockState1Body
import com.nornelix.daqiandy.requestBody.FilmUnlockStateBody
import com.nornelix.daqiandy.requestBody.LibraryAddBody
import com.nornelix.daqiandy.requestBody.LibraryBody
import com.nornelix.daqiandy.requestBody.LibraryDeleteBody
import com.nornelix.daqiandy.requestBody.LibraryStateBody
import com.nornelix.daqiandy.requestBody.LibraryStateListBody
import com.nornelix.daqiandy.requestBody.MovieSourceApplyBody
import com.nornelix.daqiandy.requestBody.MovieVideoErrorBody
import com.nornelix.daqiandy.requestBody.MovieVideoErrorListBody
import com.nornelix.daqiandy.requestBody.ReportFilmDataBody
import com.nornelix.daqiandy.requestBody.SaveFilmCommentBody
import com.nornelix.daqiandy.requestBody.SaveSearchHistoryBody
import com.nornelix.daqiandy.requestBody.SendBulletCommentBody
import com.nornelix.daqiandy.requestBody.UserLikeBody
import com.nornelix.daqiandy.requestBody.VideoBody
import com.king.retrofit.retrofithelper.annotation.DomainName
import java.util.HashMap
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit.create builds the implementation from these annotations. The interface keeps no state
 * of its own, so no call depends on another having run first.
 */
interface FilmService {

    @DomainName("domainName")
    @POST("film-api/v1.7.0/moviedownloadhistory/getUserDownloadDetail")
    suspend fun getUserDownloadDetail(): BaseResp<UserDownloadDetailBean>

    /**
     * Each map entry becomes one URL-encoded name=value pair. HashMap iteration order is
     * unspecified, so the order of the parameters in the URL is too.
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/category/home")
    suspend fun getFilmCategory(@QueryMap param: HashMap<String, String>): BaseResp<PageBean<CategoryBean>>

    /**
     * Numeric arguments are sent as their toString. For example, movieId 123 and mode 1 become
     * movieId=123 and mode=1 in the query string.
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movie/getRecommend")
    suspend fun getRecommend(@Query("movieId") movieId: Long,
                             @Query("clientType") clientType: Int,
                             @Query("packageName") packageName: String,
                             @Query("mode") mode: Int): BaseResp<List<MovieResult.MovieBean>>

    /**
     * GET twin of postCommentList below, with the same path and result type. Here the map entries
     * go into the URL.
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/comment/list")
    suspend fun getCommentList(@QueryMap param: HashMap<String, String>): BaseResp<PageBean<FilmCommentBean>>

    /**
     * Same path as getCommentList, but the map is serialized into the request body instead of the
     * query string. The two are not interchangeable unless the server accepts both.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/comment/list")
    suspend fun postCommentList(@Body param: HashMap<String, String>): BaseResp<PageBean<FilmCommentBean>>

    @DomainName("domainName")
    @GET("film-api/v1.1/movie")
    suspend fun getMovie(@QueryMap param: HashMap<String, String>): BaseResp<MovieResult.MovieBean>


    /**
     * GET form of the playback-source lookup, with its arguments in the query map. getVideoLogin
     * reaches the same path by POST with a typed VideoBody.
     */
    @DomainName("domainName")
    @GET("film-api/v1.9.1/movie/getVideo")
    suspend fun getVideo(@QueryMap param: HashMap<String, String>): BaseResp<VideoBean>

    /**
     * Shares its path and VideoBean result with getVideo, so both forms can be handled by the same
     * response code.
     */
    @DomainName("domainName")
    @POST("film-api/v1.9.1/movie/getVideo")
    suspend fun getVideoLogin(@Body body: VideoBody): BaseResp<VideoBean>

    /**
     * Uses a different path from getVideo but returns the same VideoBean type.
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movie/getTitbitsVideo")
    suspend fun getVideoTidbits(@QueryMap param: HashMap<String, String>): BaseResp<VideoBean>

    /**
     * Unlike the Long movie ids elsewhere, categoryId is a String. It is only URL-encoded, never
     * parsed here.
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/category/getCategoryById")
    suspend fun getFilmTypeMsg(@Query("categoryId") categoryId: String,
                               @Query("clientType") clientType: Int,
                               @Query("mode") mode: Int): BaseResp<FilmCategoryBean>

    @DomainName("domainName")
    @GET("film-api/v0.1/category/getCategoryContent")
    suspend fun getFilmTypeContent(@QueryMap param: HashMap<String, String>): BaseResp<FilmCategoryContentBean>


    @DomainName("domainName")
    @GET("film-api/v0.1/movie/getSearchRank")
    suspend fun getSearchRank(@Query("clientType") clientType: Int, @Query("mode") mode: Int): BaseResp<List<FilmRankBean>>

    /**
     * Takes only clientType, with no mode or packageName, unlike getSearchRank just above.
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movie/getSearchCondition")
    suspend fun getSearchCondition(@Query("clientType") clientType: Int): BaseResp<List<SearchConditionBean>>

    /**
     * Takes no parameters, and the response data is a bare String.
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movie/getSearchTips")
    suspend fun getSearchTips(): BaseResp<String>

    @DomainName("domainName")
    @GET("film-api/v1.1.0/movie/getMovieBySearchCondition")
    suspend fun getSearchConditionFilm(@Query("page") page: Int,@Query("mode") mode: Int, @Query("size") size: Int,
                                       @QueryMap param: HashMap<String, String>, @Query("clientType") clientType: Int, @Query("packageName") packageName: String): BaseResp<SearchConditionFilmBean>

    @DomainName("domainName")
    @GET("film-api/v1.1.0/movie/searchByKeyword")
    suspend fun getSearchKeyWord(@QueryMap param: HashMap<String, String>): BaseResp<SearchKeyWordBean>

    /**
     * Returns the same SearchKeyWorldBean as getSearchWorkerKeyWorldList, which adds channel
     * instead of mode.
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movie/searchByKeywordAndHighLight")
    suspend fun getSearchKeyWorldList(@Query("keyword") keyword: String, @Query("clientType") clientType: Int, @Query("packageName") packageName: String, @Query("mode") mode: Int): BaseResp<SearchKeyWorldBean>

    @DomainName("domainName")
    @GET("film-api/v1.1.0/movie/getMovieTagRank")
    suspend fun getTagRank(@QueryMap param: HashMap<String, String>): BaseResp<List<FilmTagRankBean>>

    /**
     * Read side of sendBulletComment, and on the same path segment, bulletComments.
     */
    @DomainName("domainName")
    @GET("film-api/v0.3/bulletComments/list")
    suspend fun bulletCommentsList(@QueryMap param: HashMap<String, String>): BaseResp<List<BulletCommentBean>>

    @DomainName("domainName")
    @GET("film-api/v0.1/banner/getBannerByClientAndLocation")
    suspend fun getBannerByClientAndLocation(@QueryMap param: HashMap<String, String>): BaseResp<BannerBean>

    @DomainName("domainName")
    @GET("film-api/v1.8.6/banner/getBannersByClientAndLocation")
    suspend fun getBannerByClientAndLocations(
        @Query("clientType") clientType: Int,
        @Query("locationIds") locationIds: List<Int>,
        @Query("packageName") packageName: String
    ): BaseResp<List<BannerBean>>

    /**
     * The path starts with zuul-gateway instead of film-api, yet it uses the same domain key, so
     * it resolves against the same base URL.
     */
    @DomainName("domainName")
    @GET("zuul-gateway/v0.1/system/getSystemTime")
    suspend fun getSystemTime(): BaseResp<String>

    @DomainName("domainName")
    @GET("film-api/v1.1.0/movie/getScoreDetail")
    suspend fun getScoreDetail(@Query("movieId") movieId: Long
    ): BaseResp<ScoreDetailBean>

    /**
     * Takes the same String id as getFilmWorkerInfo, but asks for the detailed record instead of
     * the basic one.
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movieworker/getDetailInfo")
    suspend fun getWorksDetail(@Query("id") id: String): BaseResp<FilmWorkerDetailBean>

    /**
     * Lists a worker's films. The worker is identified only by whatever the caller puts in the
     * map.
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movie/getByMovieWorker")
    suspend fun getWorks(@QueryMap param: HashMap<String, String>): BaseResp<FilmWorkerWorkBean>

    @DomainName("domainName")
    @GET("film-api/v0.1/movieworker/getBasicInfo")
    suspend fun getFilmWorkerInfo(@Query("id")id: String): BaseResp<FilmWorkerInfoBean>

    /**
     * Returns the same List<FilmLanguageBean> type as getFilmTagList, so one list model serves
     * both languages and tags.
     */
    @DomainName("domainName")
    @GET("film-api/v1.1.0/movie/getLanguages")
    suspend fun getFilmLanguageList(@QueryMap param: HashMap<String, String>): BaseResp<List<FilmLanguageBean>>

    /**
     * Shares its FilmLanguageItemBean result with getPremiumFilmItem and getFilmTagItemList,
     * though each path filters differently.
     */
    @DomainName("domainName")
    @GET("film-api/v1.2.0/movie/getListByLanguage")
    suspend fun getFilmLanguageItem(@QueryMap param: HashMap<String, String>): BaseResp<FilmLanguageItemBean>

    @DomainName("domainName")
    @GET("film-api/v1.1.0/movie/getMovieTypeTagRank")
    suspend fun getFilmTagRank(@QueryMap param: HashMap<String, String>): BaseResp<FilmTag>

    @DomainName("domainName")
    @GET("film-api/v1.7.0/movie/getByPremium")
    suspend fun getPremiumFilmItem(@QueryMap param: HashMap<String, String>): BaseResp<FilmLanguageItemBean>

    @DomainName("domainName")
    @GET("film-api/v1.7.1/movie/getTags")
    suspend fun getFilmTagList(@QueryMap param: HashMap<String, String>): BaseResp<List<FilmLanguageBean>>

    @DomainName("domainName")
    @GET("film-api/v1.7.1/movie/getListByTag")
    suspend fun getFilmTagItemList(@QueryMap param: HashMap<String, String>): BaseResp<FilmLanguageItemBean>

    /**
     * movieId is a String here, while getRecommend and getScoreDetail take a Long.
     */
    @DomainName("domainName")
    @GET("film-api/v1.8.7/movie/getEpisodes")
    suspend fun getMovieSessionEpisodes(@Query("channel") channel: String,
                                        @Query("clientType") clientType: Int,
                                        @Query("movieId") movieId: String,
                                        @Query("packageName") packageName: String,): BaseResp<SeasonEpisodeBodyBean>

    @DomainName("domainName")
    @GET("film-api/v1.8.2/movieworker/searchByKeyword")
    suspend fun getSearchWorkerKeyWord(@QueryMap param: HashMap<String, String>): BaseResp<SearchWorkerKeyWordBean>

    /**
     * Keyword suggestions for cast and crew. The result type is shared with the film keyword list.
     */
    @DomainName("domainName")
    @GET("film-api/v1.8.2/movieworker/searchByKeywordAndHighLight")
    suspend fun getSearchWorkerKeyWorldList(@Query("keyword") keyword: String, @Query("clientType") clientType: Int, @Query("packageName") packageName: String,
                                            @Query("channel") channel: String): BaseResp<SearchKeyWorldBean>
    @DomainName("domainName")
    @POST("film-api/v0.1/comment/save")
    suspend fun saveComment(@Body body: SaveFilmCommentBody): BaseResp<String>

    @DomainName("domainName")
    @POST("film-api/v0.1/comment/detailt")
    suspend fun getCommentDetail(@Body body: CommentDetailBody): BaseResp<FilmCommentBean>

    /**
     * A raw okhttp RequestBody bypasses the converter. The caller builds the bytes and content
     * type itself, for example as a multipart image part.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/comment/uploadImage")
    suspend fun uploadCommentImage(@Body body: RequestBody): BaseResp<String>

    /**
     * Returns the same FilmUnlockStateBean as the older getFilmUnlockState overload, so an unlock
     * result can update the same state as a status query.
     */
    @DomainName("domainName")
    @POST("film-api/v1.2.0/movieunlock/unlock")
    suspend fun setFilmUnlock(@Body body: FilmUnlockBody): BaseResp<FilmUnlockStateBean>

    /**
     * Uses the same FilmStartPlayBody as saveFilmDetailEnter. Only the path tells the two events
     * apart.
     */
    @DomainName("domainName")
    @POST("film-api/v1.2.0/movie/startPlay")
    suspend fun saveFilmStartPlay(@Body body: FilmStartPlayBody): BaseResp<String>
    @DomainName("domainName")
    @POST("film-api/v1.2.0/movie/enterDetail")
    suspend fun saveFilmDetailEnter(@Body body: FilmStartPlayBody): BaseResp<String>
    /**
     * The map is sent as the POST body here, not as query parameters.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/commentThumbsUpLog/save")
    suspend fun saveCommentThumbsUpLog(@Body param: HashMap<String, String>): BaseResp<String>

    @DomainName("domainName")
    @POST("film-api/v0.1/movielibrary/get")
    suspend fun getFilmLibrary(@Body body: LibraryBody): BaseResp<FilmLibraryBean>

    /**
     * addFilmLibrary and deleteFilmLibrary take separate body types. The result data is a String.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/movielibrary/add")
    suspend fun addFilmLibrary(@Body body: LibraryAddBody): BaseResp<String>

    @DomainName("domainName")
    @POST("film-api/v0.1/movielibrary/delete")
    suspend fun deleteFilmLibrary(@Body body: LibraryDeleteBody): BaseResp<String>

    /**
     * getFilmLibraryState and deleteFilmLibraryState share LibraryStateBody, so a body built for
     * the lookup can be reused for removal by movie id.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/movielibrary/getStatusByMovieId")
    suspend fun getFilmLibraryState(@Body body: LibraryStateBody): BaseResp<LibraryStateBean>

    /**
     * Batch form of getFilmLibraryState, returning one LibraryStateBean per entry the server
     * reports.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/movielibrary/getStatus")
    suspend fun getFilmLibraryStateList(@Body body: LibraryStateListBody): BaseResp<List<LibraryStateBean>>

    @DomainName("domainName")
    @POST("film-api/v0.1/movielibrary/deleteByMovieId")
    suspend fun deleteFilmLibraryState(@Body body: LibraryStateBody): BaseResp<String>

    /**
     * Kotlin picks between the two getFilmUnlockState overloads by body type. FilmUnlockStateBody
     * goes to the older path and FilmUnlockState1Body to the newer one, each with its own result
     * type.
     */
    @DomainName("domainName")
    @POST("film-api/v1.2.0/movieunlock/getStatus")
    suspend fun getFilmUnlockState(@Body body: FilmUnlockStateBody): BaseResp<FilmUnlockStateBean>

    /**
     * Newer overload of the unlock status lookup. Passing FilmUnlockState1Body selects this path
     * and the FilmUnlockState1Bean result.
     */
    @DomainName("domainName")
    @POST("film-api/v1.8.6/movieunlock/getStatus")
    suspend fun getFilmUnlockState(@Body body: FilmUnlockState1Body): BaseResp<FilmUnlockState1Bean>

    @DomainName("domainName")
    @POST("film-api/v1.2.0/movieunlock/getShareDetail")
    suspend fun getFilmUnlockDetail(@Body body: FilmUnlockDetailBody): BaseResp<FilmUnlockDetailBean>

    /**
     * Guessed recommendations, fetched by POST with a typed body rather than a query map.
     */
    @DomainName("domainName")
    @POST("film-api/v1.1.0/movie/getGuess")
    suspend fun getUserLike(@Body body: UserLikeBody): BaseResp<List<UserLikeBean>>

    /**
     * bannerClick and setClickType only report clicks. Their String result carries no data that
     * the callers here read.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/banner/click")
    suspend fun bannerClick(@Body body: BannerClickBody): BaseResp<String>

    @DomainName("domainName")
    @POST("film-api/v0.1/category/click")
    suspend fun setClickType(@Body body: ClickTypeBody): BaseResp<String>

    @DomainName("domainName")
    @POST("film-api/v1.1.0/moviecommentreport/create")
    suspend fun filmCommentReport(@Body body: FilmCommentReportBody): BaseResp<String>

    /**
     * Like uploadCommentImage, this sends a caller-built RequestBody as is, with no converter
     * involved.
     */
    @DomainName("domainName")
    @POST("film-api/v1.1.0/moviereport/create")
    suspend fun filmReport(@Body body: RequestBody): BaseResp<String>

    @DomainName("domainName")
    @POST("film-api/v1.2.0/moviesource/apply")
    suspend fun applyCreateMovies(@Body body: MovieSourceApplyBody): BaseResp<String>

    /**
     * Single-report form of uploadMultipleFilmErrorReport, which posts a MovieVideoErrorListBody
     * to a batch path.
     */
    @DomainName("domainName")
    @POST("film-api/v1.8.0/movievideo/report")
    suspend fun uploadFilmErrorReport(@Body body: MovieVideoErrorBody): BaseResp<String>

    /**
     * canDownload and getFilmCanDownload post to the same path with different body types. Both
     * read the answer as a Boolean.
     */
    @DomainName("domainName")
    @POST("film-api/v1.8.4/moviedownloadhistory/canDownload")
    suspend fun canDownload(@Body body: CanDownRequestBean): BaseResp<Boolean>

    @DomainName("domainName")
    @POST("film-api/v1.8.4/moviedownloadhistory/canDownload")
    suspend fun getFilmCanDownload(@Body body:FilmCanDownloadBody): BaseResp<Boolean>

    /**
     * Reports daily usage figures. The returned String is the only result.
     */
    @DomainName("domainName")
    @POST("film-api/v1.7.1/moviedailystatistics/report")
    suspend fun reportFilmData(@Body body:ReportFilmDataBody): BaseResp<String>

    @DomainName("domainName")
    @POST("film-api/v0.1/searchhistory/add")
    suspend fun saveSearchHistory(@Body body:SaveSearchHistoryBody): BaseResp<String>

    /**
     * Write side of bulletCommentsList.
     */
    @DomainName("domainName")
    @POST("film-api/v0.3/bulletComments/send")
    suspend fun sendBulletComment(@Body body:SendBulletCommentBody): BaseResp<String>

    /**
     * Sends several error reports in one request instead of one uploadFilmErrorReport call each.
     */
    @DomainName("domainName")
    @POST("film-api/v1.8.0/movievideo/batchReport")
    suspend fun uploadMultipleFilmErrorReport(@Body body: MovieVideoErrorListBody): BaseResp<String>
}
