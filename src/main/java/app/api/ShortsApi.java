/*
 * Declares one Retrofit suspend call that fetches short-show content using caller-supplied query
 * parameters and delivers a BaseResp of ShortsBean through the trailing Kotlin Continuation.
 */
package app.api;

import com.nornelix.base.BaseResp;
import com.nornelix.daqiandy.bean.ShortsBean;
import com.king.retrofit.retrofithelper.annotation.DomainName;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

public interface ShortsApi {
    @GET("film-api/v1.8.7/category/getShortShowContent")
    @DomainName("domainName")
    Object getShortsContent(@QueryMap HashMap<String, String> params, Continuation<? super BaseResp<ShortsBean>> continuation);
}
