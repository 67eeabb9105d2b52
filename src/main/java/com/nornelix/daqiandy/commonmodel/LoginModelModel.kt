package com.nornelix.daqiandy.commonmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.nornelix.daqiandy.ui.login.LoginActivity

/**
 * Entry to the login flow from any screen: opens the login screen, passing the
 * caller's request code along (the login result is broadcast with that code).
 */
class LoginModelModel private constructor() {

    /** Loading state of the login flow that screens show. */
    val loading1LiveData = MutableLiveData<Boolean>()

    fun oneKeyLogin(context: Context, requestCode: Int = 0) {
        // By class, not by the route: this build generates no ARouter route tables.
        val intent = Intent(context, LoginActivity::class.java).putExtra("requestCode", requestCode)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        @get:JvmName("instanceProp")
        val instance: LoginModelModel by lazy { LoginModelModel() }

        @JvmStatic
        fun getInstance(): LoginModelModel = instance
    }
}
