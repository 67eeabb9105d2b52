/*
 * No-argument callback whose invoke does nothing, for callers that need a Function0.
 */
package com.nornelix.daqiandy.ui.vip

class InitSpecialPriceNoop : Function0<Unit> {

    override fun invoke() {
        noop()
    }

    private fun noop() {}
}
