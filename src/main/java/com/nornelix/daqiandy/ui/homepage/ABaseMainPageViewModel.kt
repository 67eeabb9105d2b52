package com.nornelix.daqiandy.ui.homepage

import androidx.lifecycle.MutableLiveData
import app.storage.UserStorage
import com.nornelix.base.BaseApplication
import com.nornelix.base.ResState
import com.nornelix.base.base.BaseViewModel
import com.nornelix.base.bean.User
import com.nornelix.base.utils.AppInfoUtils
import com.nornelix.daqiandy.bean.BannerId
import com.nornelix.daqiandy.bean.CategoryBean
import com.nornelix.daqiandy.bean.PageBean
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.daqiandy.room.entity.PlayerHistoryEntity

/**
 * The view model of one home page (one banner type): its category rows and the last played film.
 * clickViewAndCanClick is set by the main screen once a touch outside the history bar closes it.
 */
open class ABaseMainPageViewModel : BaseViewModel() {
    open var bannerId = BannerId.SELETED.value
    val mainPageLiveData = MutableLiveData<PageBean<CategoryBean>>()
    open val playerHistoryLiveData = MutableLiveData<PlayerHistoryEntity>()
    val clickViewAndCanClick = MutableLiveData(false)
    private val homeRepository by lazy { HomepageRepository() }

    /** The home location of the page's banner type. */
    fun getLocationIdByBanner(): Int = when (bannerId) {
        BannerId.SELETED.value -> 1009
        BannerId.TV.value -> 1010
        BannerId.ANIME.value -> 1070
        else -> 1011
    }

    fun loadMainPage(page: Int = 1) {
        launch({
            val params = HashMap<String, String>()
            params["clientType"] = "1"
            params["page"] = page.toString()
            params["size"] = "17"
            params["locationId"] = getLocationIdByBanner().toString()
            params["packageName"] = AppInfoUtils.getPackageName(BaseApplication.getAppContext())
            params["mode"] = User.getUserPrivacyLockStatus().toString()
            val result = homeRepository.getCategories(params)
            if (result is ResState.Success) mainPageLiveData.postValue(result.data)
        }, showErrorToast = true)
    }

    /** Posts the last played film, when it has a name and a length. */
    fun loadPlayerHistory() {
        launch({
            val dao = AppDatabase.getInstance(BaseApplication.getAppContext()).playerHistoryDao()
            val entity = dao.queryLastBean(UserStorage.getUser()?.uid ?: 0L)
            if (entity != null && !entity.movieName.isNullOrEmpty() && entity.totalTime != 0) {
                playerHistoryLiveData.postValue(entity)
            }
        })
    }
}
