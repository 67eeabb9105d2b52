package com.nornelix.daqiandy.devicefeature

import com.nornelix.base.exption.HandleException

/**
 * 辅助函数：首次打开上报出错回调，忽略错误
 */
internal fun installAppFirstOpenError(e: HandleException) {
}
