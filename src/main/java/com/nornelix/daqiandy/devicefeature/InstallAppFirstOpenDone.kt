package com.nornelix.daqiandy.devicefeature

/**
 * 辅助函数：首次打开上报结束回调，不做任何处理
 */
internal fun installAppFirstOpenDone() {
}
