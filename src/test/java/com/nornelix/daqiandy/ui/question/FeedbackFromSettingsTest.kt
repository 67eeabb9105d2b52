/*
 * Opens settings, follows its Feedback entry to QuestionActivity and submits the form twice. The
 * empty send must be refused with a toast and nothing posted; the filled-in send must post
 * content, contact and user name to the no-login feedback endpoint. The test then taps the
 * log-upload entry on the same settings screen and checks that the help centre's feedback entry
 * opens the same form. server.writes maps "METHOD path" keys to the recorded request bodies, and
 * every check on what was sent reads it.
 */
package com.nornelix.daqiandy.ui.question

import android.content.Intent
import android.view.View
import com.google.gson.JsonObject
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.AppConfig
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.shot
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import server.BackendStandIn

/** Settings (as the Mine tab's icon opens it) → Feedback → the form's text and contact reach the stand-in; help centre's entry too. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedbackFromSettingsTest {

    @Test
    fun feedbackIsSentFromSettingsAndTheHelpCentreOpensTheSameForm() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            AppConfig.reset()
            val app = RuntimeEnvironment.getApplication()
            val settings = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
            shot(settings.window.decorView, "settings")
            settings.findViewById<View>(R.id.tv_feedback)!!.performClick()
            // nextStartedActivity removes the intent from the queue, and the same intent builds
            // the form, so the form gets exactly the extras settings gave it.
            val open = shadowOf(settings).nextStartedActivity
            assertEquals(QuestionActivity::class.java.name, open.component?.className)

            val form = Robolectric.buildActivity(QuestionActivity::class.java, open).setup().get()
            shot(form.window.decorView, "feedback-form")
            form.binding.tvCommit.performClick()
            // An empty form must stop at the question_tip1 toast, and the assertNull below proves
            // that no request was recorded for it.
            assertEquals(form.getString(R.string.question_tip1), ShadowToast.getTextOfLatestToast())
            assertNull(server.writes["POST film-api/v1.1.0/userfeedback/createFeedbackByNoLogin"])
            Thread.sleep(com.nornelix.base.ext.CLICK_DEBOUNCE_MS + 100) // the submit button ignores a second tap in quick succession
            form.binding.etQuestion.setText("Subtitles drift on episode 3")
            form.binding.etEmail.setText("viewer@example.com")
            form.binding.etName.setText("Ana")
            form.binding.tvCommit.performClick()
            // The form finishes itself only after a successful send, so isFinishing is the sign
            // that the request has completed.
            waitUntil { form.isFinishing }
            // single() requires exactly one recorded body; if none was recorded, the error carries
            // the latest toast and all recorded keys to show where the send stopped.
            val sent = server.writes["POST film-api/v1.1.0/userfeedback/createFeedbackByNoLogin"]?.single() as? JsonObject
                ?: throw AssertionError("not sent; toast=" + ShadowToast.getTextOfLatestToast() + " writes=" + server.writes.keys)
            assertEquals("Subtitles drift on episode 3", sent.get("content").asString)
            assertEquals("viewer@example.com", sent.get("contact").asString)
            assertEquals("Ana", sent.get("userName").asString)
            assertEquals("Thank you, your feedback has been sent", ShadowToast.getTextOfLatestToast())

            // Log upload from the same screen (SettingViewModel.uploadFeedback).
            settings.findViewById<View>(R.id.tv_upload_log)!!.performClick()
            waitUntil { server.writes["POST film-api/v0.4/userfeedback/createFeedback"] != null }
            val logs = server.writes["POST film-api/v0.4/userfeedback/createFeedback"]!!.single() as JsonObject
            // Read with asString so the check passes whether the body holds the number 1 or the
            // string "1".
            assertEquals("1", logs.get("clientType").asString)

            val help = Robolectric.buildActivity(HelpCenterNewActivity::class.java, Intent(app, HelpCenterNewActivity::class.java)).setup().get()
            shot(help.window.decorView, "help-centre")
            help.findViewById<View>(R.id.tv_feedback)!!.performClick()
            // Only the start of the form is checked here; nothing is submitted from the help
            // centre.
            assertEquals(QuestionActivity::class.java.name, shadowOf(help).nextStartedActivity.component?.className)
        } finally {
            server.stop()
        }
    }
}
