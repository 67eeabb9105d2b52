/*
 * Argument-free suspending action; invoking it performs no work at all.
 */
package com.nornelix.daqiandy.ui.filmdetail

class NoOpSuspendActionFour {
    suspend operator fun invoke() {
        // 空实现
    }
}
