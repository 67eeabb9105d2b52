package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.base.exption.HandleException

/** 错误处理的空实现 */
private suspend fun noopOnSaveError(ex: HandleException) {}
