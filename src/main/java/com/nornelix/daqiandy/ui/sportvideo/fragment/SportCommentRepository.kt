package com.nornelix.daqiandy.ui.sportvideo.fragment

import app.api.SportLiveTvApi
import com.nornelix.daqiandy.bean.SportCommentBean
import com.nornelix.daqiandy.bean.SportCommentImgBean
import com.nornelix.daqiandy.requestBody.SaveSportCommentBody
import network.ApiClient
import okhttp3.RequestBody
import repository.ApiResult
import repository.BaseRepository

class SportCommentRepository : BaseRepository() {

    /**
     * One service instance per repository, shared by every request below.
     */
    private val commentService = ApiClient.getInstance().createService(SportLiveTvApi::class.java)

    /**
     * Each fetch passes the query map unchanged to its own endpoint and wraps the reply in
     * ApiResult through executeResp.
     */
    suspend fun fetchComments(map: HashMap<String, String>): ApiResult<SportCommentBean> =
        executeResp(commentService.getSportCommentListV3(map))

    suspend fun fetchCommentList(map: HashMap<String, String>): ApiResult<SportCommentBean> =
        executeResp(commentService.getSportCommentListPost(map))

    suspend fun fetchHotComments(map: HashMap<String, String>): ApiResult<SportCommentBean> =
        executeResp(commentService.getSportComments(map))

    /**
     * The result carries a plain string instead of a bean.
     */
    suspend fun saveComment(body: SaveSportCommentBody): ApiResult<String> =
        executeResp(commentService.saveSportComment(body))

    suspend fun uploadCommentImage(body: RequestBody): ApiResult<SportCommentImgBean> =
        executeResp(commentService.uploadSportCommentImage(body))
}
