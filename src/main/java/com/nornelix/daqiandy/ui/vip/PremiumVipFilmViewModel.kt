/*
 * Loads a paged film list and a premium permission list for a VIP screen and publishes both
 * through live data. refresh sets page to 1 and loadNextPage increments it, and both then call
 * loadFilms, which requests the current page with size 12, the user's privacy settings and app
 * details. First-page rows go to films, and later-page rows go to pagedFilms minus any already in
 * loadedFilms. The completion block passed to launch posts a map keyed STATE_REFRESH or STATE_MORE
 * to stateLiveData. page and loadedFilms carry state between calls.
 */
package com.nornelix.daqiandy.ui.vip

import androidx.lifecycle.MutableLiveData
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.User
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.bean.FilmLanguageItem
import com.nornelix.daqiandy.bean.FilmLanguageItemBean
import com.nornelix.daqiandy.bean.VipPermission
import com.nornelix.daqiandy.ui.language.LanguageRepo
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.nornelix.base.utils.AppInfoUtils

class PremiumVipFilmViewModel : BaseViewModel() {
    var page = 1
    var hasMore: UnPeekLiveData<Boolean> = UnPeekLiveData()

    var stateLiveData: UnPeekLiveData<HashMap<String, Boolean>> = UnPeekLiveData()
    var films: MutableLiveData<List<FilmLanguageItem?>?> = MutableLiveData()
    var pagedFilms: MutableLiveData<List<FilmLanguageItem?>?> = MutableLiveData()

    private val languageRepo: LanguageRepo by lazy { LanguageRepo() }
    private val permissionRepo: VipRepository by lazy { VipRepository() }
    /**
     * Holds every item delivered since the last first-page load. Duplicate checks rely on
     * FilmLanguageItem equality.
     */
    var loadedFilms = mutableSetOf<FilmLanguageItem>()


    fun loadFilms() {
        // Shared by the launch blocks. It stays empty when the result is neither Success nor
        // Error.
        var state = hashMapOf<String, Boolean>()
        launch({
            val parmas = hashMapOf<String, String>()
            parmas["clientType"] = "1"
            parmas["packageName"] = AppInfoUtils.getPackageName(DqApplication.getContext())
            parmas["page"] = page.toString()
            parmas["size"] = "12"
            parmas["mode"] = User.getUserPrivacyLockStatus().toString()
            User.getUserPrivacyRating()?.let {
                parmas["rating"] = it.toInt().toString()
            }
            parmas["appMarket"] = AppInfoUtils.getAppMarket(DqApplication.getContext()).toString()
            val res = languageRepo.getFilmLanguageList(parmas)
            if (res is ResState.Success) {
                val bean: FilmLanguageItemBean? = res.data
                if (!bean?.rows.isNullOrEmpty()) {
                    val filmList = bean!!.rows!! as MutableList<FilmLanguageItem>
                    if (page == 1) {
                        // 首次加载，更新全部数据
                        loadedFilms.clear()
                        loadedFilms.addAll(filmList)
                        films.postValue(filmList)
                    } else {
                        // 分页加载，过滤重复数据后更新分页数据
                        val uniqueList = filmList.filterNot { loadedFilms.contains(it) }
                        loadedFilms.addAll(uniqueList)
                        pagedFilms.postValue(uniqueList)
                    }
                }
                if (page == 1) {
                    state["STATE_REFRESH"] = true
                } else {
                    state["STATE_MORE"] = true
                }
                // With pages 3 and page 3, true is posted; with pages 3 and page 2, false is
                // posted. A null bean compares 0 with 0 and posts true.
                if ((bean?.pages ?: 0) <= (bean?.page ?: 0)) {
                    hasMore.postValue(true)
                } else {
                    hasMore.postValue(false)
                }
            } else if (res is ResState.Error) {
                toastCenterStr.postValue(res.exception.msg)
                if (page == 1) {
                    state["STATE_REFRESH"] = false
                } else {
                    state["STATE_MORE"] = false
                    // Rolls back the increment from loadNextPage so the next call asks for the
                    // same page again.
                    page--
                }
            }

        }, {
            toastCenterStr.postValue(it.msg)
        }, {
            stateLiveData.postValue(state)
        })
    }

    var permissions: UnPeekLiveData<List<VipPermission>> = UnPeekLiveData()

    /**
     * Errors are ignored. Only a Success with non-null data is posted.
     */
    fun loadPermissions() {
        launch({
            val res = permissionRepo.getVipPremiumPermissionList("")
            if (res is ResState.Success) {
                res.data?.let {
                    permissions.postValue(it)
                }
            }
        }, {}, {}, false, false)
    }

    fun loadNextPage() {
        page++
        loadFilms()
    }

    fun refresh() {
        page = 1
        loadFilms()
    }
}
