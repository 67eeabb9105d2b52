/*
 * Implementers react to the dialog being tapped, appearing and being dismissed.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

/** Callbacks of [CommonOperationTopDialogFragment]. */
interface CommonOperationTopListener {
    fun onClick()
    fun onShow()
    fun onClose()
}
