/*
 * Covers both report flows of ReportActivity, each against its own BackendStandIn server. The
 * first starts from film 101's detail page, finds the Report row in the share popup, and checks
 * that the report screen opens with REPORT_TYPE_1 and the film id. It then attaches two pictures
 * through the picker result, checks that a send without a category is refused, and checks the
 * posted report's category, target, text and file count. The second builds the screen from the
 * intent the comments tab sends, REPORT_TYPE_2 with comment 501, and checks the comment-report
 * endpoint's body.
 */
package com.nornelix.daqiandy.ui.report

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.testing.shot
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.filmdetail.FilmDetailActivity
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

/** Film detail → player's share → "Report" → report screen (type 1) → category and text reach the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReportFilmFromDetailTest {

    @Test
    fun aFilmIsReportedFromTheDetailShareWindowOnceACategoryIsChosen() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val intent = Intent(RuntimeEnvironment.getApplication(), FilmDetailActivity::class.java).putExtra("film_id", 101L)
            val detail = Robolectric.buildActivity(FilmDetailActivity::class.java, intent).setup().get()
            // The share button is only tapped once the film has loaded, so the popup is built for
            // film 101.
            waitUntil { detail.viewModel.movie != null }
            detail.window.decorView.findViewById<View>(R.id.film_share)!!.performClick()
            val window = detail.mPlayerShareFilmPopWindow!!
            val list = window.contentView.findViewById<RecyclerView>(R.id.rvShareList)!!
            // The popup's list is measured and laid out by hand at 720 by 1280 pixels, so that its
            // rows exist as child views to search.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 720, 1280)
            // The Report row is found by its label rather than its position, so the order of the
            // share platforms does not matter; first throws if no row carries the label.
            val report = (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.tv_platform_name)?.text == detail.getString(R.string.share_report) }
            report.performClick()
            // The report screen is started after the click's work completes, so the queue is
            // peeked without removing anything until an intent is there.
            waitUntil { shadowOf(detail).peekNextStartedActivity() != null }
            val open = shadowOf(detail).nextStartedActivity
            assertEquals(ReportActivity::class.java.name, open.component?.className)
            assertEquals(ReportActivity.REPORT_TYPE_1, open.getIntExtra("type", 0))
            assertEquals(101L, open.getLongExtra(ReportActivity.TYPE_ID_EXTRA, 0L))

            val screen = Robolectric.buildActivity(ReportActivity::class.java, open).setup().get()
            // Categories come from the server and are later chosen by name, so they must be loaded
            // first.
            waitUntil { screen.reportTypeAdapter.data.isNotEmpty() }
            // The image slot opens the picker, registered when the screen was made; both photos picked are sent.
            val photos = (1..2).map { java.io.File.createTempFile("report", ".png").apply { outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } } }
            waitUntil { screen.binding.rlvImg.findViewHolderForAdapterPosition(0) != null }
            // Position 0 is the image slot; its click starts the picker, whose intent is taken on
            // the next line.
            screen.binding.rlvImg.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val picked = ClipData.newRawUri(null, Uri.fromFile(photos[0])).apply { addItem(ClipData.Item(Uri.fromFile(photos[1]))) }
            // The picker is answered with RESULT_OK and a ClipData holding both file URIs, which
            // is the multiple-selection form of a result.
            shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().apply { clipData = picked })
            // Three rows means both pictures were added next to the image slot.
            waitUntil { screen.binding.rlvImg.childCount == 3 }
            shot(screen.window.decorView, "report-film")
            screen.binding.etQuestion.setText("The picture freezes after ten minutes")
            screen.binding.tvCommit.performClick()
            // With text but no category, the send stops at the report_choose_category toast and
            // posts nothing.
            assertEquals(screen.getString(R.string.report_choose_category), ShadowToast.getTextOfLatestToast())
            assertNull(server.writes["POST film-api/v1.1.0/moviereport/create"])

            Thread.sleep(com.nornelix.base.ext.CLICK_DEBOUNCE_MS + 100) // the submit button ignores a second tap in quick succession
            // The category is chosen by calling the screen's handler with the index of "Other";
            // indexOfFirst gives -1 if the server sent no such name.
            screen.onReportTypeClick(screen.reportTypeAdapter.data.indexOfFirst { it.name == "Other" })
            screen.binding.tvCommit.performClick()
            waitUntil { screen.isFinishing }
            val sent = server.writes["POST film-api/v1.1.0/moviereport/create"]!!.single() as JsonObject
            // Ids are compared as strings so they pass whether the body holds numbers or strings;
            // files counts the two attached pictures.
            assertEquals("14", sent.get("categoryId").asString)
            assertEquals("101", sent.get("targetId").asString)
            assertEquals("The picture freezes after ten minutes", sent.get("content").asString)
            assertEquals(2, sent.get("files").asInt)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aCommentReportSendsTheTypedText() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            // The intent the comments tab's report button sends (DetailNavCommentsFragment.showReportDialog).
            val open = Intent(RuntimeEnvironment.getApplication(), ReportActivity::class.java)
                .putExtra("type", ReportActivity.REPORT_TYPE_2).putExtra(ReportActivity.TYPE_ID_EXTRA, 501L)
            val screen = Robolectric.buildActivity(ReportActivity::class.java, open).setup().get()
            waitUntil { screen.reportTypeAdapter.data.isNotEmpty() }
            // The server's "Spoiler" category is chosen by name; the id expected below comes from
            // the server's data for it.
            screen.onReportTypeClick(screen.reportTypeAdapter.data.indexOfFirst { it.name == "Spoiler" })
            screen.binding.etQuestion.setText("Gives away the ending")
            screen.binding.tvCommit.performClick()
            waitUntil { screen.isFinishing }
            val sent = server.writes["POST film-api/v1.1.0/moviecommentreport/create"]!!.single() as JsonObject
            // This endpoint's ids are read as numbers, unlike the film report's string comparison.
            assertEquals(23, sent.get("categoryId").asInt)
            assertEquals(501L, sent.get("targetId").asLong)
            assertEquals("Gives away the ending", sent.get("content").asString)
        } finally {
            server.stop()
        }
    }
}
