package com.nornelix.daqiandy.ui.filmdetail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.util.DeviceInfo
import com.nornelix.base.ResState
import com.nornelix.base.http.HttpManager
import com.nornelix.daqiandy.config.ServerConfig
import com.nornelix.daqiandy.requestBody.ActivitiesBody
import com.nornelix.daqiandy.testing.overlappingTexts
import com.nornelix.daqiandy.testing.shot
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.ui.filmdetail.frg.DetailNavSimilarFragment
import com.nornelix.daqiandy.ui.share.ShareContentDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.BackendStandIn

/** Film detail's Similar page and the dialogs its buttons and unlock checks open show their texts one below the other. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilmDetailDialogsAtPhoneSizeTest {

    private val problems = mutableListOf<String>()

    private fun check(root: View, name: String) {
        shot(root, name)
        problems += overlappingTexts(root, name)
    }

    /** Waits for the dialog [tag] in [fm], checks its window, and closes it. */
    private fun checkDialog(fm: FragmentManager, tag: String, name: String, ready: (View) -> Boolean = { true }) {
        val dialog = { fm.findFragmentByTag(tag) as? DialogFragment }
        waitUntil { dialog()?.dialog?.isShowing == true && ready(dialog()!!.dialog!!.window!!.decorView) }
        val shown = dialog()?.dialog
        if (shown == null) { problems += "$name: not shown"; return }
        check(shown.window!!.decorView, name)
        dialog()!!.dismissAllowingStateLoss()
        waitUntil { fm.findFragmentByTag(tag) == null }
    }

    private fun tabTitle(view: View, title: String): View? = when {
        view is TextView && view.text.startsWith(title) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { tabTitle(view.getChildAt(it), title) }
        else -> null
    }

    @Test
    fun theSimilarPageAndTheDetailDialogsShowTheirTextsWithoutOverlap() {
        startFirebaseProvider()
        val server = try { BackendStandIn().start() } catch (e: java.net.BindException) { BackendStandIn(0).start() }
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            val intent = Intent(RuntimeEnvironment.getApplication(), FilmDetailActivity::class.java).putExtra("film_id", 101L)
            val activity = Robolectric.buildActivity(FilmDetailActivity::class.java, intent).setup().get()
            val similar = { activity.supportFragmentManager.fragments.filterIsInstance<DetailNavSimilarFragment>().firstOrNull() }
            waitUntil { similar()?.viewModel?.similarList?.value?.isNotEmpty() == true }
            waitUntil { (similar()?.view?.height ?: 0) > 0 }
            check(activity.window.decorView, "film-detail")
            check(similar()!!.requireView(), "film-detail-similar")
            // The episodes' "More" entry opens the seasons and episodes sheet.
            similar()!!.binding.llSelectMore.performClick()
            checkDialog(similar()!!.childFragmentManager, "BottomAllSelectSeasonsFragment", "film-episodes")
            // The tab titles under the cover switch to the Comments and the Trailers pages.
            for ((title, name) in listOf("Comments" to "film-detail-comments", "Trailers" to "film-detail-trailers")) {
                tabTitle(activity.binding.miDetailTitleTabs, title)!!.performClick()
                repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
                check(activity.window.decorView, name)
                val page = activity.supportFragmentManager.fragments.first { it.id == com.nornelix.daqiandy.R.id.flDetailPager && it.isVisible }
                check(page.requireView(), "$name-page")
            }
            tabTitle(activity.binding.miDetailTitleTabs, "Similar")!!.performClick()

            // The score under the title opens the score sheet, which shows the stand-in's score.
            activity.binding.llDetailScoreContainer.performClick()
            checkDialog(activity.supportFragmentManager, "filmScoreFragment", "film-score") {
                it.findViewById<TextView>(com.nornelix.daqiandy.R.id.tv_score)?.text?.isNotEmpty() == true
            }
            // The share button on the cover opens the Similar page's share sheet.
            activity.binding.imgShare.performClick()
            checkDialog(similar()!!.childFragmentManager, ShareContentDialog.TAG, "film-share")
            // A first-recharge offer (the stand-in's offers at a place it has them) opens the offer sheet.
            val id = DeviceInfo.getDeviceId()
            val offers = runBlocking { FilmDetailRepository().getActivities(ActivitiesBody(id, "google", 3, id)) }
            activity.viewModel.firstRechargeLIveData.postValue((offers as ResState.Success).data)
            checkDialog(activity.supportFragmentManager, "FirstRechargeFragment", "film-first-recharge")
            // A locked episode for a signed-out user with no offer: the unlock options sheet.
            activity.viewModel.getFirstRechargeState(FirstRechargeUnlockCallback(activity, 24L, 0))
            checkDialog(activity.supportFragmentManager, "FilmUnlockFragment", "film-unlock")
        } finally {
            server.stop()
        }
        problems.forEach { println("  $it") }
        assertTrue(problems.joinToString("\n"), problems.isEmpty())
    }
}
