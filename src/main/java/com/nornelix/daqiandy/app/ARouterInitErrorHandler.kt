/*
 * A private suspend function object whose invoke takes a HandleException and ignores it.
 */
package com.nornelix.daqiandy.app

import com.nornelix.base.exption.HandleException

// 初始化失败处理
private class ARouterInitErrorHandler : suspend (HandleException) -> Unit {
    override suspend fun invoke(handleException: HandleException) {

    }

}
