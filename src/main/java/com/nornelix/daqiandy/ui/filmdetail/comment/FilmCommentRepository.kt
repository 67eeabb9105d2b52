package com.nornelix.daqiandy.ui.filmdetail.comment

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.FilmService
import com.nornelix.daqiandy.bean.FilmCommentBean
import com.nornelix.daqiandy.bean.PageBean
import com.nornelix.daqiandy.requestBody.SaveFilmCommentBody

/** Replies under a film comment: a page of them (params cid, page, size) and posting one. */
class FilmCommentRepository : BaseRepository() {
    private val mService = HttpManager.instance.getService(FilmService::class.java)

    suspend fun getReplyList(params: HashMap<String, String>): ResState<PageBean<FilmCommentBean>> =
        executeResp(mService.getCommentList(params))

    suspend fun saveComment(body: SaveFilmCommentBody): ResState<String> = executeResp(mService.saveComment(body))
}
