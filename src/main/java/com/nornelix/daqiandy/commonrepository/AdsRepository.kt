/*
 * Serves ad-related data for the app. The request methods hand an AdsService call to executeResp,
 * which wraps the server reply in a ResState. removeNoTodayTimeStampHistory works only on the
 * local database, pruning three Room tables of per-day ad records. The request methods share the
 * one service instance and keep no other state, so the two halves can be called in any order.
 */
package com.nornelix.daqiandy.commonrepository

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.api.AdsService
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.AdsMaxStateBean
import com.nornelix.daqiandy.bean.AdsStateBean
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.bean.FilmDetailAdsConfigBean
import com.nornelix.daqiandy.bean.YouWinRewardCoinsBean
import com.nornelix.daqiandy.requestBody.AdUserGroupBatchBody
import com.nornelix.daqiandy.requestBody.AdUserGroupBody
import com.nornelix.daqiandy.requestBody.YoWinRewardReportBody
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.FilmDownloadDailyAdDao
import com.nornelix.daqiandy.room.FilmResolutionDailyChangeAdDao
import com.nornelix.daqiandy.room.LocalFilmDailyAdDao
import com.nornelix.daqiandy.room.entity.FilmDownloadDailyAdEntity
import com.nornelix.daqiandy.room.entity.FilmResolutionDailyChangeAdEntity
import com.nornelix.daqiandy.room.entity.LocalFilmDailyAdEntity
import com.nornelix.daqiandy.utils.DateUtil

class AdsRepository : BaseRepository() {
    /**
     * One AdsService is taken from the shared HttpManager when the repository is built and is
     * reused by every request method below.
     */
    private var mService = HttpManager.getInstance().getService(AdsService::class.java)


    /**
     * Each request method has this shape: the service call runs inside the suspend function, and
     * executeResp turns its outcome into a ResState that callers inspect.
     */
    suspend fun getAdsState(id: Int): ResState<AdsStateBean?> {
        return executeResp(mService.getAdsState(id))
    }

    suspend fun getAdUserGroup(body: AdUserGroupBody): ResState<Boolean> {
        return executeResp(mService.getAdUserGroup(body))
    }

    /**
     * Batch form of getAdUserGroup; it returns a nullable list of flags instead of a single
     * Boolean.
     */
    suspend fun getAdUserGroups(body: AdUserGroupBatchBody): ResState<List<Boolean>?> {
        return executeResp(mService.getAdUserGroups(body))
    }

    suspend fun getAdsStates(ids: List<Int>): ResState<List<AdsStateBean>?> {
        return executeResp(mService.getAdsStates(ids))
    }

    suspend fun getAllQueryIds(): ResState<List<AdsMaxStateBean>?> {
        return executeResp(mService.getQueryAll())
    }

    suspend fun getFilmDetailAdsConfig(): ResState<List<FilmDetailAdsConfigBean?>?> {
        return executeResp(mService.getFilmDetailAdsConfig())
    }

    suspend fun getAdsBannerList(param: HashMap<String, String?>): ResState<List<BannerBean?>?> {
        return executeResp(mService.getAdsBannerList(param))
    }

    /**
     * 移除不是当天的历史记录
     */
    fun removeNoTodayTimeStampHistory() {
        // This method is not a suspend function, so its loads and deletes run on the caller's
        // thread. Each of its three blocks loads a whole table, keeps the rows that DateUtil does
        // not judge to be from today, and then deletes those rows.
        val dao: FilmDownloadDailyAdDao =
            AppDatabase.getInstance(DqApplication.getInstance()).filmDownloadDailyAdDao()
        val entities = dao.loadAllFilmDownloadDailyAdEntity()
        val needDeleteEntities: MutableList<FilmDownloadDailyAdEntity> = ArrayList()
        // The time is read once so that all three tables are judged against the same instant, even
        // if the passes straddle a day boundary.
        val currentTimeMillis = System.currentTimeMillis()
        // A null or empty table leaves the list empty, so the delete loop below is skipped.
        if (!entities.isNullOrEmpty()) {
            for (bean in entities) {
                if (!DateUtil.isSameDataTime(currentTimeMillis, bean.timeStamp)) {
                    needDeleteEntities.add(bean)
                }
            }
        }
        if (needDeleteEntities.isNotEmpty()) {
            for (needDeleteEntity in needDeleteEntities) {
                // Rows are removed with one dao call per row, and each deletion is logged with the
                // entity's string form.
                dao.deleteFilm(needDeleteEntity)
                LogUtils.log("removeNoTodayTimeStampHistory -- deleteFilm == FilmDownloadDailyAdEntity == $needDeleteEntity")
            }
        }

        // The same filter-and-delete pass runs for the resolution-change table, reusing the
        // timestamp taken above.
        val dao2: FilmResolutionDailyChangeAdDao =
            AppDatabase.getInstance(DqApplication.getInstance()).filmResolutionDailyChangeAdDao()
        val entities2 = dao2.loadAllFilmResolutionDailyChangeAdEntity()
        val needDeleteEntities2: MutableList<FilmResolutionDailyChangeAdEntity> = ArrayList()
        if (!entities2.isNullOrEmpty()) {
            for (bean in entities2) {
                if (!DateUtil.isSameDataTime(currentTimeMillis, bean.timeStamp)) {
                    needDeleteEntities2.add(bean)
                }
            }
        }
        if (needDeleteEntities2.isNotEmpty()) {
            for (needDeleteEntity in needDeleteEntities2) {
                dao2.deleteFilm(needDeleteEntity)
                LogUtils.log("removeNoTodayTimeStampHistory -- deleteFilm == FilmResolutionDailyChangeAdEntity == $needDeleteEntity")
            }
        }

        // The third and last pass covers the local-film table.
        val dao3: LocalFilmDailyAdDao =
            AppDatabase.getInstance(DqApplication.getInstance()).localFilmDailyAdDao()
        val entities3 = dao3.loadAllLocalFilmDailyAdEntity()
        val needDeleteEntities3: MutableList<LocalFilmDailyAdEntity> = ArrayList()
        if (!entities3.isNullOrEmpty()) {
            for (bean in entities3) {
                if (!DateUtil.isSameDataTime(currentTimeMillis, bean.timeStamp)) {
                    needDeleteEntities3.add(bean)
                }
            }
        }
        if (needDeleteEntities3.isNotEmpty()) {
            for (needDeleteEntity in needDeleteEntities3) {
                dao3.deleteFilm(needDeleteEntity)
                LogUtils.log("removeNoTodayTimeStampHistory -- deleteFilm == LocalFilmDailyAdEntity == $needDeleteEntity")
            }
        }
    }

    /**
     * Reports a reward through the service and returns the coin result, wrapped in a ResState like
     * the other requests.
     */
    suspend fun yoWinGiveCoins(body: YoWinRewardReportBody): ResState<YouWinRewardCoinsBean?> {
        return executeResp(mService.yoWinGiveCoins(body))
    }
}
