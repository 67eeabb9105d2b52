/*
 * Checks that WebViewActivity loads the given URL under the given title, and that it registers the
 * "androidClilent" JavaScript bridge only for the app's own H5 pages. The second test drives the
 * web view client directly, to show that a link leading away from the app's site loads that site
 * and removes the bridge.
 */
package com.nornelix.daqiandy.ui.web

import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.intentStartedBy
import com.nornelix.daqiandy.testing.startFirebaseProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @Test
    fun loadsTheGivenUrlUnderItsTitle() {
        startFirebaseProvider()
        // The address has spaces and belongs to a site outside the app, so it also tests escaping
        // and the absence of the bridge.
        val intent = intentStartedBy { WebViewActivity.start(it, "https://help.example.com/terms of use.html", "Terms") }
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // Each space is loaded as %20.
        assertEquals("https://help.example.com/terms%20of%20use.html", shadowOf(activity.binding.wvWebView).lastLoadedUrl)
        assertEquals("Terms", activity.binding.tvWebTitle.text.toString())
        assertNull(shadowOf(activity.binding.wvWebView).getJavascriptInterface("androidClilent"))
    }

    @Test
    fun theAppsOwnPageHasTheBridgeWhichALinkToAnotherSiteWithdraws() {
        startFirebaseProvider()
        // A page under the app's own H5 base URL is the case that gets the bridge.
        val intent = intentStartedBy { WebViewActivity.start(it, ServerConfig.domain.createH5Url() + "help.html") }
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val web = shadowOf(activity.binding.wvWebView)
        assertNotNull(web.getJavascriptInterface("androidClilent"))
        // Calling the client's shouldOverrideUrlLoading directly stands for the user following a
        // link to another site.
        web.webViewClient.shouldOverrideUrlLoading(activity.binding.wvWebView, "https://elsewhere.example.org/")
        assertEquals("https://elsewhere.example.org/", web.lastLoadedUrl)
        assertNull(web.getJavascriptInterface("androidClilent"))
    }
}
