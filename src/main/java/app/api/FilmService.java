/*
 * Declares the HTTP contract for the film backend. Retrofit turns each annotated method into a
 * request: the annotations give the relative path, the verb and the parameters, and the JSON reply
 * is read into a BaseResp wrapper around the typed payload. Every method ends in a Continuation
 * and returns Object, the coroutine form Retrofit treats as a Kotlin suspend function. Kotlin
 * callers therefore await the payload, and a non-2xx status or a transport failure resumes them
 * with an exception. Every endpoint carries the same DomainName key. The nested DefaultImpls
 * supplies the default-argument entry for the highlighted movie search.
 */
package app.api;

import com.nornelix.base.BaseResp;
import com.nornelix.daqiandy.bean.BannerBean;
import com.nornelix.daqiandy.bean.BulletCommentBean;
import com.nornelix.daqiandy.bean.CanDownRequestBean;
import com.nornelix.daqiandy.bean.CategoryBean;
import com.nornelix.daqiandy.bean.CommentDetailBody;
import com.nornelix.daqiandy.bean.FilmAdUnLockStateBean;
import com.nornelix.daqiandy.bean.FilmCategoryBean;
import com.nornelix.daqiandy.bean.FilmCategoryContentBean;
import com.nornelix.daqiandy.bean.FilmCommentBean;
import com.nornelix.daqiandy.bean.FilmLanguageBean;
import com.nornelix.daqiandy.bean.FilmLanguageItemBean;
import com.nornelix.daqiandy.bean.FilmLibraryBean;
import com.nornelix.daqiandy.bean.FilmRankBean;
import com.nornelix.daqiandy.bean.FilmTag;
import com.nornelix.daqiandy.bean.FilmTagRankBean;
import com.nornelix.daqiandy.bean.FilmUnlockDetailBean;
import com.nornelix.daqiandy.bean.FilmUnlockState1Bean;
import com.nornelix.daqiandy.bean.FilmUnlockStateBean;
import com.nornelix.daqiandy.bean.FilmWorkerDetailBean;
import com.nornelix.daqiandy.bean.FilmWorkerInfoBean;
import com.nornelix.daqiandy.bean.FilmWorkerWorkBean;
import com.nornelix.daqiandy.bean.LibraryStateBean;
import com.nornelix.daqiandy.bean.MovieResult;
import com.nornelix.daqiandy.bean.PageBean;
import com.nornelix.daqiandy.bean.ScoreDetailBean;
import com.nornelix.daqiandy.bean.SearchConditionBean;
import com.nornelix.daqiandy.bean.SearchConditionFilmBean;
import com.nornelix.daqiandy.bean.SearchKeyWordBean;
import com.nornelix.daqiandy.bean.SearchKeyWorldBean;
import com.nornelix.daqiandy.bean.SearchWorkerKeyWordBean;
import com.nornelix.daqiandy.bean.SeasonEpisodeBodyBean;
import com.nornelix.daqiandy.bean.UserDownloadDetailBean;
import com.nornelix.daqiandy.bean.UserLikeBean;
import com.nornelix.daqiandy.bean.VideoBean;
import com.nornelix.daqiandy.requestBody.BannerClickBody;
import com.nornelix.daqiandy.requestBody.ClickTypeBody;
import com.nornelix.daqiandy.requestBody.DeleteCommentBody;
import com.nornelix.daqiandy.requestBody.FilmAdUnLockBody;
import com.nornelix.daqiandy.requestBody.FilmCommentReportBody;
import com.nornelix.daqiandy.requestBody.FilmStartPlayBody;
import com.nornelix.daqiandy.requestBody.FilmUnlockBody;
import com.nornelix.daqiandy.requestBody.FilmUnlockDetailBody;
import com.nornelix.daqiandy.requestBody.FilmUnlockState1Body;
import com.nornelix.daqiandy.requestBody.FilmUnlockStateBody;
import com.nornelix.daqiandy.requestBody.FilmUseTicketBody;
import com.nornelix.daqiandy.requestBody.LibraryAddBody;
import com.nornelix.daqiandy.requestBody.LibraryBody;
import com.nornelix.daqiandy.requestBody.LibraryDeleteBody;
import com.nornelix.daqiandy.requestBody.LibraryStateBody;
import com.nornelix.daqiandy.requestBody.LibraryStateListBody;
import com.nornelix.daqiandy.requestBody.MovieSourceApplyBody;
import com.nornelix.daqiandy.requestBody.MovieVideoErrorBody;
import com.nornelix.daqiandy.requestBody.MovieVideoErrorListBody;
import com.nornelix.daqiandy.requestBody.ReportFilmDataBody;
import com.nornelix.daqiandy.requestBody.SaveFilmCommentBody;
import com.nornelix.daqiandy.requestBody.SaveSearchHistoryBody;
import com.nornelix.daqiandy.requestBody.SearchAiLikeBody;
import com.nornelix.daqiandy.requestBody.SendBulletCommentBody;
import com.nornelix.daqiandy.requestBody.UserLikeBody;
import com.nornelix.daqiandy.requestBody.VideoBody;
import com.king.retrofit.retrofithelper.annotation.DomainName;

import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL including any path
 * it has. Each path pins its own version segment, and some routes appear under two versions with
 * different payloads, such as movieunlock/getStatus at v1.2.0 and v1.8.6. Editing a version string
 * therefore moves the call to a different server route.
 */
public interface FilmService {
    /**
     * The DomainName value is the key RetrofitHelper uses to pick the base URL for this request,
     * and every method here shares it. Unlock replies with the same FilmUnlockStateBean that
     * getUnlockStatus returns at the same v1.2.0 version.
     */
    @DomainName("domainName")
    @POST("film-api/v1.2.0/movieunlock/unlock")
    Object unlockMovie(@Body @NotNull FilmUnlockBody unlockBody, Continuation<? super BaseResp<FilmUnlockStateBean>> continuation);

    /**
     * Primitive ints are always sent, but Retrofit leaves a null query value out entirely. A null
     * rating gives a query like categoryId=7&clientType=1&mode=0&appMarket=x with no rating key,
     * rather than an empty rating=.
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/category/getCategoryById")
    Object getCategoryById(@Query("categoryId") @NotNull String categoryID, @Query("clientType") int clientType,
                           @Query("mode") int mode, @Query("rating") @Nullable Integer rating,
                           @Query("appMarket") @NotNull String appMarket,
                           Continuation<? super BaseResp<FilmCategoryBean>> continuation);

    /**
     * Both rating and secure may be null and are then dropped from the URL. Kotlin callers that
     * leave out secure go through DefaultImpls below, which supplies a value instead of null.
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movie/searchByKeywordAndHighLight")
    Object searchMovieKeywordHighlight(@Query("keyword") @NotNull String keyword, @Query("mode") int mode, @Query("rating") @Nullable Integer rating,
                                       @Query("appMarket") @NotNull String appMarket,
                                       @Query("secure") @Nullable Integer secure,
                                       Continuation<? super BaseResp<SearchKeyWorldBean>> continuation);

    /**
     * Takes the same id string as getWorkerBasicInfo but hits the getDetailInfo route, which
     * returns FilmWorkerDetailBean instead of FilmWorkerInfoBean.
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movieworker/getDetailInfo")
    Object getWorkerDetailInfo(@Query("id") @NotNull String id, Continuation<? super BaseResp<FilmWorkerDetailBean>> continuation);

    @DomainName("domainName")
    @GET("film-api/v0.1/movieworker/getBasicInfo")
    Object getWorkerBasicInfo(@Query("id") @NotNull String id, Continuation<? super BaseResp<FilmWorkerInfoBean>> continuation);

    /**
     * Returns a list directly inside BaseResp rather than a paged bean, so an empty ranking comes
     * back as an empty or null list, not as a page object.
     */
    @DomainName("domainName")
    @GET("film-api/v2.0.0/movie/getSearchRank")
    Object getSearchRank(@Query("clientType") int clientType, @Query("mode") int mode, @Query("rating") @Nullable Integer rating,
                         @Query("secure") @Nullable Integer secure,
                         @Query("appMarket") @NotNull String appMarket, Continuation<? super BaseResp<List<FilmRankBean>>> continuation);

    /**
     * Retrofit adds every map entry as a query parameter in the map's iteration order, and HashMap
     * gives no fixed order. A null key or value makes Retrofit throw IllegalArgumentException
     * while building the request, so callers must leave absent entries out rather than put null.
     */
    @DomainName("domainName")
    @GET("film-api/v1.8.2/movieworker/searchByKeyword")
    Object searchWorkerByKeyword(@QueryMap @NotNull HashMap<String, String> paramsMap,
                                 Continuation<? super BaseResp<SearchWorkerKeyWordBean>> continuation);

    /**
     * This highlighted worker search takes only keyword and channel, with no mode, rating or
     * appMarket. Its reply uses the same SearchKeyWorldBean shape as the movie highlight search.
     */
    @DomainName("domainName")
    @GET("film-api/v1.8.2/movieworker/searchByKeywordAndHighLight")
    Object searchWorkersHighlight(@Query("keyword") @NotNull String key, @Query("channel") @NotNull String channel,
                                  Continuation<? super BaseResp<SearchKeyWorldBean>> continuation);

    /**
     * All selection and paging for a worker's filmography travels in the map; the interface fixes
     * no keys.
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movie/getByMovieWorker")
    Object getMoviesByWorker(@QueryMap @NotNull HashMap<String, String> paramsMap,
                             Continuation<? super BaseResp<FilmWorkerWorkBean>> continuation);

    /**
     * The tag, premium and language list routes all decode into FilmLanguageItemBean, so one
     * list-handling path on the caller side can consume any of the three.
     */
    @DomainName("domainName")
    @GET("film-api/v1.7.1/movie/getListByTag")
    Object getMoviesByTag(@QueryMap @NotNull HashMap<String, String> paramsMap,
                          Continuation<? super BaseResp<FilmLanguageItemBean>> continuation);

    @DomainName("domainName")
    @GET("film-api/v1.7.0/movie/getByPremium")
    Object getPremiumMovies(@QueryMap @NotNull HashMap<String, String> paramsMap,
                            Continuation<? super BaseResp<FilmLanguageItemBean>> continuation);

    @DomainName("domainName")
    @GET("film-api/v1.2.0/movie/getListByLanguage")
    Object getListByLanguage(@QueryMap @NotNull HashMap<String, String> paramsMap,
                             Continuation<? super BaseResp<FilmLanguageItemBean>> continuation);

    /**
     * The reply payload is only a String. The statistics report succeeds or fails through BaseResp
     * and the continuation, not through any returned data.
     */
    @DomainName("domainName")
    @POST("film-api/v1.7.1/moviedailystatistics/report")
    Object reportFilmData(@Body @NotNull ReportFilmDataBody reportFilmDataBody,
                          Continuation<? super BaseResp<String>> continuation);

    /**
     * startPlay and enterDetail post the same FilmStartPlayBody type to different routes, so one
     * body built for a title can serve both events.
     */
    @DomainName("domainName")
    @POST("film-api/v1.2.0/movie/startPlay")
    Object startPlay(@Body @NotNull FilmStartPlayBody filmStartPlayBody,
                     Continuation<? super BaseResp<String>> continuation);

    @DomainName("domainName")
    @POST("film-api/v1.2.0/movie/enterDetail")
    Object enterDetail(@Body @NotNull FilmStartPlayBody filmStartPlayBody,
                       Continuation<? super BaseResp<String>> continuation);

    /**
     * getTags and getLanguages both decode into a list of FilmLanguageBean, so tag and language
     * pickers share one item type.
     */
    @DomainName("domainName")
    @GET("film-api/v1.7.1/movie/getTags")
    Object getTags(@QueryMap @NotNull HashMap<String, String> paramsMap,
                   Continuation<? super BaseResp<List<FilmLanguageBean>>> continuation);

    @DomainName("domainName")
    @GET("film-api/v1.1.0/movie/getLanguages")
    Object getLanguages(@QueryMap @NotNull HashMap<String, String> paramsMap,
                        Continuation<? super BaseResp<List<FilmLanguageBean>>> continuation);

    /**
     * The library is read with a POST carrying LibraryBody rather than a GET, so the paging and
     * filter fields travel in the JSON body.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/movielibrary/get")
    Object getLibrary(@Body @NotNull LibraryBody libraryBody,
                      Continuation<? super BaseResp<FilmLibraryBean>> continuation);

    /**
     * The add, delete and deleteByMovieId routes return only a String payload. Callers that need
     * the new state must re-read it through getLibraryStates or getLibraryStatusByMovieId.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/movielibrary/add")
    Object addToLibrary(@Body @NotNull LibraryAddBody libraryAddBody,
                        Continuation<? super BaseResp<String>> continuation);

    @DomainName("domainName")
    @POST("film-api/v0.1/movielibrary/delete")
    Object deleteFromLibrary(@Body @NotNull LibraryDeleteBody libraryDeleteBody,
                             Continuation<? super BaseResp<String>> continuation);

    /**
     * Recommendations here come from a POSTed UserLikeBody and are decoded as a list of
     * UserLikeBean, unlike the MovieBean lists returned by the getRecommend routes.
     */
    @DomainName("domainName")
    @POST("film-api/v1.1.0/movie/getGuess")
    Object getGuess(@Body @NotNull UserLikeBody userLikeBody,
                    Continuation<? super BaseResp<List<UserLikeBean>>> continuation);

    /**
     * Deletion is keyed by whatever DeleteCommentBody carries. The String payload only confirms
     * the call.
     */
    @DomainName("domainName")
    @POST("film-api/v1.2.0/comment/delete")
    Object deleteComment(@Body @NotNull DeleteCommentBody deleteCommentBody,
                         Continuation<? super BaseResp<String>> continuation);

    /**
     * Takes no parameters, so the whole request is the path plus headers, and the tips arrive as
     * one String.
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movie/getSearchTips")
    Object getSearchTips(Continuation<? super BaseResp<String>> continuation);

    /**
     * Batch form of getLibraryStatusByMovieId: one LibraryStateListBody is answered with a list of
     * LibraryStateBean instead of a single bean.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/movielibrary/getStatus")
    Object getLibraryStates(@Body @NotNull LibraryStateListBody libraryPostBody,
                            Continuation<? super BaseResp<List<LibraryStateBean>>> continuation);

    /**
     * Single-title status check. Its LibraryStateBody type is also what deleteLibraryByMovieId
     * takes, so the same body can check a title and then remove it.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/movielibrary/getStatusByMovieId")
    Object getLibraryStatusByMovieId(@Body @NotNull LibraryStateBody libraryStateBody,
                                     Continuation<? super BaseResp<LibraryStateBean>> continuation);

    @DomainName("domainName")
    @POST("film-api/v0.1/movielibrary/deleteByMovieId")
    Object deleteLibraryByMovieId(@Body @NotNull LibraryStateBody libraryStateBody,
                                  Continuation<? super BaseResp<String>> continuation);

    /**
     * Comment reports use a typed body that the configured converter serializes, while movie
     * reports below send a prebuilt body.
     */
    @DomainName("domainName")
    @POST("film-api/v1.1.0/moviecommentreport/create")
    Object createCommentReport(@Body @NotNull FilmCommentReportBody filmCommentReportBody,
                               Continuation<? super BaseResp<String>> continuation);

    /**
     * Takes a ready OkHttp RequestBody, which Retrofit sends unchanged without the converter. The
     * caller chooses the content type and encoding, such as multipart for attachments.
     */
    @DomainName("domainName")
    @POST("film-api/v1.1.0/moviereport/create")
    Object createMovieReport(@Body @NotNull RequestBody requestBody,
                             Continuation<? super BaseResp<String>> continuation);

    /**
     * The Boolean payload reports the outcome of spending a ticket. A false value arrives as a
     * normal response, not as an exception.
     */
    @DomainName("domainName")
    @POST("film-api/v1.9.2/usermovie/useTicket")
    Object useTicket(@Body @NotNull FilmUseTicketBody filmUseTicketBody, Continuation<? super BaseResp<Boolean>> continuation);

    @DomainName("domainName")
    @POST("film-api/v0.1/comment/save")
    Object saveComment(@Body @NotNull SaveFilmCommentBody saveFilmCommentBody,
                       Continuation<? super BaseResp<String>> continuation);

    /**
     * Image upload also takes a raw RequestBody, so the caller builds the multipart or binary
     * content. The String payload is what the server returns for the uploaded image.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/comment/uploadImage")
    Object uploadCommentImage(@Body @NotNull RequestBody requestBody,
                              Continuation<? super BaseResp<String>> continuation);

    /**
     * Returns a single BannerBean for the location given in the map. getBannersWithRate and
     * getBannersByClientAndLocation return lists instead.
     */
    @DomainName("domainName")
    @GET("film-api/v2.0.7/banner/getBannerByClientAndLocation")
    Object getBannerByClientAndLocation(@QueryMap @NotNull HashMap<String, String> paramsMap,
                                        Continuation<? super BaseResp<BannerBean>> continuation);

    /**
     * The long movieId is written as a decimal string in the query. rating and secure are omitted
     * when null, and mode and appMarket are always sent.
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movie/getRecommend")
    Object getRecommendMovies(@Query("movieId") long id, @Query("mode") int mode,
                              @Query("rating") @Nullable Integer rating, @Query("secure") @Nullable Integer secure,
                              @Query("appMarket") @NotNull String appMarket,
                              Continuation<? super BaseResp<List<MovieResult.MovieBean>>> continuation);

    /**
     * The same getRecommendMovie path is also declared as a POST with a JSON body further down.
     * This GET form sends the map as query parameters, so the server sees different encodings
     * depending on which method is called.
     */
    @DomainName("domainName")
    @GET("film-api/v2.0.8/movie/getRecommendMovie")
    Object getRecommendMovie(@QueryMap @NotNull HashMap<String, String> paramsMap,
                             Continuation<? super BaseResp<List<MovieResult.MovieBean>>> continuation);

    @DomainName("domainName")
    @GET("film-api/v1.9.8/banner/getBannersWithRate")
    Object getBannersWithRate(@QueryMap @NotNull HashMap<String, String> paramsMap,
                              Continuation<? super BaseResp<List<BannerBean>>> continuation);

    /**
     * Banner clicks are reported through a typed BannerClickBody. Only the String payload returns.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/banner/click")
    Object clickBanner(@Body @NotNull BannerClickBody bannerClickBody,
                       Continuation<? super BaseResp<String>> continuation);

    /**
     * getVideo posts a typed VideoBody, while getVideo2 posts a plain String map. Both decode into
     * VideoBean.
     */
    @DomainName("domainName")
    @POST("film-api/v2.0.7/movie/getVideo")
    Object getVideo(@Body @NotNull VideoBody videoBody, Continuation<? super BaseResp<VideoBean>> continuation);

    /**
     * Has no body parameter. Retrofit sends an empty request body for this POST, so nothing
     * identifies the request beyond the path and headers.
     */
    @DomainName("domainName")
    @POST("film-api/v1.7.0/moviedownloadhistory/getUserDownloadDetail")
    Object getUserDownloadDetail(Continuation<? super BaseResp<UserDownloadDetailBean>> continuation);

    /**
     * The path stops at movie, so every selector for the title must be an entry in the map.
     */
    @DomainName("domainName")
    @GET("film-api/v1.9.9/movie")
    Object getMovie(@QueryMap @NotNull HashMap<String, String> paramsMap,
                    Continuation<? super BaseResp<MovieResult.MovieBean>> continuation);

    /**
     * Plain keyword search decodes into SearchKeyWordBean. The highlighted movie and worker
     * searches above use SearchKeyWorldBean instead.
     */
    @DomainName("domainName")
    @GET("film-api/v1.1.0/movie/searchByKeyword")
    Object searchByKeyword(@QueryMap @NotNull HashMap<String, String> paramsMap,
                           Continuation<? super BaseResp<SearchKeyWordBean>> continuation);

    /**
     * movieId is a String here, while getRecommendMovies and getScoreDetail take a long. Callers
     * must pass the text form when calling this route.
     */
    @DomainName("domainName")
    @GET("film-api/v1.8.7/movie/getEpisodes")
    Object getEpisodes(@Query("channel") @NotNull String channel, @Query("clientType") int clientType,
                       @Query("movieId") @NotNull String movieId, @Query("packageName") @NotNull String packageName,
                       Continuation<? super BaseResp<SeasonEpisodeBodyBean>> continuation);

    /**
     * AI search shares the SearchKeyWordBean result type with searchByKeyword, so both can feed
     * the same result display.
     */
    @DomainName("domainName")
    @GET("film-api/v1.9.8/movie/searchByAiAndHighLight")
    Object searchByAiAndHighLight(@QueryMap @NotNull HashMap<String, String> paramsMap,
                                  Continuation<? super BaseResp<SearchKeyWordBean>> continuation);

    /**
     * Feedback on an AI search result goes in SearchAiLikeBody. The String payload only confirms
     * receipt.
     */
    @DomainName("domainName")
    @POST("film-api/v1.9.8/movie/likeAiSearch")
    Object likeAiSearch(@Body @NotNull SearchAiLikeBody searchAiLikeBody,
                        Continuation<? super BaseResp<String>> continuation);

    /**
     * Clip videos decode into the same VideoBean as getVideo, so the player can accept either
     * source.
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/movie/getTitbitsVideo")
    Object getTitbitsVideo(@QueryMap @NotNull HashMap<String, String> paramsMap,
                           Continuation<? super BaseResp<VideoBean>> continuation);

    /**
     * Category content is selected entirely by map entries, with no fixed query keys.
     */
    @DomainName("domainName")
    @GET("film-api/v0.1/category/getCategoryContent")
    Object getCategoryContent(@QueryMap @NotNull HashMap<String, String> paramsMap,
                              Continuation<? super BaseResp<FilmCategoryContentBean>> continuation);

    /**
     * getMovieTagRank yields a list of FilmTagRankBean, while getMovieTypeTagRank at the same
     * version returns a single FilmTag.
     */
    @DomainName("domainName")
    @GET("film-api/v1.9.7/movie/getMovieTagRank")
    Object getMovieTagRank(@QueryMap @NotNull HashMap<String, String> paramsMap, Continuation<? super BaseResp<List<FilmTagRankBean>>> continuation);

    @DomainName("domainName")
    @GET("film-api/v1.9.7/movie/getMovieTypeTagRank")
    Object getMovieTypeTagRank(@QueryMap @NotNull HashMap<String, String> paramsMap, Continuation<? super BaseResp<FilmTag>> continuation);

    /**
     * Category clicks are posted as ClickTypeBody, and the reply carries only a String.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/category/click")
    Object clickCategory(@Body @NotNull ClickTypeBody clickTypeBody,
                         Continuation<? super BaseResp<String>> continuation);

    /**
     * Search history is saved server-side through this POST. The String payload carries no history
     * data.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/searchhistory/add")
    Object addSearchHistory(@Body @NotNull SaveSearchHistoryBody saveSearchHistoryBody,
                            Continuation<? super BaseResp<String>> continuation);

    /**
     * A source request for a title goes in MovieSourceApplyBody, and the reply is only a String.
     */
    @DomainName("domainName")
    @POST("film-api/v1.2.0/moviesource/apply")
    Object applyMovieSource(@Body @NotNull MovieSourceApplyBody movieSourceApplyBody,
                            Continuation<? super BaseResp<String>> continuation);

    /**
     * Same comment/list route as listCommentsQuery but sent as POST. Here the map becomes a JSON
     * body, while the GET form sends it as query parameters; both decode a PageBean of
     * FilmCommentBean.
     */
    @DomainName("domainName")
    @POST("film-api/v2.0.5/comment/list")
    Object listComments(@Body @NotNull HashMap<String, String> hashMap,
                        Continuation<? super BaseResp<PageBean<FilmCommentBean>>> continuation);

    @DomainName("domainName")
    @GET("film-api/v2.0.5/comment/list")
    Object listCommentsQuery(@QueryMap @NotNull HashMap<String, String> hashMap,
                             Continuation<? super BaseResp<PageBean<FilmCommentBean>>> continuation);

    /**
     * Despite its parameter name, this takes a typed CommentDetailBody. The path segment must
     * match the server route exactly as written.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/comment/detailt")
    Object getCommentDetail(@Body @NotNull CommentDetailBody hashMap,
                            Continuation<? super BaseResp<FilmCommentBean>> continuation);

    /**
     * Thumbs-up logging posts a plain String map as JSON, so the keys are whatever the caller puts
     * in.
     */
    @DomainName("domainName")
    @POST("film-api/v0.1/commentThumbsUpLog/save")
    Object saveCommentThumbsUpLog(@Body @NotNull HashMap<String, String> hashMap,
                                  Continuation<? super BaseResp<String>> continuation);

    /**
     * Bullet comments live under the v0.3 routes. Sending uses a typed body, and listing below
     * takes query parameters from a map.
     */
    @DomainName("domainName")
    @POST("film-api/v0.3/bulletComments/send")
    Object sendBulletComment(@Body @NotNull SendBulletCommentBody sendBulletCommentBody,
                             Continuation<? super BaseResp<String>> continuation);

    @DomainName("domainName")
    @GET("film-api/v0.3/bulletComments/list")
    Object getBulletComments(@QueryMap @NotNull HashMap<String, String> hashMap,
                             Continuation<? super BaseResp<List<BulletCommentBean>>> continuation);

    /**
     * Uses the zuul-gateway prefix instead of film-api but the same DomainName key, so the gateway
     * path resolves under the same chosen base URL.
     */
    @DomainName("domainName")
    @GET("zuul-gateway/v0.1/system/getSystemTime")
    Object getSystemTime(Continuation<? super BaseResp<String>> continuation);


    /**
     * adUnlock and getAdUnlockStatus take the same FilmAdUnLockBody type. adUnlock answers with an
     * Integer, and the status call with a FilmAdUnLockStateBean.
     */
    @DomainName("domainName")
    @POST("film-api/v2.0.6/usermovie/adUnlock")
    Object adUnlock(@Body @NotNull FilmAdUnLockBody filmAdUnLockBody,
                    Continuation<? super BaseResp<Integer>> continuation);

    /**
     * The share-unlock detail lives under movieunlock at v1.2.0 and returns FilmUnlockDetailBean.
     */
    @DomainName("domainName")
    @POST("film-api/v1.2.0/movieunlock/getShareDetail")
    Object getUnlockShareDetail(@Body @NotNull FilmUnlockDetailBody filmUnlockDetailBody,
                                Continuation<? super BaseResp<FilmUnlockDetailBean>> continuation);

    /**
     * Takes only the long movieId as a query value.
     */
    @DomainName("domainName")
    @GET("film-api/v1.1.0/movie/getScoreDetail")
    Object getScoreDetail(@Query("movieId") long id, Continuation<? super BaseResp<ScoreDetailBean>> continuation);


    /**
     * Reports one video error per call. batchReportMovieVideoErrors sends many in one
     * MovieVideoErrorListBody to the batchReport route.
     */
    @DomainName("domainName")
    @POST("film-api/v1.8.0/movievideo/report")
    Object reportMovieVideo(@Body @NotNull MovieVideoErrorBody movieVideoErrorBody,
                            Continuation<? super BaseResp<String>> continuation);

    @DomainName("domainName")
    @POST("film-api/v1.8.0/movievideo/batchReport")
    Object batchReportMovieVideoErrors(@Body @NotNull MovieVideoErrorListBody movieVideoErrorBody,
                                       Continuation<? super BaseResp<String>> continuation);

    /**
     * The v1.8.6 form of movieunlock/getStatus takes FilmUnlockState1Body and returns
     * FilmUnlockState1Bean. It is not interchangeable with the v1.2.0 form below.
     */
    @DomainName("domainName")
    @POST("film-api/v1.8.6/movieunlock/getStatus")
    Object getUnlockStatusWithState(@Body @NotNull FilmUnlockState1Body filmUnlockState1Body,
                                    Continuation<? super BaseResp<FilmUnlockState1Bean>> continuation);

    @DomainName("domainName")
    @POST("film-api/v1.2.0/movieunlock/getStatus")
    Object getUnlockStatus(@Body @NotNull FilmUnlockStateBody filmUnlockStateBody,
                           Continuation<? super BaseResp<FilmUnlockStateBean>> continuation);

    /**
     * Reads the ad-unlock state with the same body type that adUnlock posts.
     */
    @DomainName("domainName")
    @POST("film-api/v2.0.6/usermovie/getAdUnlockStatus")
    Object getAdUnlockStatus(@Body @NotNull FilmAdUnLockBody filmAdUnLockBody,
                             Continuation<? super BaseResp<FilmAdUnLockStateBean>> continuation);


    /**
     * Home categories come back paged as PageBean of CategoryBean, with the paging keys supplied
     * through the map.
     */
    @DomainName("domainName")
    @GET("film-api/v2.0.1/category/home")
    Object getHomeCategory(@QueryMap @NotNull HashMap<String, String> paramsMap,
                           Continuation<? super BaseResp<PageBean<CategoryBean>>> continuation);


    /**
     * Posts the map as a JSON object body instead of a typed VideoBody.
     */
    @DomainName("domainName")
    @POST("film-api/v2.0.7/movie/getVideo2")
    Object getVideo2(@Body @NotNull HashMap<String, String> paramsMap, Continuation<? super BaseResp<VideoBean>> continuation);

    /**
     * Retrofit repeats a List query value once per element. Ids [1, 3] give
     * locationIds=1&locationIds=3, and an empty list sends no locationIds key at all. secure is
     * dropped when null.
     */
    @DomainName("domainName")
    @GET("film-api/v2.0.7/banner/getBannersByClientAndLocation")
    Object getBannersByClientAndLocation(@Query("clientType") int clientType, @Query("locationIds") @NotNull List<Integer> locationIds,
                                         @Query("packageName") @NotNull String packageName, @Query("version") @NotNull String version,
                                         @Query("secure") @Nullable Integer secure,
                                         Continuation<? super BaseResp<List<BannerBean>>> continuation);

    /**
     * Only clientType is sent, and the reply is a list of SearchConditionBean.
     */
    @DomainName("domainName")
    @GET("film-api/v2.0.8/movie/getSearchCondition")
    Object getSearchCondition(@Query("clientType") int clientType, Continuation<? super BaseResp<List<SearchConditionBean>>> continuation);

    /**
     * POST twin of the GET getRecommendMovie above. The same map here becomes a JSON body rather
     * than query parameters.
     */
    @DomainName("domainName")
    @POST("film-api/v2.0.8/movie/getRecommendMovie")
    Object getRecommendMovieByBody(@Body @NotNull HashMap<String, String> paramsMap,
                                   Continuation<? super BaseResp<List<MovieResult.MovieBean>>> continuation);


    /**
     * Retrofit appends parameters in declaration order, with the map entries placed between size
     * and clientType. page 2, mode 0, size 20 and a map {genre=a} with null rating and secure give
     * page=2&mode=0&size=20&genre=a&clientType=..&packageName=..&appMarket=... A map key that
     * repeats a fixed one, such as page, is sent twice rather than replacing it.
     */
    @DomainName("domainName")
    @GET("film-api/v1.1.0/movie/getMovieBySearchCondition")
    Object getMoviesBySearchCondition(@Query("page") int pageIndex, @Query("mode") int mode, @Query("rating") @Nullable Integer rating,
                                      @Query("secure") @Nullable Integer secure,
                                      @Query("size") int limit, @QueryMap @NotNull HashMap<String, String> paramsMap,
                                      @Query("clientType") int clientType, @Query("packageName") @NotNull String packageName,
                                      @Query("appMarket") @NotNull String appMarket,
                                      Continuation<? super BaseResp<SearchConditionFilmBean>> continuation);


    /**
     * Boolean payload: false means the download is refused, and it arrives as a normal response,
     * not as an error.
     */
    @DomainName("domainName")
    @POST("film-api/v1.9.2/moviedownloadhistory/canDownload")
    Object canDown(@Body @NotNull CanDownRequestBean canDownRequestBean, Continuation<? super BaseResp<Boolean>> continuation);

    /**
     * Holds the static entry Kotlin uses when a caller omits trailing arguments of
     * searchMovieKeywordHighlight. The omitted values are resolved here before the interface
     * method is called.
     */
    final class DefaultImpls {
        /**
         * mask has one bit per parameter in declaration order: keyword 0x1, mode 0x2, rating 0x4,
         * appMarket 0x8, secure 0x10. With mask 0x10 the secure argument is replaced. With mask 0
         * it is passed through as given, and a null is then dropped from the query by Retrofit.
         */
        public static Object searchMovieKeywordHighlight$default(FilmService service, String keyword, int mode, Integer rating,
                                                                 String appMarket, Integer secure, Continuation continuation,
                                                                 int mask, Object handler) {
            // A non-null handler marks a super call made with default arguments, which this static
            // helper cannot route, so it fails at once instead of calling the interface method.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSearchKeyWorldList");
            }
            // When the secure argument is omitted, the stored setting is used instead
            return service.searchMovieKeywordHighlight(keyword, mode, rating, appMarket,
                    (mask & 0x10) != 0 ? PhoneDataFeatureManager.Companion.getInstance().getSecure() : secure, continuation);
        }
    }

}
