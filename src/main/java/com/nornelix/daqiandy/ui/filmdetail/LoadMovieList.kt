/*
 * Builds a map of device, privacy and movie parameters and fetches a movie list with it. The user
 * endpoint is used when the view model reports a login, and the guest endpoint otherwise. Only a
 * successful result is stored through setMovieList.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.bean.User
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.base.ResState
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.base.utils.AppInfoUtils

/** 加载电影列表（根据登录状态选择 user 或 guest 端点）。 */
private suspend fun loadMovieList(
    vm: FilmDetailViewModel,
    movieId: Long
) {
    val map = HashMap<String, String>()
    val app = DqApplication
    map["appMarket"] = AppInfoUtils.marketOf(app.getContext()).toString()
    map["channel"] = AppInfoUtils.channelOf(app.getContext())
    map["clientType"] = "1"
    map["mode"] = User.userPrivacyLockStatus.toString()
    map["movieId"] = movieId.toString()
    // The rating and secure keys are added only when their sources return non-null.
    User.userPrivacyRating?.let { r ->
        map["rating"] = r.toString()
    }
    PhoneDataFeatureManager.getInstance().userSecureLevel()?.let { s ->
        map["secure"] = s.toString()
    }
    val result: ResState<List<Any>>
    if (vm.isLogin()) {
        result = vm.getMDetailRepository().fetchUserMovies(map)
    } else {
        result = vm.getMDetailRepository().fetchGuestMovies(map)
    }
    // On an error result this function never calls setMovieList.
    if (result is ResState.Success<List<Any>>) {
        vm.setMovieList(result.data)
    }
}
