/*
 * Suspending function with no parameters whose empty body does nothing.
 */
package com.nornelix.daqiandy.ui.setting

suspend fun IdleSuspendActionThree() {
    // 不需要做额外操作
}
