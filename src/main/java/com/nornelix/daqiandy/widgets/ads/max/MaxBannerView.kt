/*
 * Creates a MAX banner view for a placement, puts it alone into the given container and starts its
 * load. Display, click and failure events go to the optional AdBannerListener. Auto-refresh can be
 * started or stopped only on the last view created.
 */
package com.nornelix.daqiandy.widgets.ads.max

import android.content.Context
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView

/** One AppLovin MAX banner placed into a container; reports show, click and no-fill. */
class MaxBannerView {

    /**
     * Every method has an empty default, so a caller overrides only what it needs.
     */
    interface AdBannerListener {
        fun show() {}
        fun click() {}
        fun failed() {}
    }

    private var listener: AdBannerListener? = null
    private var adView: MaxAdView? = null

    fun setAdBannerListener(listener: AdBannerListener?) {
        this.listener = listener
    }

    fun createBannerAd(context: Context, placementID: String, container: ViewGroup) {
        // Destroying the previous view first keeps at most one live banner per instance.
        adView?.destroy()
        val view = MaxAdView(AD_UNIT_ID, context)
        adView = view
        view.setPlacement(placementID)
        view.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(ad: MaxAd) {}
            // The elvis to Unit keeps these expression bodies returning Unit when no listener is
            // set.
            override fun onAdDisplayed(ad: MaxAd) = listener?.show() ?: Unit
            override fun onAdHidden(ad: MaxAd) {}
            override fun onAdClicked(ad: MaxAd) = listener?.click() ?: Unit
            // Load and display failures both arrive as failed(), so a caller cannot tell them
            // apart.
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) = listener?.failed() ?: Unit
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = listener?.failed() ?: Unit
            override fun onAdExpanded(ad: MaxAd) {}
            override fun onAdCollapsed(ad: MaxAd) {}
        })
        container.removeAllViews()
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // A RuntimeException thrown by loadAd is reported as failed rather than propagated.
        try {
            view.loadAd()
        } catch (e: RuntimeException) {
            listener?.failed()
        }
    }

    /**
     * Before the first createBannerAd, adView is null and this does nothing.
     */
    fun startBannerAdAutoRefresh() {
        adView?.startAutoRefresh()
    }

    fun stopBannerAdAutoRefresh() {
        adView?.stopAutoRefresh()
    }

    companion object {
        private const val AD_UNIT_ID = "YOUR_MAX_BANNER_AD_UNIT_ID"
    }
}
