package com.nornelix.daqiandy.ui.filmdetail

/** 无操作的挂起函数 */
private suspend fun noopOnClose() {}
