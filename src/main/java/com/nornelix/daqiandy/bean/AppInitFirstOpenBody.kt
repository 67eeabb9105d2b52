/*
 * Builds the request body for a first-open event. setFullData reads channel, guid, clipString and
 * apk type from app-wide helpers, tags bizCode as "first_open", and attaches the key params the
 * caller passes in.
 */
package com.nornelix.daqiandy.bean

import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.devicefeature.PhoneDataFeatureManager
import com.nornelix.base.utils.AppInfoUtils

data class AppInitFirstOpenBody(
    var channel: String?,
    var bizCode: String,
    var guid: String,
    var clipString: String?,
    var apkType: String,
    var startMs: Long = 0,
    var keyParams: AppInitFirstOpenBodyKeyParamsBody,
) {

    companion object {
        fun setFullData(appInitFirstOpenBodyKeyParamsBody: AppInitFirstOpenBodyKeyParamsBody): AppInitFirstOpenBody {
            // Values are read at call time; startMs is elapsed time, e.g. a current time of 10500
            // minus a start time of 10000 gives 500 ms, while the default 0 applies only to direct
            // construction.
            return AppInitFirstOpenBody(
                channel = AppInfoUtils.channel(DqApplication.context),
                bizCode = "first_open",
                guid = DqApplication.instance.getGuid(),
                clipString = PhoneDataFeatureManager.instance().clipString(),
                apkType = AppInfoUtils.getApkType(),
                startMs = System.currentTimeMillis() - DqApplication.startTimeMs(),
                keyParams = appInitFirstOpenBodyKeyParamsBody
            )
        }
    }

}
