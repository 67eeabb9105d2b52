/*
 * Provides the data access for search, combining remote service calls with a local search history
 * database. Remote methods build their request from the arguments plus app or user info, call a
 * suspend service method, and return the ResState that executeResp (inherited from BaseRepository)
 * makes of the response. History methods instead go to the search history DAO, fetched from
 * AppDatabase.getInstance with the caller's Context on every call. The only state is the two
 * service handles created with the repository, so its methods need no call order.
 */
package com.nornelix.daqiandy.ui.search

import android.content.Context
import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.bean.User
import com.nornelix.base.http.HttpManager
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.api.FilmService
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.FilmRankBean
import com.nornelix.daqiandy.bean.SearchKeyWordBean
import com.nornelix.daqiandy.bean.SearchKeyWorldBean
import com.nornelix.daqiandy.bean.SearchWorkerKeyWordBean
import com.nornelix.daqiandy.requestBody.MovieSourceApplyBody
import com.nornelix.daqiandy.requestBody.SaveSearchHistoryBody
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.SearchHistoryEntity
import java.util.HashMap

class SearchRepository : BaseRepository() {

    /**
     * Created once per repository instance and used by every remote call except the AI search.
     */
    private val mService = HttpManager.getInstance().getService(FilmService::class.java)

    /** AI search is only in the app/api service. */
    private val aiService = HttpManager.getInstance().getService(app.api.FilmService::class.java)

    /**
     * 获取搜索关键字
     */
    suspend fun getSearchKeyWord(param: HashMap<String, String>): ResState<SearchKeyWordBean> {
        // The params map is passed through unchanged, and executeResp turns the raw response into
        // the returned ResState.
        val resp = mService.getSearchKeyWord(param)
        return executeResp(resp)
    }

    /**
     * 获取搜索关键字
     */
    suspend fun getSearchWorkerKeyWord(param: HashMap<String, String>): ResState<SearchWorkerKeyWordBean> {
        val resp = mService.getSearchWorkerKeyWord(param)
        return executeResp(resp)
    }

    suspend fun applyCreateMovies(body: MovieSourceApplyBody): ResState<String> {
        val resp = mService.applyCreateMovies(body)
        return executeResp(resp)
    }

    /**
     * 获取搜索结果
     */
    suspend fun getSearchWorkerKeyWorldList(keyword: String): ResState<SearchKeyWorldBean> {
        // Both codes are read from the application instance, and if either lookup returns null,
        // the !! below throws NullPointerException before any request is sent.
        val appCode = AppInfoUtils.getAppCode(DqApplication.getInstance())
        val appApkCode = AppInfoUtils.getAppApkCode(DqApplication.getInstance())
        val resp = mService.getSearchWorkerKeyWorldList(keyword, 1, appCode!!, appApkCode!!)
        return executeResp(resp)
    }


    /**
     * 获取搜索结果
     */
    suspend fun getSearchKeyWorldList(keyword: String): ResState<SearchKeyWorldBean> {
        val appCode = AppInfoUtils.getAppCode(DqApplication.getInstance())
        // Unlike the worker variant, this request sends the user's privacy lock status instead of
        // the apk code.
        val showBadContent = User.getUserPrivacyLockStatus()
        val resp = mService.getSearchKeyWorldList(keyword, 1, appCode!!, showBadContent)
        return executeResp(resp)
    }

    /**
     * 查询历史 一条
     */
    suspend fun queryHistory(context: Context, keyword: String): SearchHistoryEntity? {
        // The DAO is looked up anew on each call, and null is returned when it finds no entry for
        // keyword.
        val searchHistoryDao = AppDatabase.getInstance(context).searchHistoryDao()
        return searchHistoryDao.query(keyword)
    }

    /**
     * 查询历史 全部
     */
    suspend fun queryHistoryAll(context: Context): List<SearchHistoryEntity> {
        val searchHistoryDao = AppDatabase.getInstance(context).searchHistoryDao()
        return searchHistoryDao.queryAll()
    }

    /**
     * 保存搜索历史
     */
    suspend fun saveSearchHistoryLocal(context: Context, keyword: String) {
        // Only searchStr is set, so the entity's other fields keep their constructor defaults, and
        // whether a repeated keyword adds a second row depends on the DAO's insert.
        val searchHistoryEntity = SearchHistoryEntity(searchStr = keyword)
        AppDatabase.getInstance(context).searchHistoryDao().insert(searchHistoryEntity)
    }

    /** Removes one keyword of the history. */
    suspend fun deleteHistory(context: Context, entity: SearchHistoryEntity) {
        // Takes a whole entity, such as one returned by queryHistory or queryHistoryAll, rather
        // than a keyword.
        AppDatabase.getInstance(context).searchHistoryDao().delete(entity)
    }

    /**
     * 清空搜索历史
     */
    suspend fun clearHistory(context: Context) {
        val searchHistoryDao = AppDatabase.getInstance(context).searchHistoryDao()
        // Removes all rows at once, whereas deleteHistory drops a single entity.
        searchHistoryDao.deleteAll()
    }

    /**
     * 保存搜索历史
     */
    suspend fun saveSearchHistory(body: SaveSearchHistoryBody): ResState<String> {
        // Remote counterpart of saveSearchHistoryLocal: the two stores are written separately, and
        // neither call triggers the other.
        val resp = mService.saveSearchHistory(body)
        return executeResp(resp)
    }

    /** Films the AI search finds for a description (`searchByAiAndHighLight`; the page carries the logId). */
    suspend fun searchByAi(param: HashMap<String, String>): ResState<SearchKeyWordBean> {
        // Returns the same bean type as getSearchKeyWord, so callers can handle AI results and
        // keyword results alike.
        return executeResp(aiService.searchByAiAndHighLight(param))
    }

    /**
     * 获取搜索排行
     */
    suspend fun getSearchRank(): ResState<List<FilmRankBean>> {
        // Sends the same privacy lock status as getSearchKeyWorldList, but the ranking needs no
        // keyword or app code.
        val showBadContent = User.getUserPrivacyLockStatus()
        val resp = mService.getSearchRank(1, showBadContent)
        return executeResp(resp)
    }

}
