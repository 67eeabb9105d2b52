/*
 * Starts one-key login through the shared login model, treating a null login type as 0.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.commonmodel.LoginModelModel

suspend fun FilmDetailActivity.startOneKeyLogin(loginType: Int?) {
    LoginModelModel.getInstance().oneKeyLogin(this@startOneKeyLogin, loginType ?: 0)
}
