/*
 * Sends report requests for short videos, films and their comments, and fetches report categories,
 * through three HTTP service interfaces obtained from HttpManager. Each suspend method makes one
 * service call and hands the raw response to executeResp from BaseRepository, which produces the
 * ResState returned to the caller. The services are the only state held, so calls need no
 * particular order.
 */
package com.nornelix.daqiandy.ui.report

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.FilmService
import com.nornelix.daqiandy.api.ShortVideoService
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.bean.ReportTypeBean
import com.nornelix.daqiandy.requestBody.FilmCommentReportBody
import com.nornelix.daqiandy.requestBody.ReportFilmDataBody
import com.nornelix.daqiandy.requestBody.ShortVideoCommentReportBody
import okhttp3.RequestBody

class ReportRepository : BaseRepository() {
    private val mService = HttpManager.instance.getService(UserService::class.java)
    private val mReportService = HttpManager.instance.getService(ShortVideoService::class.java)
    private val mFilmService = HttpManager.instance.getService(FilmService::class.java)

    suspend fun saveShortVideoCommentReport(body: ShortVideoCommentReportBody): ResState<String> {
        val resp = mReportService.saveShortVideoCommentReport(body)
        return executeResp(resp)
    }

    suspend fun filmCommentReport(body: FilmCommentReportBody): ResState<String> {
        val resp = mFilmService.filmCommentReport(body)
        return executeResp(resp)
    }


    /**
     * Short-video and film reports take a prebuilt okhttp RequestBody instead of a typed body, so
     * the caller must build and encode it.
     */
    suspend fun saveShortVideoReport(body: RequestBody): ResState<String> {
        val resp = mReportService.saveShortVideoReport(body)
        return executeResp(resp)
    }

    suspend fun filmReport(body: RequestBody): ResState<String> {
        val resp = mFilmService.filmReport(body)
        return executeResp(resp)
    }

    /**
     * type is passed unchanged to the user service to choose which category list comes back.
     */
    suspend fun getReportCategory(type: Int): ResState<List<ReportTypeBean>> {
        val resp = mService.getReportCategory(type)
        return executeResp(resp)
    }

    suspend fun reportFilmData(body: ReportFilmDataBody): ResState<String> {
        val resp = mFilmService.reportFilmData(body)
        return executeResp(resp)
    }

}
