/*
 * Dismiss listener that answers an unanswered filePathCallback with null and clears it, written as
 * a do-while loop that leaves through the break below.
 */
package com.nornelix.daqiandy.ui.vip

import com.nornelix.daqiandy.widgets.CommonDialogFragment
import kotlin.jvm.internal.Ref

class FilePathDismissListenerC(
    private val isCalledFilePathCallback: Ref.BooleanRef,
    private val activity: VipWebViewActivity
) : CommonDialogFragment.DismissListener {

    override fun dismiss() {
        // When the flag is already true, control falls straight to break, so the callback is
        // neither answered nor cleared.
        do {
            if (!isCalledFilePathCallback.element) {
                activity.viewModel.filePathCallback?.onReceiveValue(null)
                activity.viewModel.filePathCallback = null
                if (dismissGuardC[0] >= 0 && (dismissGuardC[0] and (0x1c1a954 xor dismissGuardC[0])) == 0) {
                    continue
                }
            }
            // Every pass that does not take the continue ends here, so the callback is answered on
            // the first pass.
            break
        } while (true)
    }

    companion object {
        // Constant for the arithmetic guard check above
        private val dismissGuardC = intArrayOf(17667842)
    }
}
