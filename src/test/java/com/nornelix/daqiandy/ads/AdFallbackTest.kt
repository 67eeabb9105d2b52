/*
 * Runs the app's domain check start-up against a BackendStandIn server, waits until the ad configs
 * it fetches are saved in AdsConfigManager, then asks for reward and interstitial ads. No ad is
 * ever filled, so the test counts failed() callbacks on one reward listener and checks that the
 * interstitial listener's onAdFailed is called.
 */
package com.nornelix.daqiandy.ads

import ads.AdsConfigManager
import android.app.Activity
import com.nornelix.daqiandy.app.DomainLogicHelper
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.widgets.ads.InterstitialAdHelper
import com.nornelix.daqiandy.widgets.ads.InterstitialListener
import com.nornelix.daqiandy.widgets.ads.max.YowinRewardView
import com.nornelix.daqiandy.dataplatform.DataPlatformReport
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn

/** The ad SDK stand-ins never fill: the start-up saves the ad configs and every ad caller hears failed() and carries on. */
@RunWith(RobolectricTestRunner::class)
class AdFallbackTest {

    /**
     * Counts failed() calls across all three reward requests; the other callbacks do nothing.
     */
    private var failures = 0

    private val rewardListener = object : YowinRewardView.RewardAdsListener {
        override fun click() {}
        override fun show() {}
        override fun failed() { failures++ }
        override fun complete() {}
        override fun success() {}
        override fun topViewCloseAds() {}
        override fun topViewClosePop() {}
    }

    @Test
    fun startUpSavesTheAdConfigsAndRewardAndInterstitialCallersHearFailed() {
        val server = BackendStandIn().start()
        try {
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            // Removing the stored flag for the language and location report lets start-up send
            // that report again in this run.
            MMKV.mmkvWithID("DataPlatformReport", MMKV.MULTI_PROCESS_MODE).removeValueForKey(DataPlatformReport.MMKV_KEY_LANGUAGE_LOCATION_REPORT_KEY)
            DomainLogicHelper.instance.isDomainChecked.set(-1)
            DomainLogicHelper.instance.startCheckDomain()
            // waitUntil polls because the configs are saved asynchronously after startCheckDomain
            // returns.
            waitUntil { AdsConfigManager.getInterAd() != null && AdsConfigManager.getSelfAdsConfig() != null && AdsConfigManager.getSelfLandAdsConfig() != null }
            assertEquals(3, AdsConfigManager.getInterAd()?.thirdAdType)
            assertEquals(false, AdsConfigManager.getAppOpenAd()?.status)
            assertEquals(false, AdsConfigManager.getHomeTopAd()?.status)
            // Language and location are known once the start-up has the app language.
            waitUntil { server.writes.containsKey("POST data-platform-api/v1.8.2/deviceImage/LanguageAndLocationReport") }
            assertTrue(server.writes.containsKey("POST data-platform-api/v1.8.2/deviceImage/LanguageAndLocationReport"))

            // The landscape config names TopOn, the portrait one AdMob: neither has an ad ready.
            YowinRewardView.getInstance().setRewardListener(rewardListener)
            YowinRewardView.getInstance().showAd("film_detail_full_screen_reward")
            YowinRewardView.getInstance().showAd("reward_cast_screen_ads")
            // Each showAd call reports failed() once before returning, so the count is already 2
            // with no wait.
            assertEquals(2, failures)
            // Without a config the reward goes to MAX, never preloaded here.
            AdsConfigManager.store.removeValueForKey(AdsConfigManager.selfAdsConfigKey)
            YowinRewardView.getInstance().showAd("reward_before_playvideo")
            assertEquals(3, failures)

            var interstitialFailed = false
            InterstitialAdHelper.instance.show(activity, object : InterstitialListener {
                override fun onAdFailed() { interstitialFailed = true }
            })
            // The flag is read right after show, so the failure must be delivered during the call.
            assertEquals(true, interstitialFailed)
        } finally {
            // Stopped in finally so the next test can bind the same default port.
            server.stop()
        }
    }
}
