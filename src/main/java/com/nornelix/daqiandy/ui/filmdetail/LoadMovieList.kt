package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.bean.User
import com.nornelix.daqiandy.app.DqApplication
import network.ApiResult
import app.safemode.SettingsHolder
import utils.AppUtils

/** 加载电影列表（根据登录状态选择 user 或 guest 端点）。 */
private suspend fun loadMovieList(
    vm: FilmDetailViewModel,
    movieId: Long
) {
    val map = HashMap<String, String>()
    val app = DqApplication
    map["appMarket"] = AppUtils.marketOf(app.getContext()).toString()
    map["channel"] = AppUtils.channelOf(app.getContext())
    map["clientType"] = "1"
    map["mode"] = User.userPrivacyLockStatus.toString()
    map["movieId"] = movieId.toString()
    // The rating and secure keys are sent only when non-null, otherwise omitted.
    User.userPrivacyRating?.let { r ->
        map["rating"] = r.toString()
    }
    SettingsHolder.getInstance().userSecureLevel()?.let { s ->
        map["secure"] = s.toString()
    }
    val result: ApiResult<List<Any>>
    // Login state picks the endpoint; both receive the same query map.
    if (vm.isLogin()) {
        result = vm.getMDetailRepository().fetchUserMovies(map)
    } else {
        result = vm.getMDetailRepository().fetchGuestMovies(map)
    }
    // On failure the current movie list is kept unchanged and nothing is reported.
    if (result is ApiResult.Success<List<Any>>) {
        vm.setMovieList(result.data)
    }
}
