package com.nornelix.daqiandy.ui.homepage

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.nornelix.base.bean.User
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.BannerBean
import com.nornelix.daqiandy.bean.CategoryBean
import com.nornelix.daqiandy.bean.FilmLanguageBean
import com.nornelix.daqiandy.bean.PageBean
import com.nornelix.daqiandy.bean.UserLikeBean
import com.nornelix.daqiandy.requestBody.BannerClickBody
import com.nornelix.daqiandy.requestBody.UserLikeBody
import app.api.FilmService
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.base.ResState
import com.nornelix.base.BaseRepository
import com.nornelix.base.http.HttpManager
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.base.utils.LogUtils

class HomepageRepository : BaseRepository() {
    private val api = HttpManager.instance.getService(FilmService::class.java)

    suspend fun bannerClick(body: BannerClickBody): ResState<String> {
        // The advertising id is optional; the click is still reported without it.
        try {
            body.gaid = AdvertisingIdClient.getAdvertisingIdInfo(DqApplication.instance.context).id
        } catch (e: Exception) {
            LogUtils.logVerbose("bannerClick gaid is null")
        }
        return executeResp(api.clickBanner(body))
    }

    suspend fun getBanner(body: HashMap<String, String>): ResState<BannerBean> {
        // This writes into the caller's map, replacing any "version" key it already had.
        body["version"] = AppInfoUtils.getVersionName(DqApplication.instance.context)
        // The "secure" key is added only when the settings hold a flag; with none, whatever the
        // caller put under that key is sent as is.
        PhoneDataFeatureManager.instance.config().secureFlag()?.let { body["secure"] = it.toInt().toString() }
        return executeResp(api.getBannerByClientAndLocation(body))
    }

    suspend fun getBannerList(typeList: List<Int>, location: String) : ResState<List<BannerBean>> {
        val version = AppInfoUtils.getVersionName(DqApplication.instance.context)
        val secure = PhoneDataFeatureManager.instance.config().secureFlag()
        // The version name must be non-null here; a null throws before any request is made.
        return executeResp(api.getBannersByClientAndLocation(1, typeList, location, version!!, secure))
    }

    suspend fun getHomeBanners(body: HashMap<String, String>): ResState<List<BannerBean>> {
        body["version"] = AppInfoUtils.getVersionName(DqApplication.instance.context)
        // Unlike getBanner and getCategories, no "secure" key is added to this request.
        return executeResp(api.getBannersWithRate(body))
    }

    suspend fun getCategories(body: HashMap<String, String>): ResState<PageBean<CategoryBean>> {
        PhoneDataFeatureManager.instance.config().secureFlag()?.let { body["secure"] = it.toInt().toString() }
        return executeResp(api.getHomeCategory(body))
    }

    suspend fun getFilmLanguages(body: HashMap<String, String>): ResState<List<FilmLanguageBean>> {
        return executeResp(api.getLanguages(body))
    }

    suspend fun getFilmLanguageList(body: HashMap<String, String>): ResState<List<FilmLanguageBean>> {
        return executeResp(api.getTags(body))
    }

    suspend fun getUserLikes(): ResState<List<UserLikeBean>> {
        // The like type must be non-null, or building the body throws before the request.
        val body = UserLikeBody(
            packageName = AppInfoUtils.getLikeType(DqApplication.instance.context)!!,
            mode = User.getUserPrivacyLockStatus()
        )
        return executeResp(api.getGuess(body))
    }

}
