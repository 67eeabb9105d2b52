/*
 * Wraps the ad-related network calls and a local cleanup of daily ad records behind one
 * repository. The suspend methods forward a request body, id list or parameter map to the
 * AdsService obtained from HttpManager and hand back the wrapped result; fetchBanners first adds
 * the app's version name to the caller's map. removeExpiredAdRecords reads three Room tables of
 * per-day ad records and deletes each row that DateUtil.isSameData does not place on the same day
 * as the current time. The cleanup shares no state with the network methods, so the two groups can
 * be called in any order.
 */
package ad.api

import com.nornelix.daqiandy.api.AdsService
import com.nornelix.base.ResState
import com.nornelix.base.BaseRepository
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
import com.nornelix.daqiandy.room.entity.FilmDownloadDailyAdEntity
import com.nornelix.daqiandy.room.entity.FilmResolutionDailyChangeAdEntity
import com.nornelix.daqiandy.utils.DateUtil
import com.nornelix.daqiandy.room.entity.LocalFilmDailyAdEntity
import com.nornelix.base.http.HttpManager
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils

/**
 * Each network method passes its AdsService call through executeResp and returns the ResState as is.
 * removeExpiredAdRecords is not suspending and calls the DAOs directly on the calling thread.
 */
class AdsRepository : BaseRepository() {
    /**
     * The service is obtained once, when the repository is constructed, and reused by every
     * network method.
     */
    val api: AdsService = HttpManager.instance.getService(AdsService::class.java)

    suspend fun postAdUserGroup(adUserGroupBody: AdUserGroupBody): ResState<Boolean> {
        // The body is sent to the service method named getAdUserGroup even though this method is
        // named post.
        return executeResp(api.getAdUserGroup(adUserGroupBody))
    }

    suspend fun postAdUserGroupBatch(adUserGroupBatchBody: AdUserGroupBatchBody): ResState<List<Boolean>?> {
        return executeResp(api.getAdUserGroups(adUserGroupBatchBody))
    }

    suspend fun fetchBanners(params: HashMap<String,String>): ResState<List<BannerBean>?> {
        // This writes into the caller's map: any "version" key already present is overwritten, and
        // the map still holds the entry after the call returns.
        params.put("version", AppInfoUtils.getVersionName(DqApplication.instance.app()))
        return executeResp(api.getAdsBannerList(params))
    }

    suspend fun fetchAdsState(id:Int): ResState<AdsStateBean?> {
        return executeResp(api.getAdsState(id))
    }

    suspend fun fetchAdsStates(ids:List<Int>): ResState<List<AdsStateBean>?> {
        return executeResp(api.getAdsStates(ids))
    }

    suspend fun fetchAdsMaxStates(): ResState<List<AdsMaxStateBean>?> {
        return executeResp(api.getQueryAll())
    }

    suspend fun fetchFilmDetailAdsConfigs(): ResState<List<FilmDetailAdsConfigBean>?> {
        return executeResp(api.getFilmDetailAdsConfig())
    }


    //下载广告记录
    //移除过期数据(非当日数据)
    fun removeExpiredAdRecords() {
        val mFilmDownloadDailyAdDao =
            AppDatabase.getInstance(DqApplication.instance.app()).filmDownloadDailyAdDao()
        val loadAllFilmDownloadDailyAdEntity =
            mFilmDownloadDailyAdDao.loadAllFilmDownloadDailyAdEntity()
        val getNoTodayTimeStampMap = arrayListOf<FilmDownloadDailyAdEntity>()
        // One timestamp, taken before any table is read, serves all three passes. All three tables
        // are therefore judged against the same day even if the clock passes midnight during the
        // cleanup.
        val localTime = System.currentTimeMillis()
        // If the DAO returns null, this pass is skipped. Rows that fall on another day are
        // collected first and only deleted after this loop ends, so the loaded list is not changed
        // while it is being iterated.
        loadAllFilmDownloadDailyAdEntity?.forEach {
            val sameDay =
                DateUtil.isSameData(localTime, it.timeStamp)
            if (!sameDay) getNoTodayTimeStampMap.add(it)
        }

        // Stale rows are deleted one call at a time, with one log line per row, rather than in a
        // single batch.
        if (getNoTodayTimeStampMap.isNotEmpty()) {
            getNoTodayTimeStampMap.forEach {
                mFilmDownloadDailyAdDao.deleteFilm(it)
                LogUtils.log("removeNoTodayTimeStampHistory -- deleteFilm == FilmDownloadDailyAdEntity == $it")
            }
        }

        //电影清晰度切换广告记录
        //移除过期数据(非当日数据)
        val mFilmResolutionDailyChangeAdDao =
            AppDatabase.getInstance(DqApplication.instance.app()).filmResolutionDailyChangeAdDao()
        // This repeats the same load, filter and delete pass for the resolution-change ad records.
        val loadAllFilmResolutionDailyChangeAdEntity =
            mFilmResolutionDailyChangeAdDao.loadAllFilmResolutionDailyChangeAdEntity()
        val getFilmNoTodayTimeStampMap = arrayListOf<FilmResolutionDailyChangeAdEntity>()
        loadAllFilmResolutionDailyChangeAdEntity?.forEach {
            val sameDay =
                DateUtil.isSameData(localTime, it.timeStamp)
            if (!sameDay) getFilmNoTodayTimeStampMap.add(it)
        }

        if (getFilmNoTodayTimeStampMap.isNotEmpty()) {
            getFilmNoTodayTimeStampMap.forEach {
                mFilmResolutionDailyChangeAdDao.deleteFilm(it)
                LogUtils.log("removeNoTodayTimeStampHistory -- deleteFilm == FilmResolutionDailyChangeAdEntity == $it")
            }
        }


        //本地电影广告记录
        //移除过期数据(非当日数据)
        val mLocalFilmDailyAdDao =
            AppDatabase.getInstance(DqApplication.instance.app()).localFilmDailyAdDao()
        // This repeats the same pass for the local film ad records, again comparing against the
        // shared localTime.
        val loadAllLocalFilmDailyAdEntity =
            mLocalFilmDailyAdDao.loadAllLocalFilmDailyAdEntity()
        val getNoLocalFilmTodayTimeStampMap = arrayListOf<LocalFilmDailyAdEntity>()
        loadAllLocalFilmDailyAdEntity?.forEach {
            val sameDay =
                DateUtil.isSameData(localTime, it.timeStamp)
            if (!sameDay) getNoLocalFilmTodayTimeStampMap.add(it)
        }

        if (getNoLocalFilmTodayTimeStampMap.isNotEmpty()) {
            getNoLocalFilmTodayTimeStampMap.forEach {
                mLocalFilmDailyAdDao.deleteFilm(it)
                LogUtils.log("removeNoTodayTimeStampHistory -- deleteFilm == LocalFilmDailyAdEntity == $it")
            }
        }
    }

    suspend fun reportYouWinReward(
        youWinRewardReportBody: YoWinRewardReportBody,
    ): ResState<YouWinRewardCoinsBean> {
        // Unlike the fetch methods, this declares a non-null payload type,
        // ResState<YouWinRewardCoinsBean>.
        return executeResp(api.yoWinGiveCoins(youWinRewardReportBody))
    }
}
