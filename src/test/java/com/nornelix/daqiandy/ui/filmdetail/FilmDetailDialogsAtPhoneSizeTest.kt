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
import com.nornelix.daqiandy.testing.signInByEmail
import com.nornelix.daqiandy.testing.waitUntil
import com.nornelix.daqiandy.testing.waitUntilClock
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomSelectSeasonsFragment
import androidx.recyclerview.widget.RecyclerView
import app.storage.UserStorage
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

    /** The rows of the list [id] in the dialog [tag] of [fm], laid out at the sheet's width. */
    private fun rows(fm: FragmentManager, tag: String, id: Int): List<View> {
        val list = (fm.findFragmentByTag(tag) as DialogFragment).requireView().findViewById<RecyclerView>(id)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 720, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The sheet lists two or more options. */
    private val listed = { root: View -> (root.findViewById<RecyclerView>(com.nornelix.daqiandy.R.id.rlv_list)?.adapter?.itemCount ?: 0) > 1 }

    @Test
    fun theQualityDownloadAndSeasonSheetsShowTheirTitleAboveTheirOptions() {
        startFirebaseProvider()
        val server = BackendStandIn().start()
        try {
            HttpManager.instance.changeBaseUrl(ServerConfig.domain.createApiUrl())
            signInByEmail("sheets@example.test")
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_AUDIO,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                android.Manifest.permission.POST_NOTIFICATIONS
            )
            val intent = Intent(RuntimeEnvironment.getApplication(), FilmDetailActivity::class.java).putExtra("film_id", 101L)
            val activity = Robolectric.buildActivity(FilmDetailActivity::class.java, intent).setup().get()
            waitUntil { activity.viewModel.movie != null && activity.binding.llStarPlayBtn.isEnabled }
            val fm = activity.supportFragmentManager
            // The player's quality button while the film plays.
            activity.binding.llStarPlayBtn.performClick()
            waitUntilClock { activity.dpPlayer.jzDataSource != null }
            activity.dpPlayer.findViewById<View>(com.nornelix.daqiandy.R.id.clarity)!!.performClick()
            checkDialog(fm, "BottomSelectDefinitionFragment", "sheet-quality", listed)
            // Download: the audio sheet, then the qualities of the track tapped there.
            // The download observers drop taps within 500 ms (FastClickUtil's clock) of the last one, also one of an earlier test.
            com.aliyun.svideo.common.utils.FastClickUtil::class.java.getDeclaredField("lastClick").apply { isAccessible = true }.setLong(null, 0L)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            activity.binding.llDetailDownloadGroup.performClick()
            val audio = "BottomFilmAudioDownloadSelectFragment"
            waitUntil { (fm.findFragmentByTag(audio) as DialogFragment?)?.dialog?.isShowing == true && listed(fm.findFragmentByTag(audio)!!.requireView()) }
            check((fm.findFragmentByTag(audio) as DialogFragment).dialog!!.window!!.decorView, "sheet-download-audio")
            rows(fm, audio, com.nornelix.daqiandy.R.id.rlv_list).first().performClick()
            checkDialog(fm, "BottomFilmQualityDownloadFragment", "sheet-download-quality", listed)
            // The seasons sheet that the season button beside a series' title opens.
            BottomSelectSeasonsFragment.newInstance(listOf(MovieResult.SeasonBean(null, true, 102L, 1L), MovieResult.SeasonBean(null, false, 104L, 2L)))
                .show(fm) { _, _, _ -> }
            checkDialog(fm, "BottomSelectSeasonsFragment", "sheet-seasons", listed)
        } finally {
            UserStorage.clearUser()
            server.stop()
        }
        problems.forEach { println("  $it") }
        assertTrue(problems.joinToString("\n"), problems.isEmpty())
    }
}
