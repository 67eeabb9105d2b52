/*
 * Builds a serializable request body that joins caller-given contact details with values read from
 * the running app and device. The companion's setData reads channel, country code, device fields,
 * guid, package name, version and the stored user's token, then passes them with the email, mobile
 * and trust flag into the constructor. Constructor parameters with defaults can be left out when
 * the body is built by hand. setData fills all of them except invitationCode, which stays null.
 */
package com.nornelix.daqiandy.requestBody

import android.os.Build
import com.nornelix.daqiandy.app.DqApplication
import app.storage.UserStorage
import com.nornelix.base.utils.AppInfoUtils
import app.util.DeviceInfo
import java.io.Serializable

data class ApplyOriginalPermitBody(
    var channel: String? = null,
        var channelName: String?,
        var clientType: Int?,
        var countryCode: String?,
        var deviceId: String?,
        val deviceModel: String = "", //设备型号
        val deviceName: String = "",    //设备名称
        val deviceType: Int = 1,
        var email: String?,
        var guid: String?,
        var invitationCode: String? = null,
        val mobile: String?,
        var mobileArea: String?,
        var packageName: String,
        var token: String? = null,
        var trustDevice: Boolean? = null,
        var version: String?,
) : Serializable {
    companion object {
        const val TAG = "ApplyOriginalPermitBody"

        /**
         * Every app and device value is read at call time, so two calls can give different bodies
         * if the stored user or device data changed in between.
         */
        fun setData(
            email: String?, mobile: String?, mobileArea: String?,
            trustDevice: Boolean
        ): ApplyOriginalPermitBody {
            val app = DqApplication.app

            val channel = AppInfoUtils.getChannel(app)
            val channelName = AppInfoUtils.getChannelName(app)
            // clientType is fixed at 1 here, and deviceType repeats the constructor default of 1.
            val clientType = 1
            val countryCode = DeviceInfo.getCountryCode(app)
            val deviceId = DeviceInfo.getDeviceId(app)
            val deviceModel = DeviceInfo.getDeviceModel()
            // deviceName takes Build.MODEL directly, while deviceModel comes from DeviceInfo.
            val deviceName = Build.MODEL
            val deviceType = 1
            val guid = app.getGuid()
            val pkgName = app.packageName
            val user = UserStorage.getUser()
            // When UserStorage returns no user, token is null and the body is still built.
            val token = user?.token
            val version = AppInfoUtils.getVersion(app)

            return ApplyOriginalPermitBody(
                channel = channel,
                channelName = channelName,
                clientType = clientType,
                countryCode = countryCode,
                deviceId = deviceId,
                deviceModel = deviceModel,
                deviceName = deviceName,
                deviceType = deviceType,
                email = email,
                guid = guid,
                mobile = mobile,
                mobileArea = mobileArea,
                packageName = pkgName,
                token = token,
                trustDevice = trustDevice,
                version = version,
            )
        }
    }
}
