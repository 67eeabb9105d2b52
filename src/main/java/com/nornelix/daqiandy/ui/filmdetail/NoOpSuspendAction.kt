/*
 * Argument-free suspending action whose invoke returns at once with no effect.
 */
package com.nornelix.daqiandy.ui.filmdetail

class NoOpSuspendAction {
    suspend operator fun invoke() {
    }
}
