/*
 * Exposes the SportLiveTvApi comment endpoints as suspend calls. Three fetches take a string query
 * map, one saves a comment body and one uploads an image body. Every call goes through executeResp
 * from BaseRepository, so callers receive a ResState rather than the raw reply.
 */
package com.nornelix.daqiandy.ui.sportvideo.fragment

import app.api.SportLiveTvApi
import com.nornelix.daqiandy.bean.SportCommentBean
import com.nornelix.daqiandy.bean.SportCommentImgBean
import com.nornelix.daqiandy.requestBody.SaveSportCommentBody
import com.nornelix.base.http.HttpManager
import okhttp3.RequestBody
import com.nornelix.base.ResState
import com.nornelix.base.BaseRepository

class SportCommentRepository : BaseRepository() {

    /**
     * The service is obtained once per repository instance from the shared HttpManager and reused
     * by all five calls.
     */
    private val commentService = HttpManager.instance.getService(SportLiveTvApi::class.java)

    /**
     * Each fetch passes the query map unchanged to its own endpoint and wraps the reply in
     * ResState through executeResp.
     */
    suspend fun fetchComments(map: HashMap<String, String>): ResState<SportCommentBean> =
        executeResp(commentService.getSportCommentListV3(map))

    suspend fun fetchCommentList(map: HashMap<String, String>): ResState<SportCommentBean> =
        executeResp(commentService.getSportCommentListPost(map))

    suspend fun fetchHotComments(map: HashMap<String, String>): ResState<SportCommentBean> =
        executeResp(commentService.getSportComments(map))

    /**
     * Saving yields only a string payload inside ResState, not a comment bean.
     */
    suspend fun saveComment(body: SaveSportCommentBody): ResState<String> =
        executeResp(commentService.saveSportComment(body))

    /**
     * The multipart or raw body must be built by the caller; it is passed through as is.
     */
    suspend fun uploadCommentImage(body: RequestBody): ResState<SportCommentImgBean> =
        executeResp(commentService.uploadSportCommentImage(body))
}
