package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.exption.HandleException

/** 通用错误处理的空实现 */
private suspend fun noopOnError(ex: HandleException) {}
