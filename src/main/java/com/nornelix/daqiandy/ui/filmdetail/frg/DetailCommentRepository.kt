/*
 * Wraps four film-comment requests, each result turned into a ResState by the base class's
 * executeResp. Listing, the logged-in listing and praise use one service interface; delete uses a
 * second one of the same simple name from another package. The methods share no state and may be
 * called in any order.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.FilmService
import com.nornelix.daqiandy.bean.FilmCommentBean
import com.nornelix.daqiandy.bean.PageBean
import com.nornelix.daqiandy.requestBody.DeleteCommentBody

/** The comment list of a film (guest and logged-in forms), deleting one's own and praising. */
class DetailCommentRepository : BaseRepository() {
    private val mService = HttpManager.instance.getService(FilmService::class.java)
    private val mApi = HttpManager.instance.getService(app.api.FilmService::class.java)

    suspend fun getCommentList(params: HashMap<String, String>): ResState<PageBean<FilmCommentBean>> =
        executeResp(mService.getCommentList(params))

    /**
     * Takes the same parameters and returns the same page type as the guest list, but calls
     * postCommentList.
     */
    suspend fun getLoginCommentList(params: HashMap<String, String>): ResState<PageBean<FilmCommentBean>> =
        executeResp(mService.postCommentList(params))

    suspend fun deleteComment(body: DeleteCommentBody): ResState<String> = executeResp(mApi.deleteComment(body))

    suspend fun praiseComment(params: HashMap<String, String>): ResState<String> = executeResp(mService.saveCommentThumbsUpLog(params))
}
