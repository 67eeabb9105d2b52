/*
 * Declares one Retrofit suspend call that fetches recommended games for a package name, using the
 * base URL keyed by "domainName".
 */
package com.nornelix.daqiandy.api

import com.nornelix.base.BaseResp
import com.nornelix.daqiandy.bean.GameBean
import com.king.retrofit.retrofithelper.annotation.DomainName
import retrofit2.http.GET
import retrofit2.http.Query

interface GameService {

    @DomainName("domainName")
    @GET("film-api/v1.4.0/game/getRecommends")
    suspend fun getGameList(@Query("packageName") packageName: String): BaseResp<List<GameBean>>

}
