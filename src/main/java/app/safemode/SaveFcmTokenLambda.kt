/*
 * Uploads the push token together with the current notification-permission state to the server,
 * and refreshes app settings only when the upload returns Success.
 */
package app.safemode

import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.requestBody.SaveFcmTokenBody
import com.nornelix.daqiandy.config.AppConfig
import app.util.NotificationPermissionHelper
import com.nornelix.base.ResState

class SaveFcmTokenLambda(
    private val token: String,
    private val settingsHolder: PhoneDataFeatureManager,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val hasNotificationPermission = NotificationPermissionHelper.isNotificationEnabledWithPermission(
            DqApplication.getContext()
        )
        // The other constructor arguments are fixed constants; only the token and the permission
        // flag vary per call.
        val body = SaveFcmTokenBody(1, token, 0, hasNotificationPermission)
        val apiResult = settingsHolder.repository.saveFcmToken(body)
        if (apiResult is ResState.Success<*>) {
            AppConfig.updateSettings()
        }
    }
}
