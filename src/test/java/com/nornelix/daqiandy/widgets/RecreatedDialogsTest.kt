/*
 * Robolectric test on UserMessageActivity. Tapping the avatar opens a fragment tagged
 * BottomSelectListFragment, and a CommonTitleContentDialogFragment is shown with empty lambdas.
 * Both tags are checked before and after ActivityController.recreate(), which replaces the
 * activity that get() returns.
 */
package com.nornelix.daqiandy.widgets

import android.os.Looper
import com.nornelix.daqiandy.testing.startFirebaseProvider
import com.nornelix.daqiandy.ui.usermessage.UserMessageActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecreatedDialogsTest {

    /** A sheet or dialog whose texts and listeners live only in memory closes when the system recreates its screen. */
    @Test
    fun theAvatarSheetAndATitleDialogCloseWhenTheirScreenIsRecreated() {
        startFirebaseProvider()
        val screen = Robolectric.buildActivity(UserMessageActivity::class.java).setup()
        screen.get().binding.imgAvatar.performClick()
        CommonTitleContentDialogFragment.newInstance().show(screen.get().supportFragmentManager, "Leave?", "Your changes are lost.", { }, { })
        // Runs the pending fragment transactions so that both fragments can be found by tag.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(screen.get().supportFragmentManager.findFragmentByTag("BottomSelectListFragment"))
        assertNotNull(screen.get().supportFragmentManager.findFragmentByTag("CommonTitleContentDialogFragment"))

        screen.recreate()
        // Lets the recreated activity finish restoring its fragments before the tags are looked up
        // on the new instance.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("BottomSelectListFragment"))
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("CommonTitleContentDialogFragment"))
    }
}
