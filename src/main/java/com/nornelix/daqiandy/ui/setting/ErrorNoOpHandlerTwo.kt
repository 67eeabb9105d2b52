/*
 * Suspending error handler that takes a HandleException and ignores it.
 */
package com.nornelix.daqiandy.ui.setting

import com.nornelix.base.exption.HandleException

suspend fun ErrorNoOpHandlerTwo(e: HandleException) {
    // 不需要做额外操作
}
