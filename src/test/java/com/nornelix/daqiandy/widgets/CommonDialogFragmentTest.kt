/*
 * Robolectric tests of CommonDialogFragment, shown in a bare FragmentActivity with a title, a
 * confirm label and cancel, confirm and dismiss callbacks that record their names. Tapping a
 * button must run that button's callback and then the dismiss callback, in that order.
 */
package com.nornelix.daqiandy.widgets

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CommonDialogFragmentTest {

    private fun showDialog(calls: MutableList<String>): CommonDialogFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = CommonDialogFragment.newInstance()
        dialog.show(
            activity.supportFragmentManager, "Allow storage?",
            { calls.add("cancel") }, { calls.add("confirm") }, { calls.add("dismiss") },
            btnConfirm = "Allow"
        )
        // Running the transaction now creates the dialog's views, so tvConfirm and tvCancel are
        // non-null when the tests dereference them.
        activity.supportFragmentManager.executePendingTransactions()
        return dialog
    }

    @Test
    fun confirmButtonCallsConfirmThenCloses() {
        val calls = mutableListOf<String>()
        val dialog = showDialog(calls)
        assertEquals("Allow", dialog.tvConfirm!!.text.toString())
        dialog.tvConfirm!!.performClick()
        // Dismissal may be posted, so the paused main looper is drained before the recorded calls
        // and the fragment's state are checked.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("confirm", "dismiss"), calls)
        // Once the dialog is closed, the fragment is no longer added to the activity's fragment
        // manager.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun cancelButtonCallsCancelThenCloses() {
        val calls = mutableListOf<String>()
        val dialog = showDialog(calls)
        dialog.tvCancel!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("cancel", "dismiss"), calls)
    }
}
