package com.nornelix.daqiandy.commonmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.storage.RouteConstants
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Entry to the login flow from any screen: opens the login screen by its route, passing the
 * caller's request code along (the login result is broadcast with that code).
 */
class LoginModelModel private constructor() {

    /** Loading state of the login flow that screens show. */
    val loading1LiveData = MutableLiveData<Boolean>()

    fun oneKeyLogin(context: Context, requestCode: Int = 0) {
        ARouter.getInstance()
            .build(RouteConstants.loginActivityPath)
            .withInt("requestCode", requestCode)
            .navigation(context)
    }

    companion object {
        @get:JvmName("instanceProp")
        val instance: LoginModelModel by lazy { LoginModelModel() }

        @JvmStatic
        fun getInstance(): LoginModelModel = instance
    }
}
