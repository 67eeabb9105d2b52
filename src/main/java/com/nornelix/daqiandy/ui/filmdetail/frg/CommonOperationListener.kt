/*
 * Callbacks that CommonOperationDialogFragment calls on confirm, on cancel and on every dismissal.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

/** Callbacks of [CommonOperationDialogFragment]. */
interface CommonOperationListener {
    fun onConfirm()
    fun onCancel()
    fun onDismiss()
}
