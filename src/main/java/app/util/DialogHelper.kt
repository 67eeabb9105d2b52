/*
 * Whether a DialogFragment's dialog exists and is showing; a null dialog counts as not showing.
 */
package app.util

import androidx.fragment.app.DialogFragment

object DialogHelper {
    fun isDialogShowing(dialog: DialogFragment): Boolean {
       return dialog.dialog?.isShowing == true
    }
}
