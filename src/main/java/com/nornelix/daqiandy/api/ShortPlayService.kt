/*
 * Declares a single Retrofit endpoint that fetches short-show content.
 */
package com.nornelix.daqiandy.api

import com.nornelix.base.BaseResp
import com.nornelix.daqiandy.bean.ShortsBean
import com.king.retrofit.retrofithelper.annotation.DomainName

import java.util.HashMap

import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * Each map entry becomes a query parameter, and ShortsBean arrives wrapped in BaseResp.
 */
interface ShortPlayService {
    /**
     * 获取剧集
     */
    @DomainName("domainName")
    @GET("film-api/v1.8.7/category/getShortShowContent")
    suspend fun getShortMore(@QueryMap params: HashMap<String, String>): BaseResp<ShortsBean>
}
