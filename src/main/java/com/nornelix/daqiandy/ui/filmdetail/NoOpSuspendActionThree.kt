/*
 * Argument-free suspending action whose invoke body is empty and has no effect.
 */
package com.nornelix.daqiandy.ui.filmdetail

class NoOpSuspendActionThree {
    suspend operator fun invoke() {
        // 空实现
    }
}
