package com.nornelix.daqiandy.bean

import com.nornelix.daqiandy.app.DqApplication
import jc.ApkTypeProvider
import app.safemode.SettingsHolder
import utils.ChannelUtils

/**
 * startMs defaults to 0 only when built directly; setFullData fills every field.
 */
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
        /**
         * bizCode is always first_open. startMs is the time elapsed since app start: now 3500
         * minus start 1000 gives 2500 ms.
         */
        fun setFullData(appInitFirstOpenBodyKeyParamsBody: AppInitFirstOpenBodyKeyParamsBody): AppInitFirstOpenBody {
            return AppInitFirstOpenBody(
                channel = ChannelUtils.channel(DqApplication.deviceInfo()),
                bizCode = "first_open",
                guid = DqApplication.deviceInfo().guid(),
                clipString = SettingsHolder.instance().clipString(),
                apkType = ApkTypeProvider.apkType(),
                startMs = System.currentTimeMillis() - DqApplication.startTimeMs(),
                keyParams = appInitFirstOpenBodyKeyParamsBody
            )
        }
    }

}
