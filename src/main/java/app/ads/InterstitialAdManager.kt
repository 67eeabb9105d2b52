package app.ads

import android.app.Activity
import com.nornelix.daqiandy.widgets.ads.InterstitialListener

/**
 * 插屏广告（占位实现）
 */
class InterstitialAdManager {

    var listener: InterstitialListener? = null

    /**
     * Always reports not ready; showInterstitial, dismiss and release do nothing, and listener is
     * only stored.
     */
    fun isReady(): Boolean = false

    fun showInterstitial(activity: Activity, listener: InterstitialListener) {
    }

    fun dismiss() {
    }

    fun release() {
    }

    companion object {
        val TAG: String? = InterstitialAdManager::class.simpleName

        /**
         * One process-wide instance, created under a lock on first access.
         */
        val instance: InterstitialAdManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            InterstitialAdManager()
        }
    }
}
