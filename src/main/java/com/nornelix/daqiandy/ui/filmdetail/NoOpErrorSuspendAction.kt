/*
 * Suspending action that accepts a HandleException and does nothing with it.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.exption.HandleException

class NoOpErrorSuspendAction {
    suspend operator fun invoke(e: HandleException) {
        // 空实现 - 错误处理
    }
}
