package com.nornelix.daqiandy.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.AfterClass
import org.junit.BeforeClass
import com.nornelix.daqiandy.testing.startFirebaseProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.BackendStandIn

/**
 * Starts the app in Robolectric against the back-end stand-in: the manifest's Application, then
 * its launcher activity when the manifest names one, and the screen that one starts; prints the texts of the visible views and
 * saves a screenshot to target/start-screen.png.
 * Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(Looper.getMainLooper()).idle()
        println("Application started: ${app.javaClass.name}; back-end stand-in on port ${server.port}")
        startFirebaseProvider()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (launch == null) {
            println("The manifest names no launcher activity yet: only the Application was started.")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        var activity: Activity = Robolectric.buildActivity(cls, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("Launcher activity: ${cls.name}")
        // The launcher goes on to the main screen: that one is started and shown.
        val next = shadowOf(activity).nextStartedActivity
        if (next?.component != null) {
            try {
                @Suppress("UNCHECKED_CAST")
                val nextCls = Class.forName(next.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(nextCls, next).setup().get()
                // A few seconds for the stand-in's answers (banners, rows) to arrive, as a user would wait.
                repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(100) }
                println("Started from it: ${nextCls.name}")
            } catch (e: ClassNotFoundException) {
                println("It starts ${next.component!!.className}, which is not in the build yet.")
            }
        }
        val root = activity.window.decorView
        texts(root).forEach { println("  text: $it") }
        // The main screen makes its content as tall as the visible frame plus the status bar (WindowHeightAdjuster);
        // here the visible frame already takes the whole screen, so the content is drawn at its own height, with
        // the bottom navigation at its foot.
        val content = activity.findViewById<View>(android.R.id.content)
        val drawn = if (content != null && content.height > root.height) content else root
        val bitmap = Bitmap.createBitmap(drawn.width.coerceAtLeast(1), drawn.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        drawn.draw(Canvas(bitmap))
        val png = File("target/start-screen.png")
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    companion object {
        private lateinit var server: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // When the port of server_config.xml is taken (another build's run), any free port.
            server = try { BackendStandIn().start() } catch (e: java.net.BindException) { BackendStandIn(0).start() }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
