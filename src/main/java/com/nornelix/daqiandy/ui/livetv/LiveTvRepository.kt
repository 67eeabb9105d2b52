/*
 * Wraps the live TV network calls as suspend functions. Each function passes its arguments to one
 * shared service proxy and turns the response into a ResState through the inherited executeResp.
 * The repository holds no other state, so the calls can run in any order. getLiveChannelList is
 * the only function that builds its own arguments: a fixed client type and the app's package name.
 */
package com.nornelix.daqiandy.ui.livetv

import com.nornelix.base.BaseApplication
import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.api.LiveTVService
import com.nornelix.daqiandy.bean.Channel
import com.nornelix.daqiandy.bean.LiveTVLanguageBean
import com.nornelix.daqiandy.bean.LiveTvCategoryBean
import com.nornelix.daqiandy.bean.LiveTvChannelBean
import com.nornelix.daqiandy.bean.LiveTvChannelDetailBean
import com.nornelix.daqiandy.bean.ImInfoBean
import com.nornelix.daqiandy.bean.VideoBean
import com.nornelix.daqiandy.requestBody.ImInfoBody
import com.nornelix.daqiandy.requestBody.PlayRecordBody
import com.nornelix.daqiandy.requestBody.LiveTvAttentionBody
import com.nornelix.daqiandy.requestBody.LiveTvAttentionStateBody
import com.nornelix.daqiandy.requestBody.LiveTvAttentionStateBody1
import com.nornelix.daqiandy.requestBody.LiveTvWatchHistoryBody

/**
 * 电视直播
 */
public class LiveTvRepository : BaseRepository() {
    /**
     * The service is fetched once, when the repository is constructed, and every method below
     * reuses it.
     */
    private val mService: LiveTVService =
        HttpManager.getInstance().getService(LiveTVService::class.java)

    /**
     * 获取直播分类
     */
    suspend fun getLiveTVCategory(param: HashMap<String, String>): ResState<LiveTvCategoryBean> {
        // The caller's map goes to the service as is; no keys are added or checked here.
        val resp = mService.getLiveTVCategory(param)
        // Every method ends the same way, so all results take the same ResState form.
        return executeResp(resp)
    }

    /**
     * 获取频道列表
     */
    suspend fun getLiveTVChannel(param: HashMap<String, String>): ResState<LiveTvChannelBean> {
        val resp = mService.getLiveTVChannel(param)
        return executeResp(resp)
    }

    /**
     * 获取语言列表
     */
    suspend fun getLiveTVLanguage(clientType: Int = 1): ResState<List<LiveTVLanguageBean>> {
        // The default clientType of 1 matches the "1" that getLiveChannelList sends as a string.
        val resp = mService.getLiveTVLanguage(clientType)
        return executeResp(resp)
    }

    /**
     * 获取用户关注列表
     */
    suspend fun getLiveTvAttentionList(liveTvAttentionBody: LiveTvAttentionBody): ResState<List<Channel>> {
        val resp = mService.getLiveTvAttentionList(liveTvAttentionBody)
        return executeResp(resp)
    }

    /**
     * 获取用户关注状态
     */
    suspend fun getLiveTvAttentionState(liveTvAttentionStateBody: LiveTvAttentionStateBody1): ResState<Boolean> {
        val resp = mService.getLiveTvAttentionState(liveTvAttentionStateBody)
        return executeResp(resp)
    }

    /**
     * 获取观看记录
     */
    suspend fun getLiveTvWatchHistory(): ResState<List<Channel>> {
        // This variant sends no arguments; getLiveTvWatchHistory1 below sends a request body
        // instead, and both give a channel list.
        val resp = mService.getLiveTvWatchHistory()
        return executeResp(resp)
    }

    /**
     * 按请求体获取观看记录
     */
    suspend fun getLiveTvWatchHistory1(liveTvWatchHistoryBody: LiveTvWatchHistoryBody): ResState<List<Channel>> {
        val resp = mService.getLiveTvWatchHistory1(liveTvWatchHistoryBody)
        return executeResp(resp)
    }

    /**
     * 保存直播关注
     */
    suspend fun saveLiveTvAttention(liveTvAttentionStateBody: LiveTvAttentionStateBody): ResState<List<Channel>> {
        // The save call is typed to return a channel list, not a plain success flag.
        val resp = mService.saveLiveTvAttention(liveTvAttentionStateBody)
        return executeResp(resp)
    }
    /**
     * 获取频道详情
     */
    suspend fun getLiveTVChannelDetail(param: HashMap<String, String>): ResState<LiveTvChannelDetailBean> {
        // This and the methods below pass the service response straight to executeResp, without a
        // local variable.
        return executeResp(mService.getLiveTVChannelDetail(param))
    }

    /**
     * 获取频道播放地址
     */
    suspend fun getLiveTVChannelUrl(param: HashMap<String, String>): ResState<VideoBean> {
        return executeResp(mService.getLiveTVChannelUrl(param))
    }

    /**
     * 保存播放记录
     */
    suspend fun savePlayRecord(body: PlayRecordBody): ResState<String> {
        return executeResp(mService.savePlayRecord(body))
    }

    /**
     * 获取全部分类下的频道
     */
    suspend fun getLiveTvCategory(param: HashMap<String, String>): ResState<List<Channel>> {
        // The name differs from getLiveTVCategory only in letter case, and the two return
        // different types: a LiveTvCategoryBean there, a flat channel list here.
        // getLiveChannelList calls this one.
        return executeResp(mService.getLiveTvCategory(param))
    }

    /** The channels of all categories, for this app's package. */
    suspend fun getLiveChannelList(): ResState<List<Channel>> = getLiveTvCategory(
        hashMapOf("clientType" to "1", "packageName" to AppInfoUtils.getPackageName(BaseApplication.getAppContext()))
    )

    /**
     * 获取IM参数
     */
    suspend fun getImInfo(body: ImInfoBody): ResState<ImInfoBean> {
        // The request body goes to the service unchanged, and the result is an ImInfoBean.
        return executeResp(mService.getImInfo(body))
    }
}
