/*
 * Wraps UserService calls for the login screen, and passes each response through BaseRepository's
 * executeResp to give a ResState. getCode builds a parameter map and signs it. It then sends the
 * same values, with the signature, in a CodeBody.
 */
package com.nornelix.daqiandy.ui.login

import com.nornelix.base.BaseRepository
import com.nornelix.base.ResState
import com.nornelix.base.bean.User
import com.nornelix.base.config.AndroidHttpConfig
import com.nornelix.base.http.HttpManager
import com.nornelix.base.utils.AppInfoUtils
import app.util.DeviceInfo
import com.nornelix.base.utils.SignUtils
import com.nornelix.daqiandy.api.UserService
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.requestBody.CodeBody
import com.nornelix.daqiandy.requestBody.LoginBody

class LoginRepository  : BaseRepository() {

    /**
     * Resolved once per repository instance from HttpManager.getInstance().
     */
    private val service =
        HttpManager.getInstance().getService(UserService::class.java)

    suspend fun getCaptchaId(): ResState<String> {
        return executeResp(
            service.getCaptchaId()
        )
    }

    suspend fun getCode(
        phoneNumber: String,
        validate: String,
        mobileArea: String = "+86"
    ): ResState<String> {
        val packageName = AppInfoUtils.packageName(DqApplication.instance)
        val params = HashMap<String, String>()
        params["mobile"] = phoneNumber
        params["validate"] = validate
        // This assertion and those below throw if AppInfoUtils or SignUtils returns null, so
        // getCode fails before any request is sent.
        params["packageName"] = packageName!!
        params["mobileArea"] = mobileArea
        params["clientType"] = "1"
        val channel = AppInfoUtils.channel(DqApplication.instance)
        params["channel"] = channel!!
        val channelName = AppInfoUtils.channelName(DqApplication.instance)
        // channelName and countryCode enter the signed map only when non-empty, but are passed to
        // CodeBody either way.
        if (channelName!!.isNotEmpty()) {
            params["channelName"] = channelName
        }
        val countryCode = DeviceInfo.getCountryCode(DqApplication.instance)
        if (countryCode.isNotEmpty()) {
            params["countryCode"] = countryCode
        }
        // The signing key is the keyHash of AndroidHttpConfig.securityKey followed by
        // HttpManager.KEY.
        val sign = SignUtils.sign(
            params,
            SignUtils.keyHash(AndroidHttpConfig.securityKey) + HttpManager.KEY
        )!!
        val body = CodeBody(
            phoneNumber,
            validate,
            packageName,
            mobileArea,
            sign,
            channelName,
            countryCode,
            channel
        )
        return executeResp(service.getCode(body))
    }

    suspend fun login(loginBody: LoginBody): ResState<User> {
        return executeResp(service.login(loginBody))
    }
}
