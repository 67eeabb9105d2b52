/*
 * Reports whether a DialogFragment has a dialog that is currently showing.
 */
package com.nornelix.daqiandy.utils

import androidx.fragment.app.DialogFragment

object DialogFragmentUtil {
    fun isDialogFragmentShowing(dialog: DialogFragment):Boolean{
        return dialog.dialog!=null && dialog.dialog?.isShowing==true
    }
}
