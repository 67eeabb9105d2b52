/*
 * Builds home-page requests to FilmService for banners, banner clicks, category rows, language
 * lists and user likes, and hands each response to executeResp from BaseRepository to get a
 * ResState. Caller maps are enriched before sending: null values are dropped by present, and
 * depending on the method the app version name, a numeric secure flag from
 * PhoneDataFeatureManager's config, or the device advertising id is added. One service instance is
 * shared by all methods, and no call order is required.
 */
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
    /**
     * Created once per repository, when it is constructed, and reused by every request method
     * below.
     */
    private val api = HttpManager.instance.getService(FilmService::class.java)

    suspend fun bannerClick(body: BannerClickBody): ResState<String> {
        // The advertising id is optional; the click is still reported without it.
        try {
            body.gaid = AdvertisingIdClient.getAdvertisingIdInfo(DqApplication.instance.context).id
        } catch (e: Exception) {
            // Any failure is only logged, so gaid keeps whatever value the body already held.
            LogUtils.logVerbose("bannerClick gaid is null")
        }
        return executeResp(api.clickBanner(body))
    }

    suspend fun getBanner(body: HashMap<String, out String?>): ResState<BannerBean> {
        // The request goes out on a copy without null values, with this version replacing any
        // "version" key the caller had.
        val query = present(body)
        query["version"] = AppInfoUtils.getVersionName(DqApplication.instance.context)
        // The key is added only when the config returns a flag, sent as the string of its integer
        // value.
        PhoneDataFeatureManager.instance.config().secureFlag()?.let { query["secure"] = it.toInt().toString() }
        return executeResp(api.getBannerByClientAndLocation(query))
    }

    suspend fun getBannerList(typeList: List<Int>, location: String) : ResState<List<BannerBean>> {
        val version = AppInfoUtils.getVersionName(DqApplication.instance.context)
        val secure = PhoneDataFeatureManager.instance.config().secureFlag()
        // The !! throws NullPointerException before any request if no version name is found;
        // secure is passed through even when null.
        return executeResp(api.getBannersByClientAndLocation(1, typeList, location, version!!, secure))
    }

    suspend fun getHomeBanners(body: HashMap<String, String>): ResState<List<BannerBean>> {
        // Unlike getBanner, this writes straight into the caller's map, so the caller sees the
        // added "version" key afterwards.
        body["version"] = AppInfoUtils.getVersionName(DqApplication.instance.context)
        return executeResp(api.getBannersWithRate(body))
    }

    suspend fun getCategories(body: HashMap<String, out String?>): ResState<PageBean<CategoryBean>> {
        val query = present(body)
        // No version is added here, only the optional secure flag.
        PhoneDataFeatureManager.instance.config().secureFlag()?.let { query["secure"] = it.toInt().toString() }
        return executeResp(api.getHomeCategory(query))
    }

    /** One page of the home rows of a location (film-api/v2.0.1/category/home). */
    suspend fun getCategoryHome(body: HashMap<String, String?>): ResState<PageBean<CategoryBean>> = getCategories(body)

    suspend fun getLanguages(body: HashMap<String, String?>): ResState<List<FilmLanguageBean>> =
        executeResp(api.getLanguages(present(body)))

    /** The languages of the app's channel: the same list, asked for with the channel. */
    suspend fun getChannelLanguages(body: HashMap<String, String?>): ResState<List<FilmLanguageBean>> =
        executeResp(api.getLanguages(present(body)))

    /**
     * For example {"page": "1", "type": null} becomes {"page": "1"}, so null values never reach
     * the query map.
     */
    private fun present(body: Map<String, String?>): HashMap<String, String> {
        val query = HashMap<String, String>()
        body.forEach { (key, value) -> if (value != null) query[key] = value }
        return query
    }

    suspend fun getFilmLanguages(body: HashMap<String, String>): ResState<List<FilmLanguageBean>> {
        return executeResp(api.getLanguages(body))
    }

    suspend fun getFilmLanguageList(body: HashMap<String, String>): ResState<List<FilmLanguageBean>> {
        return executeResp(api.getTags(body))
    }

    suspend fun getUserLikes(): ResState<List<UserLikeBean>> {
        // The !! throws if getLikeType returns null, so no request is sent in that case.
        val body = UserLikeBody(
            packageName = AppInfoUtils.getLikeType(DqApplication.instance.context)!!,
            mode = User.getUserPrivacyLockStatus()
        )
        return executeResp(api.getGuess(body))
    }

}
