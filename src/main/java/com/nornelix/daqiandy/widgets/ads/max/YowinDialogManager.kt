package com.nornelix.daqiandy.widgets.ads.max

import android.app.Activity
import com.nornelix.daqiandy.widgets.ads.InterstitialAdHelper
import com.nornelix.daqiandy.widgets.ads.InterstitialListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The pop-up ad of a page for when its native dialog ad has no fill: shows the configured
 * interstitial and reports it through [YowinDialogCallback]. Without an ad ready, dismiss runs at
 * once so the caller goes on (e.g. resumes its player).
 */
class YowinDialogManager private constructor() {

    companion object {
        private val sInstance: YowinDialogManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { YowinDialogManager() }

        @JvmStatic
        fun getInstance(): YowinDialogManager = sInstance
    }

    /** [pageName] names the ad place for the callback; [isDis] and [pos] are taken as given by the callers. */
    suspend fun doDialogGetAdStateLogic(
        activity: Activity,
        pageName: String,
        isDis: Boolean,
        pos: Int?,
        callback: YowinDialogCallback
    ) = withContext(Dispatchers.Main) {
        val helper = InterstitialAdHelper.instance
        if (!helper.isReady()) {
            callback.dimsiss(pageName, null)
            return@withContext
        }
        helper.show(activity, object : InterstitialListener {
            override fun onAdShow() = callback.show(pageName)
            override fun onAdFailed() = callback.dimsiss(pageName, null)
            override fun onAdClose() {
                callback.dimsiss(pageName, null)
                callback.destory()
            }
        })
    }
}
