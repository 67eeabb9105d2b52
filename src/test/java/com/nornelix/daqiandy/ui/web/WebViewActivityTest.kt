package com.nornelix.daqiandy.ui.web

import com.nornelix.daqiandy.testing.intentStartedBy
import com.nornelix.daqiandy.testing.startFirebaseProvider
import org.junit.Assert.assertEquals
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
        val intent = intentStartedBy { WebViewActivity.start(it, "https://help.example.com/terms of use.html", "Terms") }
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("https://help.example.com/terms%20of%20use.html", shadowOf(activity.binding.wvWebView).lastLoadedUrl)
        assertEquals("Terms", activity.binding.tvWebTitle.text.toString())
    }
}
