package com.nornelix.daqiandy.ui.filmdetail.comment

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.FilmService
import com.nornelix.daqiandy.requestBody.SaveFilmCommentBody
import okhttp3.MultipartBody

/** Writing a film comment: uploading its image (answers the image id) and saving it. */
class CommentService : BaseRepository() {
    private val mService = HttpManager.instance.getService(FilmService::class.java)

    suspend fun uploadImage(body: MultipartBody): ResState<String> = executeResp(mService.uploadCommentImage(body))

    suspend fun saveComment(body: SaveFilmCommentBody): ResState<String> = executeResp(mService.saveComment(body))
}
