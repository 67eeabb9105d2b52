/*
 * Gives the short-video screens one suspend method per backend endpoint. Each method sends its
 * argument unchanged to the matching ShortVideoService call, passes the response to the inherited
 * executeResp, and returns that nullable ResState. Most endpoints come in pairs: one for a guest,
 * taking a query map or a device-id body, and one for a logged-in user, taking a typed body. The
 * caller picks which one to use. The class keeps no state besides the service handle, and no call
 * order is required.
 */
package com.nornelix.daqiandy.ui.shortvideo

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.api.ShortVideoService
import com.nornelix.daqiandy.bean.ShortVideoCommendListBean
import com.nornelix.daqiandy.bean.ShortVideoCommentBean
import com.nornelix.daqiandy.bean.VideoDataBean
import com.nornelix.daqiandy.requestBody.ExposedByDeviceIdBody
import com.nornelix.daqiandy.requestBody.ExposedByUserBody
import com.nornelix.daqiandy.requestBody.ShortVideoBody
import com.nornelix.daqiandy.requestBody.ShortVideoCommendListBody
import com.nornelix.daqiandy.requestBody.ShortVideoCommentBody
import com.nornelix.daqiandy.requestBody.ShortVideoLikeBody
import com.nornelix.daqiandy.requestBody.ShortVideoRecommendBehaviorBody
import com.nornelix.daqiandy.requestBody.ShortVideoSaveCommentBody
import com.nornelix.daqiandy.requestBody.ShortVideoShareBody

import java.util.HashMap

class ShortVideoRepository : BaseRepository() {
    /**
     * Fetched once when the repository is built, from the HttpManager instance, and shared by
     * every method below.
     */
    private var mService: ShortVideoService =
        HttpManager.getInstance().getService(ShortVideoService::class.java)

    /**
     * 短视频推荐，不登录
     */
    suspend fun shortVideoRecommend(param: HashMap<String, String>): ResState<List<VideoDataBean>>? {
        // The guest feed sends a plain String-to-String map, while the logged-in variant below
        // sends a ShortVideoBody.
        val response = mService.shortVideoRecommend(param)
        return executeResp(response)
    }

    /**
     * 短视频推荐，登录
     */
    suspend fun shortVideoRecommendLogin(
        body: ShortVideoBody
    ): ResState<List<VideoDataBean>>? {
        val response = mService.shortVideoRecommendLogin(body)
        return executeResp(response)
    }

    /**
     * 短视频上报播放完成标识，不登录
     */
    suspend fun saveShortVideoFinishPlay(
        body: ExposedByDeviceIdBody
    ): ResState<String>? {
        // The guest finish-play report reuses the ExposedByDeviceIdBody type that
        // exposedByDeviceId also takes. Only the service method differs.
        val response = mService.saveShortVideoFinishPlay(body)
        return executeResp(response)
    }

    /**
     * 短视频上报播放完成标识，登录
     */
    suspend fun saveShortVideoLoginFinishPlay(
        body: ExposedByUserBody
    ): ResState<String>? {
        val response = mService.saveShortVideoLoginFinishPlay(body)
        return executeResp(response)
    }

    /**
     * 短视频推荐行为上报
     */
    suspend fun saveShortVideoRecommendBehavior(body: ShortVideoRecommendBehaviorBody): ResState<String>? {
        val response = mService.saveShortVideoRecommendBehavior(body)
        return executeResp(response)
    }

    /**
     * 短视频点赞
     */
    suspend fun saveShortVideoLike(
        body: ShortVideoLikeBody
    ): ResState<String>? {
        val response = mService.saveShortVideoLike(body)
        return executeResp(response)
    }

    /**
     * 短视频播放链接
     */
    suspend fun getShortVideoUrl(param: HashMap<String, String>): ResState<String>? {
        val response = mService.getShortVideoUrl(param)
        return executeResp(response)
    }

    /**
     * 短视频评论保存
     */
    suspend fun saveShortVideoComment(body: ShortVideoSaveCommentBody): ResState<Long>? {
        // Unlike the other save calls, which yield ResState<String>, this one yields a Long
        // payload.
        val response = mService.saveShortVideoComment(body)
        return executeResp(response)
    }

    /**
     * 短视频评论分页，不登录
     */
    suspend fun getShortVideoComment(queryMap: HashMap<String, Any?>): ResState<ShortVideoCommentBean>? {
        // The map's values are Any?, so entries may hold non-string or null values, unlike the
        // String-only maps in the recommend and URL calls.
        val response = mService.getShortVideoComment(queryMap)
        return executeResp(response)
    }

    /**
     * 短视频评论分页，登录
     */
    suspend fun getShortVideoCommentLogin(body: ShortVideoCommentBody): ResState<ShortVideoCommentBean>? {
        val response = mService.getShortVideoCommentLogin(body)
        return executeResp(response)
    }

    /**
     * The payload type is a nullable list, so callers must handle both a null ResState and a null
     * list inside it.
     */
    suspend fun getShortVideoCommendList(
        body: ShortVideoCommendListBody
    ): ResState<List<ShortVideoCommendListBean>?>? {
        val response = mService.getShortVideoCommendList(body)
        return executeResp(response)
    }

    /**
     * 上报分享，不登录
     */
    suspend fun shortVideoShare(
        body: ShortVideoShareBody
    ): ResState<String>? {
        // The guest and logged-in share reports take the same ShortVideoShareBody type. Choosing
        // between them depends only on login state.
        val response = mService.shortVideoShare(body)
        return executeResp(response)
    }

    /**
     * 上报分享，登录
     */
    suspend fun shortVideoShareLogin(body: ShortVideoShareBody): ResState<String>? {
        val response = mService.shortVideoShareLogin(body)
        return executeResp(response)
    }

    /**
     * 按设备ID上报曝光
     */
    suspend fun exposedByDeviceId(body: ExposedByDeviceIdBody): ResState<String>? {
        // Exposure reports are paired by identity: a device-id body for guests here, and a user
        // body in exposedByUser.
        val response = mService.exposedByDeviceId(body)
        return executeResp(response)
    }

    /**
     * 按用户上报曝光
     */
    suspend fun exposedByUser(body: ExposedByUserBody): ResState<String>? {
        val response = mService.exposedByUser(body)
        return executeResp(response)
    }
}
